/*
 * Handles a tap on a row's enquiry toggle. It builds a RequestModel from the row's stock id, the
 * stored login's user id and the token, then shows a confirmation dialog worded by whether the
 * stock is already in the enquiry list. The dialog's OK button gets an
 * EnquiryToggleConfirmListener holding that request, and its cancel button gets an
 * EnquiryToggleCancelListener that closes the swipe.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class EnquiryToggleListener implements View.OnClickListener{
    public final DiamondListAdapter adapter;
    public final CategoryModel category;
    public final DiamondListAdapter.ViewHolder holder;
    public final int position;

    public EnquiryToggleListener(DiamondListAdapter adapter,CategoryModel category,DiamondListAdapter.ViewHolder holder,int posit) {
        this.adapter = adapter;
        this.category = category;
        this.holder = holder;
        this.position = posit;
    }

    @Override
    public void onClick(View v) {
        // The request is built before the user confirms so the confirm listener can send it
        // unchanged.
        RequestModel request = new RequestModel();
        ResponseModel responseUserLogin = new Gson().fromJson(AppUtility.getLogin(DiamondListAdapter.getActivity(adapter)), ResponseModel.class);
        request.setStockId(category.getStock_Id());
        request.setUserId(responseUserLogin.getUserInfo().getUser_Id());
        request.setToken(AppUtility.getAfToken(DiamondListAdapter.getActivity(adapter)));
        request.setDeviceType(AppConstants.codeTwoAlt);

        // Both branches check for null first; a null or unrecognised flag shows no dialog, but the
        // buttons below are still rewired.
        if (category.getIs_Enqurylist() != null && category.getIs_Enqurylist().equals("1")) {
            if (AppUtility.messageDialogShowing == 0) {
                AppUtility.showConfirmDialog(DiamondListAdapter.getActivity(adapter), "Code of Origin", DiamondListAdapter.getActivity(adapter).getResources().getString(R.string.removeEnquiry));
            }
        } else if (category.getIs_Enqurylist() != null && category.getIs_Enqurylist().equals("0")) {
            if (AppUtility.messageDialogShowing == 0) {
                AppUtility.showConfirmDialog(DiamondListAdapter.getActivity(adapter), "Code of Origin", "Send this diamond to enquiry ?");
            }
        }
        AppUtility.okButton.setOnClickListener(new EnquiryToggleConfirmListener(this,request));
        AppUtility.cancelButton.setOnClickListener(new EnquiryToggleCancelListener(this));
    }
}
