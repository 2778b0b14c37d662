/*
 * Builds a SeekBar whose extra drawing comes from an AppCompatSeekBarHelper: the constructor
 * checks the theme, creates the helper and loads its attributes, and each override runs the
 * SeekBar behaviour first before passing the same call on.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatSeekBarHelper;
import androidx.appcompat.widget.ThemeUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A {@link android.widget.SeekBar} that hands drawable state changes
 * and drawing over to a tint helper.
 */
public class TintedSeekBar extends SeekBar {
    public final AppCompatSeekBarHelper tintHelper;

    /**
     * Passes AttrIds.seekBarStyle as the default style attribute, so inflation with no explicit
     * style still resolves attributes through it.
     */
    public TintedSeekBar(Context context, AttributeSet attrs) {
        this(
                context,
                attrs,
                AttrIds.seekBarStyle);
    }

    public TintedSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        tintHelper = new AppCompatSeekBarHelper(this);
        // Reads the same attrs and defStyleAttr the superclass was given, and can run only once
        // the helper exists.
        tintHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        tintHelper.drawableStateChanged();
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        tintHelper.jumpDrawablesToCurrentState();
    }

    @Override
    public synchronized void onDraw(Canvas c) {
        // The superclass draws first, so whatever the helper paints lands on top of the bar.
        super.onDraw(c);
        tintHelper.draw(c);
    }
}
