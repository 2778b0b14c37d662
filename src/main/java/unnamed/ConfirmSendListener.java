/*
 * Handles the OK button of the shared confirmation dialog: it starts a cancel-enquiry request for
 * the row it was built for, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.zensarix.debeers.model.RequestModel;

public class ConfirmSendListener implements View.OnClickListener {
    public final SendEnquiryClickListener listener;
    public final RequestModel requestModel;

    public ConfirmSendListener(SendEnquiryClickListener listener, RequestModel requestModel) {
        this.listener = listener;
        this.requestModel = requestModel;

    }

    @Override
    public void onClick(View v) {
        // The new instance is not stored, so all of its work must happen inside its constructor;
        // it receives the row position, the adapter's list and the fragment.
        new CancelEnquiryRequest(listener.adapter.activity, requestModel, listener.position, listener.adapter.categories, "JewelleryEnquiryList",listener.adapter.fragment);
        if (!listener.adapter.activity.isFinishing()) {
            AppUtility.confirmDialog.dismiss();
        }
    }
}
