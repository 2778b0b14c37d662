package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Common base of the font TextViews in util/font; each subclass sets its own typeface.
 */
public class BaseTextView extends AppCompatTextView {
    public BaseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
