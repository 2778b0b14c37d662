/*
 * Fades a newly loaded drawable in by layering it over whatever the view currently shows inside a
 * TransitionDrawable and starting the animation at once.
 */
package unnamed;

import com.bumptech.glide.request.transition.Transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

/**
 * A transition that cross-fades from the previous Drawable (or a transparent one) to the loaded
 * Drawable.
 */
public class CrossFadeTransition implements Transition<Drawable> {

  public final int duration;
  public final boolean crossFade;

  public CrossFadeTransition(int duration, boolean crossFade) {
    this.duration = duration;
    this.crossFade = crossFade;
  }

  @Override
  public boolean transition(Drawable current, Transition.ViewAdapter adapter) {
    Drawable previous = adapter.getCurrentDrawable();
    // With no current drawable, a transparent one stands in so the TransitionDrawable still has
    // two layers to fade between.
    if (previous == null) {
      previous = new ColorDrawable(Color.TRANSPARENT);
    }

    TransitionDrawable transitionDrawable =
        new TransitionDrawable(new Drawable[] { previous, current });
    // When false, the previous layer stays fully visible while the new one fades in over it.
    transitionDrawable.setCrossFadeEnabled(crossFade);
    transitionDrawable.startTransition(duration);

    adapter.setDrawable(transitionDrawable);
    // Returning true tells Glide that the drawable was already set on the adapter here.
    return true;
  }

}
