/*
 * Gives Gson List<TabInfo> so that each element becomes a TabInfo.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.uikit.TabInfo;

import java.util.List;

public final class TabInfoListTypeToken extends TypeToken<List<TabInfo>> {
}
