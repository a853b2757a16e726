/*
 * Product-info response that carries a list of per-SKU detail display entries, on top of the
 * inherited request fields.
 */
package com.android.kit.common.entities;

import java.util.List;

public class PrdSkuDetailDispInfo extends ProductInfoBaseEntity {
    private List<SkuDetailDispInfo> detailDispInfos;

    public List<SkuDetailDispInfo> getDetailDispInfos() {
        return detailDispInfos;
    }
}
