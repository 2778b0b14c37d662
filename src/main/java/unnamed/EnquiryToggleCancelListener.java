package unnamed;

import android.view.View;

public class EnquiryToggleCancelListener implements View.OnClickListener{
    public final EnquiryToggleListener toggleListener;

    public EnquiryToggleCancelListener(EnquiryToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void onClick(View v) {
        DiamondResultAdapter2.closeSwipe(toggleListener.adapter, DiamondResultAdapter2.ViewHolder.getSwipeLayout(toggleListener.holder));
    }
}
