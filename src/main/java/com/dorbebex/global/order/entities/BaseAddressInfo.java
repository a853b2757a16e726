package com.dorbebex.global.order.entities;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldNameWriter;

/**
 * The region part of an order's addresses (province, city, district and street codes and the
 * address line), shared by the delivery, billing and invoice addresses. The app reads and writes
 * these entities with plain Gson reflection; the numbered-field hooks below only keep the
 * subclasses' hook methods whole: they write none of these fields and skip what they are handed.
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

    protected final void writeAddressFields(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
    }

    protected final void writeAddressJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writeAddressFields(writer, nameWriter);
    }

    protected final void readAddressField(JsonReader reader, int fieldIndex) throws IOException {
        reader.skipValue();
    }

    protected final void readAddressJsonField(JsonReader reader, int fieldIndex) throws IOException {
        readAddressField(reader, fieldIndex);
    }
}
