/*
 * Gson token for List<CartSbomExtendInfo>, with the element type kept through subclassing.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SbomExtendListToken extends TypeToken<List<com.dorbebex.global.cart.entities.CartSbomExtendInfo>> {
}
