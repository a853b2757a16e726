package app.core;

import android.content.Context;

import com.android.vmalldata.manager.CartNumberManager;

/**
 * Brings the page's shared state up to date when a screen opens: asks for the cart's item count,
 * which comes back as a ShopCartNumEventEntity for the cart badge.
 */
public final class InitAppRunnable implements Runnable {
    private final Context context;

    public InitAppRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        CartNumberManager.requestShopCartNumber(context);
    }
}
