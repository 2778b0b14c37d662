/*
 * Requests the detail of one jewellery stock item from the server and hands the decoded result to
 * JewelleryDetailActivity. The constructor does all the work. When the network is up, it builds a
 * JSON body from the request model and the saved token, encrypts it and enqueues it on a Retrofit
 * call kept in the static call field; otherwise it shows the no-internet dialog. The callback goes
 * through the static onResponse to parseResponse, which decrypts, parses with Gson and chooses
 * between binding the activity and showing a dialog. A success can only be bound when the activity
 * passed in is a JewelleryDetailActivity.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.zensarix.debeers.activity.JewelleryDetailActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JewelleryDetailLoader {
    public Activity activity;
    public JSONObject body;
    /**
     * The field is static, so each new loader replaces the call stored by the one before it.
     */
    public static Call<ApiResponseModel> call;

    public JewelleryDetailLoader(final Activity activity, RequestModel requestModel) {
        this.activity = activity;
        if (AppUtility.isNetworkAvailable(this.activity)) {

            try {
                body = new JSONObject();
                body.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                body.put(AppConstants.userIdKey, requestModel.getUserId());
                body.put(AppConstants.stockIdKey, requestModel.getStockId());
                body.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                // The same getResponse endpoint serves the sub-results loader too; only this
                // methodName entry and the fields differ.
                body.put(AppConstants.methodNameKey, AppConstants.jewelleryDetailMethod);

                ApiInterface apiService =
                    ApiClientProvider.createClientFor(
                        activity).create(ApiInterface.class);
                // The whole JSON body goes as one encrypted string, and the string the reply
                // carries is decrypted in parseResponse.
                call = apiService.getResponse(
                    AppUtility.encryptString(body.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(
                        Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or response string counts as a slow service: the dialog
                        // is shown and parsing is skipped.
                        if (response.body() == null || response.body().getResponse() == null) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                AppConstants.slowServiceMessage);
                            return;
                        }
                        JewelleryDetailLoader.onResponse(JewelleryDetailLoader.this, response.body().getResponse());
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // Cancelled calls end silently; only other failures show the slow-service
                        // dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions while building or enqueuing the request are only printed, so no call
                // is made and no dialog appears.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(this.activity, AppConstants.noInternetTitle,
                AppConstants.noInternetMessage);
        }
    }

    /**
     * Static bridge from the anonymous callback to the instance's parser.
     */
    public static void onResponse(JewelleryDetailLoader jewelleryDetailLoader, String responseString) {
        jewelleryDetailLoader.parseResponse(responseString);
    }

    public final void parseResponse(String responseString) {
        try {
            // An empty response shows the no-internet message. A null response throws and the
            // catch below shows the slow-service dialog.
            if (responseString.trim().length() > 0) {
                responseString = AppUtility.decryptString(responseString.trim());
                // Logs the decrypted payload before it is parsed.
                Log.i("Detail J REsponse : ", "" + responseString);
                ResponseModel responseModel = new Gson().fromJson(
                    responseString,
                    ResponseModel.class
                );
                // Success is decided by the exact message text, not the status. The remaining
                // statuses lead to an alert, session-expired or finish dialog, and any other
                // status is ignored. A null message or status throws and shows the slow-service
                // dialog.
                if (responseModel.getMessage().equals("Success.")) {
                    ((JewelleryDetailActivity) this.activity).bindProductData(this.activity, responseModel);

                } else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(this.activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(
                        this.activity,
                        "Code of Origin",
                        responseModel.getMessage()
                    );
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(this.activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(this.activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // This catch covers decrypt failures, malformed JSON, null message or status, and a
            // ClassCastException when the activity is not a JewelleryDetailActivity. Each of these
            // ends in the slow-service dialog.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(this.activity, "Code of Origin",
                AppConstants.slowServiceMessage);
        }
    }
}
