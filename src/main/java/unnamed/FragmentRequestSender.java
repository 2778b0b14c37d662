/*
 * Requests one page of the jewellery cart as soon as it is constructed and hands the result to a
 * CartFragment. The constructor puts the method name, token, device type and user id into a JSON
 * body, together with the stock type, page number and current-visible value, then encrypts it and
 * queues it. The callback passes the body's response string to parseResponse. parseResponse
 * decrypts it, parses a ResponseModel and branches on its status. Success loads the cart into the
 * fragment, "0" shows the fragment's empty state with the server message, and two other codes show
 * session-expired or finish dialogs.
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

public class FragmentRequestSender {

    /**
     * Used as the context for dialogs and passed to the fragment's load callback.
     */
    public Activity activity;
    /**
     * Must be a CartFragment whenever the status is success or "0"; otherwise the cast throws, and
     * the catch shows the slow-service dialog.
     */
    public Fragment fragment;

    public JSONObject requestJson;
    /**
     * Static and shared; each new request replaces it.
     */
    public static Call<ApiResponseModel> call;

    public FragmentRequestSender(Activity act, RequestModel requestModel, Fragment fragment) {

        activity = act;
        this.fragment = fragment;

        /*check Network Connection*/

        if (AppUtility.isNetworkAvailable(activity)) {

            try {

                requestJson = new JSONObject();

                requestJson.put(AppConstants.methodNameKey, AppConstants.jewelleryCartMethod);
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestJson.put(AppConstants.userIdKey, requestModel.getUserId());

                requestJson.put(AppConstants.stockTypeKey, requestModel.getStockType());
                // The page number and current-visible value come from the caller's RequestModel;
                // this class does not track paging itself.
                requestJson.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestJson.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());

                // Unlike the other senders, the client is created without the activity.
                call = ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJson.toString()));
                // send the request asynchronously
                call.enqueue(new Callback<ApiResponseModel>() {
                    // response received
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // Both the body and its response string must be present before parsing.
                        if (response.body() != null && response.body().getResponse() != null) {

                            FragmentRequestSender.handleResponse(FragmentRequestSender.this, response.body().getResponse());
                        } else {//Error
                            // The shared progress helper is dismissed before the slow-service
                            // dialog.
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    // request failed
                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // Failures only show a dialog when the isCanceled() check on the call is false.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception before enqueue means no request was sent; it is only printed.
                e.printStackTrace();
            }
        } else {

            // With no network no request is built, and a finish-on-OK dialog is shown.
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Static bridge from the anonymous callback to this instance's parseResponse.
     */
    public static void handleResponse(FragmentRequestSender it, String response) {
        it.parseResponse(response);
    }

    public final void parseResponse(String response) {
        try {
            // A reply that is blank after trimming shows the no-internet message as a plain alert.
            if (response.trim().length() > 0) {

                String responseBody =  response.trim();

                /*DECRYPT DATA*/
                responseBody = AppUtility.decryptString(responseBody);

                /*this is response from server*/
                ResponseModel bean = new Gson().fromJson(responseBody, ResponseModel.class);

              // A null status throws here and is handled by the catch below. A status matching
              // none of the four branches does nothing.
              if (bean.getStatus().equals(AppConstants.codeOneAlt)) {

                    CartFragment cartFragment = (CartFragment) fragment;
                    // The activity and the parsed bean go to the fragment, which fills its
                    // jewellery list.
                    cartFragment.onJewelleryCartLoaded(activity, bean);

                } else if (bean.getStatus().equals("0")) {

                    CartFragment cartFragment = (CartFragment) fragment;
                    // The server message is placed in the fragment's empty view before it is
                    // shown.
                    cartFragment.emptyJewelleryView.setText(bean.getMessage());
                    cartFragment.showJewelleryEmpty();

                } else if (bean.getStatus().equals(AppConstants.filterCodeTwo)) {

                    // Session-expired dialog with the server message.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", bean.getMessage());

                } else if (bean.getStatus().equals(AppConstants.codeThreeAlt)) {

                    // Finish dialog with the server message.
                    AppUtility.showFinishDialog(activity, "Code of Origin", bean.getMessage());
                }

            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Decrypt, JSON, cast and null-status failures dismiss the progress and show the
            // slow-service dialog.
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
