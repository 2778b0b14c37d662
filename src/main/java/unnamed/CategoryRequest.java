/*
 * Sends an encrypted category request through Retrofit as soon as the object is constructed, and
 * reports the decrypted result to a ResponseListener. The constructor checks connectivity and
 * builds a JSONObject from the RequestModel and the stored token. It encrypts the JSON text and
 * enqueues the call. A non-null response string goes through dispatchResponse to handleResponse on
 * the same instance, which decrypts it, parses it into a ResponseModel and picks onSuccess or
 * onFailure. Failures reach onFailure, with null where no parsed model exists. The exceptions are
 * a cancelled call and an exception while the request is built or enqueued, which is only printed.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryRequest {
    public Activity activity;
    public JSONObject requestJson;
    /**
     * Static, so it holds the call most recently enqueued by any instance; the onFailure callback
     * reads isCanceled on its own call argument to tell a cancelled call from a real failure.
     */
    public static Call<ApiResponseModel> call;
    /**
     * handleResponse reports through this field, while the constructor's callbacks use the
     * listenerObj parameter directly; both refer to the same object.
     */
    public ResponseListener listener;

    public CategoryRequest(final Activity activity, RequestModel requestModel, final ResponseListener listenerObj) {
        this.activity = activity;
        this.listener = listenerObj;
        // Without a network no request is built: the listener gets onFailure(null) and the
        // no-internet dialog is shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.actionKey, AppConstants.categoryAction);
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.itemIdKey, requestModel.getDesigns_Id());
                ApiInterface apiService =
                        ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The whole JSON object travels as one encrypted string, which is the only
                // argument of getResponse.
                call = apiService.getResponse(AppUtility.encryptString(requestJson.toString()));
                // Send the encrypted request asynchronously
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(final Call<ApiResponseModel> call, final Response<ApiResponseModel> response) {
                        // A missing body or a null response string inside it counts as a failed
                        // call and shows the slow-service dialog.
                        if (response.body() != null && response.body().getResponse() != null) {
                            dispatchResponse(CategoryRequest.this, response.body().getResponse());
                        } else {
                            listenerObj.onFailure(null);
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }

                    }

                    @Override
                    public void onFailure(final Call<ApiResponseModel> call, Throwable t) {
                        // The listener and dialog are triggered only when call.isCanceled() returns false.
                        if (call != null && !call.isCanceled()) {
                            listenerObj.onFailure(null);
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }

                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listenerObj.onFailure(null);
            AppUtility.showFinishOnOkDialog(activity, AppConstants.no_title, AppConstants.noInternetMessage);
        }

    }

    /**
     * Static entry point used by the callback; it only forwards to the instance's handleResponse.
     */
    public static void dispatchResponse(CategoryRequest notiListReq, String response) {
        notiListReq.handleResponse(response);
    }

    public final void handleResponse(String response) {
        try {
            // A response that is empty after trimming is treated as a failure, with
            // onFailure(null) and an alert using the no-internet message.
            if (response.trim().length() > 0) {
                String responsedecrypt = AppUtility.decryptString(response.trim());
                Log.i("Jew Category Response", "" + responsedecrypt);
                ResponseModel jsonResponse = new Gson().fromJson(responsedecrypt, ResponseModel.class);
                // Success is decided by the exact message "Success.", checked before status. A
                // null message throws, and the catch below reports it to the listener as a failure.
                if (jsonResponse.getMessage().equals("Success.")) {
                    listener.onSuccess(jsonResponse);

                } else if (jsonResponse.getStatus().equals("0")) {
                    listener.onFailure(jsonResponse);
                    AppUtility.showAlertDialog(activity, "Code of Origin", jsonResponse.getMessage());
                } else if (jsonResponse.getStatus().equals(AppConstants.filterCodeTwo)) {
                    listener.onFailure(jsonResponse);
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", jsonResponse.getMessage());
                } else if (jsonResponse.getStatus().equals(AppConstants.codeThreeAlt)) {
                    listener.onFailure(jsonResponse);
                    AppUtility.showFinishDialog(activity, "Code of Origin", jsonResponse.getMessage());
                } else {
                    listener.onFailure(jsonResponse);
                }
            } else {
                listener.onFailure(null);
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Errors from decryption, parsing or null fields all end here, and are reported as
            // onFailure(null) with the slow-service dialog.
            e.printStackTrace();
            listener.onFailure(null);
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
