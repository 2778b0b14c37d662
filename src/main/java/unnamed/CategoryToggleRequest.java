/*
 * Sends one encrypted pin-toggle action for an enquiry and, when the server accepts it, updates
 * the matching row in place. The constructor builds a JSON body, encrypts it and enqueues it with
 * Retrofit. The callback hands the encrypted reply string to onResponse, which decrypts it, parses
 * it with Gson and branches on the status. Success changes a field on categories[position] and
 * refreshes that one row in the list fragment's jewellery or diamond adapter, while status "0"
 * removes the row instead. Each callback path dismisses the shared progress helper before showing
 * any message.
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
 * Toggles the pin on an enquiry, or sets its checked status when the request carries an enquiry
 * status. The fragment must be a ListFragment, because every
 * response branch casts it. position indexes categories, the list of the row's adapter.
 */
public class CategoryToggleRequest {
    public Activity activity;
    public Fragment fragment;
    public JSONObject params;
    /**
     * Static, so all instances share it: each new request overwrites the previously enqueued call.
     */
    public static Call<ApiResponseModel> call;
    /**
     * Owned by the caller's adapter and changed in place by onResponse, so position must still
     * point at the same row when the reply arrives.
     */
    public ArrayList<CategoryModel> categories;
    public int position;
    /**
     * Captured once from the request model; when it is non-null, a success sets this status rather
     * than flipping the pin.
     */
    public String enquiryStatus;

