/*
 * Least-recently-used cache on an access-ordered LinkedHashMap. The running size is the sum of
 * sizeOf over stored non-null values. Each put trims from the least recently used end until size
 * is at most maxSize, calling entryRemoved for every evicted entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K, V> {
    // access-ordered, so iteration starts at the least recently used entry
    public final Map<K, V> map;
    public long maxSize;
    public long size;

    public LruCache(long maxSize) {
        this.map = new LinkedHashMap<>(100, 0.75f, true);
        this.maxSize = maxSize;
    }

    public void evictAll() {
        trimToSize(0);
    }

    public final void trimToMaxSize() {
        trimToSize(this.maxSize);
    }

    public synchronized V get(K key) {
        return map.get(key);
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    /**
     * Counts each value as 1 by default, so size equals the entry count; for example, with maxSize
     * 3 the fourth put evicts the least recently used entry.
     */
    public int sizeOf(V value) {
        return 1;
    }


    public void entryRemoved(K key, V oldValue) {
    }

    public synchronized V put(K key, V value) {
        long itemSize = sizeOf(value);
        // An item whose size reaches maxSize is never stored; with the default sizeOf and maxSize
        // 1, every put is rejected and passed to entryRemoved.
        if (itemSize >= maxSize) {
            entryRemoved(key, value);
            return null;
        }
        if (value != null) {
            size += itemSize;
        }
        V previous = map.put(key, value);
        if (previous != null) {
            size -= sizeOf(previous);
            if (!previous.equals(value)) {
                entryRemoved(key, previous);
            }
        }
        trimToMaxSize();
        return previous;
    }

    public synchronized V remove(K key) {
        V value = map.remove(key);
        if (value != null) {
            size -= sizeOf(value);
        }
        return value;
    }

    public synchronized void trimToSize(long maxSize) {
        while (this.size > maxSize) {
            // A fresh iterator on each pass starts at the least recently used entry, which is the
            // one removed.
            Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
            Map.Entry<K, V> toEvict = iterator.next();
            V value = toEvict.getValue();

            size -= sizeOf(value);

            K key = toEvict.getKey();
            iterator.remove();
            entryRemoved(key, value);
        }
    }
}
