/*
 * Sends an enquiry for one stock item as soon as it is constructed, and reports the outcome to a
 * ResponseListener or through app dialogs. The constructor checks connectivity, builds JSON
 * parameters from the stored token, user, device type, stock id and the enquiry request type,
 * encrypts them and enqueues the call with Retrofit. A body holding a response string goes through
 * the static onResponse to processResponse. That method decrypts the string, parses a
 * ResponseModel with Gson and branches on its status. The callbacks and the offline path dismiss
 * the shared progress dialog.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.zensarix.debeers.model.ApiResponseModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnquiryRequest {

    public Activity activity;
    public ResponseListener listener;
    public JSONObject params;
    /**
     * Static, so each new EnquiryRequest replaces the reference held here; a call that has been
     * canceled shows no dialog in onFailure.
     */
    public static Call<ApiResponseModel> call;

    public EnquiryRequest(Activity activity, RequestModel requestModel, ResponseListener listener) {
        this.activity = activity;
        this.listener=listener;

        if(AppUtility.isNetworkAvailable(activity))
        {

            try
            {
                params = new JSONObject();
                params.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                params.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                params.put(AppConstants.userIdKey, requestModel.getUserId());
                params.put(AppConstants.stockIdKey, requestModel.getStockId());
                params.put(AppConstants.requestTypeKey, AppConstants.openPopupEnquiryType);


                // The request body is the encrypted JSON parameters
                call = ApiClientProvider.createClientFor(activity)
                        .create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(params.toString()));

                call.enqueue(new Callback<ApiResponseModel>()
                {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response)
                    {
                        if(AppUtility.progressHelper!=null)
                        {
                            AppUtility.progressHelper.dismiss();
                        }
                        // A null body or null response string, as Retrofit gives for an error HTTP
                        // status, is reported as a slow service and never reaches the listener.
                        if (response.body() != null && response.body().getResponse() != null)
                        {
                            EnquiryRequest.onResponse(EnquiryRequest.this, response.body().getResponse());
                        }
                        else
                        {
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
                        // Skipping canceled calls keeps a deliberate cancel from showing the
                        // slow-service dialog.
                        if (call != null && !call.isCanceled())
                        {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            }
            catch (Exception e)
            {
                // A failure while building the parameters or the call is only printed: no request
                // is sent, no dialog is shown and the listener is never called.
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

    public interface ResponseListener
    {
        void onSuccess(ResponseModel responseModel);
    }

    /**
     * Static entry used by the callback; it only forwards to processResponse on the given
     * instance.
     */
    public static void onResponse(EnquiryRequest delegate, String response) {

        delegate.processResponse(response);
    }

    /**
     * A blank payload shows the no-internet message. Any parse or status exception is printed
     * and shows the slow-service message, and the listener is not called.
     */
    public final void processResponse(String response) {
        if(AppUtility.progressHelper!=null)
        {
            AppUtility.progressHelper.dismiss();
        }
        try {
            if (response.trim().length() > 0)
            {
                String resp = AppUtility.decryptString(response.trim());
                Log.i("Enquiry J REsponse : ", "" + resp);

                Gson gson = new Gson();
                ResponseModel responseModel = gson.fromJson(resp, ResponseModel.class);
                // Only the success status reaches the listener; a status that matches none of the
                // four branches does nothing more after the progress dialog is dismissed.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt))
                {
                    listener.onSuccess(responseModel);
                }
                else if (responseModel.getStatus().equals("0"))
                {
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
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);

            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
