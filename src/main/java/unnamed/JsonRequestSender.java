/*
 * Sends an encrypted request for one page of the jewellery enquiry list and routes the decrypted
 * reply. All of the work starts in the constructor, so creating an instance is what sends the
 * request. The reply arrives in the Retrofit callback and passes to handleResponse, which hands it
 * to an EnquiryFragment or shows a dialog.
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

public class JsonRequestSender {
    /**
     * Shared by all instances, so it holds only the call from the most recent request.
     */
    public static Call<ApiResponseModel> apiCall;
    public JSONObject requestJson;
    public Activity activity;
    public Fragment fragment;

    public JsonRequestSender(Activity activity, RequestModel requestModel,Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // When there is no network, no request is built and only the no-internet dialog is shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                // Page number, visible count and filters come from the caller's model; the request
                // type is always the jewellery enquiry type.
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestJson.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.filterArrayKey, requestModel.getFilterArray());
                requestJson.put(AppConstants.requestTypeKey, AppConstants.jewelleryEnquiryRequestType);
                ApiInterface apiInterface = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The whole JSON text is encrypted and sent as a single string argument.
                apiCall = apiInterface.getResponse(AppUtility.encryptString(requestJson.toString()));
                // Retrofit on Android delivers these callbacks on the main thread by default, so
                // handleResponse can update views.
                apiCall.enqueue(new Callback<ApiResponseModel>() {

                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing body, or a body with no payload, is handled the same way as a
                        // slow service.
                        if(response.body() != null && response.body().getResponse() != null) {
                            handleResponse(response.body().getResponse());
                        }else{
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call shows no dialog, so cancelling apiCall ends the request
                        // without a message.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // Exceptions raised while building or sending the request are only logged; no
                // dialog is shown.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * A blank reply after trim shows the no-internet alert. Statuses not listed below are ignored.
     * Status "0" puts the server message on the empty state. Every branch that touches the
     * fragment requires it to be an EnquiryFragment. Exceptions are logged and show the slow-service
     * dialog.
     */
    public final void handleResponse(String encryptedResponse) {
        try {
            if (encryptedResponse.trim().length() > 0) {
                // The reply is trimmed before it is decrypted, and the plain JSON is then parsed
                // into a ResponseModel.
                String response = AppUtility.decryptString(encryptedResponse.trim());
                ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);
                // A null status makes equals throw; the catch below then shows the slow-service
                // dialog.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    ((EnquiryFragment)fragment).onJewelleryResponse(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    ((EnquiryFragment)fragment).noDataMessage.setText(responseModel.getMessage());
                    ((EnquiryFragment)fragment).showEmptyJewellery();
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // The filterCodeTwo status is treated as an expired session, and the server
                    // message is shown in its dialog.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // The codeThreeAlt status shows the server message in a finish dialog.
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
