package com.android.vmalldata.bean.order;

/**
 * The region part of an order's addresses (province, city, district and street codes and the
 * address line), shared by the delivery, billing, invoice and return-pickup addresses.
 */
public class BaseAddressInfo {
    private String provinceId;
    private String cityId;
    private String districtId;
    private String streetId;
    private String address;

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getStreetId() {
        return streetId;
    }

    public void setStreetId(String streetId) {
        this.streetId = streetId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
