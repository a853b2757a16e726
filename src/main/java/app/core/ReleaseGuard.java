/*
 * Tracks whether a resource has been released, and throws IllegalStateException from
 * checkNotReleased once it has.
 */
package app.core;

public abstract class ReleaseGuard {
   /**
    * The private constructor lets only nested classes such as DefaultReleaseGuard extend this
    * type.
    */
   private ReleaseGuard() {
   }

   abstract void setReleased(boolean released);

   public abstract void checkNotReleased();

   public static final class DefaultReleaseGuard extends ReleaseGuard {
      /**
       * volatile makes a release set on one thread visible to checks made on other threads.
       */
      private volatile boolean released;

      @Override
      public final void setReleased(boolean isReleased) {
         this.released = isReleased;
      }

      @Override
      public final void checkNotReleased() {
         if (this.released) {
            throw new IllegalStateException("Already released");
         }
      }
   }
}
