package com.dorbebex.global.splash.entities;

/**
 * Posted when the cookie settings page closes during the terms flow; code 1000 means the choice is
 * made and the terms screen can finish.
 */
public class TermsEntity {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
