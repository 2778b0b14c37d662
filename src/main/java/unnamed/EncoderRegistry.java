/*
 * Keeps an ordered list of data-class and encoder pairs and finds an encoder by scanning that
 * list. Register and lookup are both synchronized on the registry.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();

    public synchronized <T> void register(Class<T> dataClass, Encoder<T> encoder) {
        // Duplicates are kept. An entry is never returned if an earlier entry already handles its
        // class.
        entries.add(new Entry<>(dataClass, encoder));
    }

    // Returns the first registered encoder whose class is assignable from the given class.
    public synchronized <T> Encoder<T> getEncoder(Class<T> dataClass) {
        for (Entry<?> entry : entries) {
            if (entry.handles(dataClass)) {
                return (Encoder<T>) entry.encoder;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public Entry(Class<T> dataClass, Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        /**
         * True when the stored class equals the asked class or is a supertype of it; for example,
         * an Object entry handles String.
         */
        public boolean handles(Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);
        }
    }
}
