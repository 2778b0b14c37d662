package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes {@link Bitmap Bitmaps} from {@link InputStream InputStreams} containing image data.
 */
public class StreamBitmapDecoder implements fl<InputStream, Bitmap> {
    public final up downsampler;
    public final cn byteArrayPool;

    public StreamBitmapDecoder(up downsampler, cn byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public boolean b(InputStream source, dl options) {
        return downsampler.m(source);
    }

    @Override
    public wm<Bitmap> a(InputStream source, int width,
                        int height, dl options) throws IOException {
        final cq bufferedStream;
        final boolean ownsBufferedStream;
        // A stream that is already a cq belongs to the caller and is not released here; only a cq
        // created here is released in finally.
        if (source instanceof cq) {
            bufferedStream = (cq) source;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new cq(source, byteArrayPool);
            ownsBufferedStream = true;
        }

        // Use to retrieve exceptions thrown while reading.
        final pt exceptionStream = pt.e(bufferedStream);

        final tt invalidatingStream = new tt(exceptionStream);

        DecodeCallback callbacks = new DecodeCallback(bufferedStream, exceptionStream);
        try {
            return downsampler.e(invalidatingStream, width, height, options, callbacks);
        } finally {
            exceptionStream.h();
            if (ownsBufferedStream) {
                bufferedStream.h();
            }
        }
    }

    public static class DecodeCallback implements up.b {
        public final cq stream;
        public final pt exceptionStream;

        public DecodeCallback(cq bufferedStream, pt exceptionStream) {
            this.stream = bufferedStream;
            this.exceptionStream = exceptionStream;
        }

        @Override
        public void a(fn bitmapPool, Bitmap downsampled) throws IOException {
            IOException e = exceptionStream.a();
            if (e != null) {
                if (downsampled != null) {
                    bitmapPool.d(downsampled);
                }
                throw e;
            }
        }

        @Override
        public void b() {
            stream.e();
        }
    }

}
