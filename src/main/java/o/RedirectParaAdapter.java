/*
 * Captures Map<String, Object> for Gson, so values parse as generic JSON values.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class RedirectParaAdapter extends TypeToken<Map<String, Object>> {
}
