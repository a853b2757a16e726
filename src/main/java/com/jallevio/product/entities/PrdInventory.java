/*
 * Response listing per-SKU inventory entries as SkuInventory objects, tagged with an
 * activityHashcode.
 */
package com.jallevio.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

public class PrdInventory extends BaseHttpResp {
    // 主框架请求唯一标识,购物车id或hashid
    private int activityHashcode;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    /**
     * The list has only this getter and no setter in this class, so it stays null unless something
     * else assigns it.
     */
    public List<SkuInventory> getInventoryReqVOs() {
        return inventoryReqVOs;
    }

    private List<SkuInventory> inventoryReqVOs;
}
