/*
 * Handles OK on the remove-from-wishlist dialog by showing a delete loader and building a request
 * from the saved login and the row's stock id. It then starts a WishlistRequest with the adapter's
 * list and the bind-time position, and dismisses the dialog unless the activity is finishing. The
 * item, position and adapter all come from the parent RemoveWishlistListener.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

public class ConfirmRemoveListener implements View.OnClickListener {

    public final RemoveWishlistListener parent;


    public ConfirmRemoveListener(RemoveWishlistListener parent) {
        this.parent = parent;


    }

    @Override
    public void onClick(View view) {
        AppUtility.showLoader(DiamondWishlistAdapter.getActivity(parent.outer), AppConstants.preparingDeleteMessage);

        String preferences = AppUtility.getLogin(DiamondWishlistAdapter.getActivity(parent.outer));
        WishlistRequest wishlistRequest;

        // The saved login is a JSON string that Gson turns back into a ResponseModel; the user id
        // for the request is read from its user info.
        ResponseModel loginResponseModel = new Gson().fromJson(preferences, ResponseModel.class);

        RequestModel requestModel = new RequestModel();

        requestModel.setUserId(loginResponseModel.getUserInfo().getUser_Id());
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        // The token is read fresh from AppUtility at click time, not at bind time.
        requestModel.setToken(AppUtility.getAfToken(DiamondWishlistAdapter.getActivity(parent.outer)));
        requestModel.setStockId(parent.item.getStock_Id());
        // Passes the adapter's categories and the bind-time position captured by the parent listener.
        wishlistRequest = new WishlistRequest(DiamondWishlistAdapter.getActivity(parent.outer), requestModel, parent.position, parent.outer.categories, "wishlist", DiamondWishlistAdapter.getFragment(parent.outer));


        // Dismissal is skipped once the activity is finishing, the same check the cancel path
        // uses.
        if (!DiamondWishlistAdapter.getActivity(parent.outer).isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
