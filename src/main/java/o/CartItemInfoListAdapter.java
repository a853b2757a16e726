/*
 * Preserves List<CartItemInfo> so Gson deserializes each element into CartItemInfo.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CartItemInfoListAdapter extends TypeToken<List<com.dorbebex.global.cart.entities.CartItemInfo>> {
}
