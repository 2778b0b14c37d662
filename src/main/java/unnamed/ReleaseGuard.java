/*
 * Provides, through create(), a guard with a volatile flag that setReleased writes and
 * throwIfReleased reads. throwIfReleased throws IllegalStateException once the flag is true, and
 * setReleased(false) allows use again.
 */
package unnamed;

/**
 * Tracks whether an object has been released and fails once it has.
 */
public abstract class ReleaseGuard {

  public static ReleaseGuard create() {
    return new DefaultReleaseGuard();
  }

  public abstract void setReleased(boolean isReleased);
  public abstract void throwIfReleased();

  public static class DefaultReleaseGuard extends ReleaseGuard {
      public volatile boolean released;
      @Override
    public void setReleased(boolean isReleased) {
        released = isReleased;
      }

      @Override
    public void throwIfReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }

  public ReleaseGuard() { }
}
