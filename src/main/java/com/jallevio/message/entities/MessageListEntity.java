/*
 * Answer holder for one page of messages: a success flag and a list of styled message models, both
 * stored and returned as given.
 */
package com.jallevio.message.entities;

import java.util.List;
import com.android.vmalldata.bean.uikit.MsgModelWithStyle;

/**
 * The messages of one page of one message type.
 */
public class MessageListEntity {
    /**
     * success reads false until set, and messageList stays null until set, so readers must allow
     * for a null list.
     */
    private boolean success;
    private List<MsgModelWithStyle> messageList;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<MsgModelWithStyle> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<MsgModelWithStyle> messageList) {
        this.messageList = messageList;
    }
}
