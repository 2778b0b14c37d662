/*
 * Picks an ImageView target by resource class. Exactly Bitmap gets a BitmapTarget, Drawable or any
 * subclass of it gets a DrawableImageViewTarget, and every other class throws
 * IllegalArgumentException.
 */
package unnamed;

import com.bumptech.glide.request.target.ViewTarget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ViewTargetFactory {
  @SuppressWarnings("unchecked")
  public <Z> ViewTarget<ImageView, Z> createTarget(
      ImageView view, Class<Z> clazz) {
    if (Bitmap.class.equals(clazz)) {
      return (ViewTarget<ImageView, Z>) new BitmapTarget(view);
    } else if (Drawable.class.isAssignableFrom(clazz)) {
      return (ViewTarget<ImageView, Z>) new DrawableImageViewTarget(view);
    } else {
      throw new IllegalArgumentException("Unhandled class: " + clazz
          + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
  }
}
