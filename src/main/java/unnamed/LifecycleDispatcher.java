/*
 * Holds a started and a destroyed state and forwards start, stop and destroy events to the Glide
 * LifecycleListeners registered with it. Listeners are held through a WeakHashMap, so a listener
 * nothing else references can drop out without removeListener.
 */
package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements Lifecycle {

    public final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    public boolean isStarted;
    public boolean isDestroyed;

    @Override
    public void addListener(LifecycleListener listener) {

        listeners.add(listener);
        // A new listener is told the current state at once. Destroyed takes precedence over
        // started, and a dispatcher that was never started sends onStop.
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {

        listeners.remove(listener);
    }

    public void destroy() {
        isDestroyed = true;
        // Looping over a snapshot lets a listener add or remove listeners during its callback
        // without breaking the loop.
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    public void start() {
        isStarted = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    public void stop() {
        isStarted = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }

}
