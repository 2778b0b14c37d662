/*
 * Posts one encrypted jewellery search request built from a RequestModel and sends the decrypted
 * reply back to the JewelleryResult activity. The constructor checks the network, then puts
 * action, token, user, device type, page, tags, filters and the save flag into a JSON object. It
 * encrypts the JSON text and enqueues it through ApiInterface, keeping the call in the static
 * apiCall. handleResponse picks by status between showing results and showing the session, finish
 * or slow-service dialogs. The activity passed in must be a JewelleryResult, because every path
 * casts it to reach loader.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.activity.JewelleryResult;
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
 * Loads one page of jewellery search results for JewelleryResult. The fragment and source are
 * passed as null by its caller.
 */
public class JewelleryRequestTask {
    /**
     * Static, so each new task replaces it and only the latest call is reachable from outside.
     */
    public static Call<ApiResponseModel> apiCall;
    public JSONObject requestJson;
    public Activity activity;
    public Fragment fragment;
    public String source;

    public JewelleryRequestTask(Activity activity, RequestModel requestModel, Fragment fragment, String source) {
        this.activity = activity;
        this.fragment = fragment;
        this.source = source;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.actionKey, AppConstants.jewellerySearchAction);
                // The token comes from AppUtility.getAfToken, not from the RequestModel, unlike
                // the other fields.
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUser_Id());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                requestJson.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestJson.put(AppConstants.arrayTagKey, requestModel.getArrayTag());
                requestJson.put(AppConstants.filterArrayKey, requestModel.getFilterArray());
                requestJson.put(AppConstants.isSearchSaveKey, requestModel.getIsSearchSave());
                ApiInterface apiInterface = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The whole JSON text is encrypted and sent as a single argument.
                apiCall = apiInterface.getResponse(AppUtility.encryptString(requestJson.toString()));
                apiCall.enqueue(new Callback<ApiResponseModel>() {

                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body or response field dismisses the loader and shows the
                        // slow-service dialog.
                        if (response.body() != null && response.body().getResponse() != null) {
                            handleResponse(response.body().getResponse());
                        } else {
                            ((JewelleryResult) activity).loader.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        ((JewelleryResult) activity).loader.dismiss();
                        // A cancelled call also ends here. It only dismisses the loader, with no
                        // dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // A failure while building or enqueuing is only printed. The loader is not
                // dismissed on this path.
                e.printStackTrace();
            }
        } else {
            ((JewelleryResult) activity).loader.dismiss();
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Statuses "1" and "0" hand the page to JewelleryResult.showResults, which shows the empty
     * grid when it holds no Data.
     */
    public final void handleResponse(String encryptedResponse) {
        JewelleryResult result = (JewelleryResult) activity;
        try {
            // An all-blank response shows the no-internet message in a plain alert dialog.
            if (encryptedResponse.trim().length() > 0) {
                String response = AppUtility.decryptString(encryptedResponse.trim());
                ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);
                // Statuses are compared as strings. A status that matches none of the four
                // branches does nothing, so the loader stays open.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    result.showResults(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    result.showResults(responseModel);
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    result.loader.dismiss();
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    result.loader.dismiss();
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                result.loader.dismiss();
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // A decryption or parse failure, or a null status, lands here and is shown as a slow
            // service.
            e.printStackTrace();
            result.loader.dismiss();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
