/*
 * The constructor posts an encrypted cancel-enquiry request. handleResponse decrypts the reply
 * and, on success, updates the screen named by type. Which of position, categories and fragment
 * are read depends on type. Each new request replaces the static call. The loader is dismissed on
 * most paths, but the codeThreeAlt branch, the blank-payload branch and the build-error catch
 * leave it as it is.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.R;
import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Cancels the enquiry of the request's stock ids as soon as it is constructed. The counterpart of
 * EnquirySubmitter: on success the screen named by type shows the stones as no longer enquired.
 */
public class CancelEnquiryRequest {

    public Activity activity;
    public JSONObject objRequest;
    /**
     * An index into categories for the single-stone types. "detail" skips the list update when
     * position is negative. "result" and "wishlist" use it directly, so an invalid index throws
     * and ends in the slow-service dialog.
     */
    public int position;
    public ArrayList<CategoryModel> categories;
    public String type;
    /**
     * Cast to WishlistFragment or EnquiryFragment according to type, just as activity is cast to
     * DiamondDetailActivity or DiamondResultActivity. Each must match type, or the cast fails
     * inside the try.
     */
    public Fragment fragment;
    public static Call<ApiResponseModel> call;

    public CancelEnquiryRequest(Activity activity, RequestModel requestModel, int position, ArrayList<CategoryModel> categories, String type, Fragment fragment) {
        this.activity = activity;
        this.position = position;
        this.categories = categories;
        this.type = type;
        this.fragment = fragment;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                objRequest = new JSONObject();
                objRequest.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                objRequest.put(AppConstants.userIdKey, requestModel.getUser_Id());
                objRequest.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                objRequest.put(AppConstants.stockIdKey, requestModel.getStockId());
                objRequest.put(AppConstants.stockTypeKey, requestModel.getStockType());
                // Every request class here calls the same getResponse; this request-type field is
                // what marks the body as a cancellation.
                objRequest.put(AppConstants.requestTypeKey, AppConstants.cancelEnquiryType);

                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(objRequest.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        if (response.body() != null && response.body().getResponse() != null) {
                            handleResponse(response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        if (AppUtility.progressHelper != null)
                            AppUtility.progressHelper.dismiss();
                        if (call != null && !call.isCanceled())
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            } catch (Exception e) {
                // Build errors only print the trace; the loader, if shown, stays up.
                e.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    public final void handleResponse(String responseValue) {
        try {
            if (responseValue.trim().length() > 0) {
                ResponseModel responseModel = new Gson().fromJson(AppUtility.decryptString(responseValue.trim()), ResponseModel.class);
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // A null type throws at this equals and is handled by the catch below.
                    if (type.equals("detail")) {
                        DiamondDetailActivity detail = (DiamondDetailActivity) activity;
                        detail.enquiryButton.setText(activity.getString(R.string.send_enquiry));
                        detail.enquiryButton.setBackgroundResource(R.drawable.shape_topcorner_green_round);
                        // On the detail screen the button is reset to send_enquiry. The list entry
                        // changes only for a non-negative position, and then fetchDetail reloads
                        // the stone.
                        if (position >= 0)
                            categories.get(position).setIs_Enqurylist("0");
                        detail.fetchDetail();
                    } else if (type.equals("result")) {
                        // Only the one changed row is rebound.
                        categories.get(position).setIs_Enqurylist("0");
                        ((DiamondResultActivity) activity).adapter.notifyItemChanged(position);
                    } else if (type.equals("wishlist")) {
                        categories.get(position).setIs_Enqurylist("0");
                        ((WishlistFragment) fragment).wishListAdapter.notifyItemChanged(position);
                    } else if (type.equals("multiple") || type.equals("wishlistmultiple")) {
                        // "multiple" uses DiamondListAdapter's static selection and
                        // "wishlistmultiple" uses DiamondWishlistAdapter's, both keyed by stock
                        // id. For example, keys {A, C} over stones A, B and C reset only A and C.
                        HashMap<String, Integer> selected = type.equals("multiple") ? DiamondListAdapter.selectedItems : DiamondWishlistAdapter.selectedItems;
                        for (CategoryModel model : categories) {
                            if (selected.containsKey(model.getStock_Id()))
                                model.setIs_Enqurylist("0");
                        }
                        // The map is cleared before the refresh, so StatsTask below receives that
                        // same map already empty.
                        selected.clear();
                        if (type.equals("multiple"))
                            ((DiamondResultActivity) activity).adapter.notifyDataSetChanged();
                        else
                            ((WishlistFragment) fragment).wishListAdapter.notifyDataSetChanged();
                        new StatsTask(activity, categories, selected).execute();
                    } else if (type.equals("enquiry") || type.equals("remove")) {
                        // The enquiry list no longer holds these stones: it is loaded again.
                        DiamondListAdapter.selectedItems.clear();
                        ((EnquiryFragment) fragment).loadDiamonds(1);
                    } else if (type.equals("JewelleryEnquiryList")) {
                        ((EnquiryFragment) fragment).onJewelleryRemoved(categories, position);
                    }
                    // Toasted after any success type, including a type that matches none of the
                    // branches above.
                    AppUtility.showToast(activity, responseModel.getMessage());
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // Any status outside these four leaves the screen and the loader unchanged.
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // A blank payload shows the no-internet alert and leaves the loader as it is.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Catches decrypt and parse errors, a null status, and cast or index errors from the
            // success branch. In that case the screen update may already be partly applied.
            e.printStackTrace();
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
