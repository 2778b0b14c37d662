package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;

/**
 * Confirm path for enquiries. It rereads the item's flag to choose between cancelling and
 * submitting. Closing the row afterwards dismisses the dialog and sets swipeReady again.
 */
public class ConfirmEnquiryListener implements View.OnClickListener {
    public final EnquiryClickListener3 parent;
    public final RequestModel request;

    public ConfirmEnquiryListener(EnquiryClickListener3 parent, RequestModel request) {
        this.parent = parent;
        this.request = request;
    }

    @Override
    public void onClick(View view) {

        AppUtility.showLoader(DiamondResultAdapter3.getActivity(parent.outer), DiamondResultAdapter3.getActivity(parent.outer).getResources().getString(R.string.waitmsg));
        if( parent.item.getIs_Enqurylist().equals("1") ) {
            CancelEnquiryRequest cancelEnquiryRequest = new CancelEnquiryRequest(DiamondResultAdapter3.getActivity(parent.outer), request, parent.position, DiamondResultAdapter3.categories, "wishlist", DiamondResultAdapter3.getFragment(parent.outer));
        }
        else
        {
            EnquirySubmitter enquiryRequest = new EnquirySubmitter( DiamondResultAdapter3.getActivity(parent.outer), request, parent.position, DiamondResultAdapter3.categories, "wishlist", DiamondResultAdapter3.getFragment(parent.outer));
        }
        DiamondResultAdapter3.closeSwipeRow(parent.outer, parent.layout);

    }
}
