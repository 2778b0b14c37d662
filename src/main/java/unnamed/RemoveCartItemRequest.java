/*
 * Builds an encrypted cart-removal request, sends it asynchronously, and handleResponse decrypts
 * the reply and updates the CartFragment given to the constructor. The position and listType
 * stored before sending tell handleResponse which row of which list to act on. The shared
 * AppUtility.progressHelper is dismissed when offline, on failure and on every response, but not
 * when building the request throws.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.Fragment;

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

/**
 * Sends a cart-removal request as soon as it is constructed. The reply is routed to the
 * CartFragment according to listType and position.
 */
public class RemoveCartItemRequest {
    public Activity activity;
    public JSONObject requestBody;
    /**
     * This index is only used when the reply arrives, so it must still point to the same row of
     * the cart list by then.
     */
    public int position;
    public Fragment fragment;
    /**
     * handleResponse recognises "cartlist", "JewelleryCartList" and "multiple".
     */
    public String listType;

    /**
     * Static, so it holds only the most recently started call across all instances.
     */
    public static Call<ApiResponseModel> call;

    /**
     * The fields are set before the network check so that handleResponse can rely on them later.
     */
    public RemoveCartItemRequest(Activity activity, RequestModel requestModel, int position, ArrayList<CategoryModel> list, String listType, Fragment fragment) {
        this.activity = activity;
        this.position = position;
        this.fragment = fragment;
        this.listType = listType;
        // When offline, no request is sent: the progress dialog is dismissed and an alert is
        // shown.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                requestBody = new JSONObject();
                requestBody.put(AppConstants.methodKey, AppConstants.removeCartMethod);
                // The token is read from storage here rather than taken from requestModel.
                requestBody.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestBody.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestBody.put(AppConstants.userIdKey, requestModel.getUserId());
                // The cart id identifies the entry to remove, and the stock type goes with it.
                requestBody.put(AppConstants.cartIdKey, requestModel.getCartId());
                requestBody.put(AppConstants.stockTypeKey, requestModel.getStockType());

                // The whole body is encrypted before sending, and handleResponse decrypts the
                // reply.
                call= ApiClientProvider.createClient().create(ApiInterface.class).getResponse(AppUtility.encryptString(requestBody.toString()));

                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // The progress dialog is dismissed on every response, before the body is
                        // checked.
                        ProgressDialogHelper progressDialog = AppUtility.progressHelper;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // A missing body or response field shows the slow-service dialog that
                        // finishes on OK, and nothing is parsed.
                        if (response.body() != null && response.body().getResponse() != null) {
                            handleResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        ProgressDialogHelper progressDialog = AppUtility.progressHelper;
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Cancelling the static call ends the request quietly once the progress
                        // dialog is gone.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // Errors while building the body are only logged, and the progress dialog is left
                // as it is.
                e.printStackTrace();
            }
        } else {
            ProgressDialogHelper progressDialog = AppUtility.progressHelper;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            AppUtility.showAlertDialog(activity, AppConstants.noInternetTitle, AppConstants.noInternetMessage);
        }
    }

    public final void handleResponse(String response) {
        try {
            // An empty body gets the no-internet alert.
            if (response.trim().length() > 0) {
                final String decrypt = AppUtility.decryptString(response.trim());
                ResponseModel responseModel = new Gson().fromJson(decrypt, ResponseModel.class);
                // For this status, listType picks the CartFragment callback. Any other listType
                // only gets the toast.
                if (responseModel.getStatus().equals(AppConstants.codeOneAlt)) {
                    // onResponse has already dismissed the progress dialog, so this repeats it for
                    // the case where handleResponse is called on its own.
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // For example, listType "cartlist" with position 2 calls
                    // onDiamondItemRemoved(responseModel, 2). The fragment must be a CartFragment,
                    // or the cast exception is caught below.
                    if (listType.equals("cartlist"))
                        ((CartFragment) fragment).onDiamondItemRemoved(responseModel, position);
                    else if (listType.equals("JewelleryCartList"))
                        ((CartFragment) fragment).onJewelleryItemRemoved(responseModel, position);
                    else if (listType.equals("multiple")) ((CartFragment) fragment).refreshDiamonds();
                    // The toast is shown for every listType, including one that matches no branch.
                    AppUtility.showToast(activity, responseModel.getMessage());
                } else if (responseModel.getStatus().equals("0")) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // On this status the row at the position is still removed from the fragment's
                    // list and the adapter is refreshed. For example, removing position 0 from a
                    // one-item list leaves it empty, so the empty view is shown and the subtitle
                    // is reset to zero.
                    if (listType.equals("cartlist")) {
                        ((CartFragment) fragment).diamondItems.remove(position);
                        ((CartFragment) fragment).diamondAdapter.notifyDataSetChanged();
                        // The static counter on CartFragment is decremented once for each removed
                        // row.
                        CartFragment.totalDiamonds--;
                        if (((CartFragment) fragment).diamondItems.size() == 0) {
                            ((CartFragment) fragment).showDiamondEmpty();
                            ((CartFragment) fragment).subTitleView.setText("Diamonds  0  out of  0");
                        }
                    } else if (listType.equals("JewelleryCartList")) {
                        // The jewellery rows live in the static JewelleryCartHolder list rather
                        // than in the fragment, so removal is done there.
                        JewelleryCartHolder.jewelleryItems.remove(position);
                        ((CartFragment) fragment).jewelleryAdapter.notifyDataSetChanged();
                        CartFragment.totalDiamonds--;
                        if (JewelleryCartHolder.jewelleryItems.size() == 0) {
                            ((CartFragment) fragment).showDiamondEmpty();
                            ((CartFragment) fragment).subTitleView.setText("Jewellery  0  out of  0");
                        }
                    }
                    // After any local removal, the server message is shown in an alert.
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeTwo)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // The session-expired dialog receives the server message.
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());
                } else if (responseModel.getStatus().equals(AppConstants.codeThree)) {
                    if (AppUtility.progressHelper != null)
                        AppUtility.progressHelper.dismiss();
                    // This branch compares against codeThree and shows the finishing dialog with
                    // the server message.
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }
            } else {
                // A whitespace-only reply shows the no-internet alert.
                AppUtility.showAlertDialog(activity, "Code of Origin", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Decryption, parsing, a null status and failed casts all end in the slow-service
            // dialog that finishes on OK.
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin", AppConstants.slowServiceMessage);
        }
    }
}
