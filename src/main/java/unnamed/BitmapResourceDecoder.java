package unnamed;

import android.graphics.Bitmap;

public final class BitmapResourceDecoder
    implements ResourceDecoder<ImageSource, Bitmap> {

  public final BitmapPool bitmapPool;

  public BitmapResourceDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public Resource<Bitmap> decode(
      ImageSource source, int width, int height, Options options)
      {
          // Width, height and options are ignored; the bitmap is used exactly as the source holds
          // it.
          Bitmap bitmap = source.getBitmap();
          return BitmapResource.obtain(bitmap, bitmapPool);
  }

  @Override
  public boolean handles(ImageSource source, Options options) {
      return true;
  }
}
