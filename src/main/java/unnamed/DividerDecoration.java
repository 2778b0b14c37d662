/*
 * Converts the dp height to pixels once; getItemOffsets reserves that height, rounded up, under
 * every child, and onDraw fills a rectangle of it into each gap between the parent's side
 * paddings.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given colour below each row of a list; the height is in dp.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    public final Paint paint = new Paint();
    public final float height;

    public DividerDecoration(Context context, int color, float heightDp) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Example: 1 dp at density 2.75 gives 2.75 px.
        height = heightDp * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Rounding up keeps the gap at least as tall as the drawn line: 2.75 px reserves 3.
        outRect.set(0, 0, 0, (int) Math.ceil(height));
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps the line under its row while the row is animating.
            float top = child.getBottom() + child.getTranslationY();
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
