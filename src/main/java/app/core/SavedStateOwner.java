/*
 * Adds access to a SavedStateRegistry on top of LifecycleHolder2.
 */
package app.core;

import androidx.savedstate.SavedStateRegistry;

public interface SavedStateOwner extends LifecycleHolder2 {
    SavedStateRegistry getSavedStateRegistry();
}
