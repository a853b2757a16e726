/*
 * Immutable holder that wraps one Msg made of an id, a pid and content text, all fixed at
 * construction.
 */
package com.jallevio.message.entities;

/**
 * 消息内容<br>
 */
public class MessageContent {
    /**
     * There is no setter, so the wrapped Msg cannot be replaced once it is constructed; a null
     * argument is stored as given.
     */
    private Msg msg;

    public MessageContent(Msg msg) {
        this.msg = msg;
    }

    public Msg getMsg() {
        return msg;
    }

    /**
     * Being static, a Msg keeps no reference to an enclosing MessageContent and can be built on
     * its own.
     */
    public static class Msg {
        private String rmsId;
        private String pid;
        private String content;

        public Msg(String rmsId, String pid, String content) {
            this.rmsId = rmsId;
            this.pid = pid;
            this.content = content;
        }

        public String getRmsId() {
            return rmsId;
        }

        public String getPid() {
            return pid;
        }

        public String getContent() {
            return content;
        }

    }

}
