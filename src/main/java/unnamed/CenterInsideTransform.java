/*
 * Glide bitmap transformation that shrinks an image to fit inside the requested width and height
 * while keeping its aspect ratio, and leaves it as is when it already fits. All the pixel work is
 * delegated to TransformationUtils.centerInside.
 */
package unnamed;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterInsideTransform extends BitmapTransformation {

  /**
   * Every instance digests these same bytes into the disk cache key and compares equal to every
   * other instance. A result cached through one instance is therefore reused by any other.
   */
  public static final byte[] ID =
      "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(Key.CHARSET);

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID);
  }

  @Override
  public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth,
      int outHeight) {
    return TransformationUtils.centerInside(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CenterInsideTransform;
  }

  @Override
  public int hashCode() {
    return -670243078;
  }

}
