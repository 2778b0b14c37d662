/*
 * Sends an encrypted e-mail request as soon as it is constructed and shows the outcome to the
 * user; there is no callback. The constructor checks the network, builds a JSON body with token,
 * user, stock id, device type, e-mail, subject, message, the e-mail action and flag "1", encrypts
 * it, and enqueues it through Retrofit. onResponse passes the encrypted response string to
 * parseResponse, which decrypts it, parses a ResponseModel with Gson and picks a dialog by its
 * status. Error paths match OriginCallbackRequest, except that a cancelled call here does not
 * touch the progress helper.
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

public class OriginRequest {
    public Activity activity;
    /**
     * Static, so it is shared by all instances and holds only the latest call.
     */
    public static Call<ApiResponseModel> responseCall;
    public JSONObject requestJson;

    /**
     * The request is sent from the constructor; the caller does nothing more.
     */
    public OriginRequest(final Activity activity, RequestModel model, String symbol) {
        this.activity = activity;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, model.getUserId());
                requestJson.put(AppConstants.stockIdKey, model.getStockId());
                requestJson.put(AppConstants.deviceTypeKey, model.getDeviceType());
                requestJson.put(AppConstants.emailIdKey, model.getEmailID());
                requestJson.put(AppConstants.subjectKey, model.getSubject());
                requestJson.put(AppConstants.messageKey, model.getMessage());
                requestJson.put(AppConstants.actionKey, AppConstants.emailAction);
                // The flag is always "1" and the action is always AppConstants.emailAction; only
                // the model supplies the other fields.
                requestJson.put(AppConstants.flagKey, "1");

                // Unlike OriginCallbackRequest, the client is built for this activity through
                // createClientFor.
                responseCall = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                responseCall.enqueue(new Callback<ApiResponseModel>() {
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // Only a body with a non-null response field reaches parseResponse;
                        // anything else gets the slow-service dialog that finishes on OK.
                        if (response.body()!=null&&response.body().getResponse()!=null)
                            OriginRequest.this.parseResponse(response.body().getResponse());
                        else {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable throwable) {
                        // A cancelled call does nothing: no dismiss and no dialog.
                        if (!call.isCanceled()) {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            // Offline, nothing is sent; progress is dismissed and the no-internet alert is shown.
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }


    public final void parseResponse(String response) {
        String decryptedData;
        try {
            // A blank response after trimming is reported with the no-internet message.
            if (response.trim().length() > 0) {
                decryptedData = AppUtility.decryptString(response.trim());
                ResponseModel model = new Gson().fromJson(decryptedData, ResponseModel.class);
                // Success and status "0" both show the server message in the same plain alert, so
                // the user sees the text but no different dialog.
                if (model.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showAlertDialog(activity, "Code of Origin", model.getMessage());
                } else if (model.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showAlertDialog(activity, "Code of Origin", model.getMessage());
                } else if (model.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // filterCodeTwo opens the session-expired dialog.
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", model.getMessage());
                } else if (model.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // codeThreeAlt shows the finish dialog with the server message.
                    AppUtility.showFinishDialog(activity, "Code of Origin", model.getMessage());
                }
            } else {
                if (AppUtility.progressHelper != null)
                    AppUtility.progressHelper.dismiss();
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decryption and parse errors, and a null status, are logged and get the slow-service
            // dialog.
            e.printStackTrace();
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
