/*
 * Pairs a request code with a string result and posts itself on the default EventBus, so
 * subscribers receive this same object.
 */
package com.jallevio.product.entities;

import org.greenrobot.eventbus.EventBus;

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
     * The result is stored before posting so that subscribers see it already set on the delivered
     * event.
     */
    public void sendResult(String result) {
        setResult(result);
        sendToTarget();
    }
}
