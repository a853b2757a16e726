/*
 * Adds start, waiting and current-of-total progress notifications to HttpCallback's success and
 * failure results.
 */
package com.huawei.jallevio.network;

public interface HttpProgressCallback extends HttpCallback {
    void onStarted();

    void progressing(long current, long total);

    void onWaiting();
}
