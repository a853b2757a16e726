package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A main-thread handler that passes each of its messages to a callback (timed scrolling and other
 * delayed steps of a view).
 */
public class AutoScrollHandler extends Handler {
    private final MessageCallback callback;

    public AutoScrollHandler(Context context, MessageCallback callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }

    public interface MessageCallback {
        void handleMessage(Message message);
    }
}
