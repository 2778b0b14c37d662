/*
 * The constructor builds an encrypted user-data request from the caller's RequestModel and
 * enqueues it with Retrofit. The callback sends the reply to parseResponse, which decrypts it and
 * acts on the status. The two flags are kept only so they can be passed back with the result.
 * Unlike the other request classes here, this one never touches the shared progress loader. Each
 * new instance replaces the static call.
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
 * Sends the jewellery design/year choice (array data) with the user-data method, as
 * SearchFragment.loadFilteredData does, and hands a status "1" answer (DataObject) to
 * SearchFragment.bindResults with the two flags unchanged.
 */
public class ApiRequestTask {
    /**
     * Static, so it always points at the most recently started request. A call cancelled through
     * it reaches onFailure with isCanceled true and shows no dialog.
     */
    public static Call<ApiResponseModel> call;
    public Activity activity;
    public JSONObject body;
    public SearchFragment listener;
    public boolean departmentValue;
    public boolean sizeValue;

    /**
     * Sending happens inside the constructor. Without a network it shows showFinishOnOkDialog, not
     * the plain alert that the other request classes use.
     */
    public ApiRequestTask(Activity activity, RequestModel requestModel, SearchFragment fragment, boolean departmentValue, boolean sizeValue) {
        this.activity = activity;
        this.listener = fragment;
        this.departmentValue = departmentValue;
        this.sizeValue = sizeValue;
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                body = new JSONObject();
                body.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                body.put(AppConstants.userIdKey, requestModel.getUser_Id());
                body.put(AppConstants.deviceTypeKey, requestModel.getDevice_TypeId());
                body.put(AppConstants.arrayDataKey, requestModel.getArrayData());
                body.put(AppConstants.methodKey, AppConstants.userDataMethod);
                // Uses createClientFor with the activity. The single argument is the whole JSON
                // body, serialised and encrypted.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(body.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // A missing HTTP body or missing response text is reported as a slow
                        // service and is not parsed.
                        if (response.body() == null || response.body().getResponse() == null) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        } else {
                            parseResponse(response.body().getResponse());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // Here call is the callback parameter, which shadows the static field.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // A failure while building the JSON or encrypting it only prints the trace; no
                // dialog is shown and bindResults is not called.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    public final void parseResponse(String str) {
        try {
            // A whitespace-only payload is reported with the no-internet message and is not
            // decrypted.
            if (str.trim().length() > 0) {
                ResponseModel responseModel = new Gson().fromJson(AppUtility.decryptString(str.trim()), ResponseModel.class);
                // Compares against the literal "1", where the other request classes use
                // AppConstants.codeOneAlt.
                if (responseModel.getStatus().equals("1")) {
                    listener.bindResults(responseModel, departmentValue, sizeValue);
                } else if (responseModel.getStatus().equals("0")) {
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // A status outside these four falls through with no visible effect.
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Reached on a decrypt or JSON error and on a null status, since equals is then called
            // on null.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
