package com.android.kit.common.entities;

import java.util.List;

/**
 * pojo: 相关商品
 */
public class RelatedProduct extends ProductInfoBaseEntity {
    /**
     * Stays null if never assigned; the getter does not substitute an empty list.
     */
    private List<RelatedProductNew> relatedProductList;

    public List<RelatedProductNew> getRelatedProductList() {
        return relatedProductList;
    }
}
