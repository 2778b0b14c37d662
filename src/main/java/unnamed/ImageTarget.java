package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives a load's size request, start, result, failure and clearing, and holds its current
 * request.
 */
public interface ImageTarget<R> extends LifecycleListener {
  void getSize(SizeCallback callback);

  void onResourceReady(R resource, Transition<? super R> transition);

  void onLoadCleared(Drawable placeholder);

  void onLoadFailed(Drawable errorDrawable);

  Request2 getRequest();

  void onLoadStarted(Drawable placeholder);

  void removeCallback(SizeCallback callback);

  void setRequest(Request2 request);
}
