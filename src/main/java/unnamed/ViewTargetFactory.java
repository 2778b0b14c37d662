package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ViewTargetFactory {
  @SuppressWarnings("unchecked")
  public <Z> Target<ImageView, Z> createTarget(
      ImageView view, Class<Z> clazz) {
    // Bitmap must match exactly, but any Drawable subclass is accepted; every other class throws.
    if (Bitmap.class.equals(clazz)) {
      return (Target<ImageView, Z>) new BitmapTarget(view);
    } else if (Drawable.class.isAssignableFrom(clazz)) {
      return (Target<ImageView, Z>) new DrawableImageViewTarget(view);
    } else {
      throw new IllegalArgumentException("Unhandled class: " + clazz
          + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
  }
}
