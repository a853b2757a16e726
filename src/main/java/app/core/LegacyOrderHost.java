/*
 * Declares a deprecated host, also a LifecycleHolder2, exposing a LifecycleRegistry.
 */
package app.core;

import androidx.lifecycle.LifecycleRegistry;

@Deprecated
public interface LegacyOrderHost extends LifecycleHolder2 {
    LifecycleRegistry getOrderHost();
}
