/*
 * Fetches one page of diamond search results and feeds them into a fragment. The constructor
 * checks connectivity and builds JSON parameters from the request model's user, visible count,
 * page number, device type and filter array, plus a fixed result mode. It then encrypts them and
 * enqueues the call with Retrofit. A usable body goes through the static onResponse to
 * processResponse, which decrypts and parses a ResponseModel. On success it hands the model to the
 * fragment, updates the fragment's subtitle and starts StatsTask; status "0" puts the server
 * message in the fragment and resets its list. The fragment passed in must be a
 * SalesOrderFragment.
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

public class FragmentRequest {

    public Activity activity;
    public JSONObject params;
    /**
     * Static, so each new request replaces the reference held here; a canceled call is skipped in
     * onFailure.
     */
    public static Call<ApiResponseModel> call;
    /**
     * Used only through casts to SalesOrderFragment in processResponse.
     */
    public Fragment fragment;

    public FragmentRequest(Activity activity, RequestModel requestModel, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        if(AppUtility.isNetworkAvailable(activity))
        {
            try
            {
                params = new JSONObject();
                params.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                params.put(AppConstants.userIdKey, requestModel.getUserId());
                params.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                params.put(AppConstants.pageNoKey, requestModel.getPageNo());
                params.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                // Result mode is always sent as the literal "2"; the other values come from the
                // request model or AppConstants.
                params.put(AppConstants.resultModeKey, "2");
                params.put(AppConstants.filterArrayKey, requestModel.getFilterArray());
                params.put(AppConstants.requestTypeKey, AppConstants.diamondSearchType);
                // The client comes from createClient() with no activity argument; the request body
                // is the encrypted JSON string.
                call = ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(params.toString()));
                call.enqueue(new Callback<ApiResponseModel>()
                {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response)
                    {

                        // processResponse dismisses the progress dialog only when it fails; the
                        // empty-body path below always does.
                        if (response.body() != null && response.body().getResponse() != null)
                        {
                            FragmentRequest.onResponse(FragmentRequest.this, response.body().getResponse());
                        }
                        else
                        {
                            if(AppUtility.progressHelper!=null)
                            {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t)
                    {

                        // A canceled call shows nothing; any other failure shows the slow-service
                        // dialog.
                        if (call != null && !call.isCanceled())
                        {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            }
            catch (Exception e)
            {
                // Errors while building the parameters or the call are only printed, so no request
                // is made and no dialog appears.
                e.printStackTrace();
            }
        }
        else
        {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Static entry used by the callback; it forwards to processResponse on the given instance.
     */
    public static void onResponse(FragmentRequest delegate, String response) {

        delegate.processResponse(response);
    }

    /**
     * A blank payload shows the no-internet message. Any exception, including a failed cast to
     * SalesOrderFragment, is printed and shows the slow-service dialog.
     */
    public final void processResponse(String response) {
        try {
            if (response.trim().length() > 0)
            {
                String resp = AppUtility.decryptString(response.trim());

                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(resp, ResponseModel.class);
                // Order matters: onDiamondResponse runs first, then the subtitle reads categories
                // and diamondTotal, for example "Diamonds  20  out of  135". StatsTask then works
                // on that same list.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt))
                {
                    ((SalesOrderFragment)fragment).onDiamondResponse(activity,responseModel);
                    ((SalesOrderFragment)fragment).subTitle.setText("Diamonds  "+ ((SalesOrderFragment)fragment).categories.size()+"  out of  "+((SalesOrderFragment)fragment).diamondTotal);
                    // Gets the fragment's list and DiamondResultAdapter's static selection, not
                    // copies made here.
                    new StatsTask(activity, ((SalesOrderFragment)fragment).categories, DiamondResultAdapter.selectedPositions).execute();
                }
                else if (responseModel.getStatus().equals("0"))
                {
                    ((SalesOrderFragment)fragment).messageText.setText(responseModel.getMessage());
                    ((SalesOrderFragment)fragment).resetDiamondList();
                }
                else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo))
                {
                    // Session-expired and finish statuses only show dialogs; the fragment's list
                    // and subtitle stay as they were.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                }
                else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt))
                {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            }
            else
            {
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
