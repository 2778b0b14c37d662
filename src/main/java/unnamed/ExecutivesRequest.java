/*
 * Sends one executives-list request and routes the reply to the calling screen. The constructor
 * checks connectivity, builds a JSON body from the RequestModel plus a token and a fixed request
 * type, encrypts it and enqueues it through Retrofit. The callback passes the response string to
 * handleResponse, which decrypts it, parses it with Gson into a ResponseModel and acts on its
 * status. The success and no-data branches need the activity to be an ExecutivesActivity.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.activity.ExecutivesActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExecutivesRequest {
    /**
     * Static, so it holds the most recently enqueued call across all instances, and each new
     * ExecutivesRequest overwrites it.
     */
    public static Call<ApiResponseModel> call;
    public Activity activity;
    public JSONObject requestJson;

    public ExecutivesRequest(Activity activity, RequestModel request) {
        this.activity = activity;
        // With no network nothing is built or sent, and the no-internet dialog is shown instead.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                // The token is read from AppUtility when the request is built, not taken from the
                // RequestModel.
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, request.getUserId());
                requestJson.put(AppConstants.memberIdKey, request.getMemberId());
                requestJson.put(AppConstants.pageNoKey, request.getPageNo());
                requestJson.put(AppConstants.deviceTypeKey, request.getDeviceType());
                // The request type key always carries executivesRequestType. User, member, page
                // number and device type come from the caller's model.
                requestJson.put(AppConstants.requestTypeKey, AppConstants.executivesRequestType);

                ApiInterface apiService = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The JSON is serialized to text and passed through encryptString before it
                // becomes the single argument of getResponse.
                call = apiService.getResponse(AppUtility.encryptString(requestJson.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response2) {
                        // handleResponse runs only when response2.body() and its getResponse() are
                        // both non-null. Any other result shows the slow-service dialog.
                        if (response2.body() != null && response2.body().getResponse() != null) {
                            handleResponse(response2.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // The failure callback shows the dialog only when call.isCanceled() returns false.
                        if (call != null) {
                            if (!call.isCanceled())
                                AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while building the body or the client is only logged. In that case
                // no call is enqueued, no dialog appears, and the screen gets no result.
                e.printStackTrace();
            }

        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }


    /**
     * A blank response shows the no-internet alert. Otherwise the text is decrypted, parsed with
     * Gson and routed by status, and a status matching no branch does nothing. activity must be an
     * ExecutivesActivity, or the cast throws and the slow-service dialog is shown.
     */
    public final void handleResponse(String response) {

        try {
            // Whitespace is trimmed before the length check and again before decryption, so a
            // response made only of spaces counts as blank.
            if (response.trim().length() > 0) {
                String result = AppUtility.decryptString(response.trim());

                Gson gson = new Gson();

                ResponseModel loginResponse = gson.fromJson(result, ResponseModel.class);

                // A null status makes equals throw, and the catch below then shows the
                // slow-service dialog.
                if (loginResponse.getStatus().equals(AppConstants.codeOneAlt)) {

                    ((ExecutivesActivity) activity).showResults(loginResponse);
                } else if (loginResponse.getStatus().equals("0")) {

                    ((ExecutivesActivity) activity).messageText.setText(loginResponse.getMessage());
                    ((ExecutivesActivity) activity).showNoData();
                } else if (loginResponse.getStatus().equals(AppConstants.filterCodeTwo)) {

                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", loginResponse.getMessage());
                } else if (loginResponse.getStatus().equals(AppConstants.codeThreeAlt)) {

                    AppUtility.showFinishDialog(activity, "Code of Origin", loginResponse.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Decryption, parse and cast failures all end here, so the user sees the same
            // slow-service dialog as for a transport failure.
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
