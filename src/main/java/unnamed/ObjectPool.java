/*
 * Reuses Poolable objects: get takes a pooled object or makes a new one through create, and
 * release keeps at most 20 objects for later reuse.
 */
package unnamed;

import com.bumptech.glide.load.engine.bitmap_recycle.Poolable;
import com.bumptech.glide.util.Util;

import java.util.Queue;

/**
 * 对象重用池
 * 把使用过的对象保存起来，  当再次需要使用时，直接从“池子”里去取
 */
public abstract class ObjectPool<T extends Poolable> {
    private static final int MAX_POOL_SIZE = 20;
    public final Queue<T> pool = Util.createQueue(MAX_POOL_SIZE);

    public abstract T create();

    public T get() {
        T result = pool.poll();
        if (result == null) {
            result = create();
        }
        return result;
    }

    public void release(T o) {
        // When the pool is full, the released object is dropped instead of being queued.
        if (pool.size() < MAX_POOL_SIZE) {
            pool.offer(o);
        }
    }
}
