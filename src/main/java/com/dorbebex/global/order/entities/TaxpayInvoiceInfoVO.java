/*
 * Holds a taxpayer's invoicing details: identification codes, registration contact, bank data and
 * the address and contact of the person receiving the invoice. It can be filled from a
 * BaseVatInvoice, sent through a Parcel, or read from and written to JSON. All sixteen values are
 * strings, so every path treats them alike. writeToParcel, the Parcel constructor and writeJson go
 * through them in declaration order, while readJson accepts them in any order, keyed by the
 * integer the index reader returns. A member absent from the JSON leaves its field untouched, and
 * a JSON null sets it to null.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * 纳税人信息对象
 */
public class TaxpayInvoiceInfoVO implements Parcelable {


    //纳税人识别码
    private String taxpayerId;
    //注册地址
    private String regAddress;
    //注册电话
    private String regTelephone;
    //银行名称
    private String bank;
    //银行帐号
    private String bankAccount;
    //收票人
    private String checkTaker;
    //收票人省份
    private String takerProvince;
    //收票人城市
    private String takerCity;
    //收票人区县
    private String takerDistrict;
    //收票人街道
    private String takerStreet;
    //收票人地址
    private String takerAddress;
    //收票人手机
    private String takerMobile;
    //收票人邮编
    private String takerZipcode;
    //PAN码
    private String pan;
    //GST码
    private String gstn;
    //email地址
    private String email;


    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    /**
     * Set from getRegisteredAddress by the BaseVatInvoice constructor.
     */
    public String getRegAddress() {
        return regAddress;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    /**
     * Filled from the invoice's getMobile value by the BaseVatInvoice constructor, so it may hold
     * a mobile number.
     */
    public String getRegTelephone() {
        return regTelephone;
    }

    public void setRegTelephone(String regTelephone) {
        this.regTelephone = regTelephone;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getCheckTaker() {
        return checkTaker;
    }

    public void setCheckTaker(String checkTaker) {
        this.checkTaker = checkTaker;
    }

    public String getTakerProvince() {
        return takerProvince;
    }

    public void setTakerProvince(String takerProvince) {
        this.takerProvince = takerProvince;
    }

    public String getTakerCity() {
        return takerCity;
    }

    public void setTakerCity(String takerCity) {
        this.takerCity = takerCity;
    }

    public String getTakerDistrict() {
        return takerDistrict;
    }

    public void setTakerDistrict(String takerDistrict) {
        this.takerDistrict = takerDistrict;
    }

    public String getTakerStreet() {
        return takerStreet;
    }

    public void setTakerStreet(String takerStreet) {
        this.takerStreet = takerStreet;
    }

    public String getTakerAddress() {
        return takerAddress;
    }

    public void setTakerAddress(String takerAddress) {
        this.takerAddress = takerAddress;
    }

    public String getTakerMobile() {
        return takerMobile;
    }

    public void setTakerMobile(String takerMobile) {
        this.takerMobile = takerMobile;
    }

    public String getTakerZipcode() {
        return takerZipcode;
    }

    public void setTakerZipcode(String takerZipcode) {
        this.takerZipcode = takerZipcode;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getGstn() {
        return gstn;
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

    /**
     * Copies only GSTN, PAN, registered address, mobile and email; the taxpayer id, bank data and
     * every receiver field stay null. A null vatInvoice throws NullPointerException at the first
     * call.
     */
    public TaxpayInvoiceInfoVO(BaseVatInvoice vatInvoice) {
        this.gstn = vatInvoice.getGstn();
        this.pan = vatInvoice.getPan();
        this.regAddress = vatInvoice.getRegisteredAddress();
        this.regTelephone = vatInvoice.getMobile();
        this.email = vatInvoice.getEmail();
    }

    /**
     * Leaves every field null until readJson or the setters fill them.
     */
    public TaxpayInvoiceInfoVO() {
    }

    /**
     * No file descriptors or other special objects are written, so this returns 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * flags go unused because only strings are written.
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Sixteen strings are written in declaration order, and the Parcel constructor reads them
        // back by position. Adding, removing or reordering a field must be done in both places, or
        // values shift into the wrong fields.
        dest.writeString(this.taxpayerId);
        dest.writeString(this.regAddress);
        dest.writeString(this.regTelephone);
        dest.writeString(this.bank);
        dest.writeString(this.bankAccount);
        dest.writeString(this.checkTaker);
        dest.writeString(this.takerProvince);
        dest.writeString(this.takerCity);
        dest.writeString(this.takerDistrict);
        dest.writeString(this.takerStreet);
        dest.writeString(this.takerAddress);
        dest.writeString(this.takerMobile);
        dest.writeString(this.takerZipcode);
        dest.writeString(this.pan);
        dest.writeString(this.gstn);
        dest.writeString(this.email);

    }

    protected TaxpayInvoiceInfoVO(Parcel in) {
        // Reads strings in exactly the order writeToParcel wrote them; a null written there comes
        // back as null.
        this.taxpayerId = in.readString();
        this.regAddress = in.readString();
        this.regTelephone = in.readString();
        this.bank = in.readString();
        this.bankAccount = in.readString();
        this.checkTaker = in.readString();
        this.takerProvince = in.readString();
        this.takerCity = in.readString();
        this.takerDistrict = in.readString();
        this.takerStreet = in.readString();
        this.takerAddress = in.readString();
        this.takerMobile = in.readString();
        this.takerZipcode = in.readString();
        this.pan = in.readString();
        this.gstn = in.readString();
        this.email = in.readString();
    }

    /**
     * Required by Parcelable: Android looks up this static field by name to rebuild instances.
     */
    public static final Creator<TaxpayInvoiceInfoVO> CREATOR = new Creator<TaxpayInvoiceInfoVO>() {
        public TaxpayInvoiceInfoVO createFromParcel(Parcel source) {
            // Delegates to the protected Parcel constructor, which reads the fields in
            // writeToParcel's order.
            return new TaxpayInvoiceInfoVO(source);
        }

        // Returns an array of nulls of the given size, used when a Parcel holds an array of this
        // type.
        public TaxpayInvoiceInfoVO[] newArray(int size) {
            return new TaxpayInvoiceInfoVO[size];
        }
    };

    public final void readJson(JsonReader reader, FieldIndexReader indexReader) throws IOException {
        // Expects the reader to be positioned at an object; beginObject throws
        // IllegalStateException otherwise.
        reader.beginObject();

        fields:
        while (reader.hasNext()) {
            // Each member's name is turned into an integer key by the index reader; the case
            // labels below must match those keys, and any key not listed is skipped.
            int fieldIndex = indexReader.readIndex(reader);
            // This inner loop never repeats: every case ends either with continue fields, which
            // moves to the next member, or with break, which falls through to the null handling
            // below.
            while (true) {
                // notNull is taken from the current token before any case reads, so each case
                // chooses between reading a value and taking the null path.
                boolean notNull = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                case 46:
                    if (notNull) {
                        // A boolean is stored as its text, "true" or "false"; numbers also come
                        // back as their text, while an object or array here makes nextString
                        // throw.
                        this.regTelephone = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    // The null token is still unread here and is consumed after the switch.
                    this.regTelephone = null;
                    break;
                case 171:
                    if (notNull) {
                        this.takerStreet = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.takerStreet = null;
                    break;
                case 227:
                    if (notNull) {
                        this.takerProvince = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.takerProvince = null;
                    break;
                case 265:
                    if (notNull) {
                        this.takerDistrict = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.takerDistrict = null;
                    break;
                case 285:
                    if (notNull) {
                        this.regAddress = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.regAddress = null;
                    break;
                case 295:
                    if (notNull) {
                        this.takerAddress = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.takerAddress = null;
                    break;
                case 344:
                    if (notNull) {
                        // A gstn read here replaces one copied in from a BaseVatInvoice, since
                        // each member simply overwrites its field.
                        this.gstn = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.gstn = null;
                    break;
                case 458:
                    if (notNull) {
                        this.email = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.email = null;
                    break;
                case 465:
                    if (notNull) {
                        this.taxpayerId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.taxpayerId = null;
                    break;
                case 499:
                    if (notNull) {
                        this.takerCity = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.takerCity = null;
                    break;
                case 662:
                    if (notNull) {
                        this.takerMobile = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.takerMobile = null;
                    break;
                case 678:
                    if (notNull) {
                        this.pan = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.pan = null;
                    break;
                case 778:
                    if (notNull) {
                        // Zipcodes sent as JSON numbers arrive here as their digit text.
                        this.takerZipcode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.takerZipcode = null;
                    break;
                case 875:
                    if (notNull) {
                        this.bank = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.bank = null;
                    break;
                case 983:
                    // This key is dropped like any unknown one, and its value is skipped whatever
                    // its type.
                    reader.skipValue();
                    continue fields;
                case 1013:
                    if (notNull) {
                        this.checkTaker = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.checkTaker = null;
                    break;
                case 1092:
                    if (notNull) {
                        // Account numbers sent as JSON numbers are kept as their text through
                        // nextString, so long digit runs are not rounded.
                        this.bankAccount = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        continue fields;
                    }
                    this.bankAccount = null;
                    break;
                default:
                    // Unknown members are skipped with their full value, so extra keys in the
                    // object are ignored.
                    reader.skipValue();
                    continue fields;
                }

                // Consumes the JSON null that led to the break, so the reader is back at the next
                // name.
                reader.nextNull();
                break;
            }
        }

        // Requires that every member was consumed; otherwise endObject throws.
        reader.endObject();
    }

    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Members are written in declaration order, the same order the Parcel uses, each under the
        // key given to the name writer.
        writer.beginObject();
        // always true: null fields are handed to the writer as well
        if ((Object) this != this.taxpayerId) {
            // The integers passed to the name writer differ from the case keys in readJson
            // (taxpayerId is 0 here and 465 there), so a key cannot be copied from one method to
            // the other.
            nameWriter.writeName(writer, 0);
            writer.value(this.taxpayerId);
        }

        if ((Object) this != this.regAddress) {
            nameWriter.writeName(writer, 791);
            writer.value(this.regAddress);
        }

        if ((Object) this != this.regTelephone) {
            nameWriter.writeName(writer, 467);
            writer.value(this.regTelephone);
        }

        if ((Object) this != this.bank) {
            nameWriter.writeName(writer, 759);
            writer.value(this.bank);
        }

        if ((Object) this != this.bankAccount) {
            nameWriter.writeName(writer, 305);
            writer.value(this.bankAccount);
        }

        if ((Object) this != this.checkTaker) {
            nameWriter.writeName(writer, 407);
            writer.value(this.checkTaker);
        }

        if ((Object) this != this.takerProvince) {
            nameWriter.writeName(writer, 617);
            writer.value(this.takerProvince);
        }

        if ((Object) this != this.takerCity) {
            nameWriter.writeName(writer, 397);
            writer.value(this.takerCity);
        }

        if ((Object) this != this.takerDistrict) {
            nameWriter.writeName(writer, 135);
            writer.value(this.takerDistrict);
        }

        if ((Object) this != this.takerStreet) {
            nameWriter.writeName(writer, 1034);
            writer.value(this.takerStreet);
        }

        if ((Object) this != this.takerAddress) {
            nameWriter.writeName(writer, 819);
            writer.value(this.takerAddress);
        }

        if ((Object) this != this.takerMobile) {
            nameWriter.writeName(writer, 127);
            writer.value(this.takerMobile);
        }

        if ((Object) this != this.takerZipcode) {
            nameWriter.writeName(writer, 441);
            writer.value(this.takerZipcode);
        }

        if ((Object) this != this.pan) {
            nameWriter.writeName(writer, 357);
            writer.value(this.pan);
        }

        if ((Object) this != this.gstn) {
            nameWriter.writeName(writer, 269);
            writer.value(this.gstn);
        }

        if ((Object) this != this.email) {
            nameWriter.writeName(writer, 664);
            writer.value(this.email);
        }

        // Only closes the object; the writer is neither flushed nor closed here.
        writer.endObject();
    }
}
