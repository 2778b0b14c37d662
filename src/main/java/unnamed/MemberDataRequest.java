/*
 * Requests a page of library data for a user and hands the parsed result to a LibraryFragment. The
 * constructor builds a JSON body with request type, token, user id, page number, current-visible
 * value and device type, encrypts it and enqueues it; the callback passes the encrypted reply to
 * processResponse, which decrypts, logs and parses it. Success is recognised by the message text
 * rather than the status, and leads to onDataLoaded; status "0" and any exception show a dialog
 * and then call onDataError. The latest call is kept in a static field shared by every instance.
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

public class MemberDataRequest {
   /**
    * Overwritten by each new request, so it refers only to the most recent one.
    */
   public static Call<ApiResponseModel> call;
   public JSONObject requestBody = null;
   public Activity activity;
   public ProgressDialogHelper loadingDialog;
   /**
    * May be null; each notification checks it first.
    */
   public LibraryFragment listener;

   public MemberDataRequest(final Activity activity, RequestModel requestModel, LibraryFragment libFrag) {
      this.activity = activity;
      this.loadingDialog = loadingDialog;
      this.listener = libFrag;
      // Without a network nothing is sent and the listener is never notified, only the dialog is
      // shown.
      if (AppUtility.isNetworkAvailable(activity)) {
         try {
            this.requestBody = new JSONObject();
            this.requestBody.put(AppConstants.keyRequestType, AppConstants.requestTypeLibraryData);
            this.requestBody.put(AppConstants.keyToken, AppUtility.getAfToken(activity));
            this.requestBody.put(AppConstants.keyUserId, requestModel.getUserId());
            this.requestBody.put(AppConstants.keyPageNo, requestModel.getPageNo());
            this.requestBody.put(AppConstants.keyCurrentVisible, requestModel.getCurrentVisible());
            this.requestBody.put(AppConstants.keyDeviceType, requestModel.getDeviceType());

            // The JSON goes out as one encrypted string and the reply comes back encrypted.
            call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(this.requestBody.toString()));
            call.enqueue(new Callback<ApiResponseModel>() {
               @Override
               public void onResponse(Call<ApiResponseModel> apiCall, Response<ApiResponseModel> apiResponse) {
                  // A null body or inner string shows the slow-service dialog without notifying
                  // the listener.
                  if (apiResponse.body() != null && apiResponse.body().getResponse() != null)
                     processResponse(apiResponse.body().getResponse());
                  else
                     AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
               }

               @Override
               public void onFailure(Call<ApiResponseModel> apiCall, Throwable throwable) {
                  // The dialog appears only when apiCall is non-null and its isCanceled() returns false.
                  if (apiCall != null && !apiCall.isCanceled())
                     AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
               }
            });
         } catch (Exception ex) {
            // A failure while building the request is only printed; no callback follows and the
            // listener is not told.
            ex.printStackTrace();
         }
      } else {
         AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
      }
   }

   public final void processResponse(String response) {
      try {
         if (response.trim().length() > 0) {
            response = AppUtility.decryptString(response.trim());
            Log.e("Member Data Response : ", "" + response);
            final ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);
            // The message must equal "Success." exactly, so "Success" without the period falls
            // through to the status checks.
            if (responseModel.getMessage().equals("Success.")) {
               if (listener != null)
                  listener.onDataLoaded(responseModel);
            } else if (responseModel.getStatus().equals("0")) {
               AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
               if (listener != null)
                  listener.onDataError();
            } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
               // Session-expiry and codeThreeAlt statuses show dialogs but never notify the
               // listener; any other status with a different message does nothing.
               AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
            } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
               AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
            }
         } else
            AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
      } catch (Exception ex) {
         // Exceptions thrown inside onDataLoaded also land here, so a listener may receive
         // onDataError after onDataLoaded has already run.
         ex.printStackTrace();
         AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
         if (listener != null)
            listener.onDataError();
      }
   }
}
