package app.core;

import android.content.Context;

/**
 * 数据加载。
 * <p>加载后的回调在{@link CouponCallback}参数里。
 */
public abstract interface DataLoader {

    /**
     * 加载数据。
     */
    void loadData(Context context, String source, String id, CouponCallback callback);
}
