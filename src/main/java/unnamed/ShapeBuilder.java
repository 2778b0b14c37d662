package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Gives a view a solid background of the given colour with rounded corners: all four, or the
 * top two only.
 */
public class ShapeBuilder {

    public enum Corners { C_ALL, C_TOP }

    public void setCorners(View view, int color, float radius, Corners corners) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        if (corners == Corners.C_TOP) {
            shape.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        } else {
            shape.setCornerRadius(radius);
        }
        view.setBackground(shape);
    }
}
