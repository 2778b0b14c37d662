/*
 * Sends a single email request built from the token, an email and the device type, and reports the
 * outcome only through dialogs. The constructor enqueues the encrypted JSON on the static apiCall,
 * and the Retrofit callback passes the response string to handleResponse, which decrypts it and
 * parses it with Gson. Success shows the server message and closes the activity once OK is
 * pressed. Other outcomes dismiss AppUtility.progressHelper where it is set and show an alert,
 * session-expired, finish or slow-service dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SimpleApiRequest {
    public JSONObject requestJson;
    public Activity activity;
    public static Call<ApiResponseModel> apiCall;

    /**
     * A blank response shows the no-internet alert, a status that matches none of the four
     * branches does nothing, and any exception, such as a null status, shows the slow-service
     * dialog.
     */
    public final void handleResponse(String response) {
        try {
            ResponseModel responseModel;
            if (response.trim().length() > 0) {
                String decryption = AppUtility.decryptString(response.trim());
                Gson gson = new Gson();
                responseModel = gson.fromJson(decryption, ResponseModel.class);
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // The OK listener below is attached after showAlertDialog returns and works
                    // through the shared static AppUtility.okButton and alertDialog, so it
                    // replaces whatever listener okButton held at that point.
                    AppUtility.showAlertDialog(activity, "Gem Portal", responseModel.getMessage());
                    // Closing the success dialog also closes the screen.
                    AppUtility.okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed only while the activity is not already
                            // finishing, but finish() runs on every click.
                            if (!activity.isFinishing())
                                AppUtility.alertDialog.dismiss();
                            activity.finish();
                        }
                    });
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showAlertDialog(activity, "Gem Portal", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // As in login, this status shows the session-expired dialog.
                    AppUtility.showSessionExpiredDialog(activity, "Gem Portal", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // This branch shows its dialog without touching the progress helper.
                    AppUtility.showFinishDialog(activity, "Gem Portal", responseModel.getMessage());

                }
            } else {
                if (AppUtility.progressHelper != null)
                    AppUtility.progressHelper.dismiss();
                AppUtility.showAlertDialog(activity, "Gem Portal", AppConstants.noInternetMessage);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showFinishOnOkDialog(activity, "Gem Portal", AppConstants.slowServiceMessage);
        }
    }

    /**
     * The request is sent from the constructor, so creating the object starts it; nothing comes
     * back to the caller except through dialogs.
     */
    public SimpleApiRequest(Activity activity, RequestModel receiver) {
        this.activity = activity;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {

                this.requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.emailKey, receiver.getEmail());
                requestJson.put(AppConstants.deviceTypeKey, receiver.getDeviceType());
                requestJson.put(AppConstants.methodKey, AppConstants.emailRequestMethod);

                ApiInterface apiService = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                apiCall = apiService.getResponse(AppUtility.encryptString(requestJson.toString()));
                apiCall.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or response string dismisses the progress helper and
                        // shows the slow-service dialog without calling handleResponse.
                        if(response.body()==null || response.body().getResponse()==null) {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Gem Portal", AppConstants.slowServiceMessage);
                        }else{
                            handleResponse(response.body().getResponse());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable throwable) {
                        // A null or canceled call shows nothing and leaves the progress helper as
                        // it is.
                        if (call==null || call.isCanceled()) {
                        } else {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Gem Portal", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception ex) {
                // Errors while building or sending are only printed.
                ex.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            // Without a network nothing is sent, and only the no-internet dialog is shown.
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);

        }
    }
}
