/*
 * Builds a diamond-result search request from a RequestModel, sends it asynchronously through
 * Retrofit, and routes the decoded reply back into the calling DiamondResultActivity. The
 * constructor does the sending: it checks connectivity, fills a JSONObject with the model's fields
 * plus the token and action, and enqueues the call. The callback hands the body's response string
 * to handleResponseBody, which picks an outcome by status code. The activity passed in must be a
 * DiamondResultActivity, because the handler casts it.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.activity.DiamondResultActivity;
import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DiamondResultRequest {
    public Activity activity;
    public JSONObject obj;
    /**
     * Static and shared by all instances, so each new request overwrites it and only the most
     * recent call stays reachable here.
     */
    public static Call<ApiResponseModel> call;

    public DiamondResultRequest(Activity context, RequestModel model) {
        this.activity = context;
        // Without a connection nothing is built or sent, and only the no-internet dialog appears.
        if (AppUtility.isNetworkAvailable(context)) {
            try {
                obj = new JSONObject();
                obj.put(AppConstants.userIdKey, model.getUser_Id());
                obj.put(AppConstants.tokenKey, AppUtility.getAfToken(context));
                obj.put(AppConstants.pageNoKey, model.getPageNo());
                obj.put(AppConstants.arrayTagKey, model.getArrayTag());
                obj.put(AppConstants.isSearchSaveKey, model.getIsSearchSave());
                obj.put(AppConstants.searchNameKey, model.getSearchName());
                obj.put(AppConstants.arrayDataKey, model.getArrayData());
                obj.put(AppConstants.deviceTypeKey, model.getDevice_TypeId());
                // The action value is the one field not taken from the model or the token, and it
                // marks this payload as a diamond-result request.
                obj.put(AppConstants.actionKey, AppConstants.diamondResultAction);

                // The JSON payload goes through AppUtility.encryptString before sending, and the
                // reply is decoded in handleResponseBody.
                call = ApiClientProvider.createClientFor(context).create(ApiInterface.class).getResponse(AppUtility.encryptString(obj.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // Both the body and its response string must be non-null; a non-success
                        // HTTP reply has a null body in Retrofit, so it also falls to the
                        // slow-service dialog.
                        if (response.body() != null && response.body().getResponse() != null) {
                            handleResponseBody(response.body().getResponse());
                        } else {
                            AppUtility.showAlertDialog(context, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call also ends in onFailure, and this check keeps
                        // cancellation silent so the dialog shows only for real failures.
                        if (call != null && !call.isCanceled())
                            AppUtility.showAlertDialog(context, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            } catch (Exception e) {
                // Errors while building the JSON or the client are only logged, so the user sees
                // no dialog and no request goes out.
                e.printStackTrace();
            }
        } else {
            AppUtility.showAlertDialog(context, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * @param s : response string
     **/
    public final void handleResponseBody(String s) {
        try {
            // An empty or all-whitespace reply gets the no-internet message rather than a parse
            // attempt; a null string throws and ends in the catch block.
            if (s.trim().length() > 0) {
                s = s.trim();
                String res = AppUtility.decryptString(s);
                ResponseModel responseModel = new Gson().fromJson(res, ResponseModel.class);
                // A status that matches none of the four branches is ignored, leaving the screen
                // unchanged.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    ((DiamondResultActivity) activity).onSearchResponse(responseModel);
                    // StatsTask starts only after a successful response has been passed to the
                    // activity, using its categories and the adapter's static selectedItems.
                    new StatsTask(activity, ((DiamondResultActivity) activity).categories, DiamondListAdapter.selectedItems).execute();
                } else if (responseModel.getStatus().equals("0")) {
                    ((DiamondResultActivity) activity).messageText.setText(responseModel.getMessage());
                    ((DiamondResultActivity) activity).showEmptyState();
                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    // Status three uses showFinishDialog, while status two uses the plain alert.
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // A parse error, a null status code or a failed cast shows the slow-service dialog.
            e.printStackTrace();
            AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
