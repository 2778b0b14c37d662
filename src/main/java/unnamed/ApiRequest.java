/*
 * Builds a JSON request from the request model plus a stored token, encrypts it and sends it
 * asynchronously through the shared Retrofit client, then decrypts and parses the reply and passes
 * it to the listener or shows a dialog. The constructor starts the call, and parseResponse runs
 * later from the Retrofit callback. Every instance writes its call into one static field, so only
 * the latest request's call stays reachable. When the network check fails, nothing is sent and the
 * listener is never called.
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

public class ApiRequest {

    public Activity activity;
    public ResponseCallback listener;
    public boolean useCache, silent;
    /**
     * Static and shared by all instances: each constructor overwrites it, so an earlier call is no
     * longer referenced here once a newer request starts.
     */
    public static Call<ApiResponseModel> activeCall;
    public JSONObject requestJson;

    public ApiRequest(Activity context, RequestModel requestModel, boolean useCache, boolean silent, ResponseCallback listener) {

        this.activity = context;
        this.useCache = useCache;
        this.silent = silent;
        this.listener = listener;

        // Offline, the request is never built and only the no-internet dialog appears, so callers
        // get no listener callback.
        if (AppUtility.isNetworkAvailable(activity)) {

            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(context));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.arrayDataKey, requestModel.getArrayData());
                // The action is always the sub-category filter key, whatever the request model
                // holds.
                requestJson.put(AppConstants.actionKey, AppConstants.subCategoryFilterKey);

                // The whole JSON text is encrypted and sent as one argument, and createClient
                // reuses its cached client while the base URL is unchanged.
                activeCall = ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                activeCall.enqueue(new Callback<ApiResponseModel>() {

                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {

                        // A missing body and a body with a null response string both lead to the
                        // same dialog, and the listener is not called.
                        if (response.body() != null && response.body().getResponse() != null) {
                            parseResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {

                        // No dialog is shown when call is null or when isCanceled() returns true.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {

                // An exception while building or enqueueing is only printed, and no dialog or
                // listener callback follows.
                e.printStackTrace();
            }

        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    public final void parseResponse(String response) {
        try {

            ResponseModel responseModel;
            // The length test runs on the trimmed text, so a whitespace-only reply takes the alert
            // branch instead of being decrypted.
            if (response.trim().length() > 0) {

                response = AppUtility.decryptString(response.trim());

                responseModel = new Gson().fromJson(response, ResponseModel.class);
                // Status "1" forwards the parsed model with the caller's cache and silent flags. A
                // status that matches none of the four branches ends the method without a callback
                // or dialog.
                if (responseModel.getStatus().equals("1")) {
                    listener.onResponse(responseModel, useCache, silent);
                } else if (responseModel.getStatus().equals("0")) {
                    listener.onError(responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }

            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }

        } catch (Exception e) {
            // Decrypt or parse failures end here and reach the listener as an error, including a null status.
            e.printStackTrace();
            listener.onError(AppConstants.slowServiceMessage);
        }
    }
}