    public CategoryToggleRequest(Activity activity, final RequestModel requestModel, ArrayList<CategoryModel> categories, final int position, final Fragment fragment) {
        super();
        this.activity = activity;
        this.categories = categories;
        this.position = position;
        this.fragment = fragment;
        this.enquiryStatus = requestModel.getEnquiryStatus();

        // Offline, nothing is sent: the spinner is dismissed and the no-internet dialog is shown
        // instead.
        if (AppUtility.isNetworkAvailable(activity)) {
            try {
                params = new JSONObject();
                params.put(AppConstants.keyToken, AppUtility.getAfToken(activity));
                params.put(AppConstants.keyUserId, requestModel.getUserId());
                params.put(AppConstants.keyEnquiryId, requestModel.getEnquiryId());
                params.put(AppConstants.keyIsPinned, requestModel.getIsPinned());
                params.put(AppConstants.enquiryStatusKey, enquiryStatus);
                params.put(AppConstants.keyDeviceType, requestModel.getDeviceType());
                // The action is the pin toggle even when a status is being set; which local field
                // changes is decided later in onResponse.
                params.put(AppConstants.keyAction, AppConstants.actionTogglePin);
                params.put(AppConstants.keyStockType, requestModel.getStockType());
                // The whole JSON body is encrypted into one string; the reply comes back encrypted
                // as well and is decrypted in onResponse.
                call = ApiClientProvider.createClientFor(activity).create(ApiInterface.class).getResponse(AppUtility.encryptString(params.toString()));
                call.enqueue(new Callback<ApiResponseModel>() {
                    @Override
                    public void onResponse(final Call<ApiResponseModel> call, final Response<ApiResponseModel> response) {
                        // A missing body or missing response string is treated as a slow service
                        // rather than parsed.
                        if (response.body() != null && response.body().getResponse() != null) {
                            CategoryToggleRequest.this.onResponse(response.body().getResponse(), requestModel.getStockType());
                        } else {
                            if (AppUtility.progressHelper != null) {
                                AppUtility.progressHelper.dismiss();
                            }

                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                    AppConstants.slowServiceMessage);
                        }
                    }

                    @Override
                    public void onFailure(final Call<ApiResponseModel> call, final Throwable t) {
                        if (AppUtility.progressHelper != null) {
                            AppUtility.progressHelper.dismiss();
                        }

                        // The callback's own call parameter shadows the static field; a cancelled
                        // call ends with only the spinner dismissed and no dialog.
                        if (call != null && !call.isCanceled()) {
                            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                                    AppConstants.slowServiceMessage);
                        }
                    }
                });
            } catch (Exception e) {
                // An error while building the body is only logged: no dialog is shown and the
                // spinner is not dismissed.
                e.printStackTrace();
            }
        } else {
            if (AppUtility.progressHelper != null) {
                AppUtility.progressHelper.dismiss();
            }

            AppUtility.showFinishOnOkDialog(activity, AppConstants.noInternetTitle,
                    AppConstants.noInternetMessage);
        }
    }

    public final void onResponse(String data, String stockType) {
        // Dismissing first means every branch below, including the catch, runs with the spinner
        // already gone.
        if (AppUtility.progressHelper != null) {
            AppUtility.progressHelper.dismiss();
        }
        try {
            // Blank text after trimming skips parsing and shows the no-internet message; null data
            // throws and lands in the catch.
            if (data.trim().length() > 0) {
                data = AppUtility.decryptString(data.trim());
                ResponseModel responseModel = new Gson().fromJson(data, ResponseModel.class);

                if (responseModel.getStatus().equals(AppConstants.statusSuccess)) {
                    // Example with enquiryStatus null: isPinned "0" becomes "1" and "1" becomes
                    // "0"; any other string is left unchanged.
                    if (enquiryStatus != null) {
                        categories.get(position).setEnquiry_Status(enquiryStatus);
                    } else if (categories.get(position).getIsPinned().equals("0")) {
                        categories.get(position).setIsPinned("1");
                    } else if (categories.get(position).getIsPinned().equals("1")) {
                        categories.get(position).setIsPinned("0");
                    }

                    // stockType "1" picks the jewellery adapter; null, empty or any other value
                    // picks the diamond adapter. Only one row is refreshed because the list size
                    // is unchanged.
                    if (!AppUtility.isEmptyValue(stockType) && stockType.equals("1"))
                        ((ListFragment) fragment).jewelleryAdapter.notifyItemChanged(position);
                    else
                        ((ListFragment) fragment).diamondAdapter.notifyItemChanged(position);

                    AppUtility.showToast(activity, responseModel.getMessage());

                } else if (responseModel.getStatus().equals("0")) {
                    // For status "0", the entry is removed from the list the row came from and
                    // that list's total drops by one.
                    categories.remove(position);
                    // Same stockType rule as above; a full refresh is used here because removing a
                    // row shifts every later position.
                    if (!AppUtility.isEmptyValue(stockType) && stockType.equals("1")) {
                        ((ListFragment) fragment).jewelleryTotal = ((ListFragment) fragment).jewelleryTotal - 1;
                        ((ListFragment) fragment).jewelleryAdapter.notifyDataSetChanged();
                    } else {
                        ((ListFragment) fragment).diamondTotal = ((ListFragment) fragment).diamondTotal - 1;
                        ((ListFragment) fragment).diamondAdapter.notifyDataSetChanged();
                    }

                    // When the last row is gone, the server message becomes the empty-state text
                    // before the matching empty view is shown.
                    if (categories.size() == 0) {
                        ((ListFragment) fragment).messageView.setText(responseModel.getMessage());
                        if (!AppUtility.isEmptyValue(stockType) && stockType.equals("1"))
                            ((ListFragment) fragment).showJewelleryEmpty();
                        else
                            ((ListFragment) fragment).showDiamondsEmpty();
                    }
                    AppUtility.showAlertDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.statusSessionExpired)) {
                    AppUtility.showSessionExpiredDialog(activity, "Code of Origin", responseModel.getMessage());

                } else if (responseModel.getStatus().equals(AppConstants.statusError)) {
                    AppUtility.showFinishDialog(activity, "Code of Origin", responseModel.getMessage());
                }

            } else {
                AppUtility.showAlertDialog(activity, "Code of Origin",
                        AppConstants.noInternetMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Decrypt or parse errors, a null status and a fragment that is not a ListFragment all
            // end here with the slow-service dialog.
            AppUtility.showFinishOnOkDialog(activity, "Code of Origin",
                    AppConstants.slowServiceMessage);
        }
    }

}
