/*
 * Callback with a single no-argument execute method and no return value.
 */
package app.core;

public interface ReportCallback {
    void execute();
}
