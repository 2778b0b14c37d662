/*
 * Handles a tap on a row's wishlist control. It builds a request from the row's stock id, the
 * stored login's user id and the token, and asks for confirmation worded by whether the stock is
 * already wishlisted. It then wires the dialog's OK button to a WishlistConfirmListener holding
 * the request and its cancel button to a WishlistCancelListener.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class WishlistClickListener implements View.OnClickListener{
    public final DiamondListAdapter adapter;
    public final CategoryModel category;
    public final DiamondListAdapter.ViewHolder holder;
    public final int position;

    public WishlistClickListener(DiamondListAdapter adapter,CategoryModel category, DiamondListAdapter.ViewHolder holder, int posit) {
        this.adapter = adapter;
        this.category = category;
        this.holder = holder;
        this.position = posit;
    }

    @Override
    public void onClick(View v) {
        RequestModel request = new RequestModel();
        ResponseModel responseUserLogin = new Gson().fromJson(AppUtility.getLogin(DiamondListAdapter.getActivity(adapter)), ResponseModel.class);
        request.setStockId(category.getStock_Id());
        request.setUserId(responseUserLogin.getUserInfo().getUser_Id());
        request.setToken(AppUtility.getAfToken(DiamondListAdapter.getActivity(adapter)));
        request.setDeviceType(AppConstants.codeTwoAlt);
        // Stock type "2" is set only here; the enquiry requests in the other listeners leave it
        // unset.
        request.setStockType("2");

        // A flag of "1" gives the removal prompt; any other value gives the add prompt.
        if (category.getIs_Wishlist().equals("1")) {
            if (AppUtility.messageDialogShowing == 0) {
                AppUtility.showConfirmDialog(DiamondListAdapter. getActivity(adapter), "Code of Origin", DiamondListAdapter.getActivity(adapter).getResources().getString(R.string.removeWishList));
            }
        } else {
            if (AppUtility.messageDialogShowing == 0) {
                AppUtility.showConfirmDialog(DiamondListAdapter.getActivity(adapter), "Code of Origin", "Add this diamond to wishlist?");

            }
        }
        // The buttons are rewired even when an already showing dialog kept a new one from opening.
        AppUtility.okButton.setOnClickListener(new WishlistConfirmListener(this,request));
        AppUtility.cancelButton.setOnClickListener(new WishlistCancelListener(this));
    }
}
