/*
 * Registers one listener per event code; the listener gets the code and the triggering worker.
 */
package app.core;

public interface EventRegistry {
    void setListener(int eventCode, Listener listener);

    interface Listener {
        void onEvent(int eventCode, WorkerPool.Worker trigger);
    }
}
