/*
 * Maps invoice configuration keys to invoice type IDs and back again. Each constant pairs a key
 * string with a type ID. Both static lookups scan the constants in declaration order and return
 * the first match, or an empty string when nothing matches.
 */
package com.android.vmalldata.bean.order;

import android.text.TextUtils;

/**
 * 对应发票配置枚举值
 */
public enum InvoiceConfigEnum {
    /**
     * 1 公司名称 companyName
     */
    companyName("invoice.companyname.format", "companyname"),
    /**
     * 2 公司地址 companyAddress
     */
    companyAddress("invoice.companyaddress.format", "companyaddress"),
    /**
     * 3 地址编码 gstin
     */
    gstin("invoice.gstin.format", "gstin"),
    /**
     * pain 地址编码
     */
    pain("invoice.pain.format", "pain"),
    /**
     * phonenumber 电话号码
     */
    phoneNumber("invoice.phonenumber.format", "phonenumber"),
    /**
     * 5 邮箱 emailid
     */
    emailid("invoice.emailID.format", "emailID"),
    /**
     * vatreg 增值税注册号 VATRegNO
     */
    VATRegNO("invoice.VATRegNO.format", "VATRegNO"),
    /**
     * 6 社会信息统一编号 ComRegNo
     */
    comRegNo("invoice.comRegNo.format", "comRegNo");

    private String invoiceConfigKey;
    private String invoiceTypeId;

    InvoiceConfigEnum(String invoiceConfigKey, String invoiceTypeId) {
        this.invoiceConfigKey = invoiceConfigKey;
        this.invoiceTypeId = invoiceTypeId;
    }

    /**
     * 根据配置key 查对应配置信息区分大小写
     *
     * @return 配置类型
     */
    public static String getConfigValue(String configKey) {
        // Matching is exact and case-sensitive through TextUtils.equals. For example,
        // "invoice.gstin.format" gives "gstin", while "Invoice.gstin.format" gives "". No constant
        // holds null, so a null key also returns "".
        for (InvoiceConfigEnum invoiceConfig : values()) {
            if (TextUtils.equals(configKey, invoiceConfig.invoiceConfigKey)) {
                return invoiceConfig.invoiceTypeId;
            }
        }
        return "";
    }

    /**
     * Reverse lookup with the same exact matching. "emailID" gives "invoice.emailID.format", but
     * "emailid" gives "" because case matters.
     */
    public static String getConfigKey(String typeId) {
        for (InvoiceConfigEnum invoiceConfig : values()) {
            if (TextUtils.equals(typeId, invoiceConfig.invoiceTypeId)) {
                return invoiceConfig.invoiceConfigKey;
            }
        }
        return "";
    }
}
