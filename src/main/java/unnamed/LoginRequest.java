/*
 * Performs the login round trip. The constructor puts the token, plan price, email, password and
 * device type into a login request, encrypts it and enqueues it on the static loginCall, and the
 * Retrofit callback hands the response string to handleResponse. On success the fields of the
 * decrypted ResponseModel are stored through AppUtility, credentials are saved on the
 * LoginActivity, MainActivity is started and this activity finishes. Other outcomes show a dialog,
 * mostly after dismissing AppUtility.progressHelper when it is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginRequest {
    public JSONObject requestJson;
    public Activity activity;
    public static Call<ApiResponseModel> loginCall;

    /**
     * Status codeOneAlt is success, while "0", filterCodeTwo and codeThreeAlt show the server
     * message in different dialogs; any other status changes nothing. Any exception dismisses the
     * progress helper and shows the slow-service dialog, and values saved before the exception
     * stay saved.
     */
    public final void handleResponse(String response) {
        try {
            ResponseModel responseModel;
            if (response.trim().length() > 0) {
                String decryption = AppUtility.decryptString(response.trim());
                Gson gson = new Gson();
                responseModel = gson.fromJson(decryption, ResponseModel.class);
                // On success the activity is cast to LoginActivity first, so it must be one; any
                // other Activity throws here and ends in the slow-service dialog before anything
                // is stored.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    ((LoginActivity)activity).saveCredentials();
                    // Each optional field is stored only when it is present and non-blank. The two
                    // settings are parsed as integers, so "12" is saved as 12, while "abc" throws
                    // NumberFormatException and lands in the catch block.
                    if(responseModel.getNotificationCount()!=null && responseModel.getNotificationCount().trim().length()>0)
                        AppUtility.saveNotificationCount(activity, Integer.parseInt(responseModel.getNotificationCount()));
                    if(responseModel.getNotificationSetting()!=null && responseModel.getNotificationSetting().trim().length()>0)
                        AppUtility.saveNotificationSetting(activity, Integer.parseInt(responseModel.getNotificationSetting()));
                    if(responseModel.getRemainingDay()!=null && responseModel.getRemainingDay().trim().length()>0)
                        AppUtility.saveRemainingDay(activity, responseModel.getRemainingDay());
                    if(responseModel.getSubscriptionEndAlertTest()!=null && responseModel.getSubscriptionEndAlertTest().trim().length()>0)
                        AppUtility.saveSubscriptionEndAlertTest(activity, responseModel.getSubscriptionEndAlertTest());
                    if(responseModel.getIsShowSubscriptionAlert()!=null && responseModel.getIsShowSubscriptionAlert().trim().length()>0)
                        AppUtility.saveSubscriptionAlertShown(activity, responseModel.getIsShowSubscriptionAlert());
                    if(responseModel.getIsExpired()!=null && responseModel.getIsExpired().trim().length()>0)
                        AppUtility.saveIsExpired(activity, responseModel.getIsExpired());
                    if(responseModel.getPlanInfo()!=null && responseModel.getPlanInfo().size()>0)
                        AppUtility.savePlanInfo(activity, responseModel.getPlanInfo());
                    // getUserInfo() must be non-null here; a null user info throws and ends in the
                    // slow-service dialog.
                    if(responseModel.getUserInfo().getIs_Tab()!=null)
                        AppUtility.saveIsTab(activity, responseModel.getUserInfo().getIs_Tab());
                    if(responseModel.getParamterType()!=null)
                        AppUtility.saveLoginParameter(activity, gson.toJson(responseModel.getParamterType()));
                    // The whole ResponseModel is stored as JSON, and the menu list is stored as
                    // JSON only when it is non-empty.
                    AppUtility.saveLogin(activity, gson.toJson(responseModel));
                    if (responseModel.getMenuList() != null && responseModel.getMenuList().size() > 0)
                        AppUtility.saveMenu(activity, new Gson().toJson(responseModel.getMenuList()));
                    // Every value is stored before MainActivity is started with search navigation
                    // and the slider button type, and this activity finishes right after.
                    activity.startActivity(new Intent(activity, MainActivity.class).putExtra("NavigationType", NavigationType.SEARCH)
                            .putExtra("NavigationBtnType",NavigationBtnType.NAV_SLIDER));
                    activity.finish();

                    // finish() only schedules the close, so this dismissal still runs.
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showAlertDialog(activity, "Gem Portal", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    AppUtility.showSessionExpiredDialog(activity, "Gem Portal", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Gem Portal", responseModel.getMessage());

                }
            } else {
                // An empty or whitespace-only response is treated as no connection.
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

    public LoginRequest(Activity activity, RequestModel receiver) {
        this.activity = activity;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {

                this.requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.planPriceKey, receiver.getPlanPrice());
                requestJson.put(AppConstants.userEmailKey, receiver.getUserEmail());
                requestJson.put(AppConstants.passwordKey, receiver.getPassword());
                requestJson.put(AppConstants.deviceTypeKey, receiver.getDeviceType());
                requestJson.put(AppConstants.methodKey, AppConstants.loginMethod);

                ApiInterface apiService = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
               // The static loginCall is overwritten by each new LoginRequest, so it refers to the
               // latest login attempt.
               loginCall = apiService.getResponse(AppUtility.encryptString(requestJson.toString()));
                loginCall.enqueue(new Callback<ApiResponseModel>() {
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
                        // A canceled call leaves the progress helper and the screen as they are.
                        if (call.isCanceled()) {
                        } else {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Gem Portal", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception ex) {
                // Exceptions while building or sending are only printed, so the progress helper is
                // not dismissed on this path.
                ex.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            // Without a network the request is never sent, and a plain alert is shown here instead
            // of the showFinishOnOkDialog used by the other requests.
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);

        }
    }

}
