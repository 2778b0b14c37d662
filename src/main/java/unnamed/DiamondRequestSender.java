/*
 * Sends the diamond request, with token, user id, device type and method name, encrypted and
 * asynchronously from the constructor. parseResponse reads the reply by status. Around this work
 * the class manages the shared AppUtility.progressHelper, dismissing it before most dialogs so the
 * progress indicator does not stay behind them. The success status only dismisses the progress;
 * the other statuses show alert, session-expired or finish dialogs with the server's message. As
 * in the other senders, the Call is kept in a static field that each new request replaces.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiamondRequestSender {

    /**
     * Used only as the dialog context; it is never cast to a specific activity type.
     */
    public Activity activity;

    /**
     * Built only when the network check passes.
     */
    public JSONObject requestJson;
    /**
     * Static and shared by all instances; it holds only the latest request.
     */
    public static Call<ApiResponseModel> call;
    public DiamondRequestSender(Activity act, RequestModel requestModel, String name)

    {
        activity = act;

        /*check Network Connection*/

        if (AppUtility.isNetworkAvailable(activity)) {

            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.methodNameKey, AppConstants.diamondRequestMethod);

                // The JSON is serialised and encrypted, then sent as the single argument of
                // getResponse on a client created for this activity.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                // send the request asynchronously
                call.enqueue(new Callback<ApiResponseModel>() {
                    // response received
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A body and its response string are both required; otherwise the progress
                        // is dismissed and the slow-service dialog shown.
                        if (response.body() != null && response.body().getResponse() != null) {
                            DiamondRequestSender.handleResponse(DiamondRequestSender.this, response.body().getResponse());
                        } else {//Error
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    // request failed
                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // The progress is dismissed on every failure, including cancellation.
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }
                        // Only a call that was not cancelled produces the slow-service dialog.
                        if (!call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception before enqueue means nothing was sent; it is only printed.
                e.printStackTrace();
            }
        } else {


            // With no network, the progress is dismissed and a plain alert is shown rather than a
            // finish-on-OK dialog.
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Static bridge from the anonymous callback to this instance.
     */
    public static void handleResponse(DiamondRequestSender it, String response) {
        it.parseResponse(response);
    }

    /**
     * A blank response is reported with the no-internet message. Decrypt failures, bad JSON and a
     * null status all throw inside this block; the progress is dismissed and a finish-on-OK
     * dialog is shown.
     */
    public final void parseResponse(String response) {
        try {
            if (response.trim().length() > 0) {

                String responseBody =  response.trim();

                /*DECRYPT DATA*/
                responseBody = AppUtility.decryptString(responseBody);

                /*this is response from server*/
                ResponseModel bean = new Gson().fromJson(responseBody, ResponseModel.class);

                // On success the progress is dismissed and nothing else happens here.
                if (bean.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }


                } else if (bean.getStatus().equals("0")) {

                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // Status "0" shows the server message in a plain alert after dismissing the
                    // progress.
                    AppUtility.showAlertDialog(activity, "Code of Origin", bean.getMessage());

                } else if (bean.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // Session expiry is reported with the server message after the progress is
                    // dismissed.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", bean.getMessage());


                } else if (bean.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // Finish dialog with the server message; no progress dismissal is made in this
                    // branch.
                    AppUtility.showFinishDialog(activity, "Code of Origin", bean.getMessage());
                }

            } else {
                // A whitespace-only reply shows the no-internet message as an alert.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }

    }

}
