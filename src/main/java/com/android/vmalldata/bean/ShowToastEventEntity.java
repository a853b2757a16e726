/*
 * Event object carrying one int flag, given at construction and replaceable through setEventFlag;
 * the class gives its values no meaning.
 */
package com.android.vmalldata.bean;

public class ShowToastEventEntity extends EventEntity{
    private int eventFlag;

    public ShowToastEventEntity(int eventFlag) {
        this.eventFlag = eventFlag;
    }

    public int obtainEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }
}
