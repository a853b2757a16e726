/*
 * Gson token for a List of the order package's CouponInfo class.
 */
package o;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class CouponInfoListAdapter extends TypeToken<List<com.android.vmalldata.bean.order.CouponInfo>> {
}
