/*
 * Gson token for List<Object>, which leaves elements as untyped JSON values.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SinglePrdListType extends TypeToken<List<Object>> {
}
