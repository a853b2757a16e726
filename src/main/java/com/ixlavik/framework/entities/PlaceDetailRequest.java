/*
 * Holds three Strings with plain accessors and no checks, so each stays null until set and any
 * value, empty included, is kept as given.
 */
package com.ixlavik.framework.entities;

/**
 * Asks for the detail of one place found by the address search (/data/place/detail.json).
 */
public class PlaceDetailRequest {
    private String placeId;
    private String countryCode;
    /**
     * Passed through unchanged; this class never creates or resets the token.
     */
    private String sessionToken;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
