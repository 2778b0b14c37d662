/*
 * Decodes any ImageDecoder source into a full-size Bitmap and wraps it in a BitmapResource backed
 * by the given pool. The requested width, height and options play no part, handles accepts every
 * source, and an IOException makes decode return null instead of throwing.
 */
package unnamed;

import android.graphics.ImageDecoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import android.graphics.Bitmap;
import java.io.IOException;

public final class BitmapResourceDecoder
    implements ResourceDecoder<ImageDecoder.Source, Bitmap> {

  public final BitmapPool bitmapPool;

  public BitmapResourceDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<Bitmap> decode(
      ImageDecoder.Source source, int width, int height, Options options)
      {
          Bitmap bitmap;
          try {
            bitmap = ImageDecoder.decodeBitmap(source);
          } catch (IOException e) {
            return null;
          }
          return BitmapResource.obtain(bitmap, bitmapPool);
  }

  @Override
  public boolean handles(ImageDecoder.Source source, Options options) {
      return true;
  }
}
