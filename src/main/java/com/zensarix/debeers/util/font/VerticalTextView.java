/*
 * Text view that draws its text turned a quarter turn, loading Cabin_Bold.ttf from the assets on
 * each draw. It measures itself with width and height exchanged so the rotated text fits its
 * bounds.
 */
package com.zensarix.debeers.util.font;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import unnamed.BaseTextView;

public class VerticalTextView extends BaseTextView {
    public final boolean vertical;

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gravity = getGravity();
        // A bottom vertical gravity becomes top while the horizontal bits are kept; for example,
        // BOTTOM|CENTER_HORIZONTAL becomes TOP|CENTER_HORIZONTAL.
        if (Gravity.isVertical(gravity)
                && (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM) {
            setGravity((gravity & Gravity.HORIZONTAL_GRAVITY_MASK)
                    | Gravity.TOP);
        }

        vertical = true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        Typeface myTypeface = Typeface.createFromAsset(getContext().getAssets(), "font/Cabin_Bold.ttf");
        textPaint.setTypeface(myTypeface);


        canvas.save();

        if (vertical) {
            // For a width of 90 the origin moves to x = 60, and the clockwise 90-degree turn then
            // makes the lines run from top to bottom.
            canvas.translate(getWidth() - getWidth() / 3, 0);
            canvas.rotate(90);
        } else {
            canvas.translate(0, getHeight());
            canvas.rotate(-90);
        }

        // Paddings are applied after the rotation, so they shift the text within the rotated
        // frame.
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        getLayout().draw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width and height are swapped because the text is drawn rotated
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
