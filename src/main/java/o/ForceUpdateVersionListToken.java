/*
 * Captures List<ForceUpdateVersion> for Gson so each element parses into that class.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.dorbebex.global.common.entities.ForceUpdateVersion;

import java.util.List;

public final class ForceUpdateVersionListToken extends TypeToken<List<ForceUpdateVersion>> {
}
