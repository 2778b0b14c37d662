/*
 * Turns a loaded Drawable into encoded bytes by choosing a transcoder from the drawable's runtime
 * type: bitmap drawables go through the bitmap transcoder and GIF drawables through the GIF
 * transcoder. The bitmap pool is used only to wrap the extracted Bitmap in a resource that the
 * bitmap transcoder accepts. Both delegate transcoders are supplied by the caller, so the byte
 * format comes from them.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    /**
     * Backs the BitmapResource created for bitmap drawables; it is not used for GIF drawables.
     */
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder;

    public DrawableBytesTranscoder(
            BitmapPool bitmapPool,
            ResourceTranscoder<Bitmap, byte[]> bitmapBytesTranscoder,
            ResourceTranscoder<GifDrawable, byte[]> gifDrawableBytesTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapBytesTranscoder = bitmapBytesTranscoder;
        this.gifDrawableBytesTranscoder = gifDrawableBytesTranscoder;
    }

    /**
     * Only BitmapDrawable and GifDrawable drawables are handled; any other drawable yields null rather than
     * an exception.
     */
    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // The Bitmap is taken out of the drawable and wrapped in a new BitmapResource backed
            // by bitmapPool, so in this branch the incoming Drawable resource is not passed on.
            return bitmapBytesTranscoder.
                    transcode(BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                            options);
        } else if (drawable instanceof GifDrawable) {
            // The cast is valid here only because of the instanceof check above, so that check
            // must stay in front of this call.
            return gifDrawableBytesTranscoder.transcode(castToGifResource(toTranscode), options);
        }
        return null;
    }

    /**
     * Unchecked: relies on the caller having already checked that the drawable is a GifDrawable; the same
     * resource object is returned.
     */
    @SuppressWarnings("unchecked")
    public static Resource<GifDrawable> castToGifResource(Resource<Drawable> resource) {
        return (Resource<GifDrawable>) (Resource) resource;
    }
}
