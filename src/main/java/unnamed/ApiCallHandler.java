/*
 * Sends one encrypted list request per instance and routes the decrypted reply either to a list
 * fragment or to dialogs. The constructor checks connectivity, builds a JSON body from the request
 * model plus a stored token and a fixed action, encrypts it and enqueues it with Retrofit. The
 * callback passes the inner response string to handleResponse, which decrypts and parses it and
 * picks a branch by its status field. The call is kept in a static field, so all instances share
 * one slot holding the call started last.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiCallHandler
{

    /**
     * Kept so the asynchronous callback and handleResponse can show dialogs and update the list
     * after the constructor has returned.
     */
    public Activity activity = null;
    public Fragment fragment = null;
    /**
     * Plain request body before encryption; it stays null when the network check fails.
     */
    public JSONObject requestJson = null;
    /**
     * Shared by every instance and overwritten by each new request; cancelling it makes onFailure
     * skip its error dialog.
     */
    public static Call<ApiResponseModel> currentCall = null;

    /**
     * Constructor builds the request and starts the api call
     * @param activity Activity instance
     * @param mRequestModel Request model
     * @param fragment fragment instance
     */
    public ApiCallHandler(Activity activity, RequestModel mRequestModel, Fragment fragment)
    {
        this.activity = activity;
        this.fragment = fragment;
        // Without a network no request is built, and only the no-internet dialog is shown.
        if (AppUtility.isNetworkAvailable(activity))
        {
            try
            {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.userIdKey, mRequestModel.getUserId());
                requestJson.put(AppConstants.pageNoKey, mRequestModel.getPageNo());
                requestJson.put(AppConstants.currentVisibleKey, mRequestModel.getCurrentVisible());
                requestJson.put(AppConstants.deviceTypeKey, mRequestModel.getDeviceType());
                requestJson.put(AppConstants.isPinnedKey, mRequestModel.getIsPinned());
                requestJson.put(AppConstants.enquiryStatusKey, mRequestModel.getEnquiryStatus());
                requestJson.put(AppConstants.filterArrayKey, mRequestModel.getFilterArray());
                // The action value is fixed, so every request from this class asks for the same
                // action whatever the model holds.
                requestJson.put(AppConstants.actionKey, AppConstants.diamondListAction);

                ApiInterface apiInterface;
                apiInterface = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                // The server receives the whole JSON as one encrypted string rather than as
                // separate fields.
                currentCall = apiInterface.getResponse(
                        AppUtility.encryptString(requestJson.toString()));
                // enqueue delivers onResponse or onFailure later, so the constructor returns
                // before any result exists.
                currentCall.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call,
                            Response<ApiResponseModel> response) {
                        // A reply without a body, or a body whose inner response is null, is
                        // treated as a slow service instead of being parsed.
                        if (response.body() != null && response.body().getResponse() != null)
                        {
                            handleResponse(response.body().getResponse());
                        }
                        else
                        {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                    AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A call cancelled through currentCall also ends here, and this check
                        // keeps it from showing an error dialog.
                        if (call != null && !call.isCanceled())
                        {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                    AppConstants.slowServiceMessage);
                        }
                    }
                });
            }
            catch(Exception e)
            {
                // Errors while building or sending the request are only logged, so the user sees
                // no dialog in that case.
                e.printStackTrace();
            }
        }
        else
        {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle,
                    AppConstants.noInternetMessage);
        }
    }

    /**
     * This method handles the response of api
     * and updates the fragment or shows a dialog depending on the status
     * @param responseString Response of api
     */
    public final void handleResponse(String responseString)
    {
        try
        {
            // Trimming first sends a whitespace-only reply to the alert branch instead of to
            // decryption; a null string throws and reaches the catch.
            if (responseString.trim().length() > 0)
            {
                String response = AppUtility.decryptString(responseString.trim());
                // Text that Gson cannot map throws and lands in the catch. On the success status
                // the subtitle reads, for example, "Diamonds  20  out of  150" for 20 loaded items
                // and a total of 150.
                ResponseModel mResponseModel = new Gson().fromJson(response, ResponseModel.class);
                // A null status throws here and is caught below, which shows an error dialog;
                // statuses matching no branch are ignored.
                if (mResponseModel.getStatus().equals(AppConstants.codeOneAlt))
                {
                    ((ListFragment) fragment).handleDiamondResponse(activity, mResponseModel);
                    // The fragment must be a ListFragment for these casts; otherwise the exception
                    // is caught and an error dialog is shown.
                    new StatsTask(activity, ((ListFragment) fragment).diamondItems, new HashMap<>()).execute();
                    ((ListFragment) fragment).subtitleText.setText("Diamonds  "
                            + ((ListFragment) fragment).diamondItems.size() + "  out of  "
                            + ((ListFragment) fragment).diamondTotal);
                }
                else if (mResponseModel.getStatus().equals("0"))
                {
                    ((ListFragment) fragment).messageView.setText(mResponseModel.getMessage());
                    ((ListFragment) fragment).showDiamondsEmpty();
                }
                else if (mResponseModel.getStatus().equals(AppConstants.filterCodeTwo))
                {
                    // This status leads to the session-expired dialog, showing the server's own
                    // message.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin",
                            mResponseModel.getMessage());
                }
                else if (mResponseModel.getStatus().equals(AppConstants.codeThreeAlt))
                {
                    // This status shows the server's message in a finishing dialog rather than the
                    // session dialog.
                    AppUtility.showFinishDialog(activity, "Code of Origin",
                            mResponseModel.getMessage());
                }
            }
            else
            {
                // An empty reply is reported with the no-internet message through a plain alert,
                // not a finishing dialog.
                AppUtility.showAlertDialog(activity, "Code of Origin",
                        AppConstants.noInternetMessage);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            // Any failure in decryption, parsing, casting or the fragment updates ends here and
            // shows the slow-service dialog.
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                    AppConstants.slowServiceMessage);
        }
    }
}
