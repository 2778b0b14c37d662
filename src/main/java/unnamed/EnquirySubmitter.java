/*
 * Sends an enquiry request for a diamond or jewellery item and applies the reply to the screen
 * that asked. The constructor builds a JSON request, encrypts it and enqueues it with Retrofit.
 * handleResponse then decrypts the reply, parses it with Gson and branches first on the status,
 * then on the caller's type string. On success it updates the enquiry flag on the CategoryModel
 * list shared with the caller, and for the multi-select types it also clears the static
 * selectedItems maps of the list adapters. Most end paths dismiss the shared
 * AppUtility.progressHelper and show a toast or dialog.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondDetailActivity;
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

public class EnquirySubmitter {

    public JSONObject objRequest;
    public Activity activity;
    public String type;
    public ArrayList<CategoryModel> categories;
    public int position;
    public Fragment fragment;

    /**
     * Static, so it holds only the last call enqueued by any instance.
     */
    public static Call<ApiResponseModel> call;


    public EnquirySubmitter(Activity activity, RequestModel requestModel, int position, ArrayList<CategoryModel> categories, String type, Fragment fragment) {
        this.activity = activity;
        this.type = type;
        this.categories = categories;
        this.position = position;
        this.fragment = fragment;
        // Without a network no request is made; any progress is dismissed and the no-internet
        // alert is shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {

                objRequest = new JSONObject();
                // The token is read from AppUtility rather than from requestModel.
                objRequest.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                objRequest.put(AppConstants.userIdKey, requestModel.getUserId());
                objRequest.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());

                objRequest.put(AppConstants.stockIdKey, requestModel.getStockId());

                // Only the exact type "JewelleryDetail" sends the jewellery request with the price
                // object and the metal and diamond arrays. Every other type, including "detail",
                // "result" and the list types, sends the diamond request with the stock type.
                if (type.equals("JewelleryDetail")) {
                    objRequest.put(AppConstants.requestTypeKey, AppConstants.jewelleryEnquiryType);
                    objRequest.put(AppConstants.priceObjectKey, requestModel.getPriceObject());
                    objRequest.put(AppConstants.metalArrayKey, requestModel.getArrayMetal());
                    objRequest.put(AppConstants.diamondArrayKey, requestModel.getArrayDiam());
                } else {
                    objRequest.put(AppConstants.requestTypeKey, AppConstants.diamondEnquiryType);
                    objRequest.put(AppConstants.stockTypeKey, requestModel.getStockType());
                }


                // The whole JSON body is encrypted into one string before sending; handleResponse
                // decrypts the reply string the same way.
                call = ApiClientProvider.createClientFor(activity)
                        .create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(objRequest.toString()));

                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        String responseValue = "";
                        // A missing body or a missing response string is treated as a slow service
                        // and is never parsed.
                        if(response.body()!=null && response.body().getResponse()!=null){
                            responseValue = response.body().getResponse();
                            handleResponse(responseValue);
                        }else {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }
                        // Retrofit also reports a cancelled call through onFailure; this check
                        // keeps a cancelled request from showing the dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // A failure while building or enqueuing the request is only printed; no dialog
                // appears and the progress helper is left as it was.
                e.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }

    }

    public final void handleResponse(String responseValue) {
        try {
            // The reply is trimmed both for this emptiness check and before decrypting.
            if (responseValue.trim().length() > 0) {
                responseValue = AppUtility.decryptString(responseValue.trim());
                Log.i("Response Add Enquiry : " , "" + responseValue);
                ResponseModel responseModel = new Gson().fromJson(responseValue, ResponseModel.class);

                // Status codeOneAlt means success, "0" shows the server message, filterCodeTwo
                // ends the session, and codeThreeAlt shows a finish dialog. Progress is not
                // dismissed for any unlisted status.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // The "detail" branch casts the activity to DiamondDetailActivity; any other
                    // activity makes the cast throw, and the catch below then shows the
                    // slow-service dialog. The button is set to the cancel text whichever way the
                    // flag flips.
                    if (type.equals("detail")) {
                        ((DiamondDetailActivity) activity).enquiryButton
                                .setText(activity.getString(R.string.cancel_enquiry));
                        ((DiamondDetailActivity) activity).enquiryButton
                                .setBackgroundResource(R.drawable.shape_topcorner_red_round);

                        // The flag flips so one request serves both add and cancel: "0" becomes
                        // "1" and "1" becomes "0", and any other value is left unchanged. For
                        // example, an item at position 2 holding "0" ends as "1".
                        if (categories.get(position).getIs_Enqurylist().equals("0")) {
                            categories.get(position).setIs_Enqurylist("1");
                        } else if (categories.get(position).getIs_Enqurylist().equals("1")) {
                            categories.get(position).setIs_Enqurylist("0");
                        }

                        ((DiamondDetailActivity) activity).fetchDetail();

                    } else if (type.equals("result")) {
                        // "result" and "wishlist" flip the flag the same way but notify no adapter
                        // here.
                        if (categories.get(position).getIs_Enqurylist().equals("0")) {
                            categories.get(position).setIs_Enqurylist("1");
                        } else if (categories.get(position).getIs_Enqurylist().equals("1")) {
                            categories.get(position).setIs_Enqurylist("0");
                        }
                    } else if (type.equals("wishlist")) {
                        if (categories.get(position).getIs_Enqurylist().equals("0")) {
                            categories.get(position).setIs_Enqurylist("1");
                        } else if (categories.get(position).getIs_Enqurylist().equals("1")) {
                            categories.get(position).setIs_Enqurylist("0");
                        }
                    } else if (type.equals("wishlistmultiple")) {
                        // Each selected stock id is matched against the list, and only the first
                        // item with that id is touched. A "0" flag becomes "1" but a "1" stays
                        // "1", and the wishlist fragment's adapter is notified for that row either
                        // way. Selected ids that are not in the list are skipped.
                        for (Map.Entry<String, Integer> entry : DiamondWishlistAdapter.selectedItems.entrySet()) {

                            for (int j = 0; j < categories.size(); j++) {
                                if (categories.get(j).getStock_Id().equals(entry.getKey())) {
                                    if (categories.get(j).getIs_Enqurylist().equals("0")) {
                                        categories.get(j).setIs_Enqurylist("1");
                                    }
                                    ((WishlistFragment) fragment).wishListAdapter.notifyItemChanged(j);
                                    break;
                                }
                            }
                        }
                        // The map is cleared before StatsTask is built, so StatsTask receives this
                        // same map already empty.
                        DiamondWishlistAdapter.selectedItems.clear();
                        new StatsTask(activity, categories, DiamondWishlistAdapter.selectedItems).execute();
                    } else if (type.equals("multiple")) {
                        // "multiple" does the same against DiamondListAdapter.selectedItems and
                        // notifies the adapter of DiamondResultActivity, which the cast requires
                        // the activity to be.
                        for (Map.Entry<String, Integer> entry : DiamondListAdapter.selectedItems.entrySet()) {

                            for (int j = 0; j < categories.size(); j++) {
                                if (categories.get(j).getStock_Id().equals(entry.getKey())) {
                                    if (categories.get(j).getIs_Enqurylist().equals("0")) {
                                        categories.get(j).setIs_Enqurylist("1");
                                    }
                                    ((DiamondResultActivity) activity).adapter.notifyItemChanged(j);
                                    break;
                                }
                            }
                        }
                        DiamondListAdapter.selectedItems.clear();
                        new StatsTask(activity, categories, DiamondListAdapter.selectedItems).execute();
                    } else if (type.equals("JewelleryDetail")) {
                        ((JewelleryDetailActivity) activity).toggleEnquiry();
                    } else {
                        // Any other type, for example an empty string, only clears the list
                        // selection and runs StatsTask.
                        DiamondListAdapter.selectedItems.clear();
                        new StatsTask(activity, categories, DiamondListAdapter.selectedItems).execute();
                    }
                    // The server message is toasted for every successful type.
                    AppUtility.showToast(activity, responseModel.getMessage());
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // A blank reply dismisses progress and shows the no-internet alert.
                if (AppUtility.progressHelper != null) {
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Any exception, such as a null status, is printed, progress is dismissed and the
            // slow-service dialog is shown.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
