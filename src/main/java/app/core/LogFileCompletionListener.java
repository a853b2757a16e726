package app.core;

import android.util.Log;

/**
 * LogMaker's callback for its log files: a finished file and a failure are noted in the system log
 * (LogMaker itself cannot report on its own files).
 */
public final class LogFileCompletionListener implements CompletionListener {
    final JallevioModuleManager manager;

    public LogFileCompletionListener(JallevioModuleManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(String message) {
        Log.w("LogMaker", message);
    }

    @Override
    public void onComplete() {
        Log.i("LogMaker", "log file written");
    }
}
