/*
 * Builds an encrypted request for one page of notifications as soon as it is constructed, sends it
 * asynchronously, and passes a non-empty reply to processResponse. processResponse decrypts the
 * reply, parses it into a ResponseModel, and uses the status either to update NotificationActivity
 * or to show a dialog. The activity stored by the constructor is what processResponse casts and
 * reports to. The static call field holds the pending request, and cancelling it makes onFailure
 * end without a dialog.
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

/**
 * Fetches one page of the user's notifications and hands the reply to NotificationActivity.
 */
public class NotificationListRequest {

    public Activity activity;
    public JSONObject params;
    /**
     * Static, so it is shared by all instances and each new request overwrites it with the latest
     * call.
     */
    public static Call<ApiResponseModel> call;

    public NotificationListRequest(final Activity activity, RequestModel requestModel) {
        this.activity = activity;
        // When offline, nothing is sent and a dialog with the no-internet title and message is
        // shown instead.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                params = new JSONObject();
                // The token is read from storage through getAfToken and not taken from
                // requestModel.
                params.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                params.put(AppConstants.userIdKey, requestModel.getUser_Id());
                params.put(AppConstants.pageNoKey, requestModel.getPageNo());
                params.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                params.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                params.put(AppConstants.actionKey, AppConstants.notificationListAction);

                // The whole parameter object is serialised and encrypted into one string, which is
                // the only argument sent.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(params.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or response field skips parsing and shows the
                        // slow-service dialog that finishes on OK.
                        if (response.body() != null && response.body().getResponse() != null)
                            processResponse(response.body().getResponse());
                        else
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call ends silently, and only real failures show the dialog.
                        if (call != null && !call.isCanceled())
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            } catch (Exception e) {
                // Errors while building or sending the request are only logged, so the screen gets
                // no dialog.
                e.printStackTrace();
            }
        } else
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
    }

    /**
     * Status "1" lists the notifications; status "0" puts the server message in the empty view.
     */
    public final void processResponse(String response) {
        try {
            // A whitespace-only reply shows the no-internet alert, and a null reply throws and is
            // caught below.
            if (response.trim().length() > 0) {
                ResponseModel responseModel = new Gson().fromJson(AppUtility.decryptString(response.trim()), ResponseModel.class);
                // A null status throws and reaches the catch. A status matching none of the four
                // branches does nothing. The branches that update the list need the activity to be
                // a NotificationActivity, and a failed cast also lands in the catch.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt))
                    ((NotificationActivity) activity).onNotificationsLoaded(activity, responseModel);
                else if (responseModel.getStatus().equals("0")) {
                    ((NotificationActivity) activity).messageText.setText(responseModel.getMessage());
                    ((NotificationActivity) activity).onNotificationsLoaded(activity, responseModel);
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo))
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt))
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
            } else
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
        } catch (Exception e) {
            e.printStackTrace();
            // Decryption, parsing and cast failures all end in the slow-service dialog that
            // finishes on OK.
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
