package unnamed;

import androidx.annotation.Nullable;

/**
 * Called once when a load for model into target fails or completes.
 */
public interface RequestListener<R> {
  boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget<R> target,
      boolean isFirstResource);

  boolean onResourceReady(R resource, Object model, ImageTarget<R> target, DataSource dataSource,
      boolean isFirstResource);
}
