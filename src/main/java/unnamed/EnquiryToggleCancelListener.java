/*
 * Closes the swiped row through the adapter when the cancel button of the enquiry toggle
 * confirmation dialog is pressed.
 */
package unnamed;

import android.view.View;

public class EnquiryToggleCancelListener implements View.OnClickListener{
    public final EnquiryToggleListener toggleListener;

    public EnquiryToggleCancelListener(EnquiryToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View v) {
        DiamondListAdapter.closeSwipe(toggleListener.adapter, DiamondListAdapter.ViewHolder.getSwipeLayout(toggleListener.holder));
    }
}
