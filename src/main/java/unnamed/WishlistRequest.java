/*
 * Posts a wishlist change for one stock and then updates whichever screen actionType names. The
 * constructor builds and encrypts the JSON and enqueues it. The callback closes the shared loader
 * and hands a non-null reply to processResponse, which decrypts, parses and branches on the
 * status. On success, the branch chosen by actionType either flips Is_Wishlist on rows of
 * categories and refreshes an adapter, or casts fragment or activity and calls a method on it. The
 * "multiple" action also reads and clears the static DiamondListAdapter.selectedItems map.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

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
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends a wishlist status change to "0", removing the stock from the wishlist. On success it updates whichever screen actionType names.
 */
public class WishlistRequest {
    /**
     * Static, and overwritten by every instance.
     */
    public static Call<ApiResponseModel> apiCall;
    public Activity activity;
    public JSONObject params;
    /**
     * Index into categories for most actions, but into the WishlistFragment's items for
     * "wishlist" when the status is "0".
     */
    public int position;
    public ArrayList<CategoryModel> categories;
    /**
     * Only the seven strings compared in processResponse change a screen; any other value still
     * gets the success toast.
     */
    public String actionType;
    public Fragment fragment;

    /**
     * Building the object sends the request; position, categories, actionType and fragment are
     * kept for processResponse.
     */
    public WishlistRequest(Activity activity, RequestModel requestModel, int position, ArrayList<CategoryModel> categories, String actionType, Fragment fragment) {
        this.activity = activity;
        this.position = position;
        this.categories = categories;
        this.actionType = actionType;
        this.fragment = fragment;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                params = new JSONObject();
                params.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                params.put(AppConstants.stockTypeKey, requestModel.getStockType());
                params.put(AppConstants.stockIdKey, requestModel.getStockId());
                params.put(AppConstants.userIdKey, requestModel.getUserId());
                params.put(AppConstants.actionKey, AppConstants.wishlistAction);
                // The status sent is always "0"; requestModel supplies only the stock type, stock
                // id and user id.
                params.put(AppConstants.wishlistStatusKey, "0");

                ApiInterface apiInterface = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                apiCall = apiInterface.getResponse(AppUtility.encryptString(params.toString()));
                apiCall.enqueue(new Callback<ApiResponseModel>() {

                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // The loader is closed on every reply before the reply is processed.
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }
                        // The loader is closed even for a cancelled call; only the dialog is
                        // skipped.
                        if (call != null && !call.isCanceled())
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a network, the loader is closed and a plain alert is shown, which does not
            // finish the screen.
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }


    /**
     * An empty reply gets the no-internet alert. Otherwise the decrypted status chooses among four
     * branches, and an unknown status does nothing.
     */
    public final void processResponse(String apiResponse) {
        try {
            if (apiResponse.trim().length() > 0) {
                apiResponse = AppUtility.decryptString(apiResponse.trim());
                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(apiResponse, ResponseModel.class);
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    if (actionType.equals("search")) {
                        // Flips only between "0" and "1"; any other value is left as it is.
                        // Example: "0" becomes "1", and the row at position is redrawn.
                        if (categories.get(position).getIs_Wishlist().equals("0")) {
                            categories.get(position).setIs_Wishlist("1");
                        } else if (categories.get(position).getIs_Wishlist().equals("1")) {
                            categories.get(position).setIs_Wishlist("0");
                        }
                        // Any exception here, such as the host not being a DiamondResultActivity
                        // or its adapter being null, is swallowed, so the toast still appears.
                        try {
                            ((DiamondResultActivity) activity).adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                        }
                    } else if (actionType.equals("result")) {
                        // Same update as "search".
                        if (categories.get(position).getIs_Wishlist().equals("0")) {
                            categories.get(position).setIs_Wishlist("1");
                        } else if (categories.get(position).getIs_Wishlist().equals("1")) {
                            categories.get(position).setIs_Wishlist("0");
                        }
                        try {
                            ((DiamondResultActivity) activity).adapter.notifyItemChanged(position);
                        } catch (Exception e) {
                        }
                    } else if (actionType.equals("multiple")) {
                        // For each selected stock id, finds the first row with that Stock_Id,
                        // flips it and redraws it in both possible hosts. Example: selected ids A
                        // and C over rows A, B, C flip rows 0 and 2; an id with no matching row is
                        // skipped. The map's Integer values are not read.
                        Iterator<Map.Entry<String, Integer>> mapIterator = DiamondListAdapter.selectedItems.entrySet().iterator();
                        while (mapIterator.hasNext()) {
                            Map.Entry<String, Integer> pairs = mapIterator.next();
                            for (int i = 0; i < categories.size(); i++) {
                                if (categories.get(i).getStock_Id().equals(pairs.getKey())) {
                                    if (categories.get(i).getIs_Wishlist().equals("0")) {
                                        categories.get(i).setIs_Wishlist("1");
                                    } else if (categories.get(i).getIs_Wishlist().equals("1")) {
                                        categories.get(i).setIs_Wishlist("0");
                                    }
                                    // Each notify has its own try, so whichever host cast fails is
                                    // skipped without stopping the other.
                                    try {
                                        ((DiamondResultActivity) activity).adapter.notifyItemChanged(i);
                                    } catch (Exception e) {
                                    }
                                    try {
                                        ((EnquiryFragment) fragment).resultAdapter.notifyItemChanged(i);
                                    } catch (Exception ignored) {

                                    }
                                    break;
                                }
                            }
                        }
                        // StatsTask receives this same map object, which is now empty.
                        DiamondListAdapter.selectedItems.clear();
                        StatsTask statsTask = new StatsTask(activity, categories, DiamondListAdapter.selectedItems);
                        statsTask.execute();
                    } else if (actionType.equals("remove")) {
                        // If fragment is not a WishlistFragment, the cast throws, the outer catch
                        // shows the slow-service dialog and the toast is skipped.
                        WishlistFragment wishListFragment = (WishlistFragment) fragment;
                        wishListFragment.removeSelectedItems(responseModel);

                    } else if (actionType.equals("wishlist")) {
                        WishlistFragment wishListFragment = (WishlistFragment) fragment;
                        wishListFragment.onDiamondRemoved(responseModel, position);
                    } else if (actionType.equals("JewelleryDetail")) {
                        JewelleryDetailActivity detailActivity = (JewelleryDetailActivity) activity;
                        detailActivity.toggleWishlist();
                    } else if (actionType.equals("JewelleryWishList")) {
                        WishlistFragment wishListFragment = (WishlistFragment) fragment;
                        wishListFragment.onJewelleryRemoved(responseModel, position);
                    }
                    // Shown after every success branch, including an unmatched actionType.
                    AppUtility.showToast(activity, responseModel.getMessage());
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // Status "0" for "wishlist" still removes the row locally: position indexes
                    // the fragment's items, and totalCount drops by one.
                    if (actionType.equals("wishlist")) {
                        WishlistFragment wishListFragment = (WishlistFragment) fragment;
                        // A position outside the list throws here. The outer catch shows the
                        // slow-service dialog instead of the alert below.
                        wishListFragment.items.remove(position);
                        wishListFragment.wishListAdapter.notifyDataSetChanged();
                        wishListFragment.totalCount -= 1;
                        // When the last item goes, the empty view shows and the subtitle is reset
                        // to zero counts.
                        if (wishListFragment.items.size() == 0) {
                            wishListFragment.showNoData();
                            wishListFragment.subTitleText.setVisibility(View.VISIBLE);
                            wishListFragment.subTitleText.setText("Diamonds  0  out of  0");
                        }
                    }
                    // Every "0" reply, whatever the actionType, ends with the server's message in
                    // an alert.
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
                // No loader is closed here, because onResponse has already closed it before
                // calling this method.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decrypt, parse, null-status and cast failures, and an index outside categories, all
            // end in the slow-service dialog.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
