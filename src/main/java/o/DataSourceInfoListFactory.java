/*
 * Lets Gson handle List<DataSourceInfo> with the element type kept.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.uikit.DataSourceInfo;

import java.util.List;

public final class DataSourceInfoListFactory extends TypeToken<List<DataSourceInfo>> {
}
