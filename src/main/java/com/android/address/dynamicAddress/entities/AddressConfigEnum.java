/*
 * Lists the address form fields (consignee, zipcode, street address, building, mobile, email,
 * state, city, first and last name, static country), pairing each with a dotted configuration key
 * and a plain field name.
 */
package com.android.address.dynamicAddress.entities;

/**
 * 地址相关配置
 */

public enum AddressConfigEnum {
    consignee("address.consignee.format", "consignee"), zipcode("address.zipcode.format", "zipcode"), address("address.address.format", "address"), building(
        "address.building.format", "building"), mobile("address.mobile.format", "mobile"), email("address.email.format", "email"), state(
        "address.state.format",
        "state"), city("address.city.format", "city"), firstname(
        "address.firstname.format",
        "firstname"), lastname("address.lastname.format", "lastname"), staticcountry("address.staticcountry", "staticcountry");

    private String formatKey;
    private String keyName;

    /**
     * Neither value has a getter in this enum; both are fixed per constant at class load.
     */
    private AddressConfigEnum(String formatKey, String keyName) {
        this.formatKey = formatKey;
        this.keyName = keyName;
    }
}
