/*
 * Sends an encrypted cart request as soon as it is constructed and reacts to the decrypted reply.
 * The constructor checks the network, builds a JSON body with action, token, device type, user id
 * and cart id, encrypts it, and enqueues it through Retrofit. onResponse hands the encrypted
 * response string to parseResponse, which decrypts it, parses it with Gson and branches on the
 * status. Only the success status calls the ResponseListener. Each branch that shows a toast or
 * dialog first dismisses the shared AppUtility.progressHelper if one is set.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OriginCallbackRequest {
    public Activity activity;
    /**
     * Static, so every instance shares it and each new request replaces the stored call.
     */
    public static Call<ApiResponseModel> responseCall;
    public JSONObject requestJson;
    /**
     * Invoked only when the reply's status equals AppConstants.codeOneAlt.
     */
    public ResponseListener callback;

    /**
     * Sending starts here, so constructing an instance is the whole request; nothing else has to
     * be called.
     */
    public OriginCallbackRequest(final Activity activity, RequestModel model, String cmd, Fragment fragment, ResponseListener callbackListener) {
        this.activity = activity;
        this.callback = callbackListener;
        // Without a network, no request is made; progress is dismissed and the no-internet alert
        // is shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.actionKey, AppConstants.cartAction);
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.deviceTypeKey, model.getDeviceType());
                requestJson.put(AppConstants.userIdKey, model.getUserId());

                requestJson.put(AppConstants.cartIdKey, model.getCartId());

                // The whole JSON body is encrypted with AppUtility.encryptString and sent as a
                // single string.
                responseCall = ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                responseCall.enqueue(new Callback<ApiResponseModel>() {
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or a null response field is treated like a slow service:
                        // progress is dismissed and a dialog is shown that finishes the activity
                        // on OK.
                        if (response.body()!=null&&response.body().getResponse() != null) {
                            OriginCallbackRequest.this.parseResponse(response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable throwable) {
                        if (AppUtility.progressHelper != null)
                            AppUtility.progressHelper.dismiss();
                        // A cancelled call only dismisses progress and shows no dialog.
                        if (call != null) {
                            if (!call.isCanceled())
                                AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // Errors while building or sending the request are only logged; no dialog is
                // shown.
                e.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }


    public final void parseResponse(String response) {
        String decryptedData;
        try {
            // A response that is blank after trimming gets the no-internet alert instead of being
            // decrypted.
            if (response.trim().length() > 0) {
                decryptedData = AppUtility.decryptString(response.trim());
                ResponseModel model = new Gson().fromJson(decryptedData, ResponseModel.class);
                // A status that matches none of the four branches shows nothing and does not call
                // the callback.
                if (model.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showToast(activity, model.getMessage());
                    // The toast with the server message comes first, then the listener receives
                    // the parsed model.
                    callback.onSuccess(model);
                } else if (model.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // Status "0" shows the server message in a plain alert.
                    AppUtility.showAlertDialog(activity, "Code of Origin", model.getMessage());
                } else if (model.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // filterCodeTwo opens the session-expired dialog with the server message.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", model.getMessage());
                } else if (model.getStatus().equals(AppConstants.codeThreeAlt)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showFinishDialog(activity, "Code of Origin", model.getMessage());
                }
            } else {
                if (AppUtility.progressHelper != null)
                    AppUtility.progressHelper.dismiss();
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decryption and parse errors, a null status, and an exception thrown from
            // callback.onSuccess are logged and get the slow-service dialog.
            e.printStackTrace();
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
