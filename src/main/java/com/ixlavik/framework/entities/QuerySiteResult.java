/*
 * Holds a result code and an info message and parcels them as two strings, code first, which the
 * Parcel constructor reads back in that order.
 */
package com.ixlavik.framework.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class QuerySiteResult implements Parcelable {
    private String code;
    private String info;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor; writeString carries a null through as
        // null.
        dest.writeString(this.code);
        dest.writeString(this.info);
    }

    public QuerySiteResult() {
    }

    protected QuerySiteResult(Parcel in) {
        this.code = in.readString();
        this.info = in.readString();
    }

    /**
     * The static CREATOR Android uses to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<QuerySiteResult> CREATOR = new Parcelable.Creator<QuerySiteResult>() {
        @Override
        public QuerySiteResult createFromParcel(Parcel source) {
            return new QuerySiteResult(source);
        }

        @Override
        public QuerySiteResult[] newArray(int size) {
            return new QuerySiteResult[size];
        }
    };
}
