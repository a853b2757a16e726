/*
 * Callback contract with four handlers, each receiving an Android Message: status, error, progress
 * and result.
 */
package app.core;

import android.os.Message;

public interface MessageCallback2 {
    void handleStatus(Message message);
    void handleError(Message message);
    void handleProgress(Message message);
    void handleResult(Message message);
}
