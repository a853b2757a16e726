/*
 * Report log writer that names each file after the current time, formatted by the parent's
 * formatter, with the suffix _report.log.
 */
package app.core;

import android.content.Context;

public final class ReportLogWriter extends ReportFileWriter {
    public ReportLogWriter(Context context, LogConfig config, String fileDir, long fileMaxSize) {
        super(context, config, fileDir, fileMaxSize);
    }

    @Override
    protected String generateFileName() {
        return getFormatter().format(System.currentTimeMillis()) + "_report.log";
    }
}
