/*
 * Holds the answer's outcome flag and text unchanged; success reads false until it is set.
 */
package com.jallevio.message.entities;

/**
 * Answer of marking messages read.
 */
public class MessageUpdateEntity {
    private boolean success;
    private String msg;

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
}
