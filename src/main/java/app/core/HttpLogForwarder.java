package app.core;

import com.huawei.jallevio.network.HttpLogger;

/**
 * Sends the HTTP module's log lines to Logger2.
 */
public final class HttpLogForwarder implements HttpLogger {
    final JallevioModuleManager manager;

    public HttpLogForwarder(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void i(String tag, String content) {
        Logger2.getInstance().logInfo(tag, content);
    }

    @Override
    public void e(String tag, String content) {
        Logger2.getInstance().logError(tag, content);
    }
}
