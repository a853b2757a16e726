/*
 * Gson token for List<CommonSubTabMemberData>, so each element parses into that class.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.uikit.CommonSubTabMemberData;

import java.util.List;

public final class SubTabMemberListToken extends TypeToken<List<CommonSubTabMemberData>> {
}
