/*
 * Animates a view's layout width between frames. Each frame sets the width to startWidth minus
 * delta times the interpolated time and requests a new layout; for example startWidth 600 and
 * delta 200 give 500 at time 0.5 and 400 at the end.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class ResizeAnimation extends Animation {
    public int startWidth;
    public int delta;
    public View view;

    public ResizeAnimation(View view, int newWidth, int startWidth) {
        this.view = view;
        // The newWidth argument is stored as delta and subtracted from startWidth; it is not used
        // as the final width.
        this.delta = newWidth;
        this.startWidth = startWidth;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The cast drops any fraction, so 600 - 200 * 0.333 becomes 533.
        layoutParams.width = (int) (startWidth - (delta * interpolatedTime));
        // Changing LayoutParams has no visible effect until a layout pass, so one is requested
        // every frame.
        view.requestLayout();
        view.invalidate();
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
    }

    @Override
    public boolean willChangeBounds() {
        // Returning true tells the framework the animation changes the view's size.
        return true;
    }
}
