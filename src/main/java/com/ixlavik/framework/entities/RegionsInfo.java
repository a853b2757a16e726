/*
 * Groups a list of CountryInfo entries; QuerySiteEntity.valueOf fills one such group with the
 * country of every site.
 */
package com.ixlavik.framework.entities;

import java.util.ArrayList;

public class RegionsInfo {

    private ArrayList<CountryInfo> Countries;// 国家信息列表

    public ArrayList<CountryInfo> getCountries() {
        return Countries;
    }

    public void setCountries(ArrayList<CountryInfo> countries) {
        Countries = countries;
    }
}
