/*
 * Dismisses the shared confirm dialog when the user cancels a wishlist removal, as long as the
 * activity is not already finishing.
 */
package unnamed;

import android.view.View;

public class CancelRemoveListener implements View.OnClickListener {
    public final RemoveWishlistListener parent;


    public CancelRemoveListener(RemoveWishlistListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        if (!DiamondWishlistAdapter.getActivity(parent.outer).isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }

    }
}
