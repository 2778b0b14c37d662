/*
 * Closes the swiped row through the adapter when the cancel button of the wishlist confirmation
 * dialog is pressed.
 */
package unnamed;

import android.view.View;

public class WishlistCancelListener implements View.OnClickListener{
    public final WishlistClickListener clickListener;

    public WishlistCancelListener(WishlistClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        DiamondListAdapter.closeSwipe(clickListener.adapter, DiamondListAdapter.ViewHolder.getSwipeLayout(clickListener.holder));
    }
}
