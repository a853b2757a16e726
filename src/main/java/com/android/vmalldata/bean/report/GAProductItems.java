/*
 * Wraps a list of GAProduct entries for reporting. items is null until setItems is called, and the
 * getter hands back the stored list itself.
 */
package com.android.vmalldata.bean.report;

import java.util.List;

public class GAProductItems {
    List<GAProduct> items;

    public List<GAProduct> getItems() {
        return items;
    }

    public void setItems(List<GAProduct> items) {
        this.items = items;
    }

}
