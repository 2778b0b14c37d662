/*
 * Deprecated callback that receives a context, the Glide instance and its registry to configure.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import android.content.Context;

@Deprecated
public interface ConfigInitializer {
  void initialize(Context context, Glide glide,
      Registry loaderRegistry);
}
