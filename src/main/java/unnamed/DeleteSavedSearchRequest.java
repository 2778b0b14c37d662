/*
 * Builds a JSON request naming the user and the saved search, encrypts it as one string and sends
 * it asynchronously through Retrofit from the constructor itself, so creating the object is the
 * whole call. handleResponse decrypts the reply, parses it and lets its status code pick the
 * outcome: removing the row, or showing a session-expired, finish or error dialog. A progress
 * indicator shared through AppUtility is dismissed on most paths, and most failures end in a
 * dialog on the given activity.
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

/**
 * On construction this sends a delete-saved-search request and, on success, removes the row at
 * position from the fragment's SavedSearchAdapter list, so position must still point at that row
 * when the reply arrives.
 */
public class DeleteSavedSearchRequest {
    
    public Activity activity;
    public JSONObject requestJ;
    /**
     * Static, so it holds only the most recently started call across all instances; each new
     * request overwrites it.
     */
    public static Call<ApiResponseModel> searchgn;
    /**
     * Index into the fragment adapter's categories list, used only when the reply's status is
     * codeOneAlt or "0".
     */
    public int position;
    public Fragment fragment;

    public DeleteSavedSearchRequest(final Activity activity, RequestModel requestModel, int position, String mode, Fragment fragment) {
        this.activity = activity;
        this.position=position;
        this.fragment=fragment;
        
        
        // Without a network nothing is sent: the shared progress indicator is closed and a
        // no-internet alert is shown instead.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJ = new JSONObject();
                
                    requestJ.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                
                requestJ.put(AppConstants.userIdKey, requestModel.getUserId());
                
                requestJ.put(AppConstants.savedSearchIdKey, requestModel.getSavedSearchId());
                
               
                requestJ.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                
                // The action entry tells the server which operation this payload requests; the
                // other entries are copied from requestModel as given.
                requestJ.put(AppConstants.actionKey, AppConstants.deleteSavedSearchAction);

                // The whole JSON text is encrypted into one string and passed to getResponse, and
                // a client is created for this activity on each request.
                searchgn = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(requestJ.toString()));
                // enqueue returns at once; the reply arrives later in one of the two callbacks.
                searchgn.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {

                        // A missing body or missing response string is treated like a slow
                        // service: close the progress indicator and show the finish-on-OK dialog.
                        if (response.body() != null && response.body().getResponse() != null)
                            handleResponse(response.body().getResponse());
                        else {
                            if(AppUtility.progressHelper!=null){
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call ends silently and leaves the progress indicator as it
                        // is; other failures get the slow-service dialog.
                        if (call != null && !call.isCanceled()) {
                            if(AppUtility.progressHelper!=null){
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                });
            } catch (Exception e) {
                // Errors while building or encrypting the request are only printed, with no
                // dialog.
                e.printStackTrace();
            }
        } else {
            if(AppUtility.progressHelper!=null){
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    /**
     * Trims and decrypts the reply, parses it with Gson into a ResponseModel and branches on its
     * status; a status matching none of the four codes does nothing.
     */
    public final void handleResponse(String response) {
        try {
            // A blank reply skips decryption and is reported with the no-internet message.
            if (response.trim().length() > 0) {
                response = AppUtility.decryptString(response.trim());
                ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);

                // A null status throws here; the exception is caught and reported below. The
                // fragment must be a SavedSearchFragment, or the casts throw the same way.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {

                    // Dismissed first, so the indicator closes even if the parseInt or remove
                    // below throws; a non-numeric total or an out-of-range position lands in the
                    // catch.
                    if(AppUtility.progressHelper!=null){
                        AppUtility.progressHelper.dismiss();
                    }
                    ((SavedSearchFragment) fragment).lastpage = Integer.parseInt(responseModel.getTotalRecord());

                    // A server total of zero switches to the empty state before the row is
                    // removed.
                    if (((SavedSearchFragment) fragment).lastpage == 0)
                        ((SavedSearchFragment) fragment).showNoData();

                    ((SavedSearchFragment) fragment).adapter.categories.remove(position);
                    ((SavedSearchFragment) fragment).adapter.notifyDataSetChanged();

                } else if (responseModel.getStatus().equals("0")) {
                    
                    if(AppUtility.progressHelper!=null){
                        AppUtility.progressHelper.dismiss();
                    }
                    
                    // Status "0" also removes the row, but lowers lastpage by one locally and then
                    // shows the server message.
                    ((SavedSearchFragment) fragment).adapter.categories.remove(position);
                    ((SavedSearchFragment)fragment).adapter.notifyDataSetChanged();
                    ((SavedSearchFragment) fragment).lastpage = ((SavedSearchFragment) fragment).lastpage - 1;
                    // Here the empty check uses the list size rather than lastpage: removing the
                    // last remaining row leaves size 0 and shows the empty state.
                    if(((SavedSearchFragment) fragment).adapter.categories.size()==0)
                     
                        ((SavedSearchFragment)fragment).showNoData();


                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.filterCodeTwo)) {
                    // These two branches only show a dialog with the server message; neither
                    // touches the list or the progress indicator.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.codeThreeAlt)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }

            } else {
                if(AppUtility.progressHelper!=null){
                    AppUtility.progressHelper.dismiss();
                }
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }

        } catch (Exception e) {
            // Decryption, parsing, null-status, cast, parseInt and index errors all end here and
            // are reported as a slow service.
            e.printStackTrace();
            if(AppUtility.progressHelper!=null){
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }

}
