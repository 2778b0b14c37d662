package unnamed;

import androidx.activity.result.ActivityResultRegistry;

/**
 * Implemented by objects that provide an ActivityResultRegistry to callers.
 */
public interface ActivityResultRegistryOwner {
    /**
     * Returns the {@link ActivityResultRegistry} of this object.
     */
    ActivityResultRegistry getActivityResultRegistry();
}
