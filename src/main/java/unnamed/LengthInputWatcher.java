package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number typed into a range field to at most maxDigits digits before the decimal point
 * and two after it, by dropping the character that broke the limit. The activity argument is not
 * kept.
 */
public class LengthInputWatcher implements TextWatcher {
    public EditText editText;
    public int maxDigits;
    private int changeEnd;

    public LengthInputWatcher(EditText editText, Activity activity, int maxDigits) {
        this.editText = editText;
        this.maxDigits = maxDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeEnd = start + count;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        int point = text.indexOf('.');
        String whole = point < 0 ? text : text.substring(0, point);
        String fraction = point < 0 ? "" : text.substring(point + 1);
        if (whole.replace("-", "").length() > maxDigits || fraction.length() > 2 || fraction.contains(".")) {
            int end = changeEnd > 0 && changeEnd <= editable.length() ? changeEnd : editable.length();
            editable.delete(end - 1, end);
        }
    }
}
