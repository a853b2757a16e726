package app.core;

/**
 * Formats the events it should log, batches them in its Limiter and writes each batch through the
 * file writer on its own thread.
 */
public class BufferedSink extends ThreadedEventReporter<String> {
    public BufferedSink(EventFormatter eventFormatter, Limiter<String> limiter, ReportFileWriter fileWriter) {
        super(eventFormatter, limiter, fileWriter);
    }

    public boolean shouldLog(LogEvent event) {
        return true;
    }

    @Override
    public boolean accept(LogEvent event) {
        return shouldLog(event) && super.accept(event);
    }

    @Override
    protected String toText(String item) {
        return item;
    }
}
