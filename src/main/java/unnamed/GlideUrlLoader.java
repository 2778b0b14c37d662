package unnamed;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

/** A simple model loader for loading {@link java.io.InputStream} data from URLs. */
public class GlideUrlLoader implements ModelLoader<GlideUrl, InputStream> {

  /**
   * An integer option holding the timeout that is handed to the fetcher of each load.
   */
  public static final Option<Integer> TIMEOUT =
      Option.memory(
          "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
          2500);

  public final ModelCache<GlideUrl, GlideUrl> modelCache;

  /**
   * Creates a UrlLoader with an optional cache for holding Urls.
   */
  public GlideUrlLoader(ModelCache<GlideUrl, GlideUrl> modelCache) {
    // May be null, which turns off caching in buildLoadData.
    this.modelCache = modelCache;
  }

  @Override
  public LoadData<InputStream> buildLoadData(
      GlideUrl model, int width, int height, Options options) {
    // Reuse an equal cached url if there is one, otherwise cache this one.
    GlideUrl url = model;
    // Lookups and inserts always use 0x0 as the size, so cached entries are keyed by the url
    // alone, not by the requested width and height.
    if (modelCache != null) {
      url = modelCache.get(model, 0, 0);
      if (url == null) {
        modelCache.put(model, 0, 0, model);
        url = model;
      }
    }
    // The timeout is read from each load's options rather than stored in the loader.
    int timeout = options.get(TIMEOUT);
      return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
  }

  @Override
  public boolean handles(GlideUrl model) {
    // Every url model is accepted, with no check of its content.
    return true;
  }

  /** The default factory for {@link java.io.InputStream}s. */
  @SuppressWarnings("WeakerAccess")
  public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
    /**
     * One cache of 500 per factory, shared by every loader this factory builds.
     */
    public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

    @Override
    public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
      return new GlideUrlLoader(cache);
    }

    @Override
    public void teardown() {
    }
  }
}
