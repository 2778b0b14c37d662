/*
 * Requests one page of payment history as an encrypted JSON string and passes the decrypted reply
 * to a PaymentRenewActivity or to a dialog. The constructor builds the request and sends it, so
 * creating an instance starts the call. The Retrofit callback then hands the payload to
 * handleResponse, which chooses what to do by the reply's status.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.zensarix.debeers.activity.PaymentRenewActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentRenewRequest {
    /**
     * Static, so each new request replaces the call held by the previous one.
     */
    public static Call<ApiResponseModel> apiCall;
    public JSONObject requestJson;
    public Activity activity;

    public PaymentRenewRequest(Activity activity, RequestModel requestModel) {
        this.activity = activity;
        // When there is no network, nothing is sent and the no-internet dialog is shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                // Only user, page and device type are sent, together with the fixed
                // payment-history request type.
                requestJson.put(AppConstants.requestTypeKey, AppConstants.paymentHistoryRequestType);
                ApiInterface apiInterface = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The JSON text is encrypted as a whole and sent as a single string.
                apiCall = apiInterface.getResponse(AppUtility.encryptString(requestJson.toString()));
                apiCall.enqueue(new Callback<ApiResponseModel>() {

                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A null body or a missing payload shows the slow-service dialog instead
                        // of being parsed.
                        if(response.body() != null && response.body().getResponse() != null) {
                            handleResponse(response.body().getResponse());
                        }else{
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call shows nothing, so cancelling apiCall ends the request
                        // silently.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // Failures while building the JSON or the client are only logged, and the user
                // sees no dialog.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * The activity must be a PaymentRenewActivity for status codeOneAlt or "0". On "0" the history
     * section is hidden and both loaders closed. Unlisted statuses do nothing. A blank reply shows
     * the no-internet alert. Exceptions are logged and show the slow-service dialog.
     */
    public final void handleResponse(String encryptedResponse) {
        try {
            if (encryptedResponse.trim().length() > 0) {
                // The trimmed reply is decrypted to JSON and then parsed with Gson.
                String response = AppUtility.decryptString(encryptedResponse.trim());
                ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);
                // A null status throws here; the catch turns that into the slow-service dialog.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    ((PaymentRenewActivity) activity).showResult(activity,responseModel);

                } else if (responseModel.getStatus().equals("0")) {
                    ((PaymentRenewActivity) activity).historyLayout.setVisibility(View.GONE);
                    ((PaymentRenewActivity) activity).loader.dismiss();
                    ((PaymentRenewActivity) activity).secondLoader.dismiss();
                 } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // The filterCodeTwo status shows the server message as an expired-session
                    // dialog.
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
