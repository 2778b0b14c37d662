/*
 * Sends one notification action (delete, read or clearall) to the server and applies the result to
 * a NotificationActivity. The constructor checks connectivity and builds JSON parameters from the
 * token, user, push id, read/remove flag, visible count and device type. It then encrypts them and
 * enqueues the call with Retrofit. A usable body reaches processResponse through the static
 * onResponse, which decrypts and parses a ResponseModel and dismisses the shared progress dialog.
 * On success it updates the activity's list and the stored notification count according to the
 * action. The activity must be a NotificationActivity, and position must index the item acted on.
 */
package unnamed;

import android.app.Activity;

import com.zensarix.debeers.activity.NotificationActivity;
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

public class NotificationActionRequest {

    public Activity activity;
    public JSONObject params;
    public static Call<ApiResponseModel> call;
    /**
     * Compared with the literals "delete", "read" and "clearall"; any other value makes a success
     * reply change nothing.
     */
    public String action;
    /**
     * Index into the activity adapter's categories for delete and read; clearall does not use it.
     */
    public int position;

    public NotificationActionRequest(Activity activity, RequestModel requestModel,ArrayList<CategoryModel> categories,int position, String action) {
        this.activity = activity;
        this.action=action;
        final NotificationDbHelper notificationDbHelper = new NotificationDbHelper(activity);
        this.position = position;


        if(AppUtility.isNetworkAvailable(activity))
        {

            try
            {
                params = new JSONObject();
                params.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                params.put(AppConstants.userIdKey, requestModel.getUserId());
                params.put(AppConstants.userPushIdKey, requestModel.getUser_Push_Id());
                params.put(AppConstants.isReadRemoveKey, requestModel.getIsReadRemove());
                params.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                params.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                params.put(AppConstants.requestTypeKey, AppConstants.notificationActionType);


                // The request body is the encrypted JSON parameters
                call = ApiClientProvider.createClientFor(activity)
                        .create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(params.toString()));

                // Retrofit on Android runs these callbacks on the main thread, so they can update
                // the activity's views.
                call.enqueue(new Callback<ApiResponseModel>()
                {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response)
                    {
                        // A null body or response string is treated as a slow service; the
                        // progress dialog is dismissed here because processResponse is not
                        // reached.
                        if (response.body() != null && response.body().getResponse() != null)
                        {
                            NotificationActionRequest.onResponse(NotificationActionRequest.this, response.body().getResponse());
                        }
                        else
                        {
                            if (AppUtility.progressHelper != null)
                            {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t)
                    {
                        if (AppUtility.progressHelper != null)
                        {
                            AppUtility.progressHelper.dismiss();
                        }
                        // A canceled call, such as one canceled through the static call field,
                        // shows no dialog.
                        if (call != null && !call.isCanceled())
                        {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            }
            catch (Exception e)
            {
                // Errors while building the parameters or the call are only printed; nothing is
                // sent and no dialog is shown.
                e.printStackTrace();
            }
        }
        else
        {
            if (AppUtility.progressHelper != null)
            {
                AppUtility.progressHelper.dismiss();
            }

            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Static entry used by the callback; it forwards to processResponse on the given instance.
     */
    public static void onResponse(NotificationActionRequest delegate, String response) {

        delegate.processResponse(response);
    }
    /**
     * Expects an encrypted, non-blank payload; a blank one is reported with the no-internet
     * message. Any exception is printed and reported with the slow-service dialog, including a
     * null status, a failed cast to NotificationActivity, or a non-numeric count.
     */
    public final void processResponse(String response) {
        try {
            if (response.trim().length() > 0)
            {
                String resp = AppUtility.decryptString(response.trim());

                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(resp, ResponseModel.class);
                // Dismissed only after parsing succeeds; if decrypting or parsing throws, the
                // catch below dismisses it instead.
                if(AppUtility.progressHelper!=null)
                {
                    AppUtility.progressHelper.dismiss();
                }

                if (responseModel.getStatus().equals(AppConstants.codeOneAlt))
                {
                    if (action.equals("delete"))
                    {
                        ((NotificationActivity)activity).removeItem(responseModel,position);
                        // The server's count is stored only when present and non-blank: "12"
                        // stores 12, while a missing count saves nothing.
                        if (responseModel.getNotificationCount()!= null && responseModel.getNotificationCount().trim().length() >0)
                        {
                            AppUtility.saveNotificationCount(activity, Integer.parseInt(responseModel.getNotificationCount()));
                        }
                    }
                    else if (action.equals("read"))
                    {
                        // Marks the entry at position in the activity's NotificationAdapter list as
                        // read. Position must still point at the same item when the reply arrives.
                        ((NotificationActivity)activity).adapter.categories.get(position).setIs_Read("1");
                        ((NotificationActivity)activity).adapter.notifyDataSetChanged();
                        if (responseModel.getNotificationCount()!= null && responseModel.getNotificationCount().trim().length() >0)
                        {
                            AppUtility.saveNotificationCount(activity, Integer.parseInt(responseModel.getNotificationCount()));
                        }
                    }
                    else if (action.equals("clearall"))
                    {
                        // Clearing all sets the stored count to zero without reading the reply's
                        // count, and then shows the empty state.
                        AppUtility.saveNotificationCount(activity, 0);

                        ((NotificationActivity)activity).showEmptyState();
                    }

                }
                else if (responseModel.getStatus().equals("0"))
                {
                    // Status "0" only shows the server message; the list and the stored count stay
                    // as they were.
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo))
                {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt))
                {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            }
            else
            {
                if(AppUtility.progressHelper!=null)
                {
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);

            }
        } catch (Exception e) {
            e.printStackTrace();
            if(AppUtility.progressHelper!=null)
            {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
