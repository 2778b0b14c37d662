/*
 * Sends the user's push-notification setting to the server as one encrypted action and reports the
 * result. The constructor builds and encrypts the body, then enqueues it with Retrofit. The
 * callback passes the encrypted reply to onResponse, which decrypts it, parses it with Gson and
 * chooses a dialog by status. On success it also closes the settings dialog held by
 * NotificationActivity, so the activity passed in must be of that type.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.activity.NotificationActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationRequest {
    public Activity activity;
    public JSONObject params;
    /**
     * Static: every new instance replaces the call kept by the previous one.
     */
    public static Call<ApiResponseModel> call;

    public NotificationRequest(Activity activity, RequestModel requestModel) {
        super();
        this.activity = activity;

        // Offline, nothing is sent and only the no-internet dialog is shown; the spinner is not
        // touched on this path.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                params = new JSONObject();
                params.put(AppConstants.keyToken, AppUtility.getAfToken(activity));
                params.put(AppConstants.keyUserId, requestModel.getUserId());
                params.put(AppConstants.keyIsPushSend, requestModel.getIsPushSend());
                params.put(AppConstants.keyDeviceType, requestModel.getDeviceType());
                params.put(AppConstants.keyAction, AppConstants.actionPushSetting);
                // The body is encrypted as a whole; the reply arrives encrypted and is decrypted
                // in onResponse.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(params.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(final Call<ApiResponseModel> call, final Response<ApiResponseModel> response) {
                        // A missing body or response string dismisses the spinner and is reported
                        // as a slow service.
                        if (response.body() != null && response.body().getResponse() != null) {
                            NotificationRequest.this.onResponse(response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                    AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(final Call<ApiResponseModel> call, final Throwable t) {
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }

                        // A cancelled call closes the spinner without showing a dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                    AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // An error while building the body is only logged, with no dialog shown.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle,
                    AppConstants.noInternetMessage);
        }
    }

    public final void onResponse(String data) {
        try {
            // Null data throws and is handled by the catch below; blank data shows the no-internet
            // message.
            if (data.trim().length() > 0) {
                data = AppUtility.decryptString(data.trim());
                ResponseModel responseModel = new Gson().fromJson(data, ResponseModel.class);

                // The spinner is dismissed only after decrypting and parsing succeed; if either
                // throws, the catch dismisses it instead.
                if (AppUtility.progressHelper != null) {
                    AppUtility.progressHelper.dismiss();
                }

                if (responseModel.getStatus().equals(AppConstants.statusSuccess)) {
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());

                    // If the activity is not a NotificationActivity this cast throws, and the
                    // catch shows the slow-service dialog.
                    if (((NotificationActivity) activity).settingsDialog != null) {
                        ((NotificationActivity) activity).settingsDialog.dismiss();
                    }

                } else if (responseModel.getStatus().equals("0")) {
                    // Status "0" only shows the server message; the settings dialog stays open.
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.statusSessionExpired)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.statusError)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }

            } else {
                if (AppUtility.progressHelper != null) {
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showAlertDialog(activity, "Code of Origin",
                        AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Covers decrypt, parse and cast failures as well as a null status.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                    AppConstants.slowServiceMessage);
        }
    }

}
