/*
 * Sends one encrypted request per construction and routes the server's answer to a
 * ResponseListener and a dialog. The constructor does all the work. With network available, it
 * builds a JSON body, encrypts it, enqueues it through Retrofit and keeps the Call in the static
 * pendingCall. Without network, it only shows a dialog and never calls the listener. Responses
 * with a body go through handleResponse, which decrypts, parses, and picks success or one of the
 * failure dialogs by message and status.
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

public class RequestTask {

    public Activity activity;
    public JSONObject requestJson;
    public ResponseListener listener;
    /**
     * Shared by all instances; each new request overwrites it, so it refers only to the most
     * recent call, and canceling it keeps onFailure below from calling the listener.
     */
    public static Call<ApiResponseModel> pendingCall;

    public RequestTask(final Activity activity, RequestModel requestModel, final ResponseListener listener) {
        this.activity = activity;
        this.listener = listener;

        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.requestActionKey, AppConstants.requestActionValue);
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.trendsIdKey, requestModel.getTrends_Id());

                ApiInterface apiService = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The whole JSON text is encrypted into one string before it is handed to the API
                // call.
                pendingCall = apiService.getResponse(AppUtility.encryptString(requestJson.toString()));
                pendingCall.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or missing encrypted payload counts as a failure, and the
                        // listener gets onFailure(null) before the dialog is shown.
                        if (response.body()!=null && response.body().getResponse()!=null)
                            handleResponse(response.body().getResponse());
                        else {
                            listener.onFailure(null);
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // The listener hears of a failure only when call is non-null and call.isCanceled()
                        // is false; otherwise it is never called.
                        if ((call!=null && !call.isCanceled())) {
                            listener.onFailure(null);
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception excep) {
                // Exceptions while building or encrypting the request are only logged; the
                // listener is not told and no dialog appears.
                excep.printStackTrace();
            }
        }
        else {
            // Offline path: no call is made and the listener is never invoked.
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Exactly one listener call at most: a status matching no branch ends with no callback, while a
     * payload that fails to decrypt or parse, or has a null message or status, ends in onFailure(null).
     */
    public final void handleResponse(String response) {
        try {
            // A payload that is blank after trimming, such as "   ", takes the else branch below
            // with the no-internet message.
            if (response.trim().length()>0) {
                // The server payload is encrypted and has to be decrypted before parsing
                String unencryptedResponse = AppUtility.decryptString(response.trim());
                ResponseModel responseModel = new Gson().fromJson(unencryptedResponse, ResponseModel.class);

                // Message is checked before status, so a "Success." message wins whatever the
                // status; the match is exact, so "success." falls through to the status checks.
                if (responseModel.getMessage().equals("Success."))
                    listener.onSuccess(responseModel);
                else if (responseModel.getStatus().equals("0")) {
                    // In each failure branch the listener is called before the dialog is shown.
                    listener.onFailure(responseModel);
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    listener.onFailure(responseModel);
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    listener.onFailure(responseModel);
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                listener.onFailure(null);
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // This catch also covers exceptions thrown from inside the listener calls above, so an
            // onSuccess that throws is followed by onFailure(null).
            e.printStackTrace();
            listener.onFailure(null);
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
