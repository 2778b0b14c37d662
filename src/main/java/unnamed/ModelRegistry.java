/*
 * Stores ResourceDecoders in buckets named by string keys and finds them by data and resource
 * class. The keys list fixes the order in which buckets are searched, and inside a bucket decoders
 * keep their registration order, so lookups return candidates in priority order. Every registry
 * method is synchronized, so registration, lookup and reordering never interleave.
 */
package unnamed;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelRegistry {
    public final List<String> keys = new ArrayList<>();
    public final Map<String, List<ModelEntry<?, ?>>> entries = new HashMap<>();

    public synchronized <T, R> void register(
            String key, ResourceDecoder<T, R> factory, Class<T> dataClass, Class<R> resourceClass) {

        // A new key is appended last, so its decoders have the lowest priority until reorderKeys
        // moves it.
        List<ModelEntry<?, ?>> modelEntries = getOrCreateBucket(key);
        modelEntries.add(new ModelEntry<>(dataClass, resourceClass, factory));
    }

    public synchronized <T, R> List<ResourceDecoder<T, R>> getLoaders(Class<T> modelClass, Class<R> resourceClass) {
        List<ResourceDecoder<T, R>> result = new ArrayList<>();
        for (String key : keys) {
            List<ModelEntry<?, ?>> entries = this.entries.get(key);
            // A key added by reorderKeys may have no bucket yet; such keys are skipped.
            if (entries == null) {
                continue;
            }
            for (ModelEntry<?, ?> entry : entries) {
                if (entry.handles(modelClass, resourceClass)) {
                    @SuppressWarnings("unchecked")
                    ModelEntry<T, R> castedEntry = (ModelEntry<T, R>) entry;
                    @SuppressWarnings("unchecked")
                    ResourceDecoder<T, R> factory = (ResourceDecoder<T, R>) castedEntry.factory;
                    result.add(factory);
                }
            }
        }
        return result;
    }

    public final synchronized List<ModelEntry<?, ?>> getOrCreateBucket(String modelClass) {
        if (!keys.contains(modelClass)) {
            keys.add(modelClass);
        }
        List<ModelEntry<?, ?>> bucket = entries.get(modelClass);
        if (bucket == null) {
            bucket = new ArrayList<>();
            entries.put(modelClass, bucket);
        }
        return bucket;
    }

    public synchronized <T, R> List<Class<R>> getResourceClasses(Class<T> modelClass, Class<R> resourceClass) {
        List<Class<R>> result = new ArrayList<>();
        for (String key : keys) {
            List<ModelEntry<?, ?>> entries = this.entries.get(key);
            if (entries == null) {
                continue;
            }
            for (ModelEntry<?, ?> entry : entries) {
                if (entry.handles(modelClass, resourceClass)) {
                    @SuppressWarnings("unchecked")
                    Class<R> current = (Class<R>) entry.resourceClass;
                    // Duplicates are dropped, and the first occurrence keeps its place in key
                    // order.
                    if (!result.contains(current)) {
                        result.add(current);
                    }
                }
            }
        }
        return result;
    }

    public synchronized void reorderKeys(List<String> modelClasses) {
        // The given keys come first in the given order, followed by earlier keys not named, in
        // their earlier order. For example, [a, b, c] reordered with [c, x] becomes [c, x, a, b].
        List<String> previousKeys = new ArrayList<>(keys);
        keys.clear();
        keys.addAll(modelClasses);

        for (String previousKey : previousKeys) {
            if (!modelClasses.contains(previousKey)) {
                keys.add(previousKey);
            }
        }
    }

    public static class ModelEntry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> factory;

        public ModelEntry(Class<T> dataClass, Class<R> resourceClass, ResourceDecoder<T, R> factory) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.factory = factory;
        }

        public boolean handles(Class<?> modelClass, Class<?> resourceClass) {
            // An entry for (InputStream, Bitmap) handles a request for (FileInputStream, Object),
            // but not one for (Object, Bitmap).
            return dataClass.isAssignableFrom(modelClass)
                    && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }

}
