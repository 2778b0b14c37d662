/*
 * Requests one page of reviews for a member and hands the result to ReviewRatingListingActivity.
 * The constructor encrypts a JSON body holding the token, user, member, page number, device type
 * and review-list action, then enqueues it. The callback passes the encrypted reply to onResponse
 * for decryption, parsing and a branch on status. No path here touches AppUtility.progressHelper.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.activity.ReviewRatingListingActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewListRequest {
    public Activity activity;
    public JSONObject params;
    /**
     * Static, so each new instance replaces the call stored by the previous one.
     */
    public static Call<ApiResponseModel> call;

    public ReviewListRequest(Activity activity, RequestModel requestModel) {
        super();
        this.activity = activity;

        // Offline, no request is made and the no-internet dialog is shown instead.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                params = new JSONObject();
                params.put(AppConstants.keyToken, AppUtility.getAfToken(activity));
                params.put(AppConstants.keyUserId, requestModel.getUserId());
                params.put(AppConstants.keyMemberId, requestModel.getMemberId());
                // The page number is taken directly from the request model.
                params.put(AppConstants.keyPageNo, requestModel.getPageNo());
                params.put(AppConstants.keyDeviceType, requestModel.getDeviceType());
                params.put(AppConstants.keyAction, AppConstants.actionReviewList);
                // The body is encrypted as one string; the reply is decrypted in onResponse.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(params.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(final Call<ApiResponseModel> call, final Response<ApiResponseModel> response) {
                        // A missing body or response string is reported as a slow service without
                        // parsing.
                        if (response.body() != null && response.body().getResponse() != null) {
                            ReviewListRequest.this.onResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                    AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(final Call<ApiResponseModel> call, final Throwable t) {
                        // A cancelled call fails silently; other failures show the slow-service
                        // dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                    AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // An error while building the body is only logged.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle,
                    AppConstants.noInternetMessage);
        }
    }

    /**
     * data must not be null. On success the whole parsed model goes to handleReviewResponse. Status "0"
     * puts the server message in messageText and shows the empty view. Unknown statuses do
     * nothing.
     */
    public final void onResponse(String data) {
        try {
            // Blank reply text skips parsing and shows the no-internet alert.
            if (data.trim().length() > 0) {
                data = AppUtility.decryptString(data.trim());
                ResponseModel responseModel = new Gson().fromJson(data, ResponseModel.class);

                // Both the success and "0" branches cast the activity, so any other activity type
                // throws into the catch.
                if (responseModel.getStatus().equals(AppConstants.statusSuccess)) {
                    ((ReviewRatingListingActivity) activity).handleReviewResponse(activity, responseModel);

                } else if (responseModel.getStatus().equals("0")) {
                    ((ReviewRatingListingActivity) activity).messageText.setText("" + responseModel.getMessage());
                    ((ReviewRatingListingActivity) activity).showNoData();

                } else if (responseModel.getStatus().equals(AppConstants.statusSessionExpired)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.statusError)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }

            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin",
                        AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decrypt, parse and cast failures and a null status all end in the slow-service
            // dialog.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                    AppConstants.slowServiceMessage);
        }
    }

}
