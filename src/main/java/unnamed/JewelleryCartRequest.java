/*
 * Sends a cart quantity update as soon as it is constructed. It builds a JSON body from the
 * request model and the stored token, encrypts it, and posts it with Retrofit. On reply it
 * decrypts and parses the status, then picks a toast, a dialog or an adapter update. Results
 * arrive later on the Retrofit callback, and when the source is the cart list the fragment must be
 * a CartFragment.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JewelleryCartRequest {
    public Activity activity;

    public        JSONObject            requestJson;
    public        Fragment              fragment;
    /**
     * This quantity is passed to the cart adapter on success. The request body takes its quantity
     * from the request model instead.
     */
    public        int                   quantity;
    /**
     * Only the value JewelleryCartList triggers the adapter update.
     */
    public        String                source;
    /**
     * Static and shared by every instance, so it holds only the most recently started call.
     */
    public static Call<ApiResponseModel> call;

    public JewelleryCartRequest(Activity                  activity,
                                RequestModel              requestModel,
                                int                       quantity,
                                ArrayList<CategoryModel> categories,
                                String                    source,
                                Fragment                  fragment) {
        this.activity = activity;
        this.quantity = quantity;
        this.fragment = fragment;
        this.source   = source;

        // When offline, no request is built; the progress dialog is closed and a no-internet alert
        // is shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.methodKey, AppConstants.updateCartMethod);
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());
                requestJson.put(AppConstants.cartIdKey, requestModel.getCartId());
                requestJson.put(AppConstants.cartQtyKey, requestModel.getCartQty());

                // The whole JSON text is encrypted and sent as one string. The reply is likewise
                // an encrypted string, which handleResponse decrypts.
                call = ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));

                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // The progress dialog is closed on every HTTP reply, before the body is
                        // checked.
                        if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                        if (response.body() != null && response.body().getResponse() != null) {
                            dispatchResponse(JewelleryCartRequest.this, response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call ends silently. Any other failure shows the slow-service
                        // dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception exception) { exception.printStackTrace(); }
        } else {
            if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Static entry point the callback uses to reach this instance's handler.
     */
    public static void dispatchResponse(JewelleryCartRequest request, String message) { request.handleResponse(message); }
    public final void handleResponse(String message) {
        try {
            // A blank reply shows the no-internet message instead of being parsed.
            if (message.trim().length() > 0) {
                String    decryptedMessage = AppUtility.decryptString(message.trim());
                Gson      gson             = new Gson();
                ResponseModel responseModel = gson.fromJson(decryptedMessage, ResponseModel.class);
                // Status codes map to outcomes. The codeOneAlt code updates the list and shows a
                // toast, "0" shows the server message, filterCodeTwo shows a session-expired
                // dialog, and codeThreeAlt shows a finish dialog. Any other status does nothing.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                    // The fragment is cast only for the JewelleryCartList source, so other sources
                    // may pass any fragment. A non-CartFragment here throws, and the catch handles
                    // it.
                    if (source.equals("JewelleryCartList")) ((CartFragment) fragment).jewelleryAdapter.updateQuantity(responseModel, quantity);
                    AppUtility.showToast(activity, responseModel.getMessage());
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    if (AppUtility.progressHelper != null) AppUtility.progressHelper.dismiss();
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception exception) {
            // Decrypt, parse and null-status failures are caught, logged and reported to the user.
            exception.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
