package unnamed;

import java.io.InputStream;

/** A simple model loader for loading {@link java.io.InputStream} data from URLs. */
public class GlideUrlLoader implements ModelLoader<UrlModel, InputStream> {

  /**
   * An integer option holding the timeout that is handed to the fetcher of each load.
   */
  public static final Option<Integer> TIMEOUT =
      Option.of(
          "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
          2500);

  public final ModelCache<UrlModel, UrlModel> modelCache;

  /**
   * Creates a UrlLoader with an optional cache for holding Urls.
   */
  public GlideUrlLoader(ModelCache<UrlModel, UrlModel> modelCache) {
    // May be null, which turns off caching in buildLoadData.
    this.modelCache = modelCache;
  }

  @Override
  public LoadData<InputStream> buildLoadData(
      UrlModel model, int width, int height, Options options) {
    // Reuse an equal cached url if there is one, otherwise cache this one.
    UrlModel url = model;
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
      return new LoadData<>(url, new HttpFetcher(url, timeout));
  }

  @Override
  public boolean handles(UrlModel model) {
    // Every url model is accepted, with no check of its content.
    return true;
  }

  /** The default factory for {@link java.io.InputStream}s. */
  @SuppressWarnings("WeakerAccess")
  public static class Factory implements ModelLoaderFactory<UrlModel, InputStream> {
    /**
     * One cache of 500 per factory, shared by every loader this factory builds.
     */
    public final ModelCache<UrlModel, UrlModel> cache = new ModelCache<>(500L);

    @Override
    public ModelLoader<UrlModel, InputStream> build(ModelLoaderRegistry multiFactory) {
      return new GlideUrlLoader(cache);
    }

    @Override
    public void teardown() {
    }
  }
}
