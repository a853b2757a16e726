package app.core;

/**
 * Lifecycle holder that also exposes a SavedStateRegistry.
 */
public interface SavedStateOwner extends LifecycleHolder2 {
    SavedStateRegistry getSavedStateRegistry();
}
