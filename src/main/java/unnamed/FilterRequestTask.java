/*
 * Sends a filtered, paged and sorted listing request, then passes the outcome to a
 * SalesOrderFragment rather than to a listener. The JSON is built from the RequestModel, encrypted
 * and sent asynchronously, and parseResponse decrypts and parses the reply and dispatches on its
 * status. On success the fragment's onJewelleryResponse receives the model. On "0" the fragment
 * shows the server message in its empty state. Other statuses open session-expired or finish
 * dialogs.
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
 * The filter request is sent from the constructor. Results go to the fragment cast to
 * SalesOrderFragment, so the fragment passed in must be one. Otherwise the ClassCastException is
 * caught in parseResponse and reported with the slow-service dialog.
 */
public class FilterRequestTask {

    /**
     * Used only as the context for the dialogs.
     */
    public Activity activity;
    /**
     * Must be a SalesOrderFragment whenever the status is success or "0", because those branches
     * cast it.
     */
    public Fragment fragment;
    public JSONObject requestJson;
    /**
     * Replaced by each new task. It is separate from AddToCartRequest.activeCall, so the two
     * requests hold their calls independently.
     */
    public static Call<ApiResponseModel> activeCall;

    public FilterRequestTask(final Activity activity, final RequestModel requestModel, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;

        // When offline, a finish-on-OK dialog with the no-internet title is shown, nothing is sent
        // and the loader is not dismissed here.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.keyAfToken, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.keyUserId, requestModel.getUserId());
                requestJson.put(AppConstants.keyFilterType, requestModel.getFilterType());
                requestJson.put(AppConstants.keyFilterValue, requestModel.getFilterValue());
                requestJson.put(AppConstants.keyCategoryId, requestModel.getCategoryId());
                // The caller's page, offset and jewellery filter.
                requestJson.put(AppConstants.keyPageNo, requestModel.getPageNo());
                requestJson.put(AppConstants.keyCurrentVisible, requestModel.getCurrentVisible());
                // The filter array and sort value are copied from the model as they stand, with no
                // checks.
                requestJson.put(AppConstants.keyFilterArray, requestModel.getFilterArray());
                requestJson.put(AppConstants.keyDeviceType, requestModel.getDeviceType());
                requestJson.put(AppConstants.keySortType, requestModel.getSortBy());
                requestJson.put(AppConstants.keyMethod, AppConstants.filterMethod);

                activeCall = ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                activeCall.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response2) {
                        // A non-2xx reply has a null body in Retrofit, so it ends here with the
                        // loader dismissed and the slow-service dialog shown.
                        if (response2.body() != null && response2.body().getResponse() != null) {
                            String data = response2.body().getResponse();
                            handleResponse(data);
                        } else {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // This handler does not dismiss the loader. A failed call that was not
                        // cancelled shows the slow-service dialog, and a cancelled one shows
                        // nothing.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }
    private void handleResponse(String data) {
        parseResponse(data);
    }
    /**
     * A null result throws on trim and goes to the catch below, like any decryption or parse
     * error.
     */
    public final void parseResponse(String result) {
        try {
            if (result.trim().length() > 0) {
                result = AppUtility.decryptString(result.trim());

                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(result, ResponseModel.class);
                // On success the model goes straight to the fragment, and this branch does not
                // dismiss the loader.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    ((SalesOrderFragment) fragment).onJewelleryResponse(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    ((SalesOrderFragment)fragment).messageTextView.setText(responseModel.getMessage());
                    ((SalesOrderFragment)fragment).showJewelleryEmpty();
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // Session expiry and the codeThreeAlt status show dialogs only. A status
                    // matching none of the four does nothing at all.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decrypt, parse and cast errors, and a null status, dismiss the loader and show the
            // slow-service dialog.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
