/*
 * Handles the Cancel button of the shared confirmation dialog: it closes the progress loader when
 * one exists, then the confirmation dialog.
 */
package unnamed;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {
    public final SendEnquiryClickListener listener ;
    public CancelClickListener(SendEnquiryClickListener listener){
        this.listener=listener;
    }
    @Override
    public void onClick(View v) {
        if (AppUtility.progressHelper != null) {
            AppUtility.progressHelper.dismiss();
        }
        // The dialog belongs to the adapter's activity, so it is left alone once that activity is
        // finishing.
        if (!listener.adapter.activity.isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
