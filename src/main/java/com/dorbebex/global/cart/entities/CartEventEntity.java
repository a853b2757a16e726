/*
 * Carries a request code and an optional string result as an event posted on the default EventBus;
 * subscribers receive this same instance.
 */
package com.dorbebex.global.cart.entities;

import org.greenrobot.eventbus.EventBus;

/**
 * CartEventEntity
 *
 */
public class CartEventEntity {

    private int request;

    private String result;

    public CartEventEntity(int request) {
        this.request = request;
    }

    public int obtainRequest() {
        return request;
    }

    public void setRequest(int request) {
        this.request = request;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void sendToTarget() {
        EventBus.getDefault().post(this);
    }

    /**
     * Sets the result before posting so that subscribers already see it.
     */
    public void sendResult(String result) {
        setResult(result);
        sendToTarget();
    }
}
