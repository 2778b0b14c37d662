package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A Uri loader that uses a {@link UriFetcherFactory} to build the {@link
 * DataFetcher} that loads the underlying data for the {@link Uri} using a
 * {@link ContentResolver}.
 *
 * @param <Data> The type of data that will be retrieved for {@link Uri}s.
 */
public class UriLoader<Data> implements ModelLoader<Uri, Data> {
  /**
   * Only Uris whose scheme is exactly one of these three strings are handled. The set is
   * unmodifiable, so callers cannot widen it at runtime.
   */
  public static final Set<String> SCHEMES = Collections.unmodifiableSet(
      new HashSet<String>(Arrays.asList("file", ContentResolver.SCHEME_ANDROID_RESOURCE,
          ContentResolver.SCHEME_CONTENT)));
  public final UriFetcherFactory<Data> fetcherFactory;

  /**
   * Acts both as the registered ModelLoaderFactory and as the UriFetcherFactory its loaders
   * delegate to, so one resolver backs every fetcher it builds.
   */
  public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri,
      AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
    public final ContentResolver resolver;

    public AssetFileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory registry) {
      // Each call returns a new loader that shares this factory and its resolver.
      return new UriLoader<AssetFileDescriptor>(this);
    }

    @Override
    public DataFetcher<AssetFileDescriptor> buildFetcher(Uri model) {
      return new AssetFileDescriptorLocalUriFetcher(resolver, model);
    }

    /**
     * Holds nothing to release. The resolver is not closed or dropped here.
     */
    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /** Factory for loading {@link InputStream}s from {@link Uri}s. */
  public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>,
      UriFetcherFactory<InputStream> {
    public final ContentResolver resolver;

    public StreamFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public DataFetcher<InputStream> buildFetcher(Uri model) {
      return new StreamLocalUriFetcher(resolver, model);
    }

    @Override
    public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory registry) {
      return new UriLoader<InputStream>(this);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Factory for loading {@link ParcelFileDescriptor}s from {@link
   * Uri}s.
   */
  public static class FileDescriptorFactory implements ModelLoaderFactory<Uri,
      ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
    public final ContentResolver resolver;

    public FileDescriptorFactory(ContentResolver resolver) {
      this.resolver = resolver;
    }

    @Override
    public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory registry) {
      return new UriLoader<ParcelFileDescriptor>(this);
    }

    @Override
    public DataFetcher<ParcelFileDescriptor> buildFetcher(Uri model) {
      return new FileDescriptorLocalUriFetcher(resolver, model);
    }

    @Override
    public void teardown() {
      // Do nothing.
    }
  }

  /**
   * Constructor for UriLoader.
   *
   * @param fetcherFactory The factory to use to build {@link DataFetcher}s we will used to fetch
   *                       data for {@link Uri}s.
   */
  public UriLoader(UriFetcherFactory<Data> fetcherFactory) {
    this.fetcherFactory = fetcherFactory;
  }

  /**
   * Width, height and options are ignored. The cache key depends only on the Uri, through
   * UriFetcher.
   */
  @Override
  public LoadData<Data> buildLoadData(Uri uri, int width, int height, Options options) {
    return new LoadData<Data>(new ObjectKey(uri), fetcherFactory.buildFetcher(uri));
  }

  @Override
  public boolean handles(Uri uri) {
    // getScheme returns null for a relative Uri. HashSet.contains(null) is false here, so such
    // Uris are rejected rather than throwing.
    return SCHEMES.contains(uri.getScheme());
  }

  /**
   * Factory for building {@link DataFetcher}s for {@link Uri}s.
   *
   * @param <Data> The type of data that will be retrieved.
   */
  public interface UriFetcherFactory<Data> {
    DataFetcher<Data> buildFetcher(Uri uri);
  }
}
