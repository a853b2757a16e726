/*
 * Response bean that adds a server time string and an int activity hashcode to the fields of
 * BaseHttpResp; it only stores and returns them.
 */
package com.android.vmalldata.bean;

public class ServerTimeResp extends BaseHttpResp {
    private int activityHashcode;

    private String serverTime;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public String getServerTime() {
        return serverTime;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
    }
}
