/*
 * Gson token for List<CouponInfo>, using the order package's CouponInfo class.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class InvalidCouponListAdapter extends TypeToken<List<com.android.vmalldata.bean.order.CouponInfo>> {
}
