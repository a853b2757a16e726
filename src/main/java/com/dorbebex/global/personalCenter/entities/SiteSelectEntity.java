/*
 * Plain holder pairing a CountryInfo with two flags, isNative and isSuccess, read and written
 * through getters and setters. It implements no parcelling interface.
 */
package com.dorbebex.global.personalCenter.entities;

import com.ixlavik.framework.entities.CountryInfo;

public class SiteSelectEntity {

    private CountryInfo countryInfo;

    private boolean isNative;

    private boolean isSuccess;

    public CountryInfo getCountryInfo() {
        return countryInfo;
    }

    public void setCountryInfo(CountryInfo countryInfo) {
        this.countryInfo = countryInfo;
    }

    public boolean isNative() {
        return isNative;
    }

    public void setNative(boolean aNative) {
        isNative = aNative;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
