package app.core;

public interface ResultListener<T> extends Listener<T> {

    /**
     * Redeclared here so implementers receive the Subscription when subscribed.
     */
    @Override
    void onSubscribe(Subscription subscription);
}
