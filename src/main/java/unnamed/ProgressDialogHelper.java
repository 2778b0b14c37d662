/*
 * Shows a progress dialog as soon as it is constructed. The dialog's content is replaced by a
 * layout whose image Glide loads from a drawable, over a transparent window background. The other
 * methods pass straight to that dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zensarix.debeers.R;

public class ProgressDialogHelper {
    public ProgressDialog progressDialog;

    public ProgressDialogHelper(Activity activity) {
        progressDialog = new ProgressDialog(activity);
        // ProgressDialog.show creates and displays the dialog here, so construction needs a live
        // activity on the UI thread.
        progressDialog = ProgressDialog.show(activity, null, null, true);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_progress, null);
        ImageView img = (ImageView) view.findViewById(R.id.imgE);
        Glide.with(activity)
                .load(R.drawable.lgdloader)
                .into(img);
        progressDialog.setContentView(view);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    public void dismiss() {
        progressDialog.dismiss();
    }

    public void hide() {
        progressDialog.hide();
    }

    public boolean isShowing() {
        return progressDialog.isShowing();
    }

    public void show() {
        try {
            // Any exception from showing is swallowed, so a failed show leaves no trace.
            progressDialog.show();
        } catch (Exception ignored) {

        }
    }

}
