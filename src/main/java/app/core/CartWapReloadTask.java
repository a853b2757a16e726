/*
 * Runnable that reloads the given fragment's WebView; onEvent posts it to the UI thread after an
 * add-to-cart result.
 */
package app.core;

final class CartWapReloadTask implements Runnable {

    public CartWapReloadTask(CartWapFragment wapFragment) {

        super();

        this.wapFragment = wapFragment;

    } // CartWapReloadTask(CartWapFragment wapFragment)
    private final CartWapFragment wapFragment;

    @Override
    public final void run() {

        this.wapFragment.webView.reload();

    } // void run()

}
