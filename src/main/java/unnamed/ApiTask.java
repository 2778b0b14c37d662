/*
 * The constructor builds an encrypted price-calculation request from the RequestModel and enqueues
 * it. handleResponse decrypts the reply, acts on its status, and passes a success to
 * ApiTaskListener. dismissLoader runs on every exit: no network, build error, empty body, failure,
 * and before any parsing. Each new ApiTask replaces the static call.
 */
package unnamed;

import android.app.Activity;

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
 * Asks the server to re-price a jewellery enquiry after a metal or diamond choice changed in
 * PopupDialogs. The request is built by AppUtility.buildUpdateRequest; a status "1" answer goes to
 * the listener, whose PopupDetails carries Sale_Amount and the re-priced Material.
 */
public class ApiTask {

    /**
     * Receives only successful replies; error statuses are shown as dialogs and never reach it.
     */
    public interface ApiTaskListener {
        void onResponse(ResponseModel response);
    }

    /**
     * Static, so it holds only the newest price request. A call cancelled through it dismisses the
     * loader without a dialog.
     */
    public static Call<ApiResponseModel> call;
    public JSONObject objRequest;
    public Activity activity;
    public String type;
    public ApiTaskListener listener;

    /**
     * A null listener makes the success branch throw, and the catch turns that into the
     * slow-service dialog.
     */
    public ApiTask(Activity activity, RequestModel requestModel, String type, ApiTaskListener listener) {
        this.activity = activity;
        this.type = type;
        this.listener = listener;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                objRequest = new JSONObject();
                // All nine fields go into one JSONObject, which is serialised and encrypted as a
                // single string below.
                objRequest.put(AppConstants.requestTypeKey, AppConstants.priceCalculationType);
                objRequest.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                objRequest.put(AppConstants.userIdKey, requestModel.getUser_Id());
                objRequest.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                objRequest.put(AppConstants.stockIdKey, requestModel.getStockId());
                objRequest.put(AppConstants.memberIdKey, requestModel.getMemberId());
                objRequest.put(AppConstants.priceObjectKey, requestModel.getPriceObject());
                objRequest.put(AppConstants.metalArrayKey, requestModel.getArrayMetal());
                objRequest.put(AppConstants.diamondArrayKey, requestModel.getArrayDiam());

                // Uses the activity-aware client, like the enquiry and user-data requests.
                call = ApiClientProvider.createClientFor(activity)
                        .create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(objRequest.toString()));

                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // Only a body with non-null response text is parsed. Anything else
                        // dismisses the loader and is reported as a slow service.
                        if (response.body() != null && response.body().getResponse() != null) {
                            handleResponse(response.body().getResponse());
                        } else {
                            dismissLoader();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        dismissLoader();
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // A build error here also dismisses the loader, unlike AddToCartRequest and
                // CancelEnquiryRequest, so the loader does not stay up after a request that was
                // never sent.
                dismissLoader();
                e.printStackTrace();
            }
        } else {
            dismissLoader();
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    public final void handleResponse(String responseValue) {
        // Dismissed before parsing, so every outcome, including a status that matches no branch,
        // ends with the loader gone.
        dismissLoader();
        try {
            // A blank payload shows the no-internet alert and is not decrypted.
            if (responseValue.trim().length() > 0) {
                ResponseModel responseModel = new Gson().fromJson(AppUtility.decryptString(responseValue.trim()), ResponseModel.class);
                // A null status throws at this first equals and lands in the catch.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    listener.onResponse(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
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

    /**
     * progressHelper is static and may be null when no loader was shown, hence the check.
     */
    private void dismissLoader() {
        if (AppUtility.progressHelper != null) {
            AppUtility.progressHelper.dismiss();
        }
    }
}
