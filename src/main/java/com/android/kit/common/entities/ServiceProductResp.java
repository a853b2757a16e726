/*
 * Extends the base product entity with a read-only list of per-SKU display entries carrying price
 * and promotion data.
 */
package com.android.kit.common.entities;

import java.util.List;

public class ServiceProductResp extends ProductInfoBaseEntity {
    private List<SkuDetailDispInfo> detailDispInfos;

    public List<SkuDetailDispInfo> getDetailDispInfos() {
        return detailDispInfos;
    }
}
