/*
 * Submits a user's rating and remark to the server and shows the outcome on screen. The
 * constructor does all the work: with a network available it builds a JSON request from the
 * RequestModel, encrypts it and enqueues it through Retrofit; without one it shows a no-internet
 * alert. The asynchronous reply goes to processResponse, which decrypts and parses it and, on
 * success, writes the submitted remark and rating back into the owning profile fragment. Each
 * branch that shows a dialog first dismisses the shared progress helper if one exists.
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

public class ApiRequestHandler {
    public Activity activity;
    public RequestModel request;
    public Fragment fragment;
    public JSONObject requestJson;
    /**
     * Static, so every handler stores its own call here and the field holds only the most recently
     * enqueued call across all instances.
     */
    public static Call<ApiResponseModel> call;

    public ApiRequestHandler(Activity activity, RequestModel request, Fragment fragment) {
        this.activity = activity;
        this.request = request;
        this.fragment = fragment;

        if (AppUtility.isNetworkAvailable(activity)) {
            try{
                requestJson = new JSONObject();
                // The token is read through AppUtility rather than the RequestModel, the remaining
                // fields are copied from the request, and the action key is fixed to the
                // rating-submission action.
                requestJson.put(AppConstants.keyAfToken, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.keyUserId, request.getUserId());
                requestJson.put(AppConstants.keyMemberId, request.getMemberId());
                requestJson.put(AppConstants.keyDeviceType, request.getDeviceType());
                requestJson.put(AppConstants.keyRating, request.getRating());
                requestJson.put(AppConstants.keyRemark, request.getRemark());
                requestJson.put(AppConstants.keyRatingId, request.rating_id);
                requestJson.put(AppConstants.keyAction, AppConstants.actionSubmitRating);

                // The whole JSON text is encrypted into one string and passed as the call's single
                // argument; the reply's response string is likewise encrypted and is decrypted in
                // processResponse.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {

                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or a missing response string is reported like a slow
                        // service, through the same dialog used for network failures.
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            if(AppUtility.progressHelper != null){
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        if(AppUtility.progressHelper != null){
                            AppUtility.progressHelper.dismiss();
                        }
                        // A cancelled call still dismisses the progress helper but shows no
                        // dialog; only other failures report the slow service.
                        if(call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while building or sending the request is only printed, with no
                // dialog shown.
                e.printStackTrace();
            }
        } else {
            if(AppUtility.progressHelper != null){
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * To parse response
     */
    public final void processResponse(String responseString) {
        try{
            // A response that is blank after trimming skips decryption and goes to the else
            // branch, which shows the no-internet message.
            if(responseString.trim().length() > 0) {
                responseString = AppUtility.decryptString(responseString.trim());
                ResponseModel responseModel = new Gson().fromJson(responseString, ResponseModel.class);
                // On success the fragment is cast to MyProfileFragment, so this handler must be
                // built with that fragment type; any other type throws ClassCastException, which
                // the catch below turns into the slow-service dialog.
                if(responseModel.getStatus().equals(AppConstants.statusSuccess)) {
                    if(AppUtility.progressHelper != null){
                        AppUtility.progressHelper.dismiss();
                    }
                    ((MyProfileFragment)fragment).savedReview = request.getRemark();
                    ((MyProfileFragment)fragment).savedRating = request.getRating();
                    ((MyProfileFragment)fragment).showRatingSummary(responseModel);
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if(responseModel.getStatus().equals("0")){
                    if(AppUtility.progressHelper != null){
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if(responseModel.getStatus().equals(AppConstants.statusSessionExpired)){
                    if(AppUtility.progressHelper != null){
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if(responseModel.getStatus().equals(AppConstants.statusFinish)){
                    if(AppUtility.progressHelper != null){
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            }
            else{
                if(AppUtility.progressHelper != null){
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch(Exception e) {
            // Any exception from decryption, from Gson parsing, or from a null status lands here
            // and ends in the same slow-service dialog.
            e.printStackTrace();
            if(AppUtility.progressHelper != null){
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
