/*
 * Button that applies font/Cabin_Bold.ttf, loaded from the app assets, once its base constructor
 * has run. Nothing is loaded in edit mode, and a load failure only prints a stack trace.
 */
package com.zensarix.debeers.util.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import unnamed.BaseButton;

public class BoldButton extends BaseButton {
    public BoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public final void applyFont() {
        if (!isInEditMode()) {
            try {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/Cabin_Bold.ttf");
                setTypeface(myTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
