package com.jallevio.product.entities;

/**
 * Posted when a count-down of the product page (rush buy, deposit) ends, so that the SKU views
 * rebind their state.
 */
public class CountTimerFinishEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
