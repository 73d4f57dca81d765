package app.core.common.util.pool;

/** Tracks release status of {@link androidx.core.util.Pools.Pool} managed objects. */
public abstract class ReleaseTracker {

  /** Throws when a managed object is checked after it was released to a {@link androidx.core.util.Pools.Pool}. */
  public static class DefaultTracker extends ReleaseTracker {

    /**
     * Volatile so a flag set on one thread is seen by checkReleased on another.
     */
    public volatile boolean released;

    @Override
    public void checkReleased() {
      // Only the current value counts, so setReleased(false) on the next take makes this check
      // pass again.
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }

    @Override
    public void setReleased(boolean isReleased) {
      released = isReleased;
    }
  }

  public ReleaseTracker() {
  }

  /**
   * Always returns a new DefaultTracker.
   */
  public static ReleaseTracker create() {
    return new DefaultTracker();
  }

  public abstract void setReleased(boolean isReleased);

  public abstract void checkReleased();
}
