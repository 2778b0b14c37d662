package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public class CenterInsideTransform extends mp {

  public static final byte[] ID =
      "com.bumptech.glide.load.resource.bitmap.CenterInside".getBytes(bl.a);

  /**
   * Feeds the fixed ID bytes into the digest, so every instance contributes identical key
   * material.
   */
  @Override
  public void b(@NonNull MessageDigest messageDigest) {
    messageDigest.update(ID);
  }

  @Override
  public Bitmap c(@NonNull fn pool, @NonNull Bitmap toTransform, int outWidth,
      int outHeight) {
    return fq.c(pool, toTransform, outWidth, outHeight);
  }

  /**
   * Equality is by type alone, so hashCode returns one constant to keep the equals/hashCode
   * contract.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof CenterInsideTransform;
  }

  @Override
  public int hashCode() {
    return -670243078;
  }

}
