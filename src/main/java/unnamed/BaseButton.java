package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * Common base of the font Buttons in util/font; each subclass sets its own typeface.
 */
public class BaseButton extends AppCompatButton {
    public BaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
