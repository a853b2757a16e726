/*
 * Runnable that passes the stored CartWapActivity to its static reloadActivity when run; the
 * thread it runs on is chosen by whoever posts it.
 */
package app.core;

import com.jallevio.product.cart.view.CartWapActivity;

public final class CartWapActivityRunner implements Runnable {

    public CartWapActivityRunner(CartWapActivity ctx) {

        super();

        this.ctx = ctx;

    } // CartWapActivityRunner(CartWapActivity ctx)
    private final CartWapActivity ctx;

    @Override

    public final void run() {

        CartWapActivity.reloadActivity(this.ctx);

    } // void run()

}
