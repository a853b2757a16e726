/*
 * Wraps a single Msg whose rmsId, pid and content are fixed at construction. Neither class has
 * setters, so changing a value means building new objects.
 */
package com.android.vmalldata.bean.uikit;

public class MessageContent {
    
    private Msg msg;

    public MessageContent(Msg msg){
        this.msg=msg;
    }
    
    public Msg getMsg() {
        return msg;
    }

    /**
     * A static nested class, so a Msg can be created without a MessageContent instance.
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
