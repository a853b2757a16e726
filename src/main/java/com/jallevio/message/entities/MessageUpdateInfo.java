/*
 * Immutable pairing of an update type code with the MessageUpdateEntity it applies to.
 */
package com.jallevio.message.entities;

/**
 * 消息更新信息封装<br>
 */
public class MessageUpdateInfo {

    private int type;
    private MessageUpdateEntity entity;

    public MessageUpdateInfo(int type, MessageUpdateEntity Entity) {
        this.type = type;
        this.entity = Entity;
    }

    /**
     * Read through obtain-prefixed accessors; there are no setters, so both values are fixed by
     * the constructor.
     */
    public int obtainType() {
        return type;
    }

    public MessageUpdateEntity obtainEntity() {
        return entity;
    }

}
