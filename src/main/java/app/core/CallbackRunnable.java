/*
 * A Runnable that, when run, calls updateLogoutState(false) on the outer object of its
 * LoginObserverAdapter.
 */
package app.core;

final class CallbackRunnable implements Runnable {
    private final LoginObserverAdapter target;

    public CallbackRunnable(LoginObserverAdapter loginteractivity) {
        target = loginteractivity;
    }

    @Override
    public final void run() {
        target.outer.updateLogoutState(false);
    }
}
