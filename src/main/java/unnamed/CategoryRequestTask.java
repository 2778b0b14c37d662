/*
 * Builds a member-list page request from a RequestModel and the stored token, encrypts it, sends
 * it through Retrofit, then decrypts the reply and parses it into a ResponseModel. The constructor
 * does all the work: it checks connectivity, fills the JSON body, stores the call in a static
 * field and enqueues it. The asynchronous callback passes a non-null reply string to
 * handleResponse. handleResponse chooses between showing results, showing the empty state, or one
 * of several dialogs, based on message and status. Any exception there ends in the empty state
 * plus the slow-service dialog.
 */
package unnamed;

import android.app.Activity;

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
 * Requests one page of the member list and hands the result to MemberListFragment. Unlike the cart
 * task, it never dismisses a progress dialog.
 */
public class CategoryRequestTask {
    public Activity activity;
    public ProgressDialogHelper helper;
    public MemberListFragment listener;
    public JSONObject requestBody;

    /**
     * Static, so it is shared by every instance. Each construction that reaches the network
     * replaces the reference held by the previous one.
     */
    public static Call<ApiResponseModel> call;

    public CategoryRequestTask(Activity activity, RequestModel requestModel, MemberListFragment listener) {
        this.activity = activity;
        helper = helper;
        this.listener = listener;
        // Without a network no body is built and nothing is sent. Only the no-internet dialog
        // appears, and the listener receives no callback at all.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestBody = new JSONObject();
                requestBody.put(AppConstants.methodKey, AppConstants.memberListMethod);
                requestBody.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestBody.put(AppConstants.userIdKey, requestModel.getUserId());
                requestBody.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestBody.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                requestBody.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestBody.put(AppConstants.userTypeKey, requestModel.getUserType());

                // The whole JSON body is serialized and encrypted into one string before it is
                // sent. The reply carries an encrypted string that handleResponse decrypts.
                call= ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestBody.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                       // Both the body and its inner response string must be non-null. Either one
                       // missing is handled the same way as a slow service.
                       if (response.body()!=null&&response.body().getResponse()!=null) {
                           handleResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call shows no dialog, so cancelling the static call drops
                        // the request silently.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while building the body is only logged. In that case the call is never
                // enqueued and the listener is not notified.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }
    /**
     * A whitespace-only reply is trimmed to length 0 and gets the no-internet alert, without any
     * listener callback.
     */
    public final void handleResponse(String response) {
        try {
            if (response.trim().length() > 0) {
                final String decrypt = AppUtility.decryptString(response.trim());
                ResponseModel responseModel = new Gson().fromJson(decrypt, ResponseModel.class);
                // Success is decided by the exact message text "Success.", not by the status. That
                // check comes first, so it wins over any status. A null message throws, and the
                // exception is caught and logged, the empty state and the slow-service dialog
                // are shown.
                if (responseModel.getMessage().equals("Success.")) {
                    if (listener != null) {
                        listener.showResults(responseModel);
                    }
                } else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                    if (listener != null) {
                        listener.showEmpty();
                    }
                } else if (responseModel.getStatus().equals(AppConstants.codeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThree)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);

            }
        } catch (Exception e) {
            // Reached on decryption or Gson failures, or on a null model, message or status. The
            // listener is cleared to its empty state before the dialog is shown.
            e.printStackTrace();
            if (listener != null) {
                listener.showEmpty();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
