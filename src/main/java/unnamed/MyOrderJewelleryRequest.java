/*
 * Fetches one page of the user's jewellery orders when constructed. It builds a JSON body with the
 * page number, the filter array and a current-visible value, encrypts and posts it, then decrypts
 * the reply. It passes the parsed model to a MyOrderFragment or shows a dialog, depending on the
 * status. The progress dialog is closed only on empty, failed or unreadable replies; the status
 * branches do not close it here.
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

public class MyOrderJewelleryRequest {

    public Activity     activity;
    public JSONObject requestJson;
    public Fragment     fragment;

    /**
     * Static and overwritten by each new instance, so it refers only to the latest call.
     */
    public static Call<ApiResponseModel> call;

    public MyOrderJewelleryRequest(Activity activity, RequestModel requestModel, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;

        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.methodKey, AppConstants.jewelleryListMethod);
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.pageNoKey, requestModel.getPageNo());
                // The flag is always sent as "1", whatever the request model holds.
                requestJson.put(AppConstants.flagKey, "1");
                requestJson.put(AppConstants.filterKey, requestModel.getFilterArray());
                requestJson.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());

                call = ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));

                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A reply with no body or no response string, such as an HTTP error
                        // status, closes the progress dialog and shows the slow-service message.
                        if (response.body() != null && response.body().getResponse() != null) {
                            dispatchResponse(MyOrderJewelleryRequest.this, response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call shows nothing and leaves the progress dialog as it is.
                        if (call != null && !call.isCanceled()) {
                            if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else { AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage); }
    }

    public static void dispatchResponse(MyOrderJewelleryRequest request, String message) { request.handleResponse(message); }
    /**
     * A non-blank reply is trimmed, decrypted and parsed with Gson. The status then picks one
     * branch, and an unmatched status does nothing.
     */
    public final void handleResponse(String message) {
        try {
            if (message.trim().length() > 0) {
                String    decryptedMessage = AppUtility.decryptString(message.trim());
                Gson      gson             = new Gson();
                ResponseModel responseModel = gson.fromJson(decryptedMessage, ResponseModel.class);
                // Status "0" writes the server message into the fragment's secondary text and
                // switches the fragment to its empty state. Both this branch and the success
                // branch cast the fragment, so a different fragment type throws into the catch.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    ((MyOrderFragment) fragment).onJewelleryLoaded(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    ((MyOrderFragment) fragment).secondaryMessageText.setText(responseModel.getMessage());
                    ((MyOrderFragment) fragment).showJewelleryEmpty();
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // The filterCodeTwo and codeThreeAlt statuses show server-message dialogs
                    // without closing the progress dialog here.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decrypt, parse and null-status failures are logged and show the slow-service dialog.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
