package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements gr<Drawable, byte[]> {
    public final fn bitmapPool;
    public final gr<Bitmap, byte[]> bitmapBytesTranscoder;
    public final gr<uq, byte[]> gifDrawableBytesTranscoder;

    public DrawableBytesTranscoder(
            fn bitmapPool,
            gr<Bitmap, byte[]> bitmapBytesTranscoder,
            gr<uq, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
    }

    /**
     * Only BitmapDrawable and uq drawables are handled; any other drawable yields null rather than
     * an exception.
     */
    @Override
    public wm<byte[]> a(wm<Drawable> toTranscode, dl options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            return bitmapBytesTranscoder.
                    a(lp.f(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                            options);
        } else if (drawable instanceof uq) {
            return gifDrawableBytesTranscoder.a(castToGifResource(toTranscode), options);
        }
        return null;
    }

    /**
     * Unchecked: relies on the caller having already checked that the drawable is a uq; the same
     * resource object is returned.
     */
    @SuppressWarnings("unchecked")
    public static wm<uq> castToGifResource(wm<Drawable> resource) {
        return (wm<uq>) (wm) resource;
    }
}
