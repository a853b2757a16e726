package app.core;

public interface Subscribable<T> {
    /**
     * Registers an observer that accepts T or any supertype of T.
     */
    void subscribe(Observer3<? super T> observer3);
}
