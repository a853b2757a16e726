package com.android.vmalldata.bean;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the events that screens post to each other on the event bus.
 */
public class EventEntity {
    /** Posts this event on the default bus. */
    public void sendToTarget() {
        EventBus.getDefault().post(this);
    }
}
