/*
 * Sends an encrypted payment request for a plan and, on success, opens PaymentActivity at the URL
 * returned by the server. The constructor checks connectivity and builds a JSONObject with the
 * token, user id, plan id under itemIdKey, device type, monthly or yearly flag and payment action.
 * It encrypts the JSON text and enqueues the call. A non-null response string goes through
 * dispatchResponse to handleResponse, which decrypts it, parses it and branches on status. There
 * is no listener, so the outcome is shown only by starting a screen or a dialog. Most outcomes
 * dismiss the shared AppUtility.progressHelper loader, shown by the calling code, before they do
 * so.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zensarix.debeers.activity.PaymentActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentRequest {

    public Activity activity;
    public JSONObject requestJson;
    /**
     * Static, so it holds the call most recently enqueued by any instance.
     */
    public static Call<ApiResponseModel> call;

    public PaymentRequest(final Activity activity, RequestModel requestModel) {
        this.activity = activity;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.itemIdKey, requestModel.getPlanId());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.monthlyYearlyKey, requestModel.getIsMontlyYearly());
                requestJson.put(AppConstants.actionKey, AppConstants.paymentAction);

                ApiInterface apiService =
                        ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The whole JSON object is sent as one encrypted string argument.
                call = apiService.getResponse(AppUtility.encryptString(requestJson.toString()));
                // Send the encrypted request asynchronously
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(final Call<ApiResponseModel> call, final Response<ApiResponseModel> response) {
                        // A missing body or response string dismisses the loader and shows the
                        // slow-service dialog.
                        if (response.body() != null && response.body().getResponse() != null) {
                            dispatchResponse(PaymentRequest.this, response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(final Call<ApiResponseModel> call, Throwable t) {
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }
                        // The failure dialog appears only when call.isCanceled() returns false. The loader
                        // is dismissed either way.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Without a network nothing is sent: the loader is dismissed and the no-internet
            // dialog is shown.
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, AppConstants.no_title, AppConstants.noInternetMessage);
        }
    }

    /**
     * Static entry point used by the callback; it only forwards to handleResponse on the given
     * instance.
     */
    public static void dispatchResponse(PaymentRequest paymentRequest, String response) {
        paymentRequest.handleResponse(response);
    }

    public final void handleResponse(String response) {
        try {
            // A response that is empty after trimming dismisses the loader and shows the
            // no-internet message in an alert.
            if (response.trim().length() > 0) {
                String responsedecrypt = AppUtility.decryptString(response.trim());
                ResponseModel jsonResponse = new Gson().fromJson(responsedecrypt, ResponseModel.class);
                // A null status throws here and is handled by the catch below.
                if (jsonResponse.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // On the codeOneAlt status the whole parsed response is turned back into JSON
                    // and stored with savePay. PaymentActivity then starts with the payment URL as
                    // the "url" extra.
                    Intent obj = new Intent(activity, PaymentActivity.class);
                    obj.putExtra("url", jsonResponse.getPaymentUrl());
                    AppUtility.savePay(activity, new Gson().toJson(jsonResponse));
                    activity.startActivity(obj);

                } else if (jsonResponse.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showAlertDialog(activity, "Code of Origin", jsonResponse.getMessage());
                } else if (jsonResponse.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", jsonResponse.getMessage());
                } else if (jsonResponse.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", jsonResponse.getMessage());
                }
            } else {
                if (AppUtility.progressHelper != null) {
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Errors from decryption, parsing, a null status or starting PaymentActivity end here
            // and are shown as the slow-service dialog after the loader is dismissed.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }

    }
}
