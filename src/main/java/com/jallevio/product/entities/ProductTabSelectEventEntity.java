/*
 * Mutable event data pairing an activityHashcode with a targetTab int. Both default to 0 until
 * set, and neither is range-checked.
 */
package com.jallevio.product.entities;

public class ProductTabSelectEventEntity {
    private int activityHashcode;
    private int targetTab;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public int getTargetTab() {
        return targetTab;
    }

    public void setTargetTab(int targetTab) {
        this.targetTab = targetTab;
    }
}
