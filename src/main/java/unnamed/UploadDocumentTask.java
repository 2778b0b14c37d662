/*
 * Uploads a sign-up document through Retrofit, sending the user id, device type, stored token and
 * document from a RequestModel. The server's status is routed back to the SignUpActivity that
 * started the upload. The constructor checks the network and enqueues the call. onResponse
 * dismisses the shared progress helper before anything else, then passes a non-null body to
 * handleResponse. The activity must be a SignUpActivity, since the success and rejection branches
 * cast to it. uploadCall is static and holds the latest upload from any instance.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;

import com.zensarix.debeers.activity.SignUpActivity;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.ApiInterface;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UploadDocumentTask
{
    public static Call<ResponseModel> uploadCall;
    public Activity activity;

    public UploadDocumentTask(final Activity activity, RequestModel model)
    {
        this.activity = activity;
        // When offline, nothing is sent: progress is dismissed and a no-internet alert is shown.
        if (AppUtility.isNetworkAvailable(activity))
            try {
                ApiInterface apiService = ApiClientProvider.createClientFor(activity).create(ApiInterface.class);
                uploadCall = apiService.uploadDocument(model.getUserId(),model.getDeviceType(), AppUtility.getAfToken(activity), model.getDocument());

                // Logs the outgoing request line; the response body is logged later as JSON.
                Log.e("Document Upload", "" + uploadCall.request());

                uploadCall.enqueue(new Callback<ResponseModel>()
                {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response)
                    {
                        // Dismissing here means every response clears the progress helper,
                        // including statuses for which handleResponse does not dismiss it.
                        if (AppUtility.progressHelper != null)
                            AppUtility.progressHelper.dismiss();

                        if (response.body() != null) {
                            Log.e("Document Upload", "" + new Gson().toJson(response.body()));
                            handleResponse(response.body());
                        } else
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable throwable)
                    {
                        if (AppUtility.progressHelper != null)
                            AppUtility.progressHelper.dismiss();
                        // A cancelled upload fails silently, after progress is dismissed.
                        if (!call.isCanceled())
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                    }
                });
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        else
        {
            if (AppUtility.progressHelper != null)
                AppUtility.progressHelper.dismiss();
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    public final void handleResponse(ResponseModel model)
    {
        try
        {
            // On success the model goes to submitSignUp so that sign-up can continue.
            if (model.getStatus().equals(AppConstants.codeOneAlt))
            {
                if (AppUtility.progressHelper != null)
                    AppUtility.progressHelper.dismiss();

                ((SignUpActivity)activity).submitSignUp(model);
            }
            else if (model.getStatus().equals("0"))
            {
                // Status "0" clears the chosen documents before showing the server's message.
                if (AppUtility.progressHelper != null)
                    AppUtility.progressHelper.dismiss();

                ((SignUpActivity) activity).clearDocuments();
                AppUtility.showAlertDialog(activity, "Code of Origin", model.getMessage());
            }
            else if (model.getStatus().equals(AppConstants.filterCodeTwo))
            {
                if (AppUtility.progressHelper != null)
                    AppUtility.progressHelper.dismiss();
                AppUtility.showSessionExpiredDialog(activity, "Code of Origin", model.getMessage());
            }
            else if (model.getStatus().equals(AppConstants.codeThreeAlt))
                AppUtility.showFinishDialog(activity, "Code of Origin", model.getMessage());
        }
        catch (Exception e)
        {
            // A null status or a host that is not a SignUpActivity throws here and is only
            // printed, so the user sees no dialog.
            e.printStackTrace();
        }
    }
}
