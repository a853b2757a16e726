/*
 * Process-wide singleton that lazily computes a string from the device identifier and the
 * "common_prop" value stored under "global_v2", then caches it. The computation runs while holding
 * lock, so concurrent callers see one computed value.
 */
package app.core;

import android.text.TextUtils;

public final class SharedPropertyCache
{
    private static SharedPropertyCache INSTANCE;
    public String cachedValue;
    public final Object lock = new Object();

    public static SharedPropertyCache getInstance() {
        return INSTANCE;
    }

    public final String getSharedProperty() {
        String deviceId;
        String sharedValue;
        synchronized (lock) {
            if (TextUtils.isEmpty(this.cachedValue)) {
                // IdentityHolder is initialised on demand before its deviceId is read.
                if (IdentityHolder.INSTANCE == null) {
                    IdentityHolder.getINSTANCE();
                }
                IdentityHolder instance = IdentityHolder.INSTANCE;
                // A device id is created and stored on the holder only when the holder has none
                // yet.
                if (TextUtils.isEmpty(instance.deviceId)) {
                    instance.deviceId = instance.createDeviceId();
                }
                deviceId = instance.deviceId;
                sharedValue = SpStore.getString(ProductCache.getInstance().config.context, "global_v2", "common_prop", "");
                // Combines the device id and the stored value through the analytics library's
                // AES-selected component.
                this.cachedValue = com.huawei.hianalytics.ab.bc.ab.bc.ι().ǃ(com.huawei.hianalytics.ab.bc.ab.bc.ab.AES)
                        .Ι(deviceId, sharedValue);
            }
            // If the computed value is empty, the next call computes it again.
            sharedValue = this.cachedValue;
        }
        return sharedValue;
    }

    static {
        // Eager creation means getInstance never returns null.
        SharedPropertyCache cache = new SharedPropertyCache();
        INSTANCE = cache;
    }
}
