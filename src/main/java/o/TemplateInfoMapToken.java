/*
 * Gson token for Map<String, TemplateInfo> with typed values at runtime.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.android.vmalldata.bean.TemplateInfo;

import java.util.Map;

public final class TemplateInfoMapToken extends TypeToken<Map<String, TemplateInfo>> {
}
