/*
 * Callback interface that receives a single string result.
 */
package app.core;

public interface StringCallback {
    void onResult(String value);
}
