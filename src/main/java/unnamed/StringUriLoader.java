package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

/**
 * Resolves String models to a Uri and delegates loading to a Uri {@link ModelLoader} for a given
 * data type.
 *
 * @param <Data> The type of data that parsed Uris will be translated into.
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {

    /**
     * The Uri loader that every parsed string is handed to; it decides whether the Uri can
     * actually be loaded.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    /**
     * Returns null when the string is empty or the Uri loader cannot handle the parsed Uri.
     * handles() accepts every string, so the real rejection happens here.
     */
    @Nullable
    @Override
    public LoadData<Data> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
        Uri uri = parseUri(model);
        if (uri == null || !uriLoader.handles(uri)) {
            return null;
        }
        return uriLoader.buildLoadData(uri, width, height, options);
    }

    /**
     * Always true; strings that cannot be mapped are rejected later in buildLoadData by returning
     * null.
     */
    @Override
    public boolean handles(@NonNull String model) {
        // We'll figure out how to handle it in buildLoadData.
        return true;
    }

    /**
     * Factory class for creating {@code StringUriLoader} that translates String's to {@link
     * android.os.ParcelFileDescriptor}s.
     */
    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @NonNull
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory class for creating {@code StringUriLoader} that translates String's to {@link
     * AssetFileDescriptor}s.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @NonNull
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(
                @NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(
                    multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory class for creating {@code StringUriLoader} that translates String's to {@link
     * java.io.InputStream}s.
     */
    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
        @NonNull
        @Override
        public ModelLoader<String, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    @Nullable
    public static Uri parseUri(@Nullable String model) {
        // Strings can be file paths or the String representation of a Uri.
        // Absolute paths and strings without a scheme are treated as file paths.
        Uri uri;
        if (TextUtils.isEmpty(model)) {
            return null;
        } else if (model.charAt(0) == '/') {
            // A leading '/' skips Uri.parse entirely, so an absolute path is never split into
            // scheme, query or fragment.
            uri = fileToUri(model);
        } else {
            uri = Uri.parse(model);
            String scheme = uri.getScheme();
            // No scheme, so the original string is treated as a relative file path.
            if (scheme == null) {
                uri = fileToUri(model);
            }
        }

        return uri;
    }

    /**
     * Converts a file path to a Uri.
     *
     * @param path A File Path
     * @return The generated Uri
     */
    public static Uri fileToUri(String path) {
        // Encodes the URI, escaping special characters.
        return Uri.fromFile(new File(path));
    }
}
