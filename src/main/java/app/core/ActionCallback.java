/*
 * Callback contract with one no-argument action and no result.
 */
package app.core;

public interface ActionCallback {
    void onAction();
}
