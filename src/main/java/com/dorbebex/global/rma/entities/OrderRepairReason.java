/*
 * Describes one repair reason option of an order: codes for apply type, package status, repair
 * reason and repair type, their display texts, a status, a free description and a creation time.
 * It is parcelled field by field in declaration order. The Parcel constructor reads the nine
 * values back in that same order, and CREATOR calls that constructor.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderRepairReason implements Parcelable {

    /**
     * applyType : 1
     * packageStatus : 1
     * packageStatusDesc :
     * repairReason : 1
     * repairReasonDesc :
     * repairType : 1
     * status :
     * description :
     * createDate :
     */

    private String applyType;
    private String packageStatus;
    private String packageStatusDesc;
    private String repairReason;
    private String repairReasonDesc;
    private String repairType;
    private String status;
    private String description;
    /**
     * Kept as a long, unlike the String fields, and has no setter here. It stays 0 unless a Parcel
     * supplies it.
     */
    private long createDate;

    public String getPackageStatus() {
        return packageStatus;
    }

    public String getRepairReason() {
        return repairReason;
    }

    public String getRepairType() {
        return repairType;
    }

    /**
     * The only setter in this class, so description is the one field callers can change after
     * construction.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getPackageStatusDesc() {
        return packageStatusDesc;
    }

    public String getRepairReasonDesc() {
        return repairReasonDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.applyType);
        dest.writeString(this.packageStatus);
        dest.writeString(this.packageStatusDesc);
        dest.writeString(this.repairReason);
        dest.writeString(this.repairReasonDesc);
        dest.writeString(this.repairType);
        dest.writeString(this.status);
        dest.writeString(this.description);
        // createDate goes last, matching the final readLong in the constructor. Adding a field
        // means appending it to both methods in the same position.
        dest.writeLong(this.createDate);
    }

    public OrderRepairReason() {
    }

    protected OrderRepairReason(Parcel in) {
        this.applyType = in.readString();
        this.packageStatus = in.readString();
        this.packageStatusDesc = in.readString();
        this.repairReason = in.readString();
        this.repairReasonDesc = in.readString();
        this.repairType = in.readString();
        this.status = in.readString();
        this.description = in.readString();
        this.createDate = in.readLong();
    }

    public static final Creator<OrderRepairReason> CREATOR = new Creator<OrderRepairReason>() {
        @Override
        public OrderRepairReason createFromParcel(Parcel source) {
            return new OrderRepairReason(source);
        }

        @Override
        public OrderRepairReason[] newArray(int size) {
            return new OrderRepairReason[size];
        }
    };
}
