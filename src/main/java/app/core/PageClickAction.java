/*
 * A single action with no arguments and no result.
 */
package app.core;

public interface PageClickAction {
    void run();
}
