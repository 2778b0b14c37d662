/*
 * Runs shortly after a row's swipe opens. When swiping is enabled and the layout was dragged from
 * the right edge, it relabels the row's right button from the item at the adapter's recorded swipe
 * position, clicks that button programmatically and turns swiping off. The label depends on the
 * adapter's navigation type: enquiry labels on the diamond list, wishlist labels on the enquiry
 * screen.
 */
package unnamed;

import com.zensarix.debeers.R;
import com.daimajia.swipe.SwipeLayout;

public class SwipeOpenRunnable implements Runnable{
    public final SwipeListener swipeListener;
    public final SwipeLayout layout;
    public SwipeOpenRunnable(SwipeListener listener,SwipeLayout layout){
        this.swipeListener=listener;
        this.layout=layout;
    }
    @Override
    public void run() {
        // swipeEnabled is a one-shot gate: it is cleared after the click, so later runs do nothing
        // while it stays false; the drag edge is compared by its string name "Right".
        if (swipeListener.adapter.swipeEnabled)
            if (layout.getDragEdge().toString().equals("Right")) {
                // The button label is refreshed from the adapter's list at the recorded swipe
                // position, so that position must still be valid in categories.
                if (DiamondListAdapter.getNavigationType(swipeListener.adapter).equals(AppConstants.diamondListKey)) {
                    // Flag "1" means the item is already in the enquiry list, so the button offers
                    // to cancel; null or any other value offers to send.
                    if (swipeListener.adapter.categories.get(swipeListener.adapter.swipePosition).getIs_Enqurylist() != null && swipeListener.adapter.categories.get(swipeListener.adapter.swipePosition).getIs_Enqurylist().equals("1")) {
                        DiamondListAdapter.setEnquiryButton(swipeListener.adapter,DiamondListAdapter.ViewHolder.getBtnRightLayout(swipeListener.holder), R.drawable.icn_send_enquiry, "Cancel enquiry");
                    } else {
                        DiamondListAdapter.setEnquiryButton(swipeListener.adapter,DiamondListAdapter.ViewHolder.getBtnRightLayout(swipeListener.holder), R.drawable.icn_send_enquiry, DiamondListAdapter.getActivity(swipeListener.adapter).getResources().getString(R.string.send_enquiry));
                    }
                } else if (DiamondListAdapter.getNavigationType(swipeListener.adapter).equals(AppConstants.enquiryKey)) {
                    // On the enquiry screen the same button toggles the wishlist instead, chosen
                    // by the item's wishlist flag.
                    if (swipeListener.adapter.categories.get(swipeListener.adapter.swipePosition).getIs_Wishlist() != null && swipeListener.adapter.categories.get(swipeListener.adapter.swipePosition).getIs_Wishlist().equals("1")) {
                        DiamondListAdapter.setEnquiryButton(swipeListener.adapter,DiamondListAdapter.ViewHolder.getBtnRightLayout(swipeListener.holder), R.drawable.icn_send_enquiry, "Remove Wishlist");
                    } else {
                        DiamondListAdapter.setEnquiryButton(swipeListener.adapter,DiamondListAdapter.ViewHolder.getBtnRightLayout(swipeListener.holder), R.drawable.icn_send_enquiry, "Add Wishlist");
                    }

                }
                // Clicking the button runs its click listener, so the swipe itself triggers the
                // action.
                DiamondListAdapter.ViewHolder.getBtnRightLayout(swipeListener.holder).performClick();
                swipeListener.adapter.swipeEnabled = false;
            }
    }
}
