/*
 * Registers a user by sending an encrypted JSON body built from the request model, plus the
 * company logo, through Retrofit, then routes the user to login or payment based on the reply. The
 * constructor keeps the request model so that the private onResponse can later read the plan
 * price, which picks the next screen. The Retrofit callback forwards a non-null reply string to
 * onResponse. There the string is trimmed, decrypted and parsed with Gson, and the status chooses
 * between navigating, an alert, a session-expired dialog and a finish dialog. A missing body, a
 * failure or an exception dismisses the shared progress helper, and each of them except a canceled
 * call also shows a server-error dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zensarix.debeers.activity.LoginActivity;
import com.zensarix.debeers.activity.PaymentActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationRequest {

    /**
     * Static, so a newer instance replaces the call stored by an older one; this class only
     * assigns and enqueues it.
     */
    private static Call<ApiResponseModel> call = null;
    /**
     * The caller's model itself is kept, not a copy, so onResponse reads the plan price as it
     * stands when the reply arrives.
     */
    private RequestModel request = null;
    private Activity activity;

    public RegistrationRequest(final Activity activity, RequestModel requestModel) {
        this.activity = activity;
        this.request = requestModel;
        // Without a network nothing is sent; only the connection-error dialog is shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                // Android's org.json put removes the key when the value is null, so a null field
                // in the model is left out of the body rather than sent as null.
                JSONObject requestJson = new JSONObject();
                requestJson.put(AppConstants.KEY_AF_TOKEN, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.KEY_DEVICE_TYPE, requestModel.getDeviceType());
                requestJson.put(AppConstants.KEY_FIRST_NAME, requestModel.getFirstName());
                requestJson.put(AppConstants.KEY_LAST_NAME, requestModel.getLastName());
                requestJson.put(AppConstants.KEY_EMAIL, requestModel.getEmail());
                requestJson.put(AppConstants.KEY_COUNTRY_CODE, requestModel.getCountry_code());
                requestJson.put(AppConstants.KEY_MOBILE_NO, requestModel.getMobileNo());
                requestJson.put(AppConstants.KEY_PASSWORD, requestModel.getPassword());
                requestJson.put(AppConstants.KEY_USER_TYPE, requestModel.getUserType());
                requestJson.put(AppConstants.KEY_COMPANY_NAME, requestModel.getCompany_name());
                requestJson.put(AppConstants.KEY_BUSINESS_CONTACT_NO, requestModel.getBusinessContactNo());
                requestJson.put(AppConstants.KEY_WEBSITE, requestModel.getWebsite());
                requestJson.put(AppConstants.KEY_BUSINESS_TYPE_ID, requestModel.getBusinessTypeId());
                requestJson.put(AppConstants.KEY_ADDRESS, requestModel.getAddress());
                requestJson.put(AppConstants.KEY_COUNTRY, requestModel.getCountry());
                requestJson.put(AppConstants.KEY_STATE, requestModel.getState());
                requestJson.put(AppConstants.KEY_CITY, requestModel.getCity());
                requestJson.put(AppConstants.KEY_PLAN_ID, requestModel.getPlanId());
                requestJson.put(AppConstants.KEY_PLAN_PRICE, requestModel.getPlanPrice());
                requestJson.put(AppConstants.KEY_IS_MONTHLY_YEARLY, requestModel.getIsMontlyYearly());
                requestJson.put(AppConstants.KEY_USER_ID, requestModel.getUserId());
                requestJson.put(AppConstants.KEY_BUSINESS_EMAIL, requestModel.getBusinessEmail());
                requestJson.put(AppConstants.KEY_DEVICE_ID, requestModel.getDevice_Id());
                requestJson.put(AppConstants.KEY_DEVICE_TOKEN_ID, requestModel.getDevice_Token_Id());
                // This action value is what marks the body as a registration.
                requestJson.put(AppConstants.KEY_ACTION, AppConstants.ACTION_REGISTRATION);
                // registration takes the encrypted JSON and the company logo as separate
                // arguments, so the logo travels outside the encrypted string.
                call = ApiClientProvider.createClientFor(activity)
                        .create(ApiInterface.class)
                        .registration(AppUtility.encryptString(requestJson.toString()), requestModel.getCompany_logo());
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A non-2xx HTTP status gives a null body in Retrofit and takes the
                        // server-error branch.
                        if (response.body() != null && response.body().getResponse() != null) {
                            RegistrationRequest.this.onResponse(response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // The progress helper is dismissed even for a canceled call; only the
                        // error dialog depends on the call not being canceled.
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions while building the body or the call are only printed, with no dialog.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.TITLE_CONNECTION_ERROR, AppConstants.MSG_CONNECTION_ERROR);
        }
    }

    /**
     * Method to handle Success or Failure response.
     */
    private void onResponse(String response) {
        try {
            if (response.trim().length() > 0) {
                // The trimmed string is decrypted before parsing, so a reply that is not valid
                // ciphertext ends in the catch below.
                response = AppUtility.decryptString(response.trim());
                ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);
                // A null status throws here and is handled by the catch below.
                if (responseModel.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                    // The progress helper is dismissed before either screen is started.
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // Only a plan price of exactly "0" takes the free path: "0.00" goes to
                    // payment. A null price throws and is handled by the catch below.
                    if(request.getPlanPrice().equals("0")) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        // The whole reply is serialized back to JSON and saved before
                        // LoginActivity is started.
                        AppUtility.saveRegistrationResponse(activity, new Gson().toJson(responseModel));
                        activity.startActivity(intent);
                        // finishAffinity finishes this activity and the ones below it in the same
                        // task, so Back from the login screen does not return to registration.
                        activity.finishAffinity();
                    }
                    else {
                        Intent intent = new Intent(activity, PaymentActivity.class);
                        // The payment URL from the reply goes to PaymentActivity under the "url"
                        // extra. This path does not finish the activity, so registration stays on
                        // the back stack.
                        intent.putExtra("url",responseModel.getPaymentUrl());
                        AppUtility.saveRegistrationResponse(activity, new Gson().toJson(responseModel));
                        activity.startActivity(intent);
                    }
                }
                else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // Status "0" shows the server's own message in an alert and stays on the form.
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.STATUS_SESSION_EXPIRED)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.STATUS_FINISH)) {
                    // The server message is shown in the finish dialog.
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // A blank response dismisses the progress helper and shows an alert.
                if (AppUtility.progressHelper != null) {
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.MSG_CONNECTION_ERROR);
            }
        } catch (Exception e) {
            // This catch covers decryption errors, malformed JSON, and a null status, message-free
            // model or null plan price.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
        }
    }
}
