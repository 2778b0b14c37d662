/*
 * Wraps a non-null object as a Glide resource with a fixed size of 1. Its resource class is taken
 * from the value at runtime, and recycle does nothing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public class ResourceHolder<T> implements Resource<T> {
    public final T value;

    public ResourceHolder(T value) {
        Preconditions.checkNotNull(value);
        this.value = value;
    }

    @Override
    public final int getSize() {
        return 1;
    }

    @Override
    public Class<T> getResourceClass() {
        return (Class<T>) value.getClass();
    }

    @Override public void recycle() {
        // Do nothing.
    }

    @Override public final T get() {
        return value;
    }
}
