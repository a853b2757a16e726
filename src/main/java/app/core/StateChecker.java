/*
 * Declares a single yes-or-no enabled query.
 */
package app.core;

public interface StateChecker {

    boolean isEnabled();
}
