/*
 * Declares a lifecycle owner whose getLifecycle exposes its Lifecycle to observers.
 */
package app.core;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * interface for Lifecycle holders.
 */
public interface LifecycleHolder2 extends LifecycleOwner {

    public Lifecycle getLifecycle();
}
