/*
 * Carries six invoice-related strings through a Parcel: a carrier code and name, three memo texts
 * and an electronic URL. Callers set the fields through setters. writeToParcel writes the six
 * strings in declaration order, and the protected Parcel constructor, used by CREATOR, reads them
 * back in the same order.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

public class InvoiceConfig implements Parcelable {
    private String carrierCode;
    private String carrierName;
    private String paperMemo;
    private String electronicMemo;
    private String vatMemo;
    private String electronicUrl;

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public String getPaperMemo() {
        return paperMemo;
    }

    public void setPaperMemo(String paperMemo) {
        this.paperMemo = paperMemo;
    }

    public String getElectronicMemo() {
        return electronicMemo;
    }

    public void setElectronicMemo(String electronicMemo) {
        this.electronicMemo = electronicMemo;
    }

    public String getVatMemo() {
        return vatMemo;
    }

    public void setVatMemo(String vatMemo) {
        this.vatMemo = vatMemo;
    }

    public String getElectronicUrl() {
        return electronicUrl;
    }

    public void setElectronicUrl(String electronicUrl) {
        this.electronicUrl = electronicUrl;
    }

    /**
     * Public no-arg constructor for filling the object through setters; all six strings start
     * null.
     */
    public InvoiceConfig() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings are written in exactly the order the constructor reads them. Each may be
        // null, because writeString and readString both carry null.
        dest.writeString(this.carrierCode);
        dest.writeString(this.carrierName);
        dest.writeString(this.paperMemo);
        dest.writeString(this.electronicMemo);
        dest.writeString(this.vatMemo);
        dest.writeString(this.electronicUrl);
    }

    /**
     * Reads the strings in the same sequence they were written. Reordering either side would swap
     * values between fields without raising any error, since all six are strings.
     */
    protected InvoiceConfig(Parcel in) {
        this.carrierCode = in.readString();
        this.carrierName = in.readString();
        this.paperMemo = in.readString();
        this.electronicMemo = in.readString();
        this.vatMemo = in.readString();
        this.electronicUrl = in.readString();
    }

    /**
     * Rebuilds instances from a Parcel through the protected constructor; newArray returns an
     * array of the requested size.
     */
    public static final Creator<InvoiceConfig> CREATOR = new Creator<InvoiceConfig>() {
        @Override
        public InvoiceConfig createFromParcel(Parcel source) {
            return new InvoiceConfig(source);
        }

        @Override
        public InvoiceConfig[] newArray(int size) {
            return new InvoiceConfig[size];
        }
    };
}
