package app.core;

/**
 * Stores the first received value or error and releases the waiting threads.
 *
 * @param <T> the value type
 */
public final class BlockingSingleObserver<T> extends BlockingBaseObserver<T> {

    @Override
    public void onSuccess(T value) {
        // Only the first value is kept. Later values do not dispose or count down again.
        if (this.value == null) {
            this.value = value;
            upstream.dispose();
            countDown();
        }
    }

    @Override
    public void onError(Throwable e) {
        // The error is kept only if no value came first. The latch is released either way.
        if (value == null) {
            error = e;
        }
        countDown();
    }
}
