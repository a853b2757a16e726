/*
 * Callback interface that receives a cart update event through onCartUpdated.
 */
package app.core;

import com.dorbebex.global.cart.entities.CartUpdateEvent;

public interface CartUpdateListener {

    void onCartUpdated(CartUpdateEvent cartUpdateEvent);

}
