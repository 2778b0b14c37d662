/*
 * Keeps resource encoders in registration order and returns the first whose resource class is the
 * requested class or a supertype of it. Both add and get are synchronized on the registry.
 */
package unnamed;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

/**
 * 拥有 {@link unnamed.ResourceEncoder}的注册.
 */
public class EncoderRegistry2 {

    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <Z> void add(Class<Z> resourceClass, ResourceEncoder<Z> encoder) {
        entries.add(new Entry<>(resourceClass, encoder));
    }

    @SuppressWarnings({"WeakerAccess", "unchecked"})
    public synchronized <Z> ResourceEncoder<Z> get(Class<Z> resourceClass) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry<?> entry = entries.get(i);
            // First match wins, so an encoder registered for Object would shadow later ones for
            // any class; get returns null when no entry handles the class.
            if (entry.handles(resourceClass)) {
                return (ResourceEncoder<Z>) entry.encoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public Entry(Class<T> dataClass, ResourceEncoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(Class<?> resourceClass) {
            return dataClass.isAssignableFrom(resourceClass);
        }
    }
}
