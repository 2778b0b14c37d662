package unnamed;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SynchronizedPool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Static methods for creating useful pools.
 */
public final class Pools {
  /**
   * One shared instance serves every type. The cast in noOpResetter cannot fail because reset
   * never touches its argument.
   */
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * Creates a pool that resets and returns {@link Poolable}s to a delegate pool.
   *
   * @param <T> The type of object that will be stored in the pool.
   * @param pool The delegate pool.
   * @param factory The factory that will be used to create new instances when the delegate pool
   *                is empty.
   * @see #createPoolWithResetter(Pool, Factory, Resetter)
   */
  // Public API.
  @SuppressWarnings("unused")
  public static <T extends Poolable> Pool<T> createPool(Pool<T> pool, Factory<T> factory) {
    return createPoolWithResetter(pool, factory, Pools.<T>noOpResetter());
  }

  /**
   * Creates a pool that returns instances from a delegate pool using the given factory to
   * create new instances when the delegate pool is empty and a resetter to reset instances
   * before returning them to the delegate pool.
   *
   * @param <T> The type of object that will be stored in the pool.
   * @param pool The delegate pool.
   * @param factory The factory that will be used to create new instances when the delegate pool
   *                is empty.
   */
  public static <T> Pool<T> createPoolWithResetter(Pool<T> pool, Factory<T> factory,
      Resetter<T> resetter) {
    return new FactoryPool<>(pool, factory, resetter);
  }

  @SuppressWarnings("unchecked")
  public static <T> Resetter<T> noOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  /**
   * Creates a pool that holds and reuses a bounded number of {@link Poolable}s.
   */
  // Public API.
  @SuppressWarnings("unused")
  public static <T extends Poolable> Pool<T> createBoundedPool(int size, Factory<T> factory) {
    return createPool(new SynchronizedPool<T>(size), factory);
  }

  /**
   * A pool of lists with the default size.
   *
   * @param <T> The type of item contained by the list.
   */
  // Public API.
  @SuppressWarnings("unused")
  public static <T> Pool<List<T>> createListPool() {
    // Default bound of 20 lists.
    return createBoundedListPool(20 /*size*/);
  }

  /**
   * A bounded pool of lists.
   *
   * @param <T> The type of item contained by the list.
   */
  // Public API.
  @SuppressWarnings("unused")
  public static <T> Pool<List<T>> createBoundedListPool(int size) {
    // Lists are cleared on release, so an acquired list is always empty, though an ArrayList keeps
    // its grown capacity.
    return createPoolWithResetter(new SynchronizedPool<List<T>>(size),
        new Factory<List<T>>() {
          @Override public List<T> create() {
            return new ArrayList<T>();
          }
        },
        new Resetter<List<T>>() {
          @Override public void reset(List<T> object) {
            object.clear();
          }
        });
  }

  /**
   * Wraps a delegate pool. acquire falls back to the factory when the delegate yields null, and
   * release resets the instance before handing it on. release returns whatever the delegate
   * reports.
   */
  public static final class FactoryPool<T> implements Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final Pool<T> pool;

    public FactoryPool(Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T acquire() {
      T result = pool.acquire();
      // Null from the delegate means it holds nothing. The factory must then return non-null,
      // since getClass() is called when verbose logging is on.
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      // Poolable objects are marked live before being handed out, so the verifier treats them as
      // in use.
      if (result instanceof Poolable) {
        ((Poolable) result).getVerifier().setReleased(false /*isRecycled*/);
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      // The object is marked recycled before reset and delegate release, so use after release
      // shows in the verifier. Reset runs even if the delegate then refuses the instance.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getVerifier().setReleased(true /*isRecycled*/);
      }
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  /**
   * Implement this interface to get a {@link ReleaseGuard} instance that will provide
   * {@link Poolable} state constraint checks.
   */
  public interface Poolable {
    /** Returns the {@link ReleaseGuard} for this object. */
    ReleaseGuard getVerifier();
  }

  /** A resetter that can be used to clear state from reused instances of a given type. */
  public interface Resetter<T> {
    /** Resets the given object. */
    void reset(T object);
  }

  /** Factory for creating instances that will be stored in a {@link Pool}. */
  public interface Factory<T> {
    /** Create a new instance. */
    T create();
  }
}
