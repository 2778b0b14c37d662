/*
 * Sends the recent-search action for the user's current page as an encrypted, asynchronous
 * Retrofit call, started from the constructor. The decrypted reply goes to a RecentSearchFragment
 * together with the search type given at construction. Being offline, an empty reply, a transport
 * failure and an unreadable reply each end in a dialog, and a cancelled call fails silently. The
 * static call field holds only the latest request started by any instance.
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

public class ManufacturerRequest {

    public JSONObject requestBody;
    public Activity activity;
    /**
     * Never sent to the server; it is only passed back to showResults along with a successful
     * reply.
     */
    public String searchType;
    /**
     * Must be a RecentSearchFragment whenever the reply status is codeOne or "0", because those
     * branches cast it.
     */
    public Fragment fragment;
    public static Call<ApiResponseModel> call;

    public ManufacturerRequest(Activity isCompareList, RequestModel requestModel,
                               String type, Fragment recentSearchFragment) {

        activity = isCompareList;
        searchType = type;
        this.fragment = recentSearchFragment;

        // Without a network no body is built and nothing is sent; the else branch shows the
        // no-internet dialog instead.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestBody = new JSONObject();
                requestBody.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestBody.put(AppConstants.userIdKey, requestModel.getUserId());
                requestBody.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestBody.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                requestBody.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                // No filter array is added, so the action key together with the paging and user
                // fields makes up the whole request.
                requestBody.put(AppConstants.actionKey, AppConstants.recentSearchAction);

                ApiInterface retrofitService = ApiClientProvider
                        .createClientFor(activity)
                        .create(ApiInterface.class);

                // The body is serialized and encrypted only after every key has been put.
                call = retrofitService.getResponse(AppUtility.encryptString(requestBody.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Gem Registry",
                                    AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call also reports failure here; only failures that were not
                        // cancelled show the dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Gem Registry",
                                    AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // Errors while building or enqueuing the call are only logged and show no dialog.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle,
                    AppConstants.noInternetMessage);
        }
    }

    /**
     * Decrypts the trimmed payload and dispatches on status: codeOne shows results, "0" shows no
     * data, filterCodeTwo reports an expired session, codeThree shows a finishing dialog. Other
     * statuses do nothing, and exceptions are logged and show the slow-service dialog.
     */
    public final void processResponse(String result) {
        try {
            // A payload that is blank after trimming is never decrypted; it shows the no-internet
            // alert.
            if (result.trim().length() > 0) {
                result = AppUtility.decryptString(result.trim());
                ResponseModel modelNew = new Gson().fromJson(result, ResponseModel.class);
                if (modelNew.getStatus().equals(AppConstants.codeOne)) {
                    ((RecentSearchFragment) fragment).showResults(activity, modelNew, searchType);

                } else if (modelNew.getStatus().equals("0")) {
                    ((RecentSearchFragment) fragment).messageText.setText("" + modelNew.getMessage());
                    ((RecentSearchFragment) fragment).showNoData();

                } else if (modelNew.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Gem Registry", modelNew.getMessage());

                } else if (modelNew.getStatus().equals(AppConstants.codeThree)) {
                    AppUtility.showFinishDialog(activity, "Gem Registry", modelNew.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Gem Registry", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // A parse failure, a null status or a fragment of the wrong type all end here and show
            // the slow-service dialog.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Gem Registry",
                    AppConstants.slowServiceMessage);
        }

    }
}
