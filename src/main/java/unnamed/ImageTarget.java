package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a load's size request, start, result, failure and clearing, and holds its current
 * request. Glide's Target under the app's name.
 */
public interface ImageTarget<R> extends Target<R> {
  void getSize(SizeReadyCallback callback);

  void onResourceReady(R resource, Transition<? super R> transition);

  void onLoadCleared(Drawable placeholder);

  void onLoadFailed(Drawable errorDrawable);

  Request getRequest();

  void onLoadStarted(Drawable placeholder);

  void removeCallback(SizeReadyCallback callback);

  void setRequest(Request request);
}
