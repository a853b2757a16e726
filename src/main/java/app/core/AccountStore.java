package app.core;

/**
 * The account store of an outer module that hosts the shop; its presence is all the bridge asks.
 */
public interface AccountStore {
}
