/*
 * Fusable queue whose poll is redeclared to return an element directly.
 */
package app.core;

public interface FuseableQueue<T> extends ObjectQueue<T> {
    @Override
    T poll();
}
