/*
 * Lets Gson read and write List<CardInfo> with CardInfo elements rather than generic maps.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.huawei.jallevio.data.bean.uikit.CardInfo;

import java.util.List;

public final class CardListToken extends TypeToken<List<CardInfo>> {
}
