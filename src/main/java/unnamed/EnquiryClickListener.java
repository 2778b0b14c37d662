/*
 * Handles a tap on a row's remove-enquiry control. It briefly disables the row's end layout, opens
 * the shared confirmation dialog, and wires the dialog's OK and cancel buttons to listeners that
 * keep this object for its adapter, row holder, item and position.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.CategoryModel;

public class EnquiryClickListener implements View.OnClickListener{
    public final DiamondListAdapter  adapter;
    public final DiamondListAdapter.ViewHolder holder;
    public final CategoryModel category;
    public final int position;


    public EnquiryClickListener(DiamondListAdapter adapter,DiamondListAdapter.ViewHolder holder,CategoryModel category,int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.category = category;
        this.position = position;
    }
    @Override
    public void onClick(View v) {
        AppUtility.disableViewBriefly(DiamondListAdapter.getActivity(adapter), DiamondListAdapter.ViewHolder.getEndLayout(holder));
        // The dialog is only shown when no message dialog is already up, yet the buttons below are
        // rewired either way, so an already open dialog gets these handlers.
        if (AppUtility.messageDialogShowing == 0) {
            AppUtility.showConfirmDialog(DiamondListAdapter.getActivity(adapter), "Code of Origin", DiamondListAdapter.getActivity(adapter).getResources().getString(R.string.removeEnquiry));
        }
        AppUtility.okButton.setOnClickListener(new EnquiryConfirmListener(this));
        AppUtility.cancelButton.setOnClickListener(new EnquiryCancelListener(this));
    }
}
