/*
 * Carries a message list load result: a load type, an optional MessageListEntity, a request id and
 * a total row count.
 */
package com.jallevio.message.entities;

/**
 * 消息列表信息封装<br>
 */
public class MessageListInfo {
    /**
     * Set by every constructor, since all of them chain down to MessageListInfo(int).
     */
    private int loadType;
    private MessageListEntity messageListEntity;
    /**
     * No constructor sets this; it stays 0 until setTotalRow is called.
     */
    private int totalRow;

    public int getTotalRow() {
        return totalRow;
    }

    public void setTotalRow(int totalRow) {
        this.totalRow = totalRow;
    }

    /**
     * Stays 0 when one of the constructors without a requestId parameter is used.
     */
    private int requestId;

    /**
     * Delegates to MessageListInfo(int) for loadType, then stores the request id.
     */
    public MessageListInfo(int type,int requestId) {
        this(type);
        this.requestId = requestId;
    }

    /**
     * Delegates to the three-argument constructor, which in turn goes through
     * MessageListInfo(int), and then adds the request id.
     */
    public MessageListInfo(MessageListEntity messageList, String messageType,int type,int requestId) {
        this(messageList, messageType,type);
        this.requestId = requestId;
    }

    public MessageListInfo(int type) {
        this.loadType = type;
    }

    public MessageListInfo(MessageListEntity messageList, String messageType,int type) {
        this(type);
        // this(type) runs first, so loadType is set before the entity is stored.
        this.messageListEntity = messageList;
    }

    public MessageListEntity getMessageListEntity() {
        return messageListEntity;
    }

    /**
     * Returns the loadType.
     * @return loadType The loadType to get.
     */
    public int getLoadType() {
        return loadType;
    }

    /**
     * @param loadType The loadType to set.
     */
    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setMessageListEntity(MessageListEntity messageListEntity) {
        this.messageListEntity = messageListEntity;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
