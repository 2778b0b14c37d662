/*
 * Runs when the remove-enquiry dialog is confirmed: it shows a loader, builds a request from the
 * stored login, the row's stock id and the token, starts a CancelEnquiryRequest with the row
 * position and the adapter's list, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class EnquiryConfirmListener implements View.OnClickListener{
    public final EnquiryClickListener clickListener;

    public EnquiryConfirmListener(EnquiryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        AppUtility.showLoader(DiamondListAdapter.getActivity(clickListener.adapter), clickListener.adapter.getActivity(clickListener.adapter).getString(R.string.waitmsg));
        // The user id comes from the login response stored as JSON and parsed back with Gson.
        ResponseModel responseUserLogin = new Gson().fromJson(AppUtility.getLogin(DiamondListAdapter.getActivity(clickListener.adapter)), ResponseModel.class);
        RequestModel request = new RequestModel();
        request.setUserId(responseUserLogin.getUserInfo().getUser_Id());
        request.setDeviceType(AppConstants.codeTwoAlt);
        request.setToken(AppUtility.getAfToken(DiamondListAdapter.getActivity(clickListener.adapter)));
        request.setStockId(clickListener.category.getStock_Id());
        // Passes the "enquiry" tag and the adapter's fragment, whereas the toggle path passes
        // "result" and no fragment.
        new CancelEnquiryRequest(DiamondListAdapter.getActivity(clickListener.adapter), request, clickListener.position, clickListener.adapter.categories , "enquiry", DiamondListAdapter.getFragment(clickListener.adapter));
        if (!DiamondListAdapter.getActivity(clickListener.adapter).isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
