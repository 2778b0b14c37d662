package unnamed;

import android.content.Context;

/**
 * Deprecated callback taking a context, an ak instance and a gk registry.
 */
@Deprecated
public interface ConfigInitializer {
  void initialize(Context context, ak glide,
      gk loaderRegistry);
}
