package com.dorbebex.global.common.entities;

import android.os.Message;

/**
 * An event carrying a message of a page: the message, its serial number and the page it is for
 * (BaseConstants.PAGE_SINGPAGE or PAGE_USERCENTER).
 */
public class MessageEvent {
    private final Message message;
    private final int sn;
    private final int page;

    public MessageEvent(Message message, int sn, int page) {
        this.message = message;
        this.sn = sn;
        this.page = page;
    }

    public Message getMessage() {
        return message;
    }

    public int getSn() {
        return sn;
    }

    public int getPage() {
        return page;
    }
}
