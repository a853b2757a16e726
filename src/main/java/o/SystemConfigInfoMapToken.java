/*
 * Gson token for Map<String, SystemConfigInfo>, where keys stay strings and values parse as typed
 * objects.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.dorbebex.global.common.entities.SystemConfigInfo;

import java.util.Map;

public final class SystemConfigInfoMapToken extends TypeToken<Map<String, SystemConfigInfo>> {
}
