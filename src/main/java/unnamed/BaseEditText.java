package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Common base of the font EditTexts in util/font; each subclass sets its own typeface.
 */
public class BaseEditText extends AppCompatEditText {
    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
