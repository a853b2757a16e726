/*
 * Declares one method, count, which returns an int chosen by the implementer.
 */
package app.core;

public interface CountProvider {
    int count();
}
