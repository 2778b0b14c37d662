/*
 * Confirms an enquiry toggle: it closes the row's swipe layout, shows a loader, and then either
 * cancels or submits the enquiry for the row according to its current enquiry flag. It reuses the
 * request that the toggle listener built before the dialog opened.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;

public class EnquiryToggleConfirmListener implements View.OnClickListener{
    public final EnquiryToggleListener  toggleListener;
    public final RequestModel request;

    public EnquiryToggleConfirmListener(EnquiryToggleListener toggleListener,RequestModel request) {
        this.toggleListener = toggleListener;
        this.request = request;
    }

    @Override
    public void onClick(View v) {
        DiamondListAdapter.closeSwipe(toggleListener.adapter, DiamondListAdapter.ViewHolder.getSwipeLayout(toggleListener.holder));
        AppUtility.showLoader(DiamondListAdapter.getActivity(toggleListener.adapter), DiamondListAdapter.getActivity(toggleListener.adapter).getResources().getString(R.string.waitmsg));
        // A flag of "1" starts a CancelEnquiryRequest and "0" starts an EnquirySubmitter; both
        // receive the row position, the adapter's list, the "result" tag and no fragment.
        if (toggleListener.category.getIs_Enqurylist().equals("1")) {
            new CancelEnquiryRequest(DiamondListAdapter.getActivity(toggleListener.adapter), request, toggleListener.position, toggleListener.adapter.categories, "result", null);
        } else {
            if (toggleListener.category.getIs_Enqurylist().equals("0")) {

                new EnquirySubmitter(DiamondListAdapter.getActivity(toggleListener.adapter), request, toggleListener.position, toggleListener.adapter.categories, "result", null);

            }
        }
    }
}
