/*
 * Gives Gson List<CategoryInfo>, so elements become CategoryInfo objects.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.uikit.CategoryInfo;

import java.util.List;

public final class CategoryListToken extends TypeToken<List<CategoryInfo>> {
}
