/*
 * Handles a tap on a result row's delete button. It shows a loader, builds a wishlist request for
 * that row's inventory item from the stored login, and opens a confirmation dialog whose OK button
 * hands the request to WishListRequestClickListener.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class AddToWishListClickListener implements View.OnClickListener {
    public final JewelleryResultAdapter adapter;
    public final CategoryModel category;
    public final int position;

    public AddToWishListClickListener(JewelleryResultAdapter adapter, CategoryModel category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AppUtility.showLoader(adapter.activity, adapter.activity.getString(R.string.waitmsg));
        RequestModel requestModel = new RequestModel();
        String login = AppUtility.getLogin(adapter.activity);
        // The saved login is JSON parsed into ResponseModel, and the user ID below is read from
        // its user info, so a login must already be stored.
        ResponseModel loginResponse = new Gson().fromJson(login, ResponseModel.class);

        requestModel.setStockId(category.getStyle_Inventory_Id());
        requestModel.setUserId(loginResponse.getUserInfo().getUser_Id());
        requestModel.setToken(AppUtility.getAfToken(adapter.activity));
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setStockType("1");

        // The dialog is shown only when no message dialog is already up, but the OK button's
        // listener below is replaced either way.
        if (AppUtility.messageDialogShowing == 0) {
            AppUtility.showConfirmDialog(adapter.activity, "Code of Origin", AppConstants.removeWishlistMessage);
        }
        AppUtility.okButton.setOnClickListener(new WishListRequestClickListener(this, requestModel));
    }
}
