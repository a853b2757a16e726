package app.core;

import java.util.HashSet;
import java.util.Set;

/**
 * Back-in-stock subscriptions of the product page: the SKU codes already subscribed in this
 * visit, and the popup that switches to its e-mail form when the user has no address bound.
 */
public final class SubscribeHelper {
    public final Callbacks.ToggleListener stateHolder;

    public final Set<String> subscribedSkuCodes = new HashSet<>();

    public SubscribeHelper(Callbacks.ToggleListener stateHolder) {
        this.stateHolder = stateHolder;
    }
}
