/*
 * An event whose only payload is an integer flag, set in the constructor and changeable later
 * through setEventFlag.
 */
package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.EventEntity;

public class ShowToastEventEntity extends EventEntity {
    private int eventFlag;

    public ShowToastEventEntity(int flag) {
        this.eventFlag = flag;
    }

    public int obtainEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }
}
