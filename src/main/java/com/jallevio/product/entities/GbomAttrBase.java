/*
 * Groups an attribute's code, parent attribute code, Long id, name and value.
 */
package com.jallevio.product.entities;

public class GbomAttrBase {
    private String attrCode;
    private String parentAttrCode;
    private Long attrId;
    private String attrName;
    private String attrValue;
}
