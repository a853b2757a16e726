/*
 * Gson type token whose argument List<CartItem> survives erasure through the subclass.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.uikit.CartItem;

import java.util.List;

public final class CartItemListFactory extends TypeToken<List<CartItem>> {
}
