/*
 * Sends one encrypted diamond-search request for a page of results and feeds the decrypted reply
 * into a WishlistFragment. The constructor checks connectivity, builds a JSON body from the
 * request model, encrypts it and enqueues it on a Retrofit call held in a static field. The
 * Retrofit callback passes a non-null reply string to the private onResponse, which trims,
 * decrypts and parses it with Gson, then branches on the status. Success fills the fragment and
 * starts a StatsTask, and other known statuses show a message or dialog. A missing body, an
 * uncanceled failure or an exception while handling the reply dismisses the shared progress helper
 * and shows a server-error dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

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
 * The fragment must be a WishListFragment. The casts in onResponse throw otherwise, and that
 * exception is printed and shown as the server-error dialog.
 */
public class DiamondSearchRequest {

    /**
     * Static, so each new instance overwrites the call stored by the previous one; this class only
     * assigns and enqueues it.
     */
    private static Call<ApiResponseModel> call = null;
    private Activity activity;
    private Fragment fragment;
    private JSONObject requestJson;


    public DiamondSearchRequest(final Activity activity, RequestModel requestModel, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        // With no network nothing is sent and the fragment gets no update; only the
        // connection-error dialog appears.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestJson = new JSONObject();
                requestJson.put(AppConstants.KEY_AF_TOKEN, AppUtility.getAfToken(activity));
                requestJson.put(AppConstants.KEY_USER_ID, requestModel.getUserId());
                requestJson.put(AppConstants.KEY_CURRENT_VISIBLE, requestModel.getCurrentVisible());
                requestJson.put(AppConstants.KEY_PAGE_NO, requestModel.getPageNo());
                requestJson.put(AppConstants.KEY_DEVICE_TYPE, requestModel.getDeviceType());
                requestJson.put(AppConstants.KEY_FILTER_ARRAY, requestModel.getFilterArray());
                requestJson.put(AppConstants.KEY_ACTION, AppConstants.ACTION_DIAMOND_SEARCH);
                // The action key set just above is the only field that marks this body as a
                // search; ReviewSubmitRequest posts to the same getResponse endpoint with a
                // different action.
                call = ApiClientProvider.createClientFor(activity)
                        .create(ApiInterface.class)
                        .getResponse(AppUtility.encryptString(requestJson.toString()));
                // enqueue returns at once, and Retrofit on Android delivers these callbacks on the
                // main thread, so the dialogs and fragment updates run on the UI thread.
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // Both the HTTP body and its inner response string must be non-null; a
                        // non-2xx status gives a null body in Retrofit and so takes the
                        // server-error branch.
                        if (response.body() != null && response.body().getResponse() != null) {
                            DiamondSearchRequest.this.onResponse(response.body().getResponse());
                        } else {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // This path dismisses the progress helper, like the null-body path above.
                        if (call != null && !call.isCanceled()) {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
                        }
                    }
                });
            } catch (Exception e) {
                // Exceptions while building the JSON or the call are only printed: no dialog is
                // shown and the progress helper is left as it is.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.TITLE_CONNECTION_ERROR, AppConstants.MSG_CONNECTION_ERROR);
        }
    }

    /**
     * Method to handle Success or Failure response.
     */
    private void onResponse(String response) {
        try {
            // A reply that is empty or only whitespace skips decryption and shows the
            // connection-error alert.
            if (response.trim().length() > 0) {
                response = AppUtility.decryptString(response.trim());
                // If Gson yields a null model or the status is null, the status check throws
                // NullPointerException, and the catch turns it into the server-error dialog.
                ResponseModel responseModel = new Gson().fromJson(response, ResponseModel.class);
                // Order matters here: onWishListLoaded must fill the fragment's items
                // before the subtitle reads its size. For example, 20 loaded of 135 gives
                // "Diamonds  20  out of  135".
                if (responseModel.getStatus().equals(AppConstants.STATUS_SUCCESS)) {
                    ((WishlistFragment) fragment).onWishListLoaded(activity, responseModel);
                    ((WishlistFragment) fragment).subTitleText.setVisibility(View.VISIBLE);
                    ((WishlistFragment) fragment).subTitleText.setText("Diamonds  " + ((WishlistFragment) fragment).items.size() + "  out of  " + ((WishlistFragment) fragment).totalCount);
                    // Statistics are computed from the same list and selected items after
                    // the list is loaded.
                    new StatsTask(activity, ((WishlistFragment) fragment).items, DiamondWishlistAdapter.selectedItems).execute();
                } else if (responseModel.getStatus().equals("0")) {
                    ((WishlistFragment) fragment).messageText.setText(responseModel.getMessage());
                    ((WishlistFragment) fragment).showNoData();
                } else if (responseModel.getStatus().equals(AppConstants.STATUS_SESSION_EXPIRED)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.STATUS_FINISH)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.MSG_CONNECTION_ERROR);
            }
        } catch (Exception e) {
            // This catch covers decryption errors, malformed JSON and a fragment that is not a
            // WishlistFragment.
            e.printStackTrace();
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.MSG_SERVER_ERROR);
        }

    }
}
