package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

public class EnquiryClickListener implements View.OnClickListener{
    public final DiamondResultAdapter2  adapter;
    public final DiamondResultAdapter2.ViewHolder holder;
    public final CategoryModel category;
    public final int position;


    public EnquiryClickListener(DiamondResultAdapter2 adapter,DiamondResultAdapter2.ViewHolder holder,CategoryModel category,int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        AppUtility.disableViewBriefly(DiamondResultAdapter2.getActivity(adapter), DiamondResultAdapter2.ViewHolder.getEndLayout(holder));
        if (AppUtility.messageDialogShowing == 0) {
            AppUtility.showConfirmDialog(DiamondResultAdapter2.getActivity(adapter), "Code of Origin", DiamondResultAdapter2.getActivity(adapter).getResources().getString(R.string.removeEnquiry));
        }
        AppUtility.okButton.setOnClickListener(new EnquiryConfirmListener(this));
        AppUtility.cancelButton.setOnClickListener(new EnquiryCancelListener(this));
    }
}
