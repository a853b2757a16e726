/*
 * Holds the activity code, batch code, receive channel and activity hash code for a coupon-adding
 * event, with plain getters and setters and no other logic.
 */
package com.jallevio.product.entities;

public class AddCouponEvent {
    /**
     * The ints default to 0 and both code strings to null until their setters are called.
     */
    private  int activityHashcode;
    private String activityCode;
    private String batchCode;
    private int receiveChannel;
    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public int getReceiveChannel() {
        return receiveChannel;
    }

    public void setReceiveChannel(int receiveChannel) {
        this.receiveChannel = receiveChannel;
    }
}
