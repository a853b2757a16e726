package com.huawei.jallevio.network;

/**
 * Http callback lifecycle handler.
 *
 */
public interface CallbackLifecycleHandler {
    /**
     * is lifecycle validate
     * @param callback callback
     * @return is lifecycle validate
     */
    boolean validateLifecycle(HttpCallback callback);
}
