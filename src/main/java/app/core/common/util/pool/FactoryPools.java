package app.core.common.util.pool;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Provides factory methods for creating commonly used pools. */
public final class FactoryPools {
  /**
   * One instance serves every type because reset ignores its argument, so the unchecked cast in
   * getNoOpResetter cannot fail when reset runs.
   */
  public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) {
      // Do nothing.
    }
  };

  /**
   * Creates new objects for a pool.
   * 
   * @param <T>
   *            The type that is generated.
   */
  public interface Factory<T> {
    T create();
  }

  /** Provides an API for resetting pooled objects. */
  public interface Resetter<T> {
    void reset(T object);
  }

  /**
   * A {@link androidx.core.util.Pools.Pool} implementation that creates objects using a factory and resets them
   * using a resetter.
   */
  public static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {
    public final Factory<T> factory;
    public final Resetter<T> resetter;
    public final androidx.core.util.Pools.Pool<T> delegate;

    public FactoryPool(androidx.core.util.Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
      this.delegate = delegate;
      this.factory = factory;
      this.resetter = resetter;
    }

    /** Takes an object from the delegate pool, creating one when the delegate is empty. */
    @Override
    public T acquire() {
      // A null from the delegate means it had nothing to hand out.
      T result = delegate.acquire();
      if (result == null) {
        // create() must not return null: with verbose logging on, the log call below dereferences
        // the result, and with logging off a null would be handed to the caller.
        result = factory.create();
        // Checked first so the message string is only built when verbose logging is enabled for
        // this tag.
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
          Log.v(TAG, "Created new " + result.getClass());
        }
      }
      // The flag is cleared on every take, for reused and newly created objects alike, so
      // checkReleased passes until the object is given back through release().
      if (result instanceof Poolable) {
        ((Poolable) result).getReleaseTracker().setReleased(false);
      }
      return result;
    }

    /** Marks the object as released, resets it and hands it back to the delegate pool. */
    @Override
    public boolean release(T instance) {
      // The object is marked released and reset before the delegate decides whether to keep it, so
      // a refused object still ends up released and reset.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getReleaseTracker().setReleased(true);
      }
      resetter.reset(instance);
      // Returns whatever the delegate reports.
      return delegate.release(instance);
    }
  }

  private static final String TAG = "FactoryPools";
  private static final int DEFAULT_POOL_SIZE = 20;

  /** An object whose release state is tracked while it moves in and out of a pool. */
  public interface Poolable {
    /**
     * Returns the {@link ReleaseTracker} for this {@link Poolable}.
     */
    ReleaseTracker getReleaseTracker();
  }

  /**
   * Creates a pool that takes objects from {@code pool} and creates new ones using the given
   * {@link Factory} when {@link androidx.core.util.Pools.Pool#acquire()} finds it empty. Objects returned using
   * {@link androidx.core.util.Pools.Pool#release(Object)} are not reset.
   *
   */
  public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPool(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory) {
    // Objects come back with only their release flag changed; any other state they hold is kept.
    return createPoolWithResetter(pool, factory, FactoryPools.<T> getNoOpResetter());
  }

  /**
   * Creates a pool that takes objects from {@code pool} and creates new ones using the given
   * {@link Factory} when {@link androidx.core.util.Pools.Pool#acquire()} finds it empty. Whenever an object is returned to
   * the pool using {@link androidx.core.util.Pools.Pool#release(Object)}, the given {@link Resetter} is used to reset state
   * associated with the returned object.
   *
   */
  public static <T> androidx.core.util.Pools.Pool<T> createPoolWithResetter(androidx.core.util.Pools.Pool<T> pool, Factory<T> factory,
      Resetter<T> resetter) {
    return new FactoryPool<T>(pool, factory, resetter);
  }

  public static <T> Resetter<T> getNoOpResetter() {
    return (Resetter<T>) NO_OP_RESETTER;
  }

  public static <T extends Poolable> androidx.core.util.Pools.Pool<T> createPoolWithSize(int poolSize,
      Factory<T> factory) {
    return createPool(new androidx.core.util.Pools.SimplePool<T>(poolSize), factory);
  }

  public static <T> androidx.core.util.Pools.Pool<List<T>> createListPool() {
    // Uses DEFAULT_POOL_SIZE, which is 20.
    return createListPoolWithSize(DEFAULT_POOL_SIZE);
  }

  public static <T> androidx.core.util.Pools.Pool<List<T>> createListPoolWithSize(int size) {
    // Lists are not Poolable, so no release tracking happens for this pool.
    return createPoolWithResetter(new androidx.core.util.Pools.SimplePool<List<T>>(size),
        new Factory<List<T>>() {
          @Override
          public List<T> create() {
            return new ArrayList<T>();
          }
        }, new Resetter<List<T>>() {
          @Override
          public void reset(List<T> object) {
            // ArrayList.clear keeps the backing array, so a reused list does not have to grow
            // again.
            object.clear();
          }
        });
  }
}
