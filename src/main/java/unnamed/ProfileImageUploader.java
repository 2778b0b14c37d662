/*
 * Uploads a new profile image and reports the result. The constructor sends the call at once with
 * the user, device, token, image and member fields, and the reply passes to handleResponse. The
 * shared progress loader is dismissed on each callback path and when there is no network. A
 * success asks a MyProfileFragment to load the returned image.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileImageUploader {
    /**
     * Static, so only the most recent upload's call is kept.
     */
    public static Call<ResponseModel> updateCall;
    public Activity activity;
    @SuppressLint("StaticFieldLeak")
    public Fragment fragment;

    public ProfileImageUploader(Activity activity, RequestModel requestModel, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                ApiInterface apiInterface = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The fields go in as separate arguments with no JSON encryption, and the token is
                // read from storage when the call is built.
                updateCall = apiInterface.updateprofileimage(requestModel.getUserId(), requestModel.getDeviceType(), AppUtility.getAfToken(activity), requestModel.getImage(),requestModel.getMemberId());
                updateCall.enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        // Retrofit gives a null body for unsuccessful HTTP codes, and that case is
                        // shown as a slow service.
                        if (response.body() != null) {
                            handleResponse(response.body());
                        } else {
                            if(AppUtility.progressHelper != null){
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        if(AppUtility.progressHelper != null){
                            AppUtility.progressHelper.dismiss();
                        }
                        // A cancelled upload still closes the loader but shows no dialog.
                        if (!call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // The loader is not dismissed on this path; the exception is only logged.
                e.printStackTrace();
            }

        } else {
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }


    public final void handleResponse(ResponseModel responseModel) {
        try {
            // The loader is closed first, so each dialog below appears without it.
            if(AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();

            // A null status throws here, and the exception is only logged, with no dialog.
            if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                ((MyProfileFragment) fragment).loadCompanyImage(activity, responseModel);
                AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
            } else if (responseModel.getStatus().equals("0")) {
                AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
            } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
            } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
            } else {
                // Any status not listed above shows the no-internet message.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
