/*
 * Reactive Streams subscriber type that redeclares onSubscribe and adds no members.
 */
package app.core;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public interface ResultListener<T> extends Subscriber<T> {

    @Override
    void onSubscribe(Subscription subscription);
}
