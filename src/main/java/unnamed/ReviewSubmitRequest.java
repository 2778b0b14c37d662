/*
 * Sends an encrypted request with the action ACTION_JEWELLERY_REVIEW and reports the outcome to a
 * ResponseListener instead of updating views directly. The constructor builds the JSON body, logs
 * it, encrypts it and enqueues it on a static Retrofit call. The callback hands a non-null reply
 * string to the private onResponse, which decrypts, logs and parses it with Gson. Success depends
 * on the message text rather than the status, and the other matched branches pass the parsed model
 * to onFailure. No network, a missing body, an uncanceled failure, a blank reply or an exception
 * in onResponse each call onFailure(null) and show a dialog.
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

public class ReviewSubmitRequest {

    private Activity activity;
    /**
     * Static, so a newer instance replaces the call stored by an older one; this class only
     * assigns and enqueues it.
     */
    private static Call<ApiResponseModel> call = null;
    /**
     * Must be non-null, because each outcome path calls it without a check.
     */
    private ResponseListener listener = null;
    private JSONObject requestJson;


    public ReviewSubmitRequest(final Activity activity, RequestModel requestModel, ResponseListener responseListener) {
        this.activity = activity;
        this.listener = responseListener;
        // Without a network, onFailure(null) runs synchronously, before the constructor returns,
        // so the caller's listener must be ready when the request object is created.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.KEY_ACTION, AppConstants.ACTION_JEWELLERY_REVIEW);
                requestJson.put(AppConstants.KEY_AF_TOKEN, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.KEY_DEVICE_TYPE, requestModel.getDeviceType());
                requestJson.put(AppConstants.KEY_USER_ID, requestModel.getUserId());
                requestJson.put(AppConstants.KEY_COLLECTION_ID, requestModel.getCollection_Id());
                requestJson.put(AppConstants.KEY_PLAN_ID, requestModel.getDesigns_Id());
                // The JSON is logged at error level before it is encrypted for sending.
                Log.e("Jew Review Request",requestJson.toString());
                call = ApiClientProvider.createClientFor(activity)
                        .create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(requestJson.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        if (response.body() != null && response.body().getResponse() != null) {
                            ReviewSubmitRequest.this.onResponse(response.body().getResponse());
                        } else {
                            // A missing body or inner reply string reaches the listener as
                            // onFailure with no model.
                            listener.onFailure(null);
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // The listener and dialog are skipped when call.isCanceled() returns true.
                        if (call != null && !call.isCanceled()) {
                            listener.onFailure(null);
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions while building the body or the call are only printed, and the
                // listener is not called on this path.
                e.printStackTrace();
            }
        } else {
            listener.onFailure(null);
            AppUtility.showFinishOnOkDialog(activity, AppConstants.TITLE_CONNECTION_ERROR, AppConstants.MSG_CONNECTION_ERROR);
        }
    }

    /**
     * Method to handle Success or Failure response.
     */
    private void onResponse(String response) {
        try {
            if (response.trim().length() > 0) {
                response = AppUtility.decryptString(response.trim());
                Log.i("Jew Review Response",""+response);
                ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);
                // Success is keyed on the exact message "Success." with its period. A reply whose
                // message differs and whose status matches none of the branches calls no listener
                // method at all. A null message throws and goes to the catch.
                if (responseModel.getMessage().equals("Success.")) {
                    listener.onSuccess(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    listener.onFailure(responseModel);
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.STATUS_SESSION_EXPIRED)) {
                    listener.onFailure(responseModel);
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.STATUS_FINISH)) {
                    listener.onFailure(responseModel);
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                listener.onFailure(null);
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.MSG_CONNECTION_ERROR);
            }
        } catch (Exception e) {
            // This catch covers decryption errors, malformed JSON and a null message or status,
            // and it reports them as onFailure with no model.
            e.printStackTrace();
            listener.onFailure(null);
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
        }

    }
}
