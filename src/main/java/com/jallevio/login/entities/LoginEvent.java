/*
 * Login event that adds the sender's name and a sequence number. Each longer constructor chains to
 * the shorter one, so from stays null and sequence stays 0 unless they are passed.
 */
package com.jallevio.login.entities;

/**
 * 登录，退出登录等事件传递实体类
 */

public class LoginEvent extends BaseLoginEvent {
    public LoginEvent(int eventCode, int resultCode) {
        super(eventCode, resultCode);
    }

    /**
     * @param from       事件分发者
     */
    public LoginEvent(String from, int eventCode, int resultCode) {
        this(eventCode, resultCode);
        this.from = from;
    }

    /**
     * @param from       事件分发者
     */
    public LoginEvent(String from, int eventCode, int resultCode, int sequence) {
        this(from, eventCode, resultCode);
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * Set only by the four-argument constructor; no setter exists.
     */
    private int sequence;

    public String from;

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

}
