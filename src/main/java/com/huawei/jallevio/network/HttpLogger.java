/*
 * Two methods each take a tag and a content string; HttpConfigs stores an implementation.
 */
package com.huawei.jallevio.network;

/**
 * Http logger.
 *
 */
public interface HttpLogger {
    void i(String tag, String content);

    void e(String tag, String content);
}
