/*
 * Bundles an invoice choice into a Parcelable so it can be passed between Android components. It
 * carries carrier identity strings, an electronic invoice, a paper invoice, a delivery address, a
 * receiver phone and a remark. writeToParcel and the Parcel constructor must stay in lockstep:
 * both handle the nine fields in the same order. CREATOR sends unparcelling to that constructor.
 */
package com.android.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.BaseVatInvoice;

public class CarrierInvoice implements Parcelable {

    public String carrierType;
    public String carrierCode;
    public String carrierName;
    private String carrierNumber;
    public BaseVatInvoice electronicInvoice;
    public BaseVatInvoice paperInvoice;

    public VatInvoiceDeliveryAddress deliveryAddress;
    private String receiverPhone;
    private String remark;

    public CarrierInvoice() {
    }


    /**
     * Android looks this static field up by name when unparcelling. newArray lets typed arrays of
     * this class be built.
     */
    public static final Creator<CarrierInvoice> CREATOR = new Creator<CarrierInvoice>() {
        @Override
        public CarrierInvoice createFromParcel(Parcel source) {
            return new CarrierInvoice(source);
        }

        @Override
        public CarrierInvoice[] newArray(int size) {
            return new CarrierInvoice[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carrierType);
        dest.writeString(this.carrierCode);
        dest.writeString(this.carrierName);
        dest.writeString(this.carrierNumber);
        // writeParcelable records the nested object's class name so the reader can rebuild it, and
        // a null field round-trips as null.
        dest.writeParcelable(this.electronicInvoice, flags);
        dest.writeParcelable(this.paperInvoice, flags);
        dest.writeParcelable(this.deliveryAddress, flags);
        dest.writeString(this.receiverPhone);
        dest.writeString(this.remark);
    }

    protected CarrierInvoice(Parcel in) {
        this.carrierType = in.readString();
        this.carrierCode = in.readString();
        this.carrierName = in.readString();
        this.carrierNumber = in.readString();
        // Reads must follow the write order exactly, because reading one field out of place shifts
        // every later value. Each declared type's class loader is passed so the nested class can
        // be found.
        this.electronicInvoice = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.paperInvoice = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.deliveryAddress = in.readParcelable(VatInvoiceDeliveryAddress.class.getClassLoader());
        this.receiverPhone = in.readString();
        this.remark = in.readString();
    }

}
