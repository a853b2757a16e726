/*
 * Holds the business VAT invoice details for an order and moves them through Android parcels and a
 * compact JSON form. The region check CommonUtils.isIndia() decides which of two field sets the
 * bulk setters fill and which field getMobile, getPan and getGstn return. Indian invoices use
 * mobile, pan and gstn, while other regions reuse registeredTelephone, bankAccount and
 * taxpayerIdentityNum. writeToParcel and the Parcel constructor must keep the same twelve-field
 * order. writeFields and readFields map the fields to a JSON object whose keys are identified by
 * numeric indices through FieldNameWriter and FieldIndexReader, with separate numbering on each
 * side.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.utils.CommonUtils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

public class BaseVatInvoice implements Parcelable {
    /**
     * Android uses this creator to rebuild an instance from a Parcel through the protected
     * constructor, and to allocate typed arrays of it.
     */
    public static final Parcelable.Creator<BaseVatInvoice> CREATOR = new Parcelable.Creator<BaseVatInvoice>() {
        @Override
        public final BaseVatInvoice createFromParcel(Parcel in) {
            return new BaseVatInvoice(in);
        }

        @Override
        public final BaseVatInvoice[] newArray(int size) {
            return new BaseVatInvoice[size];
        }
    };
    private String companyName;
    private String registeredAddress;
    private String mobile;
    private String pan;
    private String gstn;
    private String email;
    private String userId;
    private String orderCode;
    /**
     * Outside India this field backs getGstn and receives the inGstn argument of
     * setBusinessInvoiceData.
     */
    private String taxpayerIdentityNum;
    /**
     * Outside India this field backs getMobile and receives the telephone argument of the bulk
     * setters.
     */
    private String registeredTelephone;
    /**
     * No region logic touches depositBank; it is set only by its setter, the Parcel constructor or
     * readFields.
     */
    private String depositBank;
    /**
     * Outside India this field backs getPan and receives the inPan argument of
     * setBusinessInvoiceData.
     */
    private String bankAccount;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRegisteredAddress() {
        return registeredAddress;
    }

    public void setRegisteredAddress(String registeredAddress) {
        this.registeredAddress = registeredAddress;
    }

    /**
     * The result depends on the region at call time: mobile in India, registeredTelephone
     * elsewhere. setMobile always writes mobile, so outside India a value stored through setMobile
     * is not what this returns.
     */
    public String getMobile() {
        if (CommonUtils.isIndia()) {
            return this.mobile;
        }

        return this.registeredTelephone;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Region-dependent like getMobile: pan in India, bankAccount elsewhere, while setPan writes
     * pan in every region.
     */
    public String getPan() {
        if (CommonUtils.isIndia()) {
            return this.pan;
        }

        return this.bankAccount;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    /**
     * Region-dependent like getMobile: gstn in India, taxpayerIdentityNum elsewhere, while setGstn
     * writes gstn in every region.
     */
    public String getGstn() {
        if (CommonUtils.isIndia()) {
            return this.gstn;
        }

        return this.taxpayerIdentityNum;
    }

    public void setGstn(String gstn) {
        this.gstn = gstn;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getTaxpayerIdentityNum() {
        return this.taxpayerIdentityNum;
    }

    public void setTaxpayerIdentityNum(String taxpayerIdentityNum) {
        this.taxpayerIdentityNum = taxpayerIdentityNum;
    }

    public String getRegisteredTelephone() {
        return this.registeredTelephone;
    }

    public void setRegisteredTelephone(String registeredTelephone) {
        this.registeredTelephone = registeredTelephone;
    }

    public String getDepositBank() {
        return this.depositBank;
    }

    public void setDepositBank(String depositBank) {
        this.depositBank = depositBank;
    }

    public String getBankAccount() {
        return this.bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    /**
     * Argument positions map by region: in India inGstn, inPan and inTelePhone go to gstn, pan and
     * mobile, and elsewhere to taxpayerIdentityNum, bankAccount and registeredTelephone. These are
     * exactly the fields the region-aware getters read back. Company name, address and email are
     * set in both branches, and the fields of the other region are left untouched.
     */
    public void setBusinessInvoiceData(String inGstn, String inPan, String inCompanyName, String inRegAddress, String inTelePhone, String inEmail) {
        if (CommonUtils.isIndia()) {
            this.gstn = inGstn;
            this.pan = inPan;
            this.companyName = inCompanyName;
            this.registeredAddress = inRegAddress;
            this.mobile = inTelePhone;
            this.email = inEmail;
        } else {
            this.taxpayerIdentityNum = inGstn;
            this.bankAccount = inPan;
            this.companyName = inCompanyName;
            this.registeredAddress = inRegAddress;
            this.registeredTelephone = inTelePhone;
            this.email = inEmail;
        }
    }

    /**
     * Copies the previously used invoice from taxpayInvoiceVO with the same region mapping as
     * setBusinessInvoiceData, but the company name comes from the caller. Outside India email is
     * not copied and keeps its current value. A null taxpayInvoiceVO throws NullPointerException
     * at its first getter call, after the region check.
     */
    public void setInvoiceFromLast(TaxpayInvoiceInfoVO taxpayInvoiceVO, String inCompanyName) {
        if (CommonUtils.isIndia()) {
            this.gstn = taxpayInvoiceVO.getGstn();
            this.pan = taxpayInvoiceVO.getPan();
            this.companyName = inCompanyName;
            this.registeredAddress = taxpayInvoiceVO.getRegAddress();
            this.mobile = taxpayInvoiceVO.getRegTelephone();
            this.email = taxpayInvoiceVO.getEmail();
        } else {
            this.taxpayerIdentityNum = taxpayInvoiceVO.getGstn();
            this.bankAccount = taxpayInvoiceVO.getPan();
            this.companyName = inCompanyName;
            this.registeredAddress = taxpayInvoiceVO.getRegAddress();
            this.registeredTelephone = taxpayInvoiceVO.getRegTelephone();
        }
    }

    /**
     * No file descriptors are written into the Parcel, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in the Parcel constructor field for field. Adding
     * a field in only one of the two places shifts every later string into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.companyName);
        dest.writeString(this.registeredAddress);
        dest.writeString(this.mobile);
        dest.writeString(this.pan);
        dest.writeString(this.gstn);
        dest.writeString(this.email);
        dest.writeString(this.userId);
        dest.writeString(this.orderCode);
        dest.writeString(this.taxpayerIdentityNum);
        dest.writeString(this.registeredTelephone);
        dest.writeString(this.depositBank);
        dest.writeString(this.bankAccount);
    }

    public BaseVatInvoice() {
    }

    /**
     * Reads the twelve strings back in the order writeToParcel wrote them, starting with
     * companyName and ending with bankAccount.
     */
    protected BaseVatInvoice(Parcel in) {
        this.companyName = in.readString();
        this.registeredAddress = in.readString();
        this.mobile = in.readString();
        this.pan = in.readString();
        this.gstn = in.readString();
        this.email = in.readString();
        this.userId = in.readString();
        this.orderCode = in.readString();
        this.taxpayerIdentityNum = in.readString();
        this.registeredTelephone = in.readString();
        this.depositBank = in.readString();
        this.bankAccount = in.readString();
    }

    /**
     * Each field is emitted as an index handed to nameWriter, followed by its string value. The
     * flags computed first compare each field's reference with this, and a field is written only
     * when its flag is false. The index written for a field differs from the one readFields
     * matches (companyName is 128 here but 1059 there), so adding or renaming a field means
     * updating both methods.
     */
    public final void writeFields(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        boolean _o_companyName_equal = (Object) this == this.companyName;
        boolean _o_registeredAddress_equal = (Object) this == this.registeredAddress;
        boolean _o_mobile_equal = (Object) this == this.mobile;
        boolean _o_pan_equal = (Object) this == this.pan;
        boolean _o_gstn_equal = (Object) this == this.gstn;
        boolean _o_email_equal = (Object) this == this.email;
        boolean _o_userId_equal = (Object) this == this.userId;
        boolean _o_orderCode_equal = (Object) this == this.orderCode;
        boolean _o_taxpayerIdentityNum_equal = (Object) this == this.taxpayerIdentityNum;
        boolean _o_registeredTelephone_equal = (Object) this == this.registeredTelephone;
        boolean _o_depositBank_equal = (Object) this == this.depositBank;
        boolean _o_bankAccount_equal = (Object) this == this.bankAccount;
        // All field writes sit between beginObject and endObject, so the output is one JSON object
        // even when every field is skipped.
        writer.beginObject();
        if (!_o_companyName_equal) {
            nameWriter.writeName(writer, 128);
            writer.value(this.companyName);
        }

        if (!_o_registeredAddress_equal) {
            nameWriter.writeName(writer, 366);
            writer.value(this.registeredAddress);
        }

        if (!_o_mobile_equal) {
            nameWriter.writeName(writer, 148);
            writer.value(this.mobile);
        }

        if (!_o_pan_equal) {
            nameWriter.writeName(writer, 357);
            writer.value(this.pan);
        }

        if (!_o_gstn_equal) {
            nameWriter.writeName(writer, 269);
            writer.value(this.gstn);
        }

        if (!_o_email_equal) {
            nameWriter.writeName(writer, 664);
            writer.value(this.email);
        }

        if (!_o_userId_equal) {
            nameWriter.writeName(writer, 126);
            writer.value(this.userId);
        }

        if (!_o_orderCode_equal) {
            nameWriter.writeName(writer, 1166);
            writer.value(this.orderCode);
        }

        if (!_o_taxpayerIdentityNum_equal) {
            nameWriter.writeName(writer, 515);
            writer.value(this.taxpayerIdentityNum);
        }

        if (!_o_registeredTelephone_equal) {
            nameWriter.writeName(writer, 514);
            writer.value(this.registeredTelephone);
        }

        if (!_o_depositBank_equal) {
            nameWriter.writeName(writer, 1109);
            writer.value(this.depositBank);
        }

        if (!_o_bankAccount_equal) {
            nameWriter.writeName(writer, 305);
            writer.value(this.bankAccount);
        }

        writer.endObject();
    }

    /**
     * Each key is turned into an index by indexReader, and the switch dispatches on it. Every case
     * ends with continue fields, so the inner while(true) body runs once per key and never loops.
     * Unknown indices are skipped with skipValue, so extra keys do not stop parsing. Fields whose
     * key is absent keep their current values, which makes this a merge into the existing object
     * rather than a reset.
     */
    public final void readFields(JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();

        fields:
        while (reader.hasNext()) {
            int fieldNameIndex = indexReader.readFieldIndex(reader);
            while (true) {
                // The null check runs before the switch so every case can turn a JSON null into a
                // null field. nextNull must still consume the token, or the next readFieldIndex
                // call would start on a value instead of a key.
                boolean _v_hasValue = reader.peek() != JsonToken.NULL;
                switch (fieldNameIndex) {
                    case 66:
                        if (!_v_hasValue) {
                            this.orderCode = null;
                            reader.nextNull();
                        } else {
                            // String fields accept booleans by converting them, so true becomes
                            // "true". JsonReader.nextString also returns numbers as text, so 12345
                            // is stored as "12345", while an object or array token makes
                            // nextString throw.
                            this.orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 231:
                        if (!_v_hasValue) {
                            this.registeredTelephone = null;
                            reader.nextNull();
                        } else {
                            this.registeredTelephone = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 344:
                        if (!_v_hasValue) {
                            this.gstn = null;
                            reader.nextNull();
                        } else {
                            this.gstn = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 458:
                        if (!_v_hasValue) {
                            this.email = null;
                            reader.nextNull();
                        } else {
                            this.email = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 593:
                        if (!_v_hasValue) {
                            this.taxpayerIdentityNum = null;
                            reader.nextNull();
                        } else {
                            this.taxpayerIdentityNum = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 678:
                        if (!_v_hasValue) {
                            this.pan = null;
                            reader.nextNull();
                        } else {
                            this.pan = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 762:
                        if (!_v_hasValue) {
                            this.userId = null;
                            reader.nextNull();
                        } else {
                            this.userId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 1041:
                        if (!_v_hasValue) {
                            this.registeredAddress = null;
                            reader.nextNull();
                        } else {
                            this.registeredAddress = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 1059:
                        if (!_v_hasValue) {
                            this.companyName = null;
                            reader.nextNull();
                        } else {
                            this.companyName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 1083:
                        if (!_v_hasValue) {
                            this.mobile = null;
                            reader.nextNull();
                        } else {
                            this.mobile = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 1092:
                        if (!_v_hasValue) {
                            this.bankAccount = null;
                            reader.nextNull();
                        } else {
                            this.bankAccount = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    case 1176:
                        if (!_v_hasValue) {
                            this.depositBank = null;
                            reader.nextNull();
                        } else {
                            this.depositBank = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    default:
                        reader.skipValue();
                        continue fields;
                }
            }
        }

        // The outer loop exits only when hasNext is false, so every key has been consumed and
        // endObject can close the object.
        reader.endObject();
    }
}
