/*
 * When run, calls updateLogoutState(true) on the outer object held by the given
 * LoginObserverAdapter.
 */
package app.core;

final class DeferredRunnable implements Runnable {
    private final LoginObserverAdapter target;

    DeferredRunnable(LoginObserverAdapter target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.outer.updateLogoutState(true);
    }
}
