/*
 * Sends a delete-recent-search request from the constructor, then decrypts the reply and updates
 * the RecentSearchFragment's adapter list and totalRecord. The instance keeps the activity, row
 * position and fragment so the asynchronous callback can reach them once the reply arrives. The
 * reply path, the failure path and the no-network path all dismiss the shared progress helper
 * before showing any dialog.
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
 * Deletes one recent search and, on success, removes the row at position from the
 * RecentSearchFragment's list.
 */
public class DeleteSearchRequest {

    public Activity activity;
    public JSONObject requestJson;
    public int position;
    public Fragment fragment;
    /**
     * Static, so each new request replaces the call held here and only the latest one is kept.
     */
    public static Call<ApiResponseModel> call;

    public DeleteSearchRequest(final Activity activity, RequestModel requestModel, int position, Fragment fragment) {
        this.activity = activity;
        this.position = position;
        this.fragment = fragment;
        // Without a network nothing is sent; the loader is closed and a no-internet alert is shown
        // instead.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUser_Id());
                requestJson.put(AppConstants.recentSearchIdKey, requestModel.getRecentSearchId());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                requestJson.put(AppConstants.actionKey, AppConstants.deleteRecentSearchAction);

                // The whole JSON object is encrypted into one string and sent with enqueue. The
                // callback runs later, so position must still name the same row when the reply
                // comes back.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // The loader is dismissed before the body is checked, so it closes whether
                        // or not the reply can be used.
                        if (AppUtility.progressHelper != null)
                            AppUtility.progressHelper.dismiss();
                        if (response.body() != null && response.body().getResponse() != null)
                            handleResponse(response.body().getResponse());
                        else
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        if (AppUtility.progressHelper != null)
                            AppUtility.progressHelper.dismiss();
                        // A cancelled call still closes the loader but shows no dialog.
                        if (call != null && !call.isCanceled())
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            } catch (Exception e) {
                // If building the JSON or encrypting it fails, the error is only logged: no
                // request is sent and the loader is not dismissed here.
                e.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Any exception ends in the finish-on-OK dialog: a null status, a non-numeric total, a
     * fragment that is not a RecentSearchFragment, or a position past the list end.
     */
    public final void handleResponse(String response) {
        try {
            // A blank reply is not decrypted. It shows the no-internet message, and the loader was
            // already closed in onResponse.
            if (response.trim().length() > 0) {
                ResponseModel responseModel = new Gson().fromJson(AppUtility.decryptString(response.trim()), ResponseModel.class);
                if (AppUtility.progressHelper != null)
                    AppUtility.progressHelper.dismiss();
                RecentSearchFragment recentSearchFragment = (RecentSearchFragment) fragment;
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    // totalRecord is replaced by the server's count before the row is removed. A
                    // non-numeric count throws at this point, so the row is not removed.
                    recentSearchFragment.totalRecord = Integer.parseInt(responseModel.getTotalRecord());
                    // remove(int) removes by index, so position must still point at the deleted
                    // row. An index past the end throws into the catch below.
                    recentSearchFragment.adapter.categories.remove(position);
                    recentSearchFragment.adapter.notifyDataSetChanged();
                    // The empty state depends on the local list size, not on totalRecord.
                    if (recentSearchFragment.adapter.categories.size() == 0)
                        recentSearchFragment.showNoData();
                } else if (responseModel.getStatus().equals("0"))
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo))
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt))
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
            } else
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
