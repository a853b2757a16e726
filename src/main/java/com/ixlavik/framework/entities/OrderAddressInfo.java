/*
 * Carries one address between screens as a Parcelable. All 21 fields are Strings with plain
 * getters and setters and no checks, so any of them may be null or empty. writeToParcel and the
 * Parcel constructor move the fields in one fixed order, and that shared order is the rule the
 * class keeps: a field added, removed or moved must change in both places at the same position.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One address of the user's address book (/mcp/address/getAddressList), as the address screens,
 * the checkout and the invoice forms use it. Region fields hold the region codes; the *Name fields
 * hold their display names. defaultFlag / defaultBilling are "1" for the default shipping / billing
 * address, else "0".
 */
public class OrderAddressInfo implements Parcelable {
    /**
     * Every field starts null and nothing here fills a default, so code that shows or compares a
     * field must handle null.
     */
    private String id;
    private String consignee;
    private String firstName;
    private String lastName;
    private String mobile;
    private String phone;
    private String email;
    private String address;
    private String building;
    private String province;
    private String provinceName;
    private String aliasProvinceName;
    /**
     * city, cityName and aliasCityName are separate fields, as are the three province fields;
     * setting one of them leaves the others unchanged.
     */
    private String city;
    private String cityName;
    private String aliasCityName;
    private String district;
    private String street;
    private String zipCode;
    private String pinCode;
    /**
     * Kept as text rather than a boolean, so test it with "1".equals(...), which gives false
     * instead of throwing when the value is null.
     */
    private String defaultFlag;
    private String defaultBilling;

    /**
     * Empty address for filling through the setters.
     */
    public OrderAddressInfo() {
    }

    /**
     * Reads the 21 strings in exactly the order writeToParcel writes them. A parcel keeps no field
     * names, so a mismatch silently shifts values: if mobile and phone were swapped here, each
     * number would come back in the other's field, and one read too many or too few moves every
     * later value.
     */
    protected OrderAddressInfo(Parcel in) {
        this.id = in.readString();
        this.consignee = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.mobile = in.readString();
        this.phone = in.readString();
        this.email = in.readString();
        this.address = in.readString();
        this.building = in.readString();
        // readString returns null for a string written as null, so unset fields come back as null
        // rather than as empty text.
        this.province = in.readString();
        this.provinceName = in.readString();
        this.aliasProvinceName = in.readString();
        this.city = in.readString();
        this.cityName = in.readString();
        this.aliasCityName = in.readString();
        this.district = in.readString();
        this.street = in.readString();
        this.zipCode = in.readString();
        this.pinCode = in.readString();
        this.defaultFlag = in.readString();
        this.defaultBilling = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getAliasProvinceName() {
        return aliasProvinceName;
    }

    public void setAliasProvinceName(String aliasProvinceName) {
        this.aliasProvinceName = aliasProvinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAliasCityName() {
        return aliasCityName;
    }

    public void setAliasCityName(String aliasCityName) {
        this.aliasCityName = aliasCityName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getPinCode() {
        return pinCode;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public String getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getDefaultBilling() {
        return defaultBilling;
    }

    public void setDefaultBilling(String defaultBilling) {
        this.defaultBilling = defaultBilling;
    }

    /**
     * No field is a file descriptor, so no special contents are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the parcel order that the Parcel constructor mirrors; flags are not used because
     * every field is a plain String.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.consignee);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.mobile);
        dest.writeString(this.phone);
        dest.writeString(this.email);
        dest.writeString(this.address);
        dest.writeString(this.building);
        dest.writeString(this.province);
        dest.writeString(this.provinceName);
        dest.writeString(this.aliasProvinceName);
        dest.writeString(this.city);
        dest.writeString(this.cityName);
        dest.writeString(this.aliasCityName);
        dest.writeString(this.district);
        dest.writeString(this.street);
        dest.writeString(this.zipCode);
        dest.writeString(this.pinCode);
        dest.writeString(this.defaultFlag);
        dest.writeString(this.defaultBilling);
    }

    /**
     * Android's unparceling looks this creator up by the name CREATOR, so it must stay public,
     * static and final under that name.
     */
    public static final Creator<OrderAddressInfo> CREATOR = new Creator<OrderAddressInfo>() {
        @Override
        public OrderAddressInfo createFromParcel(Parcel source) {
            return new OrderAddressInfo(source);
        }

        @Override
        public OrderAddressInfo[] newArray(int size) {
            // Gives an array of nulls that the Parcel fills when it reads a typed array of
            // addresses.
            return new OrderAddressInfo[size];
        }
    };
}
