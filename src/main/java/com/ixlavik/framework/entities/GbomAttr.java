/*
 * Serializable product attribute with a code, name and value; because it is Serializable, GiftInfo
 * can put a list of it into a Parcel through writeList.
 */
package com.ixlavik.framework.entities;

public class GbomAttr implements java.io.Serializable {

    private Long id;
    private String attrCode;
    private String attrName;
    private String attrValue;
    private String attrValueCode;
    private Long attrId;
    private Integer orderNum;

    public String getAttrName() {
        return attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public String getAttrCode() {
        return attrCode;
    }

    public void setAttrCode(String attrCode) {
        this.attrCode = attrCode;
    }
}
