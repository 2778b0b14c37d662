/*
 * Sends an encrypted transaction-summary request from the constructor and routes the encrypted
 * reply through handleResponse. That method decrypts it, reads the status, and either stores the
 * summary and opens the summary screen or shows a dialog. The source string passed in is kept only
 * to be forwarded as the "From" extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zensarix.debeers.activity.PaymentSummaryActivity;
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
 * Asks the server for the summary of the transaction the payment page reported. On status "1" the
 * reply (Transaction_Info) is stored with savePay, which PaymentSummaryActivity reads, and that
 * screen opens with "From" set to the given source.
 */
public class TransactionSummaryRequest {
    /**
     * Static, so it always points at the call of the latest request.
     */
    public static Call<ApiResponseModel> apiCall;
    public JSONObject requestJson;
    public Activity activity;
    public String source;

    public TransactionSummaryRequest(Activity activity, RequestModel requestModel, String source) {
        this.activity = activity;
        this.source = source;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                // Kept in a public field after sending, holding the unencrypted request.
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, requestModel.getUser_Id());
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                requestJson.put(AppConstants.transactionIdKey, requestModel.getTransactionId());
                requestJson.put(AppConstants.actionKey, AppConstants.transactionSummaryAction);
                // Only the encrypted JSON string travels; enqueue returns at once and the
                // callbacks run later.
                apiCall = ApiClientProvider.createClientFor(activity).create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(requestJson.toString()));
                apiCall.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // An empty HTTP body or null response string shows the slow-service
                        // finishing dialog.
                        if (response.body() != null && response.body().getResponse() != null) {
                            handleResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // Cancelled calls end silently; other failures show the slow-service
                        // dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while building or sending is only printed; no dialog is shown.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Expects a non-null string; the callback checks this before calling.
     */
    public final void handleResponse(String apiResponse) {
        try {
            if (apiResponse.trim().length() > 0) {
                // Decryption, parsing or a null status throws into the catch, which shows the
                // slow-service dialog.
                ResponseModel responseModel = new Gson().fromJson(AppUtility.decryptString(apiResponse.trim()), ResponseModel.class);
                // Statuses are compared with equals in order; one matching no branch shows
                // nothing.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    // The parsed model is re-serialised to JSON, so PaymentSummaryActivity reads
                    // the fields ResponseModel kept, not the raw reply; finishing afterwards
                    // removes the current screen from the back stack.
                    AppUtility.savePay(activity, new Gson().toJson(responseModel));
                    activity.startActivity(new Intent(activity, PaymentSummaryActivity.class).putExtra("From", source));
                    activity.finish();
                } else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // A blank reply reuses the no-internet message in a plain alert.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
