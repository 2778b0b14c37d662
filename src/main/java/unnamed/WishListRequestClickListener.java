/*
 * Runs when the confirmation dialog's OK button is tapped. It builds a WishlistRequest from the
 * stored request, the row position, the adapter's item list and its fragment, then closes the
 * confirmation dialog.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.model.RequestModel;

public class WishListRequestClickListener implements View.OnClickListener {
    public final AddToWishListClickListener listener;
    public final RequestModel requestModel;

    public WishListRequestClickListener(AddToWishListClickListener listener, RequestModel requestModel) {
        this.listener = listener;
        this.requestModel = requestModel;
    }

    @Override
    public void onClick(View v) {
        new WishlistRequest(listener.adapter.activity, requestModel, listener.position, listener.adapter.categories, "JewelleryWishList", listener.adapter.fragment);

        if (!listener.adapter.activity.isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
