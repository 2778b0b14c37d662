/*
 * Text view that sets font/Cabin_MediumItalic.ttf, read from the app assets, as its typeface once
 * base construction is done. Edit mode keeps the default font, and exceptions are printed and
 * ignored.
 */
package com.zensarix.debeers.util.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import unnamed.BaseTextView;

public class MediumItalicTextView extends BaseTextView {
    public MediumItalicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public void applyFont() {
        if (!isInEditMode()) {
            try {
                Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/Cabin_MediumItalic.ttf");
                setTypeface(myTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
