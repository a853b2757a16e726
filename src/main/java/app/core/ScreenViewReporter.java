/*
 * Each trackPage call sends one screenView event to the shared ecommerce tracker, with the page
 * name under screenName; the manager it is given is only stored.
 */
package app.core;

import android.os.Bundle;

/**
 * Reports a page view to analytics as a screenView event.
 */
public final class ScreenViewReporter implements ProviderRegistry.ScreenViewTracker {
    final JallevioModuleManager manager;

    public ScreenViewReporter(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void trackPage(String pageName) {
        Bundle bundle = new Bundle();
        bundle.putString("screenName", pageName);
        EcommerceTracker.Holder.getInstance().logEvent("screenView", bundle);
    }
}
