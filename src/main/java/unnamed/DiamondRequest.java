/*
 * Requests a stock download and hands the decoded reply to the screen that asked for it. The
 * constructor checks for a network, builds, encrypts and enqueues the JSON request, and stores the
 * call in the static currentCall. With no network it instead dismisses the shared progress dialog
 * and shows the no-internet alert. On success, processResponse uses the category string to cast
 * the fragment or the activity to the screen type that handles the file. The success, "0",
 * session-expired, failed-call and exception paths dismiss AppUtility.progressHelper; the
 * codeThreeAlt status, an unmatched status and a blank reply leave it showing.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiamondRequest {
    public Activity activity;
    public JSONObject requestJson;

    /**
     * The value argument becomes category. The fragment may be null only for "multiple" and
     * "detail", which use the activity instead; for the other categories a null fragment throws on
     * the method call in processResponse.
     */
    public DiamondRequest(Activity activity, RequestModel requestModel, String value, Fragment fragment) {
        // Store a reference of the activity passed in
        this.activity = activity;
        this.category = value;
        this.fragment = fragment;

        // When this is false, no call is made and currentCall keeps its previous value.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.stockIdKey, requestModel.getStockId());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.methodKey, AppConstants.stockDownloadMethod);

                // The whole JSON string is encrypted into one parameter, matching the other
                // request classes.
                Call<ApiResponseModel> call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                currentCall = call;
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, final Response<ApiResponseModel> response) {
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            // Dismiss the progress dialog
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // Dismiss the progress dialog
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }
                        // A canceled call also reaches onFailure in Retrofit; the loader is still
                        // dismissed, but the alert is skipped.
                        if (!call.isCanceled()) {
                            AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception exception) {
                // Errors while building or enqueuing are only printed, with no alert and no loader
                // dismissal.
                exception.printStackTrace();
            }
        } else {
            // Dismiss the progress dialog
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Expected values are "multiple", "wishlist", "detail" or one of the listed AppConstants keys.
     * A null category throws in processResponse, and the catch block there prints it, dismisses
     * the progress dialog and shows the slow-service alert.
     */
    public String category;
    public Fragment fragment;
    /**
     * Static, so every instance shares it and it holds only the latest download call.
     */
    public static Call<ApiResponseModel> currentCall;

    /**
     * A null response throws at trim and ends in the catch block.
     */
    public final void processResponse(String response) {
        try {
            if (response.trim().length() > 0) {

                String json = AppUtility.decryptString(response.trim());
                ResponseModel responseModel = new Gson().fromJson(json, ResponseModel.class);

                // Use the response data in your application
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    // Dismiss the progress dialog
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // For example, "multiple" with a fragment goes to
                    // EnquiryFragment.downloadExcel, and without one to DiamondResultActivity. An
                    // unmatched category does nothing beyond dismissing the loader. A screen of
                    // the wrong type throws ClassCastException, which is caught below.
                    if (category.equals("multiple")) {
                        if (fragment != null) {
                            ((EnquiryFragment) fragment).downloadExcel(responseModel);
                        } else {
                            ((DiamondResultActivity) activity).downloadExcel(responseModel);
                        }
                    } else if (category.equals("wishlist")) {
                        ((WishlistFragment) fragment).downloadCertificate(responseModel);
                    } else if (category.equals("detail")) {
                        ((DiamondDetailActivity) activity).downloadExcel(responseModel);
                    } else if (category.equals(AppConstants.myOrderListKey)) {
                        ((MyOrderFragment) fragment).downloadFile(responseModel);
                    } else if (category.equals(AppConstants.salesOrderListKey)) {
                        ((SalesOrderFragment) fragment).downloadExcel(responseModel);
                    } else if (category.equals(AppConstants.myCartKey)) {
                        ((CartFragment) fragment).downloadCertificate(responseModel);
                    }
                } else if (responseModel.getStatus().equals("0")) {
                    // Dismiss the progress dialog
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // Show alert
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // Dismiss the progress dialog
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // Show alert
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // Show alert
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // A blank reply shows the no-internet alert without any connectivity check and
                // without dismissing the loader.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Dismiss the progress dialog
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            // Malformed JSON, a missing status and a failed cast all end here in the same way.
            AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }

    }
}
