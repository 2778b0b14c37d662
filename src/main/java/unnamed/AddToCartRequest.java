/*
 * Builds a JSON request from the caller's RequestModel and the stored token, encrypts it and sends
 * it asynchronously through Retrofit. The encrypted reply is parsed into a ResponseModel and
 * handled according to its status string. On success the shared loader is dismissed, the server
 * message is shown as a toast and the model goes to the listener. The other recognised statuses
 * dismiss the loader and show an alert, a session-expired dialog or a finish dialog. The listener
 * is called only on the success status, so callers get no callback for errors.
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

/**
 * The add-to-cart request is sent from the constructor, so creating an instance is the whole operation.
 * activeCall is static, holding one reference for all instances: a newer request replaces the older
 * call's reference.
 */
public class AddToCartRequest {

    public Activity activity;
    /**
     * Receives only successful results, and only after the toast is shown.
     */
    public ResponseListener listener;
    /**
     * Rebuilt for each instance and kept after sending. Its plain-text form is never sent, only
     * its encrypted string.
     */
    public JSONObject requestJson;
    public static Call<ApiResponseModel> activeCall;

    /**
     * Only activity, requestModel and listener are read in this constructor. requestModel must be
     * non-null, because its getters are called while the JSON is built.
     */
    public AddToCartRequest(final Activity activity, final RequestModel requestModel, int startIndex, final ArrayList<CategoryModel> searchItems, String searchtype, final Fragment fragment, final ResponseListener listener) {
        this.activity = activity;
        this.listener = listener;

        // When offline, no JSON is built and nothing is sent. The loader is dismissed, a
        // no-internet alert is shown and the listener is never called.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.keyMethod, AppConstants.searchMethod);
                requestJson.put(AppConstants.keyAfToken, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.keyStockId, requestModel.getStockId());
                requestJson.put(AppConstants.keyUserId, requestModel.getUserId());
                requestJson.put(AppConstants.keyStockType, requestModel.getStockType());
                requestJson.put(AppConstants.keyDeviceType, requestModel.getDevice_TypeId());

                // The whole JSON body is encrypted before sending, and parseResponse decrypts the
                // returned data. The stock ids and type come from the caller's model.
                activeCall = ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                activeCall.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response2) {
                        // Retrofit gives a null body for non-2xx replies, so those replies end in
                        // the slow-service finish dialog, as does a body whose response string is
                        // null.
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
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }
                        // The loader is dismissed first in every case. A call that was cancelled
                        // then shows no dialog, so a cancelled request ends silently.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }
    /**
     * Forwards the raw encrypted string from the callback to the parser unchanged.
     */
    private void handleResponse(String data) {
        parseResponse(data);
    }
    /**
     * Decrypts and parses a reply and dispatches on its status. It is public, so a reply obtained
     * elsewhere can be passed in directly. A null result throws on trim and is handled by the
     * catch below.
     */
    public final void parseResponse(String result) {
        try {
            // A blank payload skips decryption and shows the no-internet alert without dismissing
            // the loader.
            if (result.trim().length() > 0) {
                result = AppUtility.decryptString(result.trim());
                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(result, ResponseModel.class);
                // The branches are checked in order and only the first match runs. A status that
                // matches none of the four leaves the loader showing, with no message and no
                // callback.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    // The toast appears before the listener runs, so any UI the listener shows
                    // comes after it.
                    AppUtility.showToast(activity, responseModel.getMessage());
                    listener.onSuccess(responseModel);
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    if (AppUtility.progressHelper != null) {
                        AppUtility.progressHelper.dismiss();
                    }
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decrypt or parse errors, and a null status, dismiss the loader and show the
            // slow-service dialog.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
