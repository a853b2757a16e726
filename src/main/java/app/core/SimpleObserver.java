package app.core;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands each result, or the error, to a LoadResultCallback. With an extra object
 * (e.g. the page a request belongs to) the result goes to handleSuccessWithExtra. Subclasses
 * override the handle methods, or onNext/onError/onComplete themselves.
 */
public class SimpleObserver<T> implements Observer<T> {
    private final Object extra;
    private final LoadResultCallback callback;

    public SimpleObserver() {
        this(null, null);
    }

    public SimpleObserver(LoadResultCallback callback) {
        this(null, callback);
    }

    public SimpleObserver(Object extra, LoadResultCallback callback) {
        this.extra = extra;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        if (extra != null) {
            handleSuccessWithExtra(extra, value, callback);
        } else {
            handleSuccess(value, callback);
        }
    }

    @Override
    public void onError(Throwable e) {
        handleError(e, callback);
    }

    @Override
    public void onComplete() {
    }

    @SuppressWarnings("unchecked")
    public void handleSuccess(Object result, LoadResultCallback resultCallback) {
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    public void handleSuccessWithExtra(Object extra, Object result, LoadResultCallback resultCallback) {
        handleSuccess(result, resultCallback);
    }

    public void handleError(Throwable e, LoadResultCallback resultCallback) {
        LogMaker.getInstance().logError("SimpleObserver", "request error: " + e.getMessage());
        if (resultCallback != null) {
            resultCallback.onFailure(-1, e.getMessage());
        }
    }
}
