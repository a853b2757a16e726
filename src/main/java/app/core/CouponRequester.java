/*
 * Single shared DataLoader that turns each coupon load into an AddCouponTask run by
 * BaseHttpClient. The holder class creates the one instance when getInstance first touches it.
 */
package app.core;

import android.content.Context;

public final class CouponRequester implements DataLoader {

    public static CouponRequester getInstance() {
        return CouponRequester.InstanceHolder.instance;
    }

    /**
     * Each call builds a fresh AddCouponTask and hands it to BaseHttpClient.runTask.
     */
    @Override
    public final void loadData(Context context, String activityCode, String batchCode, CouponCallback callback) {
        AddCouponTask taskRunnable = new AddCouponTask(context, activityCode, batchCode, callback);
        taskRunnable.callback = callback;
        // The caller receives the result only through the callback, not from this method.
        BaseHttpClient.runTask(taskRunnable);
    }

    public static final class InstanceHolder {
        private static CouponRequester instance = new CouponRequester();
    }
}
