/*
 * Applies a bitmap Transformation to a GIF by transforming its first frame once and giving the
 * GifDrawable both the transformation and that transformed frame. The GIF resource itself is
 * returned unchanged as an object. The cache key, equality and hash code all delegate to the
 * wrapped transformation, so two wrappers around equal transformations act as the same
 * transformation.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;

/**
 * A transform to transform all frames of a gif with underline bitmap's transform
 */
public class GifFrameTransformation implements Transformation<GifDrawable> {

  public final Transformation<Bitmap> transformation;

  public GifFrameTransformation(Transformation<Bitmap> transformation) {
    Preconditions.checkNotNull(transformation);
    this.transformation = transformation;
  }

  @SuppressWarnings("unchecked")
  @Override
  public Resource<GifDrawable> transform(Context context, Resource<GifDrawable> resource,
      int outWidth, int outHeight) {
    GifDrawable drawable = resource.get();

    BitmapPool bitmapPool = Glide.get(context).getBitmapPool();

    Bitmap firstFrame = drawable.getFirstFrame();
    // Wrapping the frame with the pool lets it be returned to the pool if the transformation
    // produces a new bitmap.
    Resource<Bitmap> first = new BitmapResource(firstFrame, bitmapPool);

    Resource<Bitmap> transformed = transformation.transform(context, first, outWidth, outHeight);

    // if transform created new resource
    if (!first.equals(transformed)) {
      // The original frame is recycled only when a different resource came back. If the
      // transformation returned its input, recycling would free the bitmap that is still in use.
      first.recycle();
    }

    Bitmap result = transformed.get();

    drawable.setFrameTransformation(transformation, result);
    // The drawable was changed in place, so the incoming resource is returned as is.
    return resource;
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    transformation.updateDiskCacheKey(messageDigest);
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof GifFrameTransformation) {
      GifFrameTransformation other = (GifFrameTransformation) o;
      return transformation.equals(other.transformation);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformation.hashCode();
  }
}
