package unnamed;

import android.view.View;

import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.google.gson.Gson;

/**
 * Runs when removal is confirmed. It sends the removal for the captured row using the stored login
 * and token.
 */
public class ConfirmRemoveListener implements View.OnClickListener {

    public final RemoveWishlistListener parent;


    public ConfirmRemoveListener(RemoveWishlistListener parent) {
        this.parent = parent;


    }

    @Override
    public void onClick(View view) {
        AppUtility.showLoader(DiamondResultAdapter3.getActivity(parent.outer), AppConstants.preparingDeleteMessage);

        String preferences = AppUtility.getLogin(DiamondResultAdapter3.getActivity(parent.outer));
        WishlistRequest wishlistRequest;

        // A missing stored login makes Gson return null, which fails at getUserInfo below.
        ResponseModel loginResponseModel = new Gson().fromJson(preferences, ResponseModel.class);

        RequestModel requestModel = new RequestModel();

        requestModel.setUserId(loginResponseModel.getUserInfo().getUser_Id());
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setDeviceType(AppConstants.codeTwoAlt);
        requestModel.setToken(AppUtility.getAfToken(DiamondResultAdapter3.getActivity(parent.outer)));
        requestModel.setStockId(parent.item.getStock_Id());
        // Passes the shared categories and the bind-time position captured by the parent listener.
        wishlistRequest = new WishlistRequest(DiamondResultAdapter3.getActivity(parent.outer), requestModel, parent.position, DiamondResultAdapter3.categories, "wishlist", DiamondResultAdapter3.getFragment(parent.outer));


        // The dialog is dismissed only while the activity is not finishing.
        if (!DiamondResultAdapter3.getActivity(parent.outer).isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
