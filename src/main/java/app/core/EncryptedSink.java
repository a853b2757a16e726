package app.core;

/**
 * Writes batches through the file writer and tells the application's log callback when a file is
 * complete.
 */
public final class EncryptedSink extends ThreadedEventReporter<String> {
    public EncryptedSink(EventFormatter eventFormatter, Limiter<String> limiter, final ReportFileWriter fileWriter,
            final CompletionListener settings) {
        super(eventFormatter, limiter, new CompletionListener() {
            @Override
            public void onError(String message) {
                fileWriter.onError(message);
            }

            @Override
            public void onComplete() {
                fileWriter.onComplete();
                if (settings != null) {
                    settings.onComplete();
                }
            }
        });
    }

    @Override
    protected String toText(String item) {
        return item;
    }
}
