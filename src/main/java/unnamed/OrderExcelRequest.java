/*
 * Sends one encrypted download request for a stock item as soon as it is constructed, then routes
 * the decrypted reply to the screen that asked. The constructor builds JSON parameters from the
 * RequestModel, encrypts them and enqueues a Retrofit call, stored in the static activeCall.
 * onResponse passes a non-empty body to parseResponse, which decrypts it, checks its status, and
 * either calls the matching screen's download method or shows a dialog. The type string and the
 * fragment or activity passed in must agree, because type decides which class they are cast to.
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

public class OrderExcelRequest {

    public Activity activity;
    /**
     * Static, so it holds only the most recently constructed request's call, replaced just before
     * enqueue.
     */
    public static Call<ApiResponseModel> activeCall;
    public String type;
    public Fragment fragment;

    /**
     * Stays null when the network check fails.
     */
    public JSONObject params;

    public OrderExcelRequest(final Activity activity, RequestModel model, String type,Fragment fragment)
    {
        this.activity = activity;
        this.type = type;
        this.fragment = fragment;
        // With no network nothing is sent. The progress helper is dismissed and a no-internet
        // alert is shown instead.
        if (AppUtility.isNetworkAvailable(activity)){
            try
            {
                params = new JSONObject();
                params.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                params.put(AppConstants.userIdKey, model.getUserId());
                params.put(AppConstants.stockIdKey, model.getStockId());
                params.put(AppConstants.deviceTypeKey, model.getDeviceType());
                params.put(AppConstants.stockTypeKey, model.getStockType());
                params.put(AppConstants.isMyOrderKey, model.getIsMyOrder());
                // The action is always the download action, whatever the model holds.
                params.put(AppConstants.actionKey, AppConstants.downloadAction);

                Call<ApiResponseModel> call;
                ApiInterface apiService = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The whole parameter object is sent as one encrypted string.
                call = apiService.getResponse(AppUtility.encryptString(params.toString()));
                activeCall = call;
                // Retrofit on Android delivers these callbacks on the main thread, which the
                // dialog calls in them rely on.
                activeCall.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(
                            Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body, or one without a response field, is treated as a slow
                        // service and stops here.
                        if (response.body() == null || response.body().getResponse() == null) {

                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                            return;
                        }
                        processResponse(OrderExcelRequest.this, response.body().getResponse());
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        if (AppUtility.progressHelper != null)
                            AppUtility.progressHelper.dismiss();

                        // A call cancelled through Call.cancel ends quietly once progress is
                        // dismissed.
                        if (call.isCanceled())
                            return;

                        AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });

            }
            catch (Exception e)
            {
                // A JSON or encryption error before enqueue is only printed.
                e.printStackTrace();
            }
        }
        else
        {
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Static bridge from the anonymous callback to the instance's parseResponse.
     */
    public static void processResponse(OrderExcelRequest diamondRequest, String response) {
        diamondRequest.parseResponse(response);
    }

    public final void parseResponse(String responseString) {
        try {
            // A blank body after trimming skips decryption and shows the no-internet message.
            if (responseString.trim().length() > 0) {
                responseString = AppUtility.decryptString(responseString.trim());

                // A missing status makes the getStatus().equals calls below throw, and the catch
                // turns that into the slow-service alert.
                ResponseModel model = new Gson().fromJson(responseString, ResponseModel.class);
                // The status is compared as a string against four values. Any other value falls
                // through with no dialog and no dismiss.
                if (model.getStatus().equals(AppConstants.codeOneAlt))
                {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();

                    // type picks the receiver and cast, and fragment or activity must be that
                    // exact class, or the cast exception is caught below. "multiple" prefers the
                    // fragment when non-null. An unmatched type does nothing.
                    if (type.equals("multiple"))
                    {
                        if (fragment != null)
                            ((EnquiryFragment)fragment).downloadExcel(model);
                        else
                            ((DiamondResultActivity) activity).downloadExcel(model);
                    }
                    else if (type.equals("wishlist"))
                    {
                        ((WishlistFragment)fragment).downloadCertificate(model);
                    }
                    else if (type.equals("detail"))
                    {
                        ((DiamondDetailActivity) activity).downloadExcel(model);
                    }
                    else if (type.equals(AppConstants.myOrderListKey))
                    {
                        ((MyOrderFragment)fragment).downloadFile(model);
                    }
                    else if (type.equals(AppConstants.salesOrderListKey))
                    {
                        ((SalesOrderFragment)fragment).downloadExcel(model);
                    }
                    else if (type.equals(AppConstants.myCartKey))
                    {
                        ((CartFragment)fragment).downloadCertificate(model);
                    }

                }else if (model.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();

                    AppUtility.showAlertDialog(activity, "Code of Origin", model.getMessage());
                }else if (model.getStatus().equals(AppConstants.codeTwo)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();

                    // The code-two status shows the session-expired dialog with the server's
                    // message.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", model.getMessage());
                }
                else if (model.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // This branch shows the finish dialog without dismissing the progress helper
                    // first.
                    AppUtility.showFinishDialog(activity, "Code of Origin", model.getMessage());
                }
            } else
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
        } catch (Exception e) {
            // Any exception in decrypting, parsing or dispatching ends in the slow-service alert
            // after progress is dismissed.
            e.printStackTrace();
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
