package com.jallevio.message.entities;

import java.util.HashMap;

/**
 * Answer of deleting a message; msgHash carries the deleted message's keys back to the list.
 */
public class MessageDeleteEntity {
    private boolean success;
    private String msg;
    private HashMap<String, Object> msgHash;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public HashMap<String, Object> getMsgHash() {
        return msgHash;
    }

    public void setMsgHash(HashMap<String, Object> msgHash) {
        this.msgHash = msgHash;
    }
}
