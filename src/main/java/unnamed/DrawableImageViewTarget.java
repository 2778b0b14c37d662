/*
 * Shows each loaded Drawable in the wrapped ImageView, which the ImageViewTarget superclass stores
 * as view when constructed.
 */
package unnamed;

import com.bumptech.glide.request.target.ImageViewTarget;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A view target that models a {@link Drawable}.
 */
public class DrawableImageViewTarget extends ImageViewTarget<Drawable> {

    public DrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
