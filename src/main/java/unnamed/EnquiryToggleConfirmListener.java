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
        DiamondResultAdapter2.closeSwipe(toggleListener.adapter, DiamondResultAdapter2.ViewHolder.getSwipeLayout(toggleListener.holder));
        AppUtility.showLoader(DiamondResultAdapter2.getActivity(toggleListener.adapter), DiamondResultAdapter2.getActivity(toggleListener.adapter).getResources().getString(R.string.waitmsg));
        if (toggleListener.category.getIs_Enqurylist().equals("1")) {
            new CancelEnquiryRequest(DiamondResultAdapter2.getActivity(toggleListener.adapter), request, toggleListener.position, DiamondResultAdapter2.categories, "result", null);
        } else {
            if (toggleListener.category.getIs_Enqurylist().equals("0")) {

                new EnquirySubmitter(DiamondResultAdapter2.getActivity(toggleListener.adapter), request, toggleListener.position, DiamondResultAdapter2.categories, "result", null);

            }
        }
    }
}
