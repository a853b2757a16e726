package app.core;

import com.android.vmalldata.bean.uikit.MsgModelWithStyle;

/**
 * Hears a click on a message.
 */
public interface MessageCallback {
    void onMessage(MsgModelWithStyle message);
}
