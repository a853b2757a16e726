package app.core;

import androidx.lifecycle.Lifecycle;

/**
 * interface for Lifecycle holders.
 */
public interface LifecycleHolder2 {

    /**
     * Returns the androidx Lifecycle of whatever implements this interface.
     */
    public Lifecycle getLifecycle();
}
