/*
 * Builds one Android Dialog in the constructor and keeps it in the dialog field, so show and
 * dismiss act on that instance. The dialog has no title bar and a transparent window, and back
 * presses or outside touches cannot close it. Only the No button or a call to dismiss closes it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.Element;

/**
 * Asks to confirm an order, showing its type, quantity and sub total (Element's
 * StrOrderType, StrQty, StrOrderSubTotal). Yes calls the callback; the caller dismisses the dialog
 * once the order request is answered. No closes it.
 */
public class OrderConfirmDialog {

    public Dialog dialog;

    public OrderConfirmDialog(final Activity activity, Element element, final OrderCallback callback) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets only the layout's own drawing show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.notify_msg_dialog);
        // Non-cancellable, so the back key cannot close the dialog while the order is pending.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.txtTitle)).setText("Place Order");
        ((TextView) dialog.findViewById(R.id.txtMessage)).setText(element.getStrOrderType()
                + "\nQty : " + element.getStrQty()
                + "\nSub Total : $" + AppUtility.formatAmount(element.getStrOrderSubTotal()));
        dialog.findViewById(R.id.view).setVisibility(View.VISIBLE);
        TextView okButton = (TextView) dialog.findViewById(R.id.btnok);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.btncancel);
        // The cancel button is made visible explicitly so the dialog offers both Yes and No.
        cancelButton.setVisibility(View.VISIBLE);
        okButton.setText(activity.getResources().getString(R.string.yes));
        cancelButton.setText(activity.getResources().getString(R.string.no));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after this call, so each further tap calls onConfirm
                // again.
                callback.onConfirm();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // The isShowing guard means a second dismiss, for example after No was already pressed,
        // does nothing.
        if (dialog.isShowing()) dialog.dismiss();
    }
}
