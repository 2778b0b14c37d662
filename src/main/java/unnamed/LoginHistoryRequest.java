/*
 * Sends one page request for a diamond list as encrypted JSON through Retrofit and hands the
 * decrypted reply to a MyOrderFragment. The constructor checks the network, fills the JSON from
 * the RequestModel plus fixed type and flag values, encrypts it and enqueues the call. onResponse
 * passes the returned string to handleResponse, which decrypts it, parses a ResponseModel and
 * branches on its status. The fragment given must be a MyOrderFragment, since the success and
 * empty-list branches cast to it. responseCall is static and holds the latest call from any
 * instance.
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

public class LoginHistoryRequest
{
    public Activity activity;
    public Fragment fragment;
    public JSONObject requestJson;
    public static Call<ApiResponseModel> responseCall;

    public LoginHistoryRequest(final Activity activity, RequestModel model, Fragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
        // When offline, no request is built and a no-internet dialog is shown instead.
        if (AppUtility.isNetworkAvailable(activity))
            try
            {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.methodKey, AppConstants.diamondListMethod);
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.deviceTypeKey, model.getDeviceType());
                requestJson.put(AppConstants.typeKey, "2");
                requestJson.put(AppConstants.pageNoKey, model.getPageNo());
                requestJson.put(AppConstants.userIdKey, model.getUserId());
                requestJson.put(AppConstants.enquiryIdKey, model.getEnquiryId());
                requestJson.put(AppConstants.flagKey, "1");
                // The caller's offset and diamond filter.
                requestJson.put(AppConstants.currentVisibleKey, model.getCurrentVisible());
                requestJson.put(AppConstants.filterArrayKey, model.getFilterArray());

                ApiInterface apiService =  ApiClientProvider.createClient().create(ApiInterface.class);
                // The whole JSON text is encrypted into a single string argument.
                responseCall = apiService.getResponse(AppUtility.encryptString(requestJson.toString()));

                responseCall.enqueue(new Callback<ApiResponseModel>()
                {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response)
                    {
                        // A missing body or response string is treated as a slow-service failure:
                        // the shared progress helper is dismissed and a dialog is shown.
                        if ((response.body() != null) && (response.body().getResponse() != null)) {
                            handleResponse(response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null)
                                AppUtility.progressHelper.dismiss();
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable throwable)
                    {
                        // A cancelled call ends silently; any other failure shows the slow-service
                        // dialog.
                        if (call != null)
                            if (!call.isCanceled())
                                AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            }
            catch (Exception e)
            {
                // Errors while building or sending, such as a failed JSON put, are only printed,
                // so no dialog appears.
                e.printStackTrace();
            }
        else
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
    }

    public final void handleResponse(String response)
    {
        try
        {
            // A blank reply shows the no-internet alert without any decryption.
            if (response.trim().length() > 0)
            {
                String jsonResponse = AppUtility.decryptString(response.trim());
                Gson gson = new Gson();
                ResponseModel model = gson.fromJson(jsonResponse, ResponseModel.class);
                // Status is compared as a string, so a null status throws into the catch below,
                // and an unmatched status does nothing. On success, the subtitle becomes text like
                // "Diamonds  5  out of  120".
                if (model.getStatus().equals(AppConstants.codeOneAlt))
                {
                    ((MyOrderFragment) fragment).onDiamondsLoaded(activity, model);
                    ((MyOrderFragment) fragment).subTitle.setText("Diamonds "+" "+((MyOrderFragment) fragment).orderItems.size()+"  "+"out of"+"  "+((MyOrderFragment) fragment).totalDiamonds);

                    // Statistics are computed over the loaded items together with the adapter's
                    // selected positions.
                    new StatsTask(activity, ((MyOrderFragment) fragment).orderItems, DiamondResultAdapter.selectedPositions).execute();
                }
                else if (model.getStatus().equals("0"))
                {
                    ((MyOrderFragment) fragment).messageText.setText(model.getMessage());
                    ((MyOrderFragment) fragment).resetDiamondList();
                }
                else if (model.getStatus().equals(AppConstants.filterCodeTwo))
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", model.getMessage());
                else if (model.getStatus().equals(AppConstants.codeThreeAlt))
                    AppUtility.showFinishDialog(activity, "Code of Origin", model.getMessage());
            }
            else
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
        }
        catch (Exception e)
        {
            // Decryption, parsing and cast failures all end here: progress is dismissed and the
            // slow-service dialog is shown.
            e.printStackTrace();
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
