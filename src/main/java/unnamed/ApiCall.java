/*
 * Sends an encrypted wishlist request and routes the decrypted reply. The constructor builds a
 * JSON object from the RequestModel plus a token from AppUtility, encrypts its text and enqueues
 * it through Retrofit. The callback hands a non-null reply string to processResponse, which
 * decrypts it, parses it with Gson into a ResponseModel and, depending on the status, updates the
 * WishlistFragment or shows a dialog. The static call field is shared by all instances and holds
 * the most recently enqueued request.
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

public class ApiCall {

    public Activity activity;
    public Fragment fragment;
    public JSONObject params;
    /**
     * Static, so creating a second ApiCall overwrites the reference to the first one's call.
     */
    public static Call<ApiResponseModel> call;

    /**
     * The request starts inside the constructor. A null requestModel throws inside the try block,
     * so the error is only printed and no dialog appears.
     */
    public ApiCall(Activity context, RequestModel requestModel, Fragment fragment) {

        this.activity = context;
        this.fragment = fragment;

        // When offline, nothing is sent and only the no-internet dialog is shown.
        if (AppUtility.isNetworkAvailable(context)) {
            try {
                params = new JSONObject();
                params.put(AppConstants.keyAfToken, AppUtility.getAfToken(context));
                params.put(AppConstants.keyUserId, requestModel.getUserId());
                params.put(AppConstants.keyCurrentVisible, requestModel.getCurrentVisible());
                params.put(AppConstants.keyPageNo, requestModel.getPageNo());
                params.put(AppConstants.keyDeviceType, requestModel.getDeviceType());
                params.put(AppConstants.keyFilterArray, requestModel.getFilterArray());
                // The action is always the wishlist action, whatever the RequestModel holds.
                params.put(AppConstants.keyAction, AppConstants.wishListAction);

                // The whole JSON text is encrypted, and that single string is the only argument
                // the service gets.
                call = ApiClientProvider.createClientFor(context).create(ApiInterface.class).getResponse(AppUtility.encryptString(params.toString()));

                // enqueue returns at once, and one of the two callbacks runs later when the call
                // completes.
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {

                        // Both the body and its response string must be non-null. Otherwise any
                        // progress indicator is dismissed and the slow-service dialog is shown.
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(context, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {

                        // A call that was cancelled fails quietly, with no dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(context, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // Failures while building the JSON or creating the client are only printed.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(context, AppConstants.appName, AppConstants.noInternetMessage);
        }
    }

    /**
     * This method is processing response.
     *
     * @param response is response.
     */
    public final void processResponse(String response) {

        try {
            // A reply that is empty or only whitespace is not decrypted. It goes straight to the
            // alert at the end.
            if (response.trim().length() > 0) {

                String jsonResponse = AppUtility.decryptString(response.trim());

                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(jsonResponse, ResponseModel.class);

                // An unmatched status changes nothing on screen, and any progress indicator stays
                // visible. A status of "0" fills the fragment's empty-state text with the server
                // message.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    ((WishlistFragment) fragment).onJewelleryLoaded(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    ((WishlistFragment) fragment).noDataText.setText(responseModel.getMessage());
                    ((WishlistFragment) fragment).showEmptyJewellery();
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // The session-expired dialog gets the server's message rather than a fixed
                    // text.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // The no-internet message is also used for an empty reply, even though the device
                // was online.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decrypt or parse failures, including a null status, end here, dismiss any
            // progress indicator and show the slow-service dialog.
            e.printStackTrace();
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
