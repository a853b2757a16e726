/*
 * Captures List<CategoryInfo> for Gson so that subcategory elements parse as typed objects.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.uikit.CategoryInfo;

import java.util.List;

public final class SubCategoryListType extends TypeToken<List<CategoryInfo>> {
}
