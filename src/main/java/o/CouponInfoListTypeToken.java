/*
 * Gson token for List<CouponInfo>, using the coupons entities' CouponInfo class.
 */
package o;

import com.google.gson.reflect.TypeToken;
import com.jallevio.personalcenter.coupons.entities.CouponInfo;

import java.util.List;

public final class CouponInfoListTypeToken extends TypeToken<List<CouponInfo>> {
}
