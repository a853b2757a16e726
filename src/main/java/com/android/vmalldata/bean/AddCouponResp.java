/*
 * Response bean for a coupon claim that adds batch details, per-channel success and finish tips, a
 * receive window and a state code to BaseHttpResp. It only holds values through getters and
 * setters. None of the added fields are written to a Parcel, so parcelling carries only the
 * inherited fields.
 */
package com.android.vmalldata.bean;

import android.annotation.SuppressLint;

@SuppressLint("ParcelCreator")
public class AddCouponResp extends BaseHttpResp {
    /**
     * activityHashcode is declared at the end of the class and stays 0 until it is set.
     */
    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    /**
     * Separate from the inherited msg and info, so the busy-code substitution in BaseHttpResp
     * never touches it.
     */
    private String errorTip;

    private String batchCode;
    private String batchName;
    /**
     * Three channel variants of the success tip, matched by three finish tips below; the bean
     * stores all six and chooses none.
     */
    private String pcReviceSuccTip;
    private String wapReviceSuccTip;
    private String appReviceSuccTip;
    private String pcReviceFinishTip;
    private String wapReviceFinishTip;
    private String appReviceFinishTip;

    /**
     * The receive window bounds are plain longs; the bean does not check that start precedes end,
     * and it fixes no time unit.
     */
    private long receiveStartTime;
    private long receiveEndTime;
    /**
     * Raw state code, not interpreted here; 0 until set.
     */
    private int state;

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getBatchName() {
        return batchName;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public String getPcReviceSuccTip() {
        return pcReviceSuccTip;
    }

    public void setPcReviceSuccTip(String pcReviceSuccTip) {
        this.pcReviceSuccTip = pcReviceSuccTip;
    }

    public String getWapReviceSuccTip() {
        return wapReviceSuccTip;
    }

    public void setWapReviceSuccTip(String wapReviceSuccTip) {
        this.wapReviceSuccTip = wapReviceSuccTip;
    }

    public String getAppReviceSuccTip() {
        return appReviceSuccTip;
    }

    public void setAppReviceSuccTip(String appReviceSuccTip) {
        this.appReviceSuccTip = appReviceSuccTip;
    }

    public String getPcReviceFinishTip() {
        return pcReviceFinishTip;
    }

    public void setPcReviceFinishTip(String pcReviceFinishTip) {
        this.pcReviceFinishTip = pcReviceFinishTip;
    }

    public String getWapReviceFinishTip() {
        return wapReviceFinishTip;
    }

    public void setWapReviceFinishTip(String wapReviceFinishTip) {
        this.wapReviceFinishTip = wapReviceFinishTip;
    }

    public String getAppReviceFinishTip() {
        return appReviceFinishTip;
    }

    public void setAppReviceFinishTip(String appReviceFinishTip) {
        this.appReviceFinishTip = appReviceFinishTip;
    }

    public long getReceiveStartTime() {
        return receiveStartTime;
    }

    public void setReceiveStartTime(long receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public long getReceiveEndTime() {
        return receiveEndTime;
    }

    public void setReceiveEndTime(long receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
    /**
     * Read and written by the accessors at the top of the class.
     */
    private int activityHashcode;
}
