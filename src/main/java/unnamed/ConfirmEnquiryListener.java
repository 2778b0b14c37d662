/*
 * Handles OK on the enquiry confirm dialog by showing a wait loader and then starting either a
 * cancel or a submit for the row's prepared request, chosen by the row's enquiry flag. It ends by
 * closing the swipe row.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;

public class ConfirmEnquiryListener implements View.OnClickListener {
    public final WishlistEnquiryListener parent;
    public final RequestModel request;

    public ConfirmEnquiryListener(WishlistEnquiryListener parent, RequestModel request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onClick(View view) {

        AppUtility.showLoader(DiamondWishlistAdapter.getActivity(parent.outer), DiamondWishlistAdapter.getActivity(parent.outer).getResources().getString(R.string.waitmsg));
        // A flag of "1" marks a stock already in the enquiry list, so OK cancels that enquiry; any
        // other value submits a new one with the same request, position, list and "wishlist" tag.
        if( parent.item.getIs_Enqurylist().equals("1") ) {
            CancelEnquiryRequest cancelEnquiryRequest = new CancelEnquiryRequest(DiamondWishlistAdapter.getActivity(parent.outer), request, parent.position, parent.outer.categories, "wishlist", DiamondWishlistAdapter.getFragment(parent.outer));
        }
        else
        {
            EnquirySubmitter enquiryRequest = new EnquirySubmitter( DiamondWishlistAdapter.getActivity(parent.outer), request, parent.position, parent.outer.categories, "wishlist", DiamondWishlistAdapter.getFragment(parent.outer));
        }
        // Closing the row also dismisses the confirm dialog and re-arms swiping, so a later swipe
        // can trigger the enquiry button again.
        DiamondWishlistAdapter.closeSwipeRow(parent.outer, parent.layout);

    }
}
