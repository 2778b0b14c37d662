/*
 * Runs shortly after a row's swipe opens. If swiping is still armed and the opened edge is Right,
 * it refreshes the enquiry panel's label from the item's enquiry flag, clicks the panel to start
 * the enquiry dialog, and sets swipeReady to false until closeRow sets it back to true.
 */
package unnamed;

import com.zensarix.debeers.R;
import com.daimajia.swipe.SwipeLayout;

public class SendEnquiryRunnable implements Runnable {
    public final SwipeOpenListener parent;
    public final SwipeLayout layout;

    public SendEnquiryRunnable(SwipeOpenListener parent, SwipeLayout layout) {
        this.parent = parent;
        this.layout = layout;
    }

    @Override
    public void run() {

        if (DiamondWishlistAdapter.isSwipeReady(parent.outer) && layout.getDragEdge().toString().equals("Right")) {
            // The item is taken from the adapter's shared position, which SwipeOpenListener sets
            // just before posting this runnable, not from the listener's own field.
            if( parent.outer.categories.get(DiamondWishlistAdapter.getPosition(parent.outer)).getIs_Enqurylist() !=null && parent.outer.categories.get(DiamondWishlistAdapter.getPosition(parent.outer)).getIs_Enqurylist().equals( "1" ) )
                DiamondWishlistAdapter.setEnquiryButton(parent.outer, parent.layout,R.drawable.icn_send_enquiry, "Cancel enquiry");
            else
                DiamondWishlistAdapter.setEnquiryButton(parent.outer, parent.layout,R.drawable.icn_send_enquiry, DiamondWishlistAdapter.getActivity(parent.outer).getResources().getString( R.string.send_enquiry ));

            parent.layout.performClick();
            // Clearing the flag after the click means another open does nothing until a dialog
            // button closes the row.
            DiamondWishlistAdapter.setSwipeReady(parent.outer, false);

        }
    }

}
