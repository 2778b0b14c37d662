/*
 * Dismisses the shared confirmation dialog when its cancel button is pressed, reaching the
 * activity through the row listener that opened it.
 */
package unnamed;

import android.view.View;

public class EnquiryCancelListener implements View.OnClickListener{
    public final EnquiryClickListener clickListener;

    public EnquiryCancelListener(EnquiryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing is skipped while the activity is finishing.
        if (!DiamondListAdapter.getActivity(clickListener.adapter).isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
