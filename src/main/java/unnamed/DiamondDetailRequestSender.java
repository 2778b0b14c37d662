/*
 * Sends a diamond-detail request as soon as the object is constructed and routes the server's
 * answer to a DiamondDetailActivity. The constructor builds a JSON body, encrypts it and queues it
 * through Retrofit. The callback passes the body's response string through the static
 * handleResponse to parseResponse. parseResponse decrypts that string, reads it with Gson into a
 * ResponseModel and branches on its status. The last queued Call sits in a static field that every
 * instance overwrites.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.activity.DiamondDetailActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiamondDetailRequestSender {

    /**
     * Serves as the dialog context and, in parseResponse, is cast to DiamondDetailActivity for the
     * success and "0" statuses. Any other Activity type throws ClassCastException there, which the
     * catch turns into the slow-service dialog.
     */
    public Activity activity;

    /**
     * Built only when the network check passes; it stays null otherwise.
     */
    public JSONObject requestJson;
    /**
     * Static, so it is shared by every instance and each construction replaces it; it refers only
     * to the most recently queued request.
     */
    public static Call<ApiResponseModel> call;

    public DiamondDetailRequestSender(Activity act, RequestModel requestModel) {
        activity = act;
        if (AppUtility.isNetworkAvailable(activity)) {

            try {
                // The keys come from AppConstants: token, user id, stock id, device type and the
                // diamond-detail method name.
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.stockIdKey, requestModel.getStockId());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.methodNameKey, AppConstants.diamondDetailMethod);

                // The whole JSON is serialised, encrypted and passed as the single argument of
                // getResponse. The client is created per call with the activity.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));

               // send the request asynchronously
               call.enqueue(new Callback<ApiResponseModel>() {
                    // response received
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // Both the body and its response string must be non-null before parsing;
                        // otherwise the slow-service dialog is shown.
                        if (response.body() != null && response.body().getResponse() != null) {
                            DiamondDetailRequestSender.handleResponse(DiamondDetailRequestSender.this, response.body().getResponse());
                        } else {//Error
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    // request failed
                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A call that was cancelled also lands in onFailure; this check keeps it
                        // silent.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                });

            } catch (Exception e) {
                // An exception while building the JSON or the call happens before enqueue, so
                // nothing is sent and no dialog appears.
                e.printStackTrace();
            }
        } else {
            // Without a network no request is built at all.
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Static bridge used by the anonymous callback to reach this instance's parseResponse.
     */
    public static void handleResponse(DiamondDetailRequestSender it, String response) {
        it.parseResponse(response);
    }

    public final void parseResponse(String response) {
        try {
            // A blank response shows the no-internet message. Decrypt, JSON and cast failures are
            // caught, printed and shown as the slow-service dialog.
            if (response.trim().length() > 0) {


                /*DECRYPT DATA*/
                String responseBody = response.trim();
                responseBody = AppUtility.decryptString(responseBody);
                ResponseModel bean = new Gson().fromJson(responseBody, ResponseModel.class);

                // A null status throws NullPointerException here, which the catch reports. A
                // status matching none of the four branches does nothing.
                if (bean.getStatus().equals(AppConstants.codeOneAlt)) {//success

                    DiamondDetailActivity diamondDetailActivity = (DiamondDetailActivity) activity;
                    diamondDetailActivity.populateDetails(activity, bean);

                } else if (bean.getStatus().equals("0")) { //failed
                    DiamondDetailActivity diamondDetailActivity = (DiamondDetailActivity) activity;
                    // The server's message is put into the activity's messageText before
                    // showNoData is called.
                    diamondDetailActivity.messageText.setText(bean.getMessage());
                    diamondDetailActivity.showNoData();
                } else if (bean.getStatus().equals(AppConstants.filterCodeTwo)) {

                    // Session-expired dialog with the server message.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", bean.getMessage());

                } else if (bean.getStatus().equals(AppConstants.codeThreeAlt)) {

                    // Finish dialog with the server message.
                    AppUtility.showFinishDialog(activity, "Code of Origin", bean.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }

        } catch (Exception e) {
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
