/*
 * Event carrying only an activityHashcode, with a plain getter and setter and a default of 0.
 */
package com.jallevio.product.entities;

public class ShowDivideLineEvent {
    private int activityHashcode;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }
}
