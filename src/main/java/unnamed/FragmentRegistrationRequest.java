/*
 * Fetches one page of jewellery sales leads for a list screen and hands the result to the fragment
 * that asked. The constructor builds the query JSON from RequestModel, encrypts it and enqueues
 * it. The callback sends a non-null reply string to processResponse, which decrypts, parses and
 * branches on the status. The success and "0" branches both cast fragment to ListFragment, so the
 * caller must pass one. No path here touches AppUtility.progressHelper.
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

public class FragmentRegistrationRequest {
    /**
     * Static: each new instance replaces the previous call, so only the latest page request can be
     * reached through it.
     */
    public static Call<ApiResponseModel> apiCall;
    public Activity activity;
    public JSONObject params;
    /**
     * Must be a SalesLeadsFragment for status codeOneAlt or "0". Otherwise the cast throws, and
     * the exception is printed and reported to the user below.
     */
    public Fragment fragment;

    /**
     * Sending starts in the constructor; the fragment is kept only for processResponse to update.
     */
    public FragmentRegistrationRequest(Activity activity, RequestModel requestModel, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                params = new JSONObject();
                params.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                params.put(AppConstants.stockTypeKey, requestModel.getStockType());
                // Page number, search text, sort order and date range are copied from requestModel
                // as they are, without checks.
                params.put(AppConstants.pageNoKey, requestModel.getPageNo());
                params.put(AppConstants.searchTextKey, requestModel.getSearchString());
                params.put(AppConstants.userIdKey, requestModel.getUserId());
                params.put(AppConstants.sortByKey, requestModel.getSortBy());
                params.put(AppConstants.fromDateKey, requestModel.getFromDate());
                params.put(AppConstants.toDateKey, requestModel.getToDate());
                // The caller's paging offset, pinned-only / checked-only toggles and filters.
                params.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                params.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                params.put(AppConstants.isPinnedKey, requestModel.getIsPinned());
                params.put(AppConstants.enquiryStatusKey, requestModel.getEnquiryStatus());
                params.put(AppConstants.filterArrayKey, requestModel.getFilterArray());
                // This action is the one field that tells the payload apart from the other request
                // classes, which use the same getResponse call.
                params.put(AppConstants.actionKey, AppConstants.salesLeadJewelleryAction);

                ApiInterface apiInterface = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                apiCall = apiInterface.getResponse(AppUtility.encryptString(params.toString()));
                apiCall.enqueue(new Callback<ApiResponseModel>() {

                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or response string shows the dialog that finishes the
                        // screen; the fragment is not told.
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // Cancelled calls are ignored, so cancelling apiCall shows nothing.
                        if (call != null && !call.isCanceled())
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            } catch (Exception e) {
                // Exceptions from building the JSON or encrypting it are only printed; no request
                // goes out and no dialog is shown.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }


    /**
     * Empty replies get the no-internet alert. Otherwise the decrypted status picks one of four
     * branches, and an unknown status does nothing.
     */
    public final void processResponse(String apiResponse) {
        try {

            if (apiResponse.trim().length() > 0) {
                apiResponse = AppUtility.decryptString(apiResponse.trim());
                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(apiResponse, ResponseModel.class);
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    // On success the whole ResponseModel goes to the fragment, which does its own
                    // list handling.
                    ListFragment saleslead = (ListFragment) fragment;
                    saleslead.handleJewelleryResponse(activity, responseModel);

                } else if (responseModel.getStatus().equals("0")) {
                    // Status "0" is the empty result: the server's message goes into the
                    // fragment's messageView before its empty state is shown.
                    ListFragment saleslead = (ListFragment) fragment;
                    saleslead.messageView.setText(responseModel.getMessage());
                    saleslead.showJewelleryEmpty();

                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Catches decrypt and parse errors, a null status, and the ClassCastException raised
            // when fragment is not a ListFragment; each ends in the slow-service dialog.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
