/*
 * Carries the inputs of a place search (keywords, country code, result count, session token and
 * version), filled through setters and passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order, since the Parcel is
 * read by position.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PlaceSearchRequest implements Parcelable {
    private String keywords;
    private String countryCode;
    /**
     * Defaults to 0 when never set and is parcelled as a plain int.
     */
    private int count;
    private String sessionToken;
    private String version;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order keywords, countryCode, count, sessionToken, version; adding or
        // moving a field here needs the same change in the Parcel constructor, or every later
        // field reads shifted data.
        dest.writeString(this.keywords);
        dest.writeString(this.countryCode);
        dest.writeInt(this.count);
        dest.writeString(this.sessionToken);
        dest.writeString(this.version);
    }

    public PlaceSearchRequest() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a string written as null
     * comes back as null.
     */
    protected PlaceSearchRequest(Parcel in) {
        this.keywords = in.readString();
        this.countryCode = in.readString();
        this.count = in.readInt();
        this.sessionToken = in.readString();
        this.version = in.readString();
    }

    /**
     * The static CREATOR Android uses to unparcel this type; newArray only allocates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<PlaceSearchRequest> CREATOR = new Parcelable.Creator<PlaceSearchRequest>() {
        @Override
        public PlaceSearchRequest createFromParcel(Parcel source) {
            return new PlaceSearchRequest(source);
        }

        @Override
        public PlaceSearchRequest[] newArray(int size) {
            return new PlaceSearchRequest[size];
        }
    };
}
