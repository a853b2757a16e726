package app.core;

import io.reactivex.Flowable;
import org.reactivestreams.Processor;

/**
 * Joins Flowable, an identity-typed Processor and ResultListener, adding no members itself.
 */
public abstract class AbstractResultCallback<T> extends Flowable<T> implements Processor<T, T>, ResultListener<T> {
}
