/*
 * Text view that, right after its base constructor, loads font/Cabin_Medium.ttf from the app
 * assets and applies it. The load is skipped in edit mode, and a failure only prints a stack
 * trace.
 */
package com.zensarix.debeers.util.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import unnamed.BaseTextView;

public class MediumTextView  extends BaseTextView {
    public MediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public void applyFont() {
        if (!isInEditMode()) {
            try {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/Cabin_Medium.ttf");
                setTypeface(myTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
