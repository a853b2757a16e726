/*
 * Gson token for List<Extend>, with the element type preserved through the subclass.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ExtendListToken extends TypeToken<List<com.dorbebex.global.cart.entities.Extend>> {
}
