/*
 * Shows a full-screen dialog in which the user enters an address, a subject and a message, and on
 * Send passes the request to OriginRequest. The constructor builds and shows the dialog at once:
 * it finds the views, sets up the multi-line comment field, wires the close and send buttons,
 * rounds corners with ShapeBuilder and sizes the window. sendEmail checks the three fields in
 * order and stops at the first empty one. It then builds a RequestModel from the fields and the
 * stored login and token, dismisses the dialog and shows a loader before starting the request.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensarix.debeers.R;
import com.zensarix.debeers.model.RequestModel;
import com.zensarix.debeers.model.ResponseModel;
import com.zensarix.debeers.util.font.BoldButton;
import com.zensarix.debeers.util.font.BoldTextView;
import com.zensarix.debeers.util.font.RegularEditText;
import com.google.gson.Gson;

public class SendEmailDialog {
    public Dialog dialog;
    public Activity activity;
    public BoldButton sendButton;
    /**
     * Despite its name, this holds the value sent as the stock id, and the recipient comes from
     * emailField; sendEmail strips a leading comma from it.
     */
    public String emailAddress;
    public RegularEditText emailField;
    public RegularEditText commentField;
    public RegularEditText subjectField;
    public ImageView closeButton;
    public LinearLayout footerLayout;
    public LinearLayout mainLayout;
    public BoldTextView titleView;

    /**
     * Passed unchanged to OriginRequest as its third argument.
     */
    public String tag;

    public SendEmailDialog(final Activity activity, String email, String appPackage) {
        this.activity = activity;
        this.emailAddress = email;
        this.tag = appPackage;
        this.dialog = new Dialog(activity);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        this.dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.dialog_send_email);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own shapes are visible.
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        this.dialog.setCanceledOnTouchOutside(true);

        titleView = (BoldTextView) this.dialog.findViewById(R.id.txtTitle);
        closeButton = (ImageView) this.dialog.findViewById(R.id.ivClose);
        LinearLayout linearLayout = (LinearLayout) this.dialog.findViewById(R.id.Lout_Search);
        emailField = (RegularEditText) this.dialog.findViewById(R.id.edtEmail);
        subjectField = (RegularEditText) this.dialog.findViewById(R.id.edtSubject);
        commentField = (RegularEditText) this.dialog.findViewById(R.id.edtComment);
        footerLayout = (LinearLayout) this.dialog.findViewById(R.id.loutFooter);
        mainLayout = (LinearLayout) this.dialog.findViewById(R.id.loutMain);
        sendButton = (BoldButton) this.dialog.findViewById(R.id.btnSendEmail);

        // Turning off horizontal scrolling together with a raw input type lets the text wrap over
        // several lines while the keyboard shows a Done key.
        commentField.setHorizontallyScrolling(false);
        // 6 is EditorInfo.IME_ACTION_DONE, and 8193 is TYPE_CLASS_TEXT combined with
        // TYPE_TEXT_FLAG_CAP_SENTENCES.
        commentField.setImeOptions(6);
        commentField.setRawInputType(8193);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nulls the field after dismissing, so this instance cannot show its dialog again;
                // it also dismisses the shared progress helper if one exists.
                getDialog().dismiss();
                setDialog(null);
                if (AppUtility.progressHelper != null)
                    AppUtility.progressHelper.dismiss();
            }
        });
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current dialog so that sendEmail can dismiss it after validation.
                sendEmail(getDialog());
            }
        });
        new ShapeBuilder().setCorners(titleView, activity.
            getResources().getColor(R.color.white), activity.
            getResources().getDimension(R.dimen.size_5dp), ShapeBuilder.Corners.C_TOP);
        new ShapeBuilder().setCorners(sendButton, activity.
            getResources().getColor(R.color.black), activity.
            getResources().getDimension(R.dimen.size_5dp), ShapeBuilder.Corners.C_ALL);

        new ShapeBuilder().setCorners(footerLayout, activity.
            getResources().getColor(R.color.white), activity.
            getResources().getDimension(R.dimen.size_5dp), ShapeBuilder.Corners.C_ALL);
        new ShapeBuilder().setCorners(mainLayout, activity.
            getResources().getColor(R.color.white), activity.
            getResources().getDimension(R.dimen.size_5dp), ShapeBuilder.Corners.C_ALL);

        WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        // -1 is MATCH_PARENT, so the window fills the screen in both directions.
        attributes.width = -1;
        attributes.height = -1;
        this.dialog.getWindow().setAttributes(attributes);
        this.dialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // The dialog is shown as soon as the object is constructed; callers do not call show
        // themselves.
        if (!this.dialog.isShowing()) {
            this.dialog.show();
        }
    }

    public final void sendEmail(Dialog dialog) {
        // Email and subject are trimmed before the emptiness check; an error is set on the field,
        // focus moves to it and nothing is sent.
        if (emailField.getText().toString().trim().equals("")) {
            emailField.setError(activity.getResources().getString(R.string.enteremailmsg));
            emailField.requestFocus();
            return;
        }
        if (subjectField.getText().toString().trim().equals("")) {
            subjectField.setError(activity.getResources().getString(R.string.msgSubject));
            subjectField.requestFocus();
            return;
        }
        // The message is checked without trimming, so text made only of spaces passes this check.
        if (commentField.getText().toString().equals("")) {
            commentField.setError(activity.getResources().getString(R.string.msgMessage));
            commentField.requestFocus();
        } else {
            RequestModel requestModel = new RequestModel();
            // The user id is read afresh from the saved login JSON each time Send passes
            // validation.
            ResponseModel responseModel = new Gson().fromJson(
                AppUtility.getLogin(activity),
                ResponseModel.class
            );
            // Drop a leading separator from the id list.
            requestModel.setStockId(emailAddress.startsWith(",") ? emailAddress.substring(1) : emailAddress);
            requestModel.setUserId(responseModel.getUserInfo().getUser_Id());
            requestModel.setToken(AppUtility.getAfToken(activity));
            requestModel.setDeviceType(AppConstants.codeTwoAlt);
            requestModel.setEmailID(emailField.getText().toString());
            requestModel.setSubject(subjectField.getText().toString());
            requestModel.setMessage(commentField.getText().toString());
            // The dialog closes and the loader appears before the request starts, so the loader
            // covers the whole request.
            dialog.dismiss();
            AppUtility.showLoader(activity, activity.getResources().getString(R.string.waitmsg));
            // tag is the third constructor argument, e.g. "multiple" or "detail".
            new OriginRequest(activity, requestModel, tag);
        }
    }

    /**
     * Private accessors that the button listeners use instead of the field.
     */
    private Dialog getDialog() {
        return this.dialog;
    }

    private Dialog setDialog(Dialog d) {
        this.dialog = d;
        return d;
    }
}
