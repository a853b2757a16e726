/*
 * Parcelable record of one country's agreement status: signed, uploaded, notification need,
 * whether the user or policy agreement is new, a last-check time string, and a server flag.
 * writeToParcel and the Parcel constructor keep one fixed order of two strings and six flags, each
 * flag stored as a byte of 1 or 0. Any new field must go in at the same position in both methods.
 */
package com.android.vmalldata.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AgreementState implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of nulls.
     */
    public static final Creator<AgreementState> CREATOR = new Creator<AgreementState>() {
        @Override
        public AgreementState createFromParcel(Parcel in) {
            return new AgreementState(in);
        }

        @Override
        public AgreementState[] newArray(int size) {
            return new AgreementState[size];
        }
    };
    private String country;
    private boolean hasSignedAgreement;
    private boolean needReceivingNotification;
    private boolean hasUploadedAgreement;
    /**
     * Empty rather than null after the country constructor, but a null written to a parcel reads
     * back as null.
     */
    private String lastCheckArgVersionTime = "";
    private boolean isUserAgrNew;
    private boolean isPolicyAgrNew;
    private boolean canBackFromServer;

    /**
     * Reads country, three flags, the time string, then three flags, the exact order writeToParcel
     * uses; any non-zero byte reads as true.
     */
    protected AgreementState(Parcel in) {
        country = in.readString();
        hasSignedAgreement = in.readByte() != 0;
        needReceivingNotification = in.readByte() != 0;
        hasUploadedAgreement = in.readByte() != 0;
        lastCheckArgVersionTime = in.readString();
        isUserAgrNew = in.readByte() != 0;
        isPolicyAgrNew = in.readByte() != 0;
        canBackFromServer = in.readByte() != 0;
    }

    /**
     * Every flag starts false and the last-check time starts empty.
     */
    public AgreementState(String country) {
        this.country = country;
    }

    public boolean isUserAgrNew() {
        return isUserAgrNew;
    }

    public void setUserAgrNew(boolean userAgrNew) {
        isUserAgrNew = userAgrNew;
    }

    public boolean isPolicyAgrNew() {
        return isPolicyAgrNew;
    }

    public void setPolicyAgrNew(boolean policyAgrNew) {
        isPolicyAgrNew = policyAgrNew;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isHasSignedAgreement() {
        return hasSignedAgreement;
    }

    public void setHasSignedAgreement(boolean hasSignedAgreement) {
        this.hasSignedAgreement = hasSignedAgreement;
    }

    public boolean isNeedReceivingNotification() {
        return needReceivingNotification;
    }

    public void setNeedReceivingNotification(boolean needReceivingNotification) {
        this.needReceivingNotification = needReceivingNotification;
    }

    public boolean isHasUploadedAgreement() {
        return hasUploadedAgreement;
    }

    public void setHasUploadedAgreement(boolean hasUploadedAgreement) {
        this.hasUploadedAgreement = hasUploadedAgreement;
    }

    public String getLastCheckArgVersionTime() {
        return lastCheckArgVersionTime;
    }

    public void setLastCheckArgVersionTime(String lastCheckArgVersionTime) {
        this.lastCheckArgVersionTime = lastCheckArgVersionTime;
    }

    public boolean isCanBackFromServer() {
        return canBackFromServer;
    }

    public void setCanBackFromServer(boolean canBackFromServer) {
        this.canBackFromServer = canBackFromServer;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor; swapping two writes shifts every value read after
        // them.
        dest.writeString(country);
        dest.writeByte((byte) (hasSignedAgreement ? 1 : 0));
        dest.writeByte((byte) (needReceivingNotification ? 1 : 0));
        dest.writeByte((byte) (hasUploadedAgreement ? 1 : 0));
        dest.writeString(lastCheckArgVersionTime);
        dest.writeByte((byte) (isUserAgrNew ? 1 : 0));
        dest.writeByte((byte) (isPolicyAgrNew ? 1 : 0));
        dest.writeByte((byte) (canBackFromServer ? 1 : 0));
    }
}
