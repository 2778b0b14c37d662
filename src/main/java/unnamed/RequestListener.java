package unnamed;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Called once when a load for model into target fails or completes. Glide's RequestListener
 * under the app's name.
 */
public interface RequestListener<R> extends com.bumptech.glide.request.RequestListener<R> {
  boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target,
      boolean isFirstResource);

  boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource,
      boolean isFirstResource);
}
