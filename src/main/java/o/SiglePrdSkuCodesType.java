/*
 * Captures List<Object> for Gson, so each element parses as a generic value.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SiglePrdSkuCodesType extends TypeToken<List<Object>> {
}
