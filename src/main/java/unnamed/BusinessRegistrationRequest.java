/*
 * Submits one registration step to the server and routes the user according to the reply. The
 * constructor does all the sending: it checks connectivity, builds a JSONObject from the
 * RequestModel, encrypts its string form and enqueues it through the getResponse call. The
 * Retrofit callback passes a non-null reply string to processResponse, which decrypts it, parses
 * it with Gson and branches on the status value. Transport failures and empty bodies end in a
 * dialog that finishes the screen. The loader in AppUtility.progressHelper is dismissed in the
 * success, "0", session-expired and failure paths.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.zensarix.debeers.activity.RegistrationBusinessActivity;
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
 * Sends the personal registration step (name, email, country code, mobile, password, user type)
 * as one encrypted JSON string and reacts to the status in the decrypted reply.
 */
public class BusinessRegistrationRequest {
    /**
     * Static, so every instance writes the same field and it holds only the most recently enqueued
     * call.
     */
    public static Call<ApiResponseModel> apiCall;
    public Activity activity;
    public JSONObject params;

    /**
     * Constructing the object is what sends the request; there is no separate send method. Without
     * a network nothing is built or sent, and only the no-internet dialog appears.
     */
    public BusinessRegistrationRequest(Activity activity, RequestModel requestModel) {
        this.activity = activity;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                params = new JSONObject();
                params.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                params.put(AppConstants.userIdKey, requestModel.getUserId());
                params.put(AppConstants.KEY_FIRST_NAME, requestModel.getFirstName());
                params.put(AppConstants.KEY_LAST_NAME, requestModel.getLastName());
                params.put(AppConstants.emailKey, requestModel.getEmail());
                params.put(AppConstants.KEY_COUNTRY_CODE, requestModel.getCountry_code());
                params.put(AppConstants.KEY_MOBILE_NO, requestModel.getMobileNo());
                params.put(AppConstants.KEY_PASSWORD, requestModel.getPassword());
                params.put(AppConstants.KEY_USER_TYPE, requestModel.getUserType());
                params.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                // Every request class here posts through the same getResponse call, so this action
                // value is what marks the payload as a business registration.
                params.put(AppConstants.actionKey, AppConstants.businessRegistrationAction);

                ApiInterface apiInterface = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The whole JSON text is encrypted into one string argument; the reply comes back
                // as a string that processResponse decrypts.
                apiCall = apiInterface.getResponse(AppUtility.encryptString(params.toString()));
                apiCall.enqueue(new Callback<ApiResponseModel>() {

                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A body that is missing or has no response string is treated like a slow
                        // service: the loader is closed and a dialog that finishes the screen is
                        // shown.
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A call cancelled through apiCall also lands in onFailure; the isCanceled
                        // check keeps that case silent.
                        if (call != null && !call.isCanceled()) {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // A JSON or encryption failure while building the request is only printed, so
                // nothing is sent and the user gets no dialog.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }


    /**
     * Trims and decrypts the reply, maps it onto ResponseModel and compares the status against
     * four values in order. A status matching none of them does nothing, not even closing the
     * loader.
     */
    public final void processResponse(String apiResponse) {
        try {
            if (apiResponse.trim().length() > 0) {
                apiResponse = AppUtility.decryptString(apiResponse.trim());
                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(apiResponse, ResponseModel.class);
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    Intent intent = new Intent(activity, RegistrationBusinessActivity.class);
                    // The model is re-serialized rather than stored as received, so only the
                    // fields ResponseModel maps survive; it is saved before the next screen is
                    // started.
                    AppUtility.saveRegistrationResponse(activity, new Gson().toJson(responseModel));
                    activity.startActivity(intent);
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // Status filterCodeTwo goes to the session-expired dialog with the server's
                    // message.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // An empty or blank reply is reported with the no-internet message rather than the
                // slow-service one.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // A decrypt or parse failure, or a null status, ends here and is treated as a slow service.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
