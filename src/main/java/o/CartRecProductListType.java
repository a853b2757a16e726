/*
 * Carries List<CartRecProduct> to Gson for typed list parsing and writing.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CartRecProductListType extends TypeToken<List<com.dorbebex.global.cart.entities.CartRecProduct>> {
}
