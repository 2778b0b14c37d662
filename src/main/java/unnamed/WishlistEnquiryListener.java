/*
 * Handles a click on a row's enquiry panel, whether from the user or from SendEnquiryRunnable. It
 * builds a request from the saved login and the row's stock id, then shows a confirm dialog worded
 * for cancelling or sending, based on the row's enquiry flag. The dialog's OK goes to
 * ConfirmEnquiryListener with that request, and Cancel goes to CloseSwipeListener. The request is
 * built before the user answers, so the token is the one read at click time.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.daimajia.swipe.SwipeLayout;
import com.google.gson.Gson;

public class WishlistEnquiryListener implements View.OnClickListener {

    public final CategoryModel item;
    public final int position;
    public final SwipeLayout layout;
    public final DiamondWishlistAdapter outer;

    public WishlistEnquiryListener(DiamondWishlistAdapter outer, CategoryModel item, int position, SwipeLayout layout) {
        this.outer = outer;
        this.item = item;
        this.position = position;
        this.layout = layout;

    }

    @Override
    public void onClick(View view) {

        RequestModel requestModel = new RequestModel();

        String preferences = AppUtility.getLogin(DiamondWishlistAdapter.getActivity(outer));
        // Gson turns the stored login JSON back into a ResponseModel so the user id can be read
        // from its user info.
        ResponseModel loginResponseModel = new Gson().fromJson(preferences, ResponseModel.class);

        requestModel.setStockId(item.getStock_Id());
        requestModel.setUserId(loginResponseModel.getUserInfo().getUser_Id());
        requestModel.setToken(AppUtility.getAfToken(DiamondWishlistAdapter.getActivity(outer)));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);


        // A flag of "1" means the stock is already in the enquiry list, so the dialog asks about
        // removing it; any other value asks about sending it.
        if (item.getIs_Enqurylist().equals("1")) {
            if (AppUtility.messageDialogShowing == 0) {
                AppUtility.showConfirmDialog(DiamondWishlistAdapter.getActivity(outer), "Code of Origin", DiamondWishlistAdapter.getActivity(outer).getResources().getString(R.string.removeEnquiry));
            }
        }

        else  {
            if (AppUtility.messageDialogShowing == 0){
                AppUtility.showConfirmDialog(DiamondWishlistAdapter.getActivity(outer), "Code of Origin", "Send this diamond to enquiry ?");
            }
        }



        // Both buttons are bound again even when no new dialog was shown, so a dialog that is
        // already open now acts on this row and this request.
        AppUtility.okButton.setOnClickListener(
                new ConfirmEnquiryListener(this, requestModel)
        );
        AppUtility.cancelButton.setOnClickListener(
                new CloseSwipeListener(this)
        );

    }
}
