/*
 * Decodes a Bitmap from an image InputStream through Glide's Downsampler, wrapping the source in
 * three layers: a pooled buffered stream, an exception-catching stream and a mark-enforcing
 * stream. Read errors are recorded during decoding instead of being thrown. Once decoding
 * finishes, DecodeCallback rethrows any recorded error and returns the decoded bitmap to the pool.
 * The streams obtained here go back to their pools in finally, whether decode succeeds or throws.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionCatchingInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes {@link Bitmap Bitmaps} from {@link InputStream InputStreams} containing image data.
 */
public class StreamBitmapDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final Downsampler downsampler;
    public final ArrayPool byteArrayPool;

    public StreamBitmapDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean handles(InputStream source, Options options) {
        // Whether a stream can be decoded is left entirely to the downsampler.
        return downsampler.handles(source);
    }

    @Override
    public Resource<Bitmap> decode(InputStream source, int width,
                        int height, Options options) throws IOException {
        final RecyclableBufferedInputStream bufferedStream;
        final boolean ownsBufferedStream;
        // A stream that is already a RecyclableBufferedInputStream belongs to the caller and is not released here; only a RecyclableBufferedInputStream
        // created here is released in finally.
        if (source instanceof RecyclableBufferedInputStream) {
            bufferedStream = (RecyclableBufferedInputStream) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        // Use to retrieve exceptions thrown while reading.
        final ExceptionCatchingInputStream exceptionStream = ExceptionCatchingInputStream.obtain(bufferedStream);

        final MarkEnforcingInputStream invalidatingStream = new MarkEnforcingInputStream(exceptionStream);

        // The callbacks hold the buffered stream and the exception stream, so the downsampler can
        // fix the mark limit after reading the bounds and surface read errors after decoding.
        DecodeCallback callbacks = new DecodeCallback(bufferedStream, exceptionStream);
        try {
            return downsampler.decode(invalidatingStream, width, height, options, callbacks);
        } finally {
            // Returns the exception stream to its pool on every path, so it must not be used after
            // decode returns.
            exceptionStream.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    public static class DecodeCallback implements Downsampler.DecodeCallbacks {
        public final RecyclableBufferedInputStream stream;
        public final ExceptionCatchingInputStream exceptionStream;

        public DecodeCallback(RecyclableBufferedInputStream bufferedStream, ExceptionCatchingInputStream exceptionStream) {
            this.stream = bufferedStream;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void onDecodeComplete(BitmapPool bitmapPool, Bitmap downsampled) throws IOException {
            // A stored exception means a read failed during decoding. Any bitmap produced from
            // that data is handed back to the pool rather than returned, and the recorded
            // IOException propagates out of decode.
            IOException e = exceptionStream.getException();
            if (e != null) {
                if (downsampled != null) {
                    bitmapPool.put(downsampled);
                }
                throw e;
            }
        }

        @Override
        public void onObtainBounds() {
            // Called after the image bounds are read; it fixes the buffered stream's mark limit
            // before the full decode.
            stream.fixMarkLimit();
        }
    }

}
