/*
 * Sends one encrypted user-data request as soon as it is constructed and routes the server's
 * answer by status. The constructor builds a JSON body from the token and the RequestModel,
 * encrypts it through AppUtility and enqueues it with Retrofit. The callback passes a non-null
 * response string to handleResponse, which decrypts it, parses it with Gson, and then either hands
 * the ResponseModel to the listener or shows a dialog on the activity. The static apiCall holds
 * the latest call made by any instance.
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

public class CallbackApiRequest {
    public JSONObject requestJson;
    public Activity activity;
    public static Call<ApiResponseModel> apiCall;
    public ResponseListener listener;

    /**
     * Status "1" goes to the listener, "0" shows the server message, the two AppConstants codes
     * show the session-expired or finish dialog, and any other status does nothing. A blank string
     * shows the no-internet alert. Any exception, such as a null status or malformed JSON, ends in
     * the slow-service dialog.
     */
    public final void handleResponse(String response) {
        try {
            ResponseModel responseModel;
            if (response.trim().length() > 0) {
                String decryption = AppUtility.decryptString(response.trim());
                Gson gson = new Gson();
                responseModel = gson.fromJson(decryption, ResponseModel.class);
                if (responseModel.getStatus().equals("1")) {
                    listener.onSuccess(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(activity, "Gem Portal", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Gem Portal", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Gem Portal", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Gem Portal", AppConstants.noInternetMessage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Gem Portal", AppConstants.slowServiceMessage);
        }
    }

    public CallbackApiRequest(Activity activity, RequestModel receiver, ResponseListener listener) {
        this.activity = activity;
        // Assigned before the call is enqueued, so handleResponse can reach the listener whenever
        // the callback runs.
        this.listener=listener;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                this.requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, receiver.getUserId());
                requestJson.put(AppConstants.deviceTypeKey, receiver.getDeviceType());
                requestJson.put(AppConstants.arrayDataKey, receiver.getArrayData());
                requestJson.put(AppConstants.methodKey, AppConstants.userDataMethod);
                ApiInterface apiService = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                apiCall = apiService.getResponse(AppUtility.encryptString(requestJson.toString()));
                apiCall.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or response string skips handleResponse and goes straight
                        // to the slow-service dialog.
                        if(response.body()==null || response.body().getResponse()==null) {
                            AppUtility.showFinishOnOkDialog(activity, "Gem Portal", AppConstants.slowServiceMessage);
                        }else{
                            handleResponse(response.body().getResponse());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable throwable) {
                        // A null or canceled call shows nothing.
                        if (call==null || call.isCanceled()) {
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Gem Portal", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception ex) {
                // Errors while building or sending the request are only printed; no dialog
                // appears.
                ex.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

}
