package app.core;

/**
 * What an outer module that hosts the shop is told by the web screens: the account view it shows
 * must be refreshed (an order was paid or the order list was reached).
 */
public interface BridgeCallback {
    void updateMyAccountView();
}
