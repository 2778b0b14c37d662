/*
 * Posts a request using profileMethod, with the token, user id, page number and device type, as
 * soon as it is constructed. It then decrypts the reply and, on success, passes the parsed model
 * to a MyProfileFragment's showProfile; other statuses show dialogs. The work finishes on the
 * Retrofit callback, not in the constructor, and the fragment must be a MyProfileFragment for the
 * success branch.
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

public class SaveSearchRequest {

    public Activity activity;
    public JSONObject requestJson;
    public Fragment fragment;

    /**
     * Static, so it always refers to the last call started by any instance.
     */
    public static Call<ApiResponseModel> call;

    public SaveSearchRequest(Activity activity, RequestModel requestModel, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        if (AppUtility.isNetworkAvailable(activity)) {

            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.methodKey, AppConstants.profileMethod);

                // Built with createClientFor(activity), not the createClient used by the cart and
                // order requests.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));

                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A reply with no body or no response string, as with an HTTP error
                        // status, shows the slow-service message. No progress dialog is touched
                        // anywhere in this class.
                        if (response.body() != null && response.body().getResponse() != null) {
                            dispatchResponse(SaveSearchRequest.this, response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call ends with no dialog; any other failure shows the
                        // slow-service message.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else { AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage); }
    }

    public static void dispatchResponse(SaveSearchRequest request, String message) { request.handleResponse(message); }
    /**
     * A blank reply shows the no-internet alert. Otherwise the trimmed reply is decrypted and
     * parsed, and its status is matched against four codes; any other status is ignored.
     */
    public final void handleResponse(String message) {
        try {
            if (message.trim().length() > 0) {
                String decryptedMessage = AppUtility.decryptString(message.trim());
                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(decryptedMessage, ResponseModel.class);
                // Success passes the activity, the tag "user" and the model to the fragment. A
                // fragment of another type throws into the catch below.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)){
                    ((MyProfileFragment) fragment).showProfile(activity,responseModel,"user");
                }
                else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        }catch (Exception e){
            // Decrypt, parse and null-status failures are logged and show the slow-service dialog.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
