/*
 * The constructor sends the user id, page number and currentVisible value in the encrypted
 * envelope and keeps the pending call in the static currentCall. With no network it shows the
 * no-internet dialog instead. processResponse decodes the reply and passes a success to
 * showResults. Status "0" puts the server message in place of the list, while the filterCodeTwo
 * and codeThreeAlt statuses show the session-expired and finish dialogs. Failures mostly use the
 * finish-on-OK dialog, except a blank reply, which uses the plain alert.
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

/**
 * Fetches one page of saved searches and shows it in the fragment passed in. That fragment must be
 * a SavedSearchFragment, otherwise the cast throws and the catch block shows the slow-service dialog.
 */
public class SavedSearchRequest {
    public Activity activity;
    public JSONObject requestJson;

    /**
     * The request is sent from the constructor itself, and each instance handles only the reply to
     * its own call.
     */
    public SavedSearchRequest(Activity activity, RequestModel requestModel, Fragment fragment) {
        // Store a reference of the activity passed in
        this.activity = activity;
        this.fragment = fragment;

        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestJson.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.methodKey, AppConstants.savedSearchMethod);

                Call<ApiResponseModel> call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                // Each new page request overwrites this static reference, so only the latest call
                // stays reachable.
                currentCall = call;
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, final Response<ApiResponseModel> response) {
                        // Retrofit leaves body() null for a non-2xx status, so HTTP errors also
                        // show the slow-service dialog.
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // In Retrofit a canceled call also ends in onFailure; here it ends
                        // quietly, without a dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception exception) {
                // Errors while building or enqueuing are only printed, so no dialog appears.
                exception.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }

    }

    public Fragment fragment;
    /**
     * Static and shared by all instances.
     */
    public static Call<ApiResponseModel> currentCall;

    /**
     * A null response throws at trim and ends in the catch block below.
     */
    public final void processResponse(String response) {
        try {
            if (response.trim().length() > 0) {

                String json = AppUtility.decryptString(response.trim());
                ResponseModel responseModel = new Gson().fromJson(json, ResponseModel.class);

                // Use the response data in your application
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    ((SavedSearchFragment) fragment).showResults(activity, responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    // Show the message in place of the list
                    ((SavedSearchFragment) fragment).messageText.setText(responseModel.getMessage());
                    ((SavedSearchFragment) fragment).showNoData();
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // Show alert
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // Show alert
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // A blank reply shows the no-internet alert, without a connectivity check.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // Malformed JSON, a missing status or a fragment of the wrong type all end in this
            // dialog.
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }

    }
}
