/*
 * Lets Glide load any File as a ByteBuffer. The loader accepts every file, keys each load by the
 * File itself, and passes the work to a fetcher that reads the whole file in one synchronous call.
 * The nested factory builds a fresh loader on each call and holds no shared state, so its teardown
 * has nothing to release.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ByteBufferUtil;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements ModelLoader<File, ByteBuffer> {

    @Override
    public boolean handles(File file) {
        // Accepts every file, including one that does not exist; a missing or unreadable file
        // shows up later as onLoadFailed from the fetcher.
        return true;
    }

    @Override
    public ModelLoader.LoadData<ByteBuffer> buildLoadData(File file, int width, int height, Options options) {
        // ObjectKey relies on the File's equality, so the same path gives the same cache key even
        // if the file's contents change.
        return new ModelLoader.LoadData<>(new ObjectKey(file), new FileByteBufferFetcher(file));
    }

    /**
     * Factory for loading {@link ByteBuffer}s from files.
     */
    public static class FileByteBufferLoaderFactory implements ModelLoaderFactory<File, ByteBuffer> {

        @Override
        public ModelLoader<File, ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
            return new FileByteBufferLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static final class FileByteBufferFetcher implements DataFetcher<ByteBuffer> {
        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        @Override
        public void loadData(Priority priority,
                      DataFetcher.DataCallback<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                // Reads the entire file into one buffer. On an IOException, the failure goes to
                // the callback, and the return keeps onDataReady from also being called.
                result = ByteBufferUtil.fromFile(file);
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
                return;
            }

            callback.onDataReady(result);
        }

        @Override
        public void cleanup() {
            // Nothing to do.
        }

        @Override
        public void cancel() {
            // Cannot cancel.
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL reports to Glide that the data was read from the device.
            return DataSource.LOCAL;
        }
    }

}
