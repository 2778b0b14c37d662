/*
 * Registers the device with the service as soon as the object is constructed, then sends the user
 * on from the result. The constructor packs the session token and the device, user, location and
 * app fields from the RequestModel into JSON, encrypts it and enqueues it through Retrofit. A
 * non-blank reply goes to processResponse, which decrypts and parses it. On success it saves the
 * returned settings through AppUtility, opens the main or login screen and finishes the current
 * activity. A failed call, a blank reply or any exception runs checkConnectivity on a background
 * thread to choose between the no-internet and maintenance dialogs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.MainActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeviceRegistrar {
    /**
     * Used as the Context for stored values, dialogs and the connectivity check, and finished once
     * the next screen starts on success.
     */
    public Activity activity;
    /**
     * Holds the unencrypted request, session token included, for as long as this object lives.
     */
    public JSONObject requestJson;

    /**
     * The request goes out from the constructor itself; there is no separate start method. Any
     * exception while building the JSON, encrypting or enqueuing is only printed, so in that case
     * neither a dialog nor a screen change follows.
     */
    public DeviceRegistrar(Activity activity, RequestModel requestModel) {
        // Store a reference of the activity passed in
        this.activity = activity;

        try {
            requestJson = new JSONObject();
            // Sends the token saved from an earlier registration, if any; a successful reply
            // replaces it through saveAfToken.
            requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
            requestJson.put(AppConstants.deviceTokenIdKey, requestModel.getDevice_Token_Id());
            requestJson.put(AppConstants.deviceIdKey, requestModel.getDevice_Id());
            requestJson.put(AppConstants.deviceMacIdKey, requestModel.getDevice_Mac_Id());
            requestJson.put(AppConstants.deviceNameKey, requestModel.getDevice_Name());
            requestJson.put(AppConstants.deviceVersionKey, requestModel.getDevice_Version());
            requestJson.put(AppConstants.emailKey, requestModel.getEmail());
            requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
            requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
            requestJson.put(AppConstants.latitudeKey, requestModel.getLatitude());
            requestJson.put(AppConstants.longitudeKey, requestModel.getLongitude());
            requestJson.put(AppConstants.appVersionKey, requestModel.getAppVersion());
            requestJson.put(AppConstants.serviceParameterKey, requestModel.getServiceParameter());
            // The method key picks the server operation; the other request classes here send the
            // same envelope with other method values.
            requestJson.put(AppConstants.methodKey, AppConstants.deviceRegisterMethod);
            // The request carries the session token, so its body is not logged
            Log.d("Device Register Call", "Registering device");
            // The whole JSON string is encrypted and sent as one parameter; the reply's
            // getResponse is an encrypted string that processResponse decodes.
            Call<ApiResponseModel> call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
            registerCall = call;
            // Retrofit runs the request off the main thread and, on Android, delivers these
            // callbacks on the main thread, so the dialogs and screen changes below run on the UI
            // thread.
            call.enqueue(new Callback<ApiResponseModel>() {
                @Override
                public void onResponse(Call<ApiResponseModel> call, final Response<ApiResponseModel> response) {
                    // Retrofit leaves body() null for a non-2xx status, so an HTTP error and a
                    // missing response field both show the slow-service dialog.
                    if (response.body() != null && response.body().getResponse() != null) {
                        processResponse(response.body().getResponse());
                    } else {
                        AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                }

                @Override
                public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                    // checkConnectivity does blocking network I/O, which Android forbids on the
                    // main thread. It therefore runs in doInBackground, and the dialog is chosen
                    // in onPostExecute back on the main thread.
                    new AsyncTask<Boolean, Void, Boolean>() {

                        @Override
                        public Boolean doInBackground(Boolean... params) {
                            boolean netAvaliable = checkConnectivity(activity);
                            return netAvaliable;
                        }

                        @Override
                        public void onPostExecute(Boolean netAvaliable) {
                            super.onPostExecute(netAvaliable);
                            // The check can take up to the 10 second connect and read timeouts. If
                            // the activity is already finishing by then, no dialog is shown.
                            if (!activity.isFinishing()) {
                                // False means there is no connected network or the base URL did
                                // not answer 200, so the no-internet message shows. True means the
                                // service answered, so the failure is shown as maintenance.
                                if (!netAvaliable) {
                                    AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
                                } else {
                                    AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.maintenanceMessage);
                                }
                            }
                        }
                    }.execute();
                    // The "1" prefix tells this log apart from the "2" and "3" logs in
                    // processResponse.
                    Log.e("MESSAGE", "1=>" + t.getMessage());
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Static, so it outlives this instance and holds only the most recently enqueued registration
     * call; each constructor call overwrites it.
     */
    public static Call<ApiResponseModel> registerCall;

    /**
     * Dispatches on the decoded status. The codeOneAlt status saves data and navigates, "0" shows
     * the server message in the finish-on-OK dialog, filterCodeTwo shows the session-expired
     * dialog and codeThreeAlt the finish dialog. Any other status does nothing. A null argument
     * throws at trim and ends in the catch block.
     */
    public final void processResponse(String response) {
        try {
            // A blank string such as "  " skips decryption and goes to the connectivity check
            // below.
            if (response.trim().length() > 0) {

                String json = AppUtility.decryptString(response.trim());
                Gson gson = new Gson();
                // Malformed JSON makes Gson throw, and a missing status makes getStatus().equals
                // throw; both end in the catch block's connectivity dialog.
                final ResponseModel responseModel = gson.fromJson(json, ResponseModel.class);

                // Use the response data in your application
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    // Save Device Response
                    AppUtility.saveDeviceResponse(activity, new Gson().toJson(responseModel));
                    // Save Menu List
                    AppUtility.saveMenu(activity, new Gson().toJson(responseModel.getMenuList()));
                    // Save Device Information
                    AppUtility.saveDeviceMethod(activity, responseModel.getServiceUpdate().getDLLQLRICVGOSGX());
                    // Save token
                    AppUtility.saveAfToken(activity, responseModel.getToken());
                    // Save notification count
                    if (responseModel.getNotificationCount() != null && responseModel.getNotificationCount().trim().length() > 0) {
                        // Integer.parseInt throws on a non-numeric count such as "5a". The catch
                        // block then shows a connectivity dialog, even though the values before
                        // this line have already been saved.
                        AppUtility.saveNotificationCount(activity, Integer.parseInt(responseModel.getNotificationCount()));
                    }

                    if (responseModel.getNotificationSetting() != null && responseModel.getNotificationSetting().trim().length() > 0) {
                        AppUtility.saveNotificationSetting(activity, Integer.parseInt(responseModel.getNotificationSetting()));
                    }

                    // Each optional text field is written only when it is non-null and non-blank,
                    // so nothing is stored for a missing field.
                    if (responseModel.getRemainingDay() != null && responseModel.getRemainingDay().trim().length() > 0) {
                        AppUtility.saveRemainingDay(activity, responseModel.getRemainingDay());
                    }
                    if (responseModel.getSubscriptionEndAlertTest() != null && responseModel.getSubscriptionEndAlertTest().trim().length() > 0) {
                        AppUtility.saveSubscriptionEndAlertTest(activity, responseModel.getSubscriptionEndAlertTest());
                    }
                    if (responseModel.getIsShowSubscriptionAlert() != null && responseModel.getIsShowSubscriptionAlert().trim().length() > 0) {
                        AppUtility.saveSubscriptionAlertShown(activity, responseModel.getIsShowSubscriptionAlert());
                    }
                    //save subscription plan
                    if (responseModel.getPlanInfo() != null && responseModel.getPlanInfo().size() > 0) {
                        // Plan info is saved only for a non-empty list.
                        AppUtility.savePlanInfo(activity, responseModel.getPlanInfo());
                    }
                    if (responseModel.getIsExpired() != null && responseModel.getIsExpired().trim().length() > 0) {
                        AppUtility.saveIsExpired(activity, responseModel.getIsExpired());
                    }
                    // paramterType and tutorialImage are saved whenever they are non-null, even if
                    // empty.
                    if (responseModel.getParamterType() != null) {
                        // Stored as its JSON serialisation, using the Gson instance created above.
                        AppUtility.saveJsonResponse(activity, gson.toJson(responseModel.getParamterType()));
                    }
                    if (responseModel.getLoginScreenText() != null && responseModel.getLoginScreenText().trim().length() > 0) {
                        AppUtility.saveLogInText(activity, responseModel.getLoginScreenText());
                    }

                    if (responseModel.getTutorialImage() != null) {
                        AppUtility.saveSliderImages(activity, responseModel.getTutorialImage());
                    }

                    // Go to the main screen when logged in, otherwise to the login screen
                    Intent intent;
                    // A null or blank stored login counts as logged out and leads to the login
                    // screen.
                    if (AppUtility.getLogin(activity) != null && AppUtility.getLogin(activity).trim().length() > 0) {
                        // The main screen gets the search navigation type and the slider button
                        // type as extras.
                        intent = new Intent(activity, MainActivity.class).putExtra("NavigationType", NavigationType.SEARCH).putExtra("NavigationBtnType", NavigationBtnType.NAV_SLIDER);
                    } else {
                        intent = new Intent(activity, LoginActivity.class);
                    }
                    // Start the new activity
                    activity.startActivity(intent);
                    // Finish this activity
                    activity.finish();
                } else if (responseModel.getStatus().equals("0")) {
                    // Show alert
                    AppUtility.showFinishOnOkDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // Show alert
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // Show alert
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // A blank reply is treated like a failed call: a background connectivity check
                // picks the no-internet or maintenance dialog, unless the activity is already
                // finishing.
                new AsyncTask<Boolean, Void, Boolean>() {

                    @Override
                    public Boolean doInBackground(Boolean... params) {
                        boolean netAvaliable = checkConnectivity(activity);
                        return netAvaliable;
                    }

                    @Override
                    public void onPostExecute(Boolean netAvaliable) {
                        super.onPostExecute(netAvaliable);
                        if (!activity.isFinishing()) {
                            if (!netAvaliable) {
                                AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
                            } else {
                                AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.maintenanceMessage);
                            }
                        }
                    }
                }.execute();
                Log.e("MESSAGE", "2=>");
            }
        } catch (Exception exception) {
            // Any exception while decrypting, parsing or saving also triggers the connectivity
            // check. A malformed reply from a reachable service therefore shows the maintenance
            // message.
            new AsyncTask<Boolean, Void, Boolean>() {

                @Override
                public Boolean doInBackground(Boolean... params) {
                    boolean netAvaliable = checkConnectivity(activity);
                    return netAvaliable;
                }

                @Override
                public void onPostExecute(Boolean netAvaliable) {
                    super.onPostExecute(netAvaliable);
                    if (!activity.isFinishing()) {
                        if (!netAvaliable) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.maintenanceMessage);
                        }
                    }
                }
            }.execute();
            exception.printStackTrace();
            Log.e("MESSAGE", "3=>" + exception.getMessage());
        }

    }

    // Checks that a network is connected and the service answers with HTTP 200
    public static boolean checkConnectivity(Activity activity) {
        // Stays false and is returned only when activity is null.
        boolean enabled = false;
        if (activity != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null when there is no active network, which counts as offline.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

            if ((networkInfo != null) && (networkInfo.isConnected())) {
                try {
                    // This is a blocking request to the URL from ApiClientProvider.baseUrl, so
                    // callers must run it off the main thread, as the AsyncTasks above do.
                    URL url = new URL(ApiClientProvider.baseUrl("https://www.app.example/service/V1/App/YOUR_APP_KEY/"));
                    HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
                    try {
                        // 10000 ms, which is 10 seconds, to open the connection, and the same to read.
                        urlc.setConnectTimeout(10000);
                        urlc.setReadTimeout(10000);
                        urlc.connect();

                        // Only exactly 200 counts; any other final status, such as 204 or 503,
                        // returns false.
                        return urlc.getResponseCode() == 200;
                    } finally {
                        // The finally block runs even after the return above, so the connection is
                        // released on every path after openConnection.
                        urlc.disconnect();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    // Timeouts arrive as SocketTimeoutException, a subclass of IOException, so a
                    // slow service is printed here and reported as false.
                    e.printStackTrace();
                }
                return false;
            } else {
                return false;
            }
        }
        return enabled;
    }
}
