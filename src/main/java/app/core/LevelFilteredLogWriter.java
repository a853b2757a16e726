/*
 * A BufferedSink whose shouldLog accepts only events whose type equals
 * StackTraceProvider.getStackTraceType(). All other events are rejected.
 */
package app.core;

public final class LevelFilteredLogWriter extends BufferedSink {
    public LevelFilteredLogWriter(EventFormatter eventFormatter, Limiter<String> memCacher, ReportFileWriter reportFileWriter) {
        super(eventFormatter, memCacher, reportFileWriter);
        ObjectUtils.checkNotNull(eventFormatter, "formatter");
        ObjectUtils.checkNotNull(memCacher, "cacher");
        ObjectUtils.checkNotNull(reportFileWriter, "fileWriter");
    }

    @Override
    public final boolean shouldLog(LogEvent event) {
        ObjectUtils.checkNotNull(event, "event");
        if (event.type == StackTraceProvider.getStackTraceType()) {
            // The superclass check runs for matching events, but true is returned whatever it
            // answers.
            super.shouldLog(event);
            return true;
        }
        return false;
    }
}
