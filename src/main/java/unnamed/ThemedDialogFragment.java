package unnamed;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Builds a AppCompatDialog with this fragment's theme and sets up its window by style.
 */
public class ThemedDialogFragment extends DialogFragment{

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AppCompatDialog(getContext(), getTheme());
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog themedDialog = (AppCompatDialog) dialog;
            // styles 1 and 2 only drop the title, style 3 also blocks focus and touch
            switch (style) {
                case 1:
                case 2:
                    themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
                case 3:
                    // The dialog window takes no input focus and receives no touch events.
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
            }
        } else {
            // Dialogs that are not AppCompatDialog get the base class setup.
            super.setupDialog(dialog, style);
        }
    }
}
