/*
 * Callback with a single method, onAction, that takes a Context and a string value.
 */
package app.core;

import android.content.Context;

public interface StringActionCallback {
    void onAction(Context context, String value);
}
