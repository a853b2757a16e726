/*
 * Gson type ArrayList<Extend>, so deserialized lists are ArrayList instances of Extend.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class ExtendArrayListToken extends TypeToken<ArrayList<com.dorbebex.global.cart.entities.Extend>> {
}
