/*
 * Holds one shared bridge that forwards service lookups to a delegate provider and decides whether
 * JavaScript may be appended to a WebView. Every service getter returns null while no delegate is
 * set. The share and main methods log only when an account store is available. appendJs and
 * canAppendJs both stop early for a null WebView or while enabled is false.
 */
package app.core;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

public final class MixWebBridge implements ServiceProvider {
    @Override
    public final AccountStore getAccountStore() {
        return delegate == null ? null : delegate.getAccountStore();
    }

    @Override
    public final RoutingService getRouting() {
        return delegate == null ? null : delegate.getRouting();
    }

    public static final class Holder {
        /**
         * Created when Holder is first loaded; the private constructor leaves this as the only
         * instance.
         */
        private static MixWebBridge instance = new MixWebBridge();

        public static MixWebBridge getInstance() {
            return instance;
        }
    }

    /**
     * Public and unsynchronized; assigning it switches all four forwarding getters at once.
     */
    public ServiceProvider delegate;

    /**
     * The outer module's JS bridge additions; null while there are none.
     */
    public JsBridgeProvider provider;

    /**
     * The outer module's account view callback; null while there is none.
     */
    public BridgeCallback bridgeCallback;

    public boolean enabled;

    @Override
    public final Selectable getStorage() {
        return delegate == null ? null : delegate.getStorage();
    }

    private MixWebBridge() {
    }

    @Override
    public final TokenSource getRouter() {
        return delegate == null ? null : delegate.getRouter();
    }

    public final void shareContent(String shareUrl, String shareTitle, String shareAbstracts) {
        // Null or empty share URLs are ignored before any bundle is built.
        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("shareUrl", shareUrl);
        bundle.putString("shareTitle", shareTitle);
        bundle.putString("shareContent", shareAbstracts);
        if (getAccountStore() != null) {
            LogMaker.getInstance().logDebug("MixOuterModuleManager", "type = " + "share");
        }
    }

    public final void sendMainEvent() {
        Bundle bundle = new Bundle();
        if (getAccountStore() != null) {
            LogMaker.getInstance().logDebug("MixOuterModuleManager", "type = " + "main");
        }
    }

    public static void appendJs(WebView webView) {
        if (webView == null) {
            return;
        }
        MixWebBridge manager = MixWebBridge.Holder.getInstance();
        if (!manager.enabled) {
            return;
        }
        if (manager.getStorage() != null) {
            webView.getUrl();
        }
        LogMaker.getInstance().logDebug("MixOuterModuleManager", "appendJsInvoke");
    }

    public static boolean canAppendJs(WebView webView) {
        if (webView == null) {
            return false;
        }
        MixWebBridge manager = MixWebBridge.Holder.getInstance();
        if (!manager.enabled) {
            return false;
        }
        // Returns true only when the WebView is non-null, the bridge is enabled, a storage is
        // present and that storage reports itself selected.
        Selectable controller = manager.getStorage();
        if (controller == null) {
            LogMaker.getInstance().logDebug("MixOuterModuleManager", "appendJsInvoke");
            return false;
        }
        return controller.isSelected();
    }
}
