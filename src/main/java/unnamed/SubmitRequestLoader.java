/*
 * Sends the user's selected data as one encrypted request for sub-results and passes the decoded
 * answer back to the SearchFragment, along with the buy and chart flags given at construction. As
 * with the detail loader, the constructor checks the network, builds a JSON body, encrypts it and
 * enqueues it on the static call. The callback goes through the static onResponse to
 * parseResponse, which decrypts, parses with Gson and dispatches on status. The two flags are
 * never sent to the server; they are only stored and handed back on success.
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

public class SubmitRequestLoader {
    /**
     * The field is static, so each new loader replaces the call stored by the one before it.
     */
    public static Call<ApiResponseModel> call;
    public Activity activity;
    public JSONObject body;
    public SearchFragment listener;
    /**
     * Echoed back unchanged to bindSubResults, together with chartSelected.
     */
    public boolean buySelected;
    public boolean chartSelected;

    public SubmitRequestLoader(
        final Activity activity, RequestModel requestModel,
        SearchFragment fragment, boolean isBuySelected,
        boolean isChartSelected) {

        this.activity = activity;
        this.listener = fragment;
        this.buySelected = isBuySelected;
        this.chartSelected = isChartSelected;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                body = new JSONObject();
                body.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                body.put(AppConstants.userIdKey, requestModel.getUserId());
                body.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                body.put(AppConstants.arrayDataKey, requestModel.getArrayData());
                // The subResultsMethod entry tells this request apart from other uses of the same
                // getResponse endpoint.
                body.put(AppConstants.methodNameKey, AppConstants.subResultsMethod);

                ApiInterface apiService = ApiClientProvider.createClientFor(
                    activity).create(ApiInterface.class);
                call = apiService.getResponse(
                    AppUtility.encryptString(body.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(
                        Call<ApiResponseModel> call,
                        Response<ApiResponseModel> response) {
                        // A missing body or response string leads to the slow-service dialog, and
                        // the fragment is not called.
                        if (response.body() == null ||
                            response.body().getResponse() == null) {

                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                AppConstants.slowServiceMessage);
                        } else {
                            SubmitRequestLoader.onResponse(SubmitRequestLoader.this, response.body().getResponse());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // Cancelled calls end silently; only other failures show the dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // Errors while building or enqueuing the request are only printed: no request goes
                // out and the user sees nothing.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(
                this.activity,
                AppConstants.noInternetTitle,
                AppConstants.noInternetMessage
            );
        }
    }

    public static void onResponse(
        SubmitRequestLoader submitRequestLoader, String responseString) {
        // Static bridge from the anonymous callback to the instance's parser.
        submitRequestLoader.parseResponse(responseString);
    }

    public final void parseResponse(String str) {
        try {
            // An empty response shows the no-internet message. A null response throws and is
            // handled by the catch below.
            if (str.trim().length() > 0) {
                // The string is trimmed before decryption, so padding whitespace around the
                // ciphertext is tolerated.
                str = AppUtility.decryptString(str.trim());
                ResponseModel responseModel = new Gson().fromJson(
                    str,
                    ResponseModel.class
                );
                // Here status "1" means success, unlike the detail loader, which matches on the
                // message. "0" shows an alert, and the two constants show a session-expired or
                // finish dialog. Any other status is dropped without notice. A null status throws
                // and shows the slow-service dialog.
                if (responseModel.getStatus().equals("1")) {
                    this.listener.bindSubResults(
                        responseModel,
                        this.buySelected,
                        this.chartSelected
                    );
                } else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(this.activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(
                        this.activity,
                        "Code of Origin",
                        responseModel.getMessage()
                    );
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(this.activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // This branch is reached when the raw response is blank, before any decryption.
                AppUtility.showAlertDialog(this.activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // The catch also covers exceptions thrown inside bindSubResults itself, which then
            // show the slow-service dialog as well.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(this.activity, "Code of Origin",
                AppConstants.slowServiceMessage);
        }
    }
}
