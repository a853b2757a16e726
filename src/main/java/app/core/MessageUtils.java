/*
 * Routes a message link to a screen. Links containing the shopping cart path open the cart. Paths
 * containing member/point or member/coupon go to the points or coupon pages. Any other link opens
 * in a web page, passed under the url key.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.ixlavik.framework.router.component.ActivityPathTable;
import com.ixlavik.framework.utils.SafeUriUtils;

import java.util.HashMap;
import java.util.Map;

public final class MessageUtils {

    private static String TAG = "MessageUtils";
    public static void handleMessageUrl(Context context, String url) {
        // Null or empty links are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // This check matches against the whole link, while the later checks look only at the
        // parsed path.
        if (CommonUtils.contains(url, "/order/shoppingCart")) {
            JumpActivityUtils.jump2Cart(context);
        } else if (!TextUtils.isEmpty(url)) {

            try {
                String path = SafeUriUtils.parse(url).getPath();
                // A null path is treated as empty, so the contains checks fall through to the web
                // page branch.
                if (path == null) { path = ""; }
                if (path.contains("member/point")) {
                    //积分
                    RouterInvoker.invokeJumpUrl(context, "/page/point");
                } else if (path.contains("member/coupon")) {
                    //优惠券
                    RouterInvoker.invokeJumpUrl(context, ActivityPathTable.APath.SNAPSHOT_COUPONS_LIST.mainPath);
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("url", url);
                    JumpActivityUtils.startWebPageWithUrl(context, false, map);
                }
            } catch (RuntimeException localRuntimeException) {
                // Parse and navigation failures are logged at info level and swallowed, so the
                // caller never sees them.
                LogMaker.getInstance().logInfo(TAG, "to live RuntimeException");
            } catch (Exception localException) {
                LogMaker.getInstance().logInfo(TAG, "to live exception");
            }
        }
    }

}
