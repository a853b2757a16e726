package app.core;

/**
 * Runs on the UI thread after a login: the review management list starts again from its first page.
 */
final class ReloadRunnable implements Runnable {
    private final LoginStateObserver observer;

    ReloadRunnable(LoginStateObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.fragment.reload();
    }
}
