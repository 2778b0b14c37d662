/*
 * Sends an encrypted request for one member's profile as soon as it is constructed. The JSON
 * carries the token, the user id and member id from requestModel, and the device type.
 * handleResponse decrypts the reply and acts on its status: it shows the profile, shows the
 * fragment's no-data state with the server message, or opens a session or finish dialog.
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

/**
 * Fetches another member's profile and passes a success result to the fragment, which must be a
 * MyProfileFragment, as a "Seller" profile.
 */
public class MemberProfileRequest {

    public Activity activity;
    public JSONObject requestJson;
    public Fragment fragment;
    /**
     * Static, so the most recent request of this class replaces the one before it.
     */
    public static Call<ApiResponseModel> call;

    public MemberProfileRequest(final Activity activity, RequestModel requestModel, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUser_Id());
                requestJson.put(AppConstants.memberIdKey, requestModel.getMemberId());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                requestJson.put(AppConstants.methodKey, AppConstants.memberProfileMethod);

                // The body is sent as one encrypted string, and the reply string is decrypted in
                // handleResponse before it is parsed.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        if (response.body() != null && response.body().getResponse() != null)
                            handleResponse(response.body().getResponse());
                        else
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call ends here with no dialog; any other failure shows the
                        // slow-service dialog.
                        if (call != null && !call.isCanceled())
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
    }

    public final void handleResponse(String message) {
        try {
            if (message.trim().length() > 0) {
                ResponseModel responseModel = new Gson().fromJson(AppUtility.decryptString(message.trim()), ResponseModel.class);
                // Status codeOneAlt passes the whole model and the fixed label "Seller" to
                // showProfile. Status "0" puts the server message into messageText before
                // showNoData, so the no-data view shows that text. The fragment must be a
                // MyProfileFragment, or the cast throws and the catch shows the slow-service
                // dialog.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt))
                    ((MyProfileFragment) fragment).showProfile(activity, responseModel, "Seller");
                else if (responseModel.getStatus().equals("0")) {
                    ((MyProfileFragment) fragment).messageText.setText(responseModel.getMessage());
                    ((MyProfileFragment) fragment).showNoData();
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo))
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt))
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
            } else
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
        } catch (Exception e) {
            // Decryption or parse errors and a null status land here. A reply of only spaces never
            // does: it trims to empty, takes the else branch and shows the no-internet alert.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
