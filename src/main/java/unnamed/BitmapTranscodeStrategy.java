/*
 * Gives Glide a transition for each loaded Drawable. Memory-cache hits get a no-op transition, and
 * every other source shares one cross-fade transition that is created on first use and then
 * reused. The Builder fixes the duration, which defaults to 300 ms, and the cross-fade flag before
 * it constructs the factory.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

import android.graphics.drawable.Drawable;

public class BitmapTranscodeStrategy implements TransitionFactory<Drawable> {
  public final int durationMs;
  public final boolean crossFade;

  /**
   * Stays null until the first load that does not come from the memory cache, then holds the
   * shared transition.
   */
  public CrossFadeTransition fadeTransition;

  public BitmapTranscodeStrategy(int durationMs, boolean crossFade) {
    this.durationMs = durationMs;
    this.crossFade = crossFade;
  }

  // Resources served from the memory cache are shown without a fade.
  @Override
  public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
    return dataSource == DataSource.MEMORY_CACHE
        ? NoOpTransitionFactory.noOpListener()
        : buildFadeTransition();
  }

  /**
   * Returns the cached instance after the first call, so every non-cache load gets the same
   * transition object.
   */
  public final Transition<Drawable> buildFadeTransition() {
    if (fadeTransition == null) {
      fadeTransition = new CrossFadeTransition(durationMs, crossFade);
    }
    return fadeTransition;
  }

  public static class Builder {
    public final int durationMs;
    /**
     * Stays false unless it is assigned directly, because the Builder has no setter for it.
     */
    public boolean crossFade;

    public Builder() {
      this(300);
    }

    public Builder(int durationMs) {
      this.durationMs = durationMs;
    }

    public BitmapTranscodeStrategy build() {
      return new BitmapTranscodeStrategy(durationMs, crossFade);
    }
  }
}
