/*
 * Pairs a SKU code with its list of Specification sections. Both are stored and returned as given,
 * and the list stays null until set.
 */
package com.jallevio.product.entities;

import java.util.List;

/**
 * One SKU's specification sections.
 */
public class Specifications {
    private String skuCode;

    private List<Specification> specifications;

    public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public List<Specification> getSpecifications() {
        return specifications;
    }

    public void setSpecifications(List<Specification> specifications) {
        this.specifications = specifications;
    }
}
