/*
 * Starts cancelling the enquiry for one jewellery row when its delete icon is tapped. It shows a
 * loader and builds the cancel request from the row and the stored login. It then opens the shared
 * confirmation dialog, unless a message dialog is already showing. The dialog's OK and Cancel
 * buttons are then wired to ConfirmSendListener and CancelClickListener.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class SendEnquiryClickListener implements View.OnClickListener {
    public final CategoryModel category;
    /**
     * The row index at bind time; ConfirmSendListener passes it on with the cancel request.
     */
    public final int position;
    public final JewelleryAdapter adapter;

    public SendEnquiryClickListener(JewelleryAdapter adapter, CategoryModel category, int position) {
        this.category = category;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        AppUtility.showLoader(adapter.activity,adapter.activity.getString(R.string.waitmsg));
        RequestModel requestModel = new RequestModel();
        // The stored login JSON must contain user info, or getUserInfo().getUser_Id() throws.
        ResponseModel responseModel = new Gson().fromJson(AppUtility.getLogin(adapter.activity), ResponseModel.class);
        requestModel.setStockId(category.getStyle_Inventory_Id());
        requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
        requestModel.setToken(AppUtility.getAfToken(adapter.activity));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setStockType("1");

        // Ask for confirmation before the enquiry is cancelled
        if(AppUtility.messageDialogShowing == 0){
          AppUtility.showConfirmDialog(adapter.activity,"Code of Origin", AppConstants.cancelEnquiryMessage);
        }

        // The shared buttons are rewired on every tap, so the row tapped last is the one OK
        // cancels. This also runs when no dialog was opened above, so the buttons must already
        // exist.
        AppUtility.okButton.setOnClickListener(new ConfirmSendListener(this, requestModel));
        AppUtility.cancelButton.setOnClickListener(new CancelClickListener(this));

        if (AppUtility.menuDialog != null) {
            AppUtility.menuDialog.dismiss();
        }
    }
}
