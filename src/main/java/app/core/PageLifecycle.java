/*
 * Callbacks for a page's start, stop and destroy steps.
 */
package app.core;

public interface PageLifecycle {
    void onStart();

    void onStop();

    void onDestroy();
}
