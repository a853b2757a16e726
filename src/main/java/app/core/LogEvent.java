package app.core;

/**
 * One log record of LogMaker. type is the log level (debug, info, error, ...), level the
 * sensitivity flag that decides whether the message is masked. The time is stamped at creation.
 */
public final class LogEvent {
    public String tag;
    public int type;
    public String message;
    public long processId;
    public long threadId;
    public String appName;
    public int level;
    public long timestamp;
    public String stackTrace;
    public String formattedMessage;

    public LogEvent(String tag, int type, String message, long processId, long threadId, String appName,
            int level) {
        this.tag = tag;
        this.type = type;
        this.message = message;
        this.processId = processId;
        this.threadId = threadId;
        this.appName = appName;
        this.level = level;
        this.timestamp = System.currentTimeMillis();
        this.formattedMessage = message;
    }
}
