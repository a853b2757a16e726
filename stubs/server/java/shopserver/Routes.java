/*
 * Stand-in for the shop server (test support, not app code): an area of endpoints (catalogue,
 * cart, orders, ...). Each area registers its paths on the server; ShopServer lists the areas.
 */
package shopserver;

public interface Routes {
    void register(ShopServer server);
}
