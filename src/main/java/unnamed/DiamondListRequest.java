/*
 * Builds a JSON body from a RequestModel and the stored token, encrypts it into one string and
 * enqueues it with Retrofit, then decrypts the reply and pushes the result into the requesting
 * fragment. Being offline, getting an empty reply, a transport failure and a parse error each end
 * in a dialog on the activity. The static call field is shared by all instances, so each new
 * request replaces the reference to the one before it. A call that was cancelled fails without any
 * dialog.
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
 * Sends the diamond list request as soon as it is constructed; the answer goes to the
 * EnquiryFragment or, for the cart's diamonds, to the CartFragment.
 */
public class DiamondListRequest {

    public JSONObject requestBody;
    public Activity activity;
    public Fragment fragment;
    /**
     * Static, so it refers only to the most recently started request of any instance. onFailure
     * checks isCanceled on the call it receives to skip the error dialog.
     */
    public static Call<ApiResponseModel> call;

    public DiamondListRequest(Activity activity, RequestModel requestModel, Fragment fragment) {

        this.activity = activity;
        this.fragment = fragment;

        // Checked before anything is built. Without a network no body is made and no call is sent,
        // and the no-internet dialog is shown instead.
        if (AppUtility.isNetworkAvailable(activity)) {

            try {
                requestBody = new JSONObject();
                requestBody.put(AppConstants.tokenKey, AppUtility.getAfToken(activity));
                requestBody.put(AppConstants.userIdKey, requestModel.getUserId());
                requestBody.put(AppConstants.pageNoKey, requestModel.getPageNo());
                requestBody.put(AppConstants.currentVisibleKey, requestModel.getCurrentVisible());
                requestBody.put(AppConstants.deviceTypeKey, requestModel.getDeviceType());
                requestBody.put(AppConstants.filterArrayKey, requestModel.getFilterArray());
                // The action key selects the diamond list on the server; the filter array carries
                // the search filters. The cart's diamonds come from the cart list, by stock type.
                if (fragment instanceof CartFragment) {
                    // A cart request never carries the action key, and a non-cart request never
                    // carries the method name or stock type.
                    requestBody.put(AppConstants.methodNameKey, AppConstants.jewelleryCartMethod);
                    requestBody.put(AppConstants.stockTypeKey, requestModel.getStockType());
                } else
                requestBody.put(AppConstants.actionKey, AppConstants.diamondListAction);

                ApiInterface retrofitService = ApiClientProvider
                        .createClientFor(activity)
                        .create(ApiInterface.class);

                // The whole body is serialized and encrypted at this point, so every key has to be
                // put before this line to be sent.
                call = retrofitService.getResponse(AppUtility.encryptString(requestBody.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(Call<ApiResponseModel> call, Response<ApiResponseModel> response) {
                        // Only a reply that has both a body and a response string is decoded.
                        // Anything else is reported as a slow service.
                        if (response.body() != null && response.body().getResponse() != null) {
                            processResponse(response.body().getResponse());
                        } else {
                            AppUtility.showFinishOnOkDialog(activity, "Gem Registry",
                                    AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponseModel> call, Throwable t) {
                        // A cancelled call also arrives here, and skipping the dialog keeps
                        // cancellation silent.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Gem Registry",
                                    AppConstants.slowServiceMessage);
                        }
                    }
                });

            } catch (Exception e) {
                // A failure while building the body or enqueuing the call is only logged. The user
                // sees no dialog and the fragment is not updated.
                e.printStackTrace();
            }
        } else {
            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle,
                    AppConstants.noInternetMessage);
        }
    }

    /**
     * Decrypts the trimmed payload and dispatches on status: codeOne fills the list, "0" shows no
     * data, filterCodeTwo reports an expired session, codeThree shows a finishing dialog. Other
     * statuses do nothing, and any exception is logged and shows the slow-service dialog.
     */
    public final void processResponse(String result) {
        try {
            // A payload that is blank after trimming is never decrypted; it brings up the
            // no-internet message in a plain alert.
            if (result.trim().length() > 0) {
                result = AppUtility.decryptString(result.trim());
                ResponseModel modelNew = new Gson().fromJson(result, ResponseModel.class);
                // Cart handling is chosen by the fragment's runtime type and checked first. The
                // later codeOne and "0" branches are reached only by non-cart fragments, which
                // they cast to EnquiryFragment. The session and finish branches serve both kinds
                // of fragment.
                CartFragment cartFragment = fragment instanceof CartFragment ? (CartFragment) fragment : null;
                if (cartFragment != null && modelNew.getStatus().equals(AppConstants.codeOne)) {
                    // The fragment takes in the page first, so the stats task and the subtitle
                    // below read the updated diamondItems list.
                    cartFragment.onDiamondCartLoaded(activity, modelNew);
                    new StatsTask(activity, cartFragment.diamondItems,
                            DiamondResultAdapter.selectedPositions).execute();
                    // While loadingFlag is set the subtitle is left unchanged. Otherwise it shows
                    // loaded against total; for example, 20 items of 135 gives "Diamonds  20  out
                    // of  135".
                    if (!AppConstants.loadingFlag)
                        cartFragment.subTitleView.setText("Diamonds  " + cartFragment.diamondItems.size()
                                + "  out of  " + CartFragment.totalDiamonds);
                } else if (cartFragment != null && modelNew.getStatus().equals("0")) {
                    cartFragment.messageView.setText(modelNew.getMessage());
                    cartFragment.showDiamondEmpty();
                } else if (modelNew.getStatus().equals(AppConstants.codeOne)) {
                    ((EnquiryFragment) fragment).onDiamondResponse(modelNew);
                    // Runs after onDiamondResponse and reads the fragment's list and
                    // DiamondListAdapter's static selection.
                    new StatsTask(activity, ((EnquiryFragment) fragment).items,
                            DiamondListAdapter.selectedItems).execute();
                    ((EnquiryFragment) fragment).subTitleText.setVisibility(View.VISIBLE);
                    ((EnquiryFragment) fragment).subTitleText.setText("Diamonds " + " " +
                            ((EnquiryFragment) fragment).items.size() + "  " + "out of " + " " +
                            EnquiryFragment.totalCount);

                } else if (modelNew.getStatus().equals("0")) {
                    ((EnquiryFragment) fragment).messageText.setText(modelNew.getMessage());
                    ((EnquiryFragment) fragment).showNoData();

                } else if (modelNew.getStatus().equals(AppConstants.filterCodeTwo)) {
                    AppUtility.showSessionExpiredDialog(activity, "Gem Registry", modelNew.getMessage());

                } else if (modelNew.getStatus().equals(AppConstants.codeThree)) {
                    AppUtility.showFinishDialog(activity, "Gem Registry", modelNew.getMessage());
                }
            } else {
                AppUtility.showAlertDialog(activity, "Gem Registry", AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            // Decryption, JSON parsing, a null status and view updates all fail into this block,
            // and each of them ends in the same finishing slow-service dialog.
            e.printStackTrace();
            AppUtility.showFinishOnOkDialog(activity, "Gem Registry",
                    AppConstants.slowServiceMessage);
        }

    }
}
