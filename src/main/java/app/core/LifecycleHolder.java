/*
 * Lifecycle owner that creates its LifecycleRegistry lazily, either through initLifecycle or on
 * the first getLifecycle call. hasLifecycle reports whether either of these has run.
 * handleLifecycleEvent moves the registry to the event's target state.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

public class LifecycleHolder implements LifecycleHolder2 {
   private LifecycleRegistry lifecycleRegistry = null;

   public final void initLifecycle() {
      if(this.lifecycleRegistry == null) {
         this.lifecycleRegistry = new LifecycleRegistry(this);
      }

   }

   public final boolean hasLifecycle() {
      return this.lifecycleRegistry != null;
   }

   @Override
   public Lifecycle getLifecycle() {
      if(this.lifecycleRegistry == null) {
         this.lifecycleRegistry = new LifecycleRegistry(this);
      }

      return this.lifecycleRegistry;
   }

   public final void handleLifecycleEvent(Lifecycle.Event event) {
      // The registry must already exist; if neither initLifecycle nor getLifecycle has been called
      // first, the field is still null here.
      this.lifecycleRegistry.setCurrentState(event.getTargetState());
   }
}
