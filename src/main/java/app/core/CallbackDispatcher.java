/*
 * Recycles Resource objects one at a time. If a recycle is requested while another is still
 * running, dispatch posts it to a main-looper Handler, and MessageCallback then performs that
 * recycle.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class CallbackDispatcher {
    static final class MessageCallback implements Handler.Callback {
        @Override
        public final boolean handleMessage(Message message) {
            // Only what 1, which dispatch posts, is handled. Returning false for anything else
            // lets the Handler handle the message itself.
            if (message.what != 1) {
                return false;
            }
            ((Resource) message.obj).recycle();
            return true;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper(), new MessageCallback());
    private boolean busy;

    // Re-entrant calls are posted to the main looper instead of recycling immediately.
    final synchronized void dispatch(Resource<?> res) {
        if (this.busy) {
            this.handler.obtainMessage(1, res).sendToTarget();
        } else {
            this.busy = true;
            res.recycle();
            this.busy = false;
        }
    }
}
