package app.core;

/**
 * What an outer module that hosts the shop hands in: its account store, routing, selection
 * storage and token source. MixWebBridge forwards to the one it is given.
 */
public interface ServiceProvider {
    AccountStore getAccountStore();

    RoutingService getRouting();

    Selectable getStorage();

    TokenSource getRouter();
}
