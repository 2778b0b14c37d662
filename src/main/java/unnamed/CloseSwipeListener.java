/*
 * Handles Cancel on the enquiry confirm dialog by closing the swiped row, which also dismisses the
 * dialog and sets swipeReady back to true.
 */
package unnamed;

import android.view.View;

public class CloseSwipeListener implements View.OnClickListener {
    public final WishlistEnquiryListener parent;

    public CloseSwipeListener(WishlistEnquiryListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        DiamondWishlistAdapter.closeSwipeRow(parent.outer, parent.layout);
    }
}
