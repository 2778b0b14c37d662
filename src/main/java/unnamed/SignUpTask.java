/*
 * Builds a sign-up request from a RequestModel, encrypts it and sends it asynchronously, all from
 * the constructor, so creating the object is the whole call. The Retrofit callback hands the
 * encrypted reply to onResponse, which decrypts it, reads the status and picks a dialog. Each
 * ending path, from no network to a thrown exception, dismisses the shared progress helper.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.activity.SignUpActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends the one-page sign-up of SignUpActivity with the ids of its uploaded documents. On success
 * the activity's message dialog shows the server's message and leads to Login.
 */
public class SignUpTask {

    /**
     * Static, so it holds the call of the most recently created task; each constructor run
     * overwrites it.
     */
    private static Call<ApiResponseModel> call = null;
    private Activity activity;

    public SignUpTask(final Activity activity, RequestModel requestModel) {
        this.activity = activity;
        // Without a connection nothing is sent: the loader is dismissed and a connection-error
        // dialog is shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                JSONObject requestJson = new JSONObject();
                requestJson.put(AppConstants.KEY_ACTION, AppConstants.ACTION_SIGN_UP);
                requestJson.put(AppConstants.KEY_AF_TOKEN, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.KEY_DEVICE_TYPE, requestModel.getDevice_TypeId());
                requestJson.put(AppConstants.KEY_USER_ID, requestModel.getUser_Id());
                requestJson.put(AppConstants.KEY_FIRST_NAME, requestModel.getFirstName());
                requestJson.put(AppConstants.KEY_LAST_NAME, requestModel.getLastName());
                requestJson.put(AppConstants.KEY_MOBILE_NO, requestModel.getMobileNo());
                requestJson.put(AppConstants.KEY_EMAIL, requestModel.getEmail());
                requestJson.put(AppConstants.KEY_PASSWORD, requestModel.getPassword());
                requestJson.put(AppConstants.KEY_COMPANY_NAME, requestModel.getCompany_name());
                requestJson.put(AppConstants.KEY_BUSINESS_EMAIL, requestModel.getBusinessEmail());
                requestJson.put(AppConstants.KEY_BUSINESS_CONTACT_NO, requestModel.getBusinessContactNo());
                requestJson.put(AppConstants.KEY_ADDRESS, requestModel.getAddress());
                requestJson.put(AppConstants.KEY_COUNTRY_CODE, requestModel.getCountry_code());
                requestJson.put(AppConstants.KEY_STATE, requestModel.getState());
                requestJson.put(AppConstants.KEY_CITY, requestModel.getCity());
                requestJson.put(AppConstants.zipCodeKey, requestModel.getZip_code());
                // The uploaded document ids go in as requestModel holds them, under the
                // document-ids key.
                requestJson.put(AppConstants.documentIdsKey, requestModel.getDocument());
                requestJson.put(AppConstants.KEY_DEVICE_ID, requestModel.getDevice_Id());
                requestJson.put(AppConstants.KEY_DEVICE_TOKEN_ID, requestModel.getDevice_Token_Id());
                // The whole JSON is encrypted into one string and passed as the request argument;
                // enqueue returns at once and delivers the callbacks later.
                call = ApiClientProvider.createClientFor(activity)
                        .create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(requestJson.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or a null response string counts as a server error.
                        if (response.body() != null && response.body().getResponse() != null) {
                            // Qualified with SignUpTask.this because an unqualified onResponse
                            // here would resolve to the callback's own two-argument method and not
                            // compile.
                            SignUpTask.this.onResponse(response.body().getResponse());
                        } else {
                            dismissLoader();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        dismissLoader();
                        // A cancelled call fails silently; other failures show the server-error
                        // dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
                        }
                    }
                });
            } catch (Exception e) {
                // A JSON or encryption error while building the request only dismisses the loader
                // and prints the trace; no dialog is shown.
                dismissLoader();
                e.printStackTrace();
            }
        } else {
            dismissLoader();
            AppUtility.showFinishOnOkDialog(activity, AppConstants.TITLE_CONNECTION_ERROR, AppConstants.MSG_CONNECTION_ERROR);
        }
    }

    private void onResponse(String response) {
        // Dismissed first, so the loader is gone whatever branch follows.
        dismissLoader();
        try {
            // An empty or blank reply shows the connection-error message in a plain alert.
            if (response.trim().length() > 0) {
                // Decryption, parsing, a null status and the cast below can all throw; the catch
                // turns any of them into the server-error finishing dialog.
                ResponseModel responseModel = new Gson().fromJson(AppUtility.decryptString(response.trim()), ResponseModel.class);
                // On success the activity is cast to SignUpActivity, so this task must be created
                // from that screen. A status matching none of the four branches shows nothing.
                if (responseModel.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                    ((SignUpActivity) activity).showMessageDialog(responseModel.getMessage());
                } else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.STATUS_SESSION_EXPIRED)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.STATUS_FINISH)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.MSG_CONNECTION_ERROR);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
        }
    }

    /**
     * Guarded because the shared progress helper may not have been created.
     */
    private void dismissLoader() {
        if (AppUtility.progressHelper != null) {
            AppUtility.progressHelper.dismiss();
        }
    }
}
