/*
 * Adapts the HTTP module's logger to LogMaker: info lines go to logInfo and error lines to
 * logError, each with the tag and text passed on unchanged.
 */
package app.core;

import com.huawei.jallevio.network.HttpLogger;

/**
 * Sends the HTTP module's log lines to LogMaker.
 */
public final class HttpLogForwarder implements HttpLogger {
    final JallevioModuleManager manager;

    public HttpLogForwarder(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void i(String tag, String content) {
        LogMaker.getInstance().logInfo(tag, content);
    }

    @Override
    public void e(String tag, String content) {
        LogMaker.getInstance().logError(tag, content);
    }
}
