/*
 * Sends a wishlist request for one stock item and, once the server confirms it, updates the
 * wishlist flag of the matching rows and refreshes whichever adapter shows them. The constructor
 * builds a JSON body from the request model and the stored token, encrypts it and enqueues the
 * call. Retrofit's callback then hands the encrypted reply string to processResponse, which
 * decrypts and parses it, branches first on the status and then on actionType. The progress dialog
 * it dismisses is shared through AppUtility, and the most recent call is kept in a static field
 * shared by every instance.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.activity.JewelleryDetailActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteToggleTask {
   /**
    * Holds only the latest call: each new task overwrites it, so any code reading it reaches the
    * last request sent from any instance.
    */
   public static Call<ApiResponseModel> call;
   public JSONObject requestBody = null;
   public Activity activity;
   /**
    * Indexes items, or the activity's categories or the wishlist fragment's items, depending on
    * actionType; a negative value makes the default branch skip its update.
    */
   public int position;
   /**
    * Selects which list and adapter processResponse updates: "multiple", "detail", "result",
    * "SingleList", "wishlistlist", "JewelleryDetail", or any other value for the default toggle.
    */
   public String actionType;
   public ArrayList<CategoryModel> items;
   public Fragment fragment;

   public FavoriteToggleTask(final Activity activity, RequestModel requestModel, int position, ArrayList<CategoryModel> items, String actionType, String compareId, Fragment fragment) {
      this.activity = activity;
      this.items = items;
      this.position = position;
      this.actionType = actionType;
      this.fragment = fragment;
      // Without a network the body and call are never built, so no callback runs and only the
      // no-internet alert appears.
      if (AppUtility.isNetworkAvailable(activity)) {
         try {
            this.requestBody = new JSONObject();
            this.requestBody.put(AppConstants.keyToken, AppUtility.getAfToken(activity));
            this.requestBody.put(AppConstants.keyUserId, requestModel.getUserId());
            this.requestBody.put(AppConstants.keyStockId, requestModel.getStockId());
            this.requestBody.put(AppConstants.keyDeviceType, requestModel.getDeviceType());
            this.requestBody.put(AppConstants.keyStockType, requestModel.getStockType());
            // The body carries no action type, so every actionType sends the same request and
            // differs only in how local state is updated afterwards.
            this.requestBody.put(AppConstants.keyRequestType, AppConstants.requestTypeWishlist);

            // The JSON is sent as one encrypted string; the reply is encrypted as well and is
            // decrypted in processResponse.
            call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(this.requestBody.toString()));
            call.enqueue(new Callback<ApiResponseModel>() {
               @Override
               public void onResponse(Call<ApiResponseModel> apiCall, Response<ApiResponseModel> apiResponse) {
                  // A null body or a null inner response string is treated like a slow service
                  // rather than parsed.
                  if (apiResponse.body() != null && apiResponse.body().getResponse() != null)
                     processResponse(apiResponse.body().getResponse());
                  else {
                     if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                     AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                  }
               }

               @Override
               public void onFailure(Call<ApiResponseModel> apiCall, Throwable throwable) {
                  if (AppUtility.progressHelper != null)
                     AppUtility.progressHelper.dismiss();
                  // A cancelled call still dismisses the progress dialog but shows no dialog, so
                  // cancelling the static call ends the request quietly.
                  if (apiCall != null && !apiCall.isCanceled())
                     AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
               }
            });
         } catch (Exception ex) {
            // A failure while building the body or the call is only printed; no request goes out
            // and no callback follows.
            ex.printStackTrace();
         }
      } else {
         if (AppUtility.progressHelper != null)
            AppUtility.progressHelper.dismiss();
         AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
      }
   }

   /**
    * A blank response is reported as a connectivity problem. Any other exception is printed, the
    * progress dialog is dismissed and the slow-service dialog is shown.
    */
   public final void processResponse(String response) {
      try {
         if (response.trim().length() > 0) {
            response = AppUtility.decryptString(response.trim());
            final ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);
            // Only this success status changes local wishlist state, so a rejected request leaves
            // every row as it was.
            if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
               if (AppUtility.progressHelper != null)
                  AppUtility.progressHelper.dismiss();

               // Unlike the single-row branches, "multiple" only ever sets the flag to "1" and
               // never clears it.
               if (actionType.equals("multiple")) {
                  if (DiamondListAdapter.selectedItems.size() > 0) {
                     // Each key is a stock id; the inner loop stops at the first row with that id.
                     // With keys "A" and "C" and rows [A, B, C], rows 0 and 2 are set to "1" and
                     // notified.
                     for (Map.Entry<String, Integer> entry : DiamondListAdapter.selectedItems.entrySet()) {
                        for (int i = 0; i < items.size(); i++) {
                           if (items.get(i).getStock_Id().equals(entry.getKey())) {
                              if (items.get(i).getIs_Wishlist().equals("0")) {
                                 items.get(i).setIs_Wishlist("1");
                              }
                              // Both casts are tried independently and their failures swallowed,
                              // so the same code serves a DiamondResultActivity host, an
                              // EnquiryFragment, or neither.
                              try {
                                 ((DiamondResultActivity) activity).adapter.notifyItemChanged(i);
                              } catch (Exception e) {
                              }

                              try {
                                 ((EnquiryFragment) fragment).resultAdapter.notifyItemChanged(i);
                              } catch (Exception e) {
                              }
                              break;
                           }
                        }
                     }
                     // The selection is cleared before StatsTask starts, so it receives the
                     // updated rows together with the now empty map.
                     DiamondListAdapter.selectedItems.clear();
                     new StatsTask(activity, items, DiamondListAdapter.selectedItems).execute();
                  }
               } else if (actionType.equals("detail")) {
                  // The flag flips between "0" and "1"; any other value is left unchanged, though
                  // the row is still notified.
                  if (items.get(position).getIs_Wishlist().equals("0")) {
                     items.get(position).setIs_Wishlist("1");
                  } else if (items.get(position).getIs_Wishlist().equals("1")) {
                     items.get(position).setIs_Wishlist("0");
                  }
                  try {
                     ((DiamondResultActivity) activity).adapter.notifyItemChanged(position);
                  } catch (Exception e) {
                  }
               } else if (actionType.equals("result")) {
                  if (items.get(position).getIs_Wishlist().equals("0")) {
                     items.get(position).setIs_Wishlist("1");
                  } else if (items.get(position).getIs_Wishlist().equals("1")) {
                     items.get(position).setIs_Wishlist("0");
                  }
                  try {
                     ((DiamondResultActivity) activity).adapter.notifyItemChanged(position);
                  } catch (Exception e) {
                  }
               } else if (actionType.equals("SingleList")) {
                  Log.v("AAAAA", "SetVishlist");
                  // "SingleList" toggles the activity's categories list rather than items; the
                  // enquiry list's rows send it too, from a host that has no such list.
                  try {
                     // If the cast or lookup fails, the whole block is skipped: no flag changes,
                     // yet the toast below still shows.
                     if (((DiamondResultActivity) activity).categories.get(position).getIs_Wishlist().equals("0")) {
                        ((DiamondResultActivity) activity).categories.get(position).setIs_Wishlist("1");
                     } else if (((DiamondResultActivity) activity).categories.get(position).getIs_Wishlist().equals("1")) {
                        ((DiamondResultActivity) activity).categories.get(position).setIs_Wishlist("0");
                     }
                     ((DiamondResultActivity) activity).adapter.notifyItemChanged(position);
                  } catch (Exception e) {
                  }
               } else if (actionType.equals("wishlistlist")) {
                  // Here success means removal: the row at position leaves the wishlist fragment's
                  // list and the whole adapter is redrawn.
                  Log.v("AAAAA", "SetVishlist");
                  ((WishlistFragment) fragment).items.remove(position);
                  ((WishlistFragment) fragment).wishListAdapter.notifyDataSetChanged();
               } else if (actionType.equals("JewelleryDetail")) {
                  ((JewelleryDetailActivity) activity).toggleWishlist();
               } else {
                  // The default branch is the only one that checks for a negative position before
                  // touching items.
                  if (position >= 0) {
                     if (items.get(position).getIs_Wishlist().equals("0")) {
                        items.get(position).setIs_Wishlist("1");
                     } else if (items.get(position).getIs_Wishlist().equals("1")) {
                        items.get(position).setIs_Wishlist("0");
                     }
                     ((DiamondResultActivity) activity).adapter.notifyItemChanged(position);
                  }
               }
               // Shown after every successful branch, with the server's message.
               AppUtility.showToast(activity, responseModel.getMessage());
            } else if (responseModel.getStatus().equals("0")) {
               if (AppUtility.progressHelper != null)
                  AppUtility.progressHelper.dismiss();
               AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
            } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
               // These two statuses pass the server message to their own dialogs without
               // dismissing the progress dialog here; any other status produces no UI change.
               AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
            } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
               AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
            }
         } else {
            AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
         }
      } catch (Exception ex) {
         // Reached on a decrypt or parse failure, a null status, or an out-of-range position in
         // the unguarded branches such as "detail" or "wishlistlist".
         ex.printStackTrace();
         if (AppUtility.progressHelper != null)
            AppUtility.progressHelper.dismiss();
         AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
      }
   }
}
