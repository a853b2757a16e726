/*
 * Runnable that, when run, calls hideErrorViews on the CartWapFragment given at construction.
 */
package app.core;

final class ForwardingRunnable implements Runnable {
    private final CartWapFragment owner;

    public ForwardingRunnable(CartWapFragment owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.hideErrorViews();
    }
}
