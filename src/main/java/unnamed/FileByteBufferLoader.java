package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements oo<File, ByteBuffer> {

    /**
     * Accepts every file; a missing or unreadable file only fails later, when the fetcher reads
     * it.
     */
    @Override
    public boolean b(File file) {
        return true;
    }

    @Override
    public oo.a<ByteBuffer> a(File file, int width, int height, dl options) {
        return new oo.a<>(new lt(file), new FileByteBufferFetcher(file));
    }

    /**
     * Factory for loading {@link ByteBuffer}s from files.
     */
    public static class FileByteBufferLoaderFactory implements po<File, ByteBuffer> {

        @Override
        public oo<File, ByteBuffer> b(so multiFactory) {
            return new FileByteBufferLoader();
        }

        @Override
        public void c() {
            // Do nothing.
        }
    }

    public static final class FileByteBufferFetcher implements ll<ByteBuffer> {
        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        /**
         * Reports exactly one outcome: the buffer on success or the IOException on failure, never
         * both.
         */
        @Override
        public void f(ek priority,
                      ll.a<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                result = mt.a(file);
            } catch (IOException e) {
                // Gated on the tag's level so the log call runs only when debug logging is enabled
                // for this tag.
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.c(e);
                return;
            }

            callback.d(result);
        }

        @Override
        public void b() {
            // Nothing to do.
        }

        /**
         * The read happens synchronously inside f(), so nothing is left in flight to stop.
         */
        @Override
        public void cancel() {
            // Cannot cancel.
        }

        @Override
        public Class<ByteBuffer> a() {
            return ByteBuffer.class;
        }

        @Override
        public vk e() {
            return vk.LOCAL;
        }
    }

}
