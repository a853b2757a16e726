/*
 * Holds one set of invoice details and converts it three ways: plain getters and setters, an
 * Android Parcel, and streamed Gson JSON. writeToParcel and the Parcel constructor share one fixed
 * field order, so they must be changed together. In JSON, writeJson and readJson refer to fields
 * by numeric indices handed to FieldNameWriter or returned by FieldIndexReader, not by key
 * strings. Two BaseVatInvoice slots exist, and setVatInvoice picks one of them through
 * CommonUtils.isIndia() at the moment it is called.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

/**
 * Any field may be null, and both serializers handle null field by field instead of failing.
 */
public class CarrierInvoice implements Parcelable {
    /**
     * 运营商编码
     */
    private String carrierCode;

    /**
     * 发票类型
     */
    private String invoiceType;

    /**
     * 发票抬头
     */
    private String invoiceTitle;

    /**
     * 纳税人识别号
     */
    private String taxpayerIdentityNum;

    /**
     * 增值税专用发票
     */
    private BaseVatInvoice vatInvoice;

    /**
     * 增值税专用发票
     */
    private BaseVatInvoice vatInvoiceIndia;

    /**
     * 增值税发票领取方式
     */
    private VatInvoiceDeliveryAddress vatInvoiceDeliveryAddress;

    /**
     * 发票备注
     */
    private String invoiceComment;

    /**
     * These accessors come before the registeredTelephone declaration, which Java allows because
     * field order inside a class does not affect access from methods.
     */
    public String getRegisteredTelephone() {
        return registeredTelephone;
    }

    public void setRegisteredTelephone(String registeredTelephone) {
        this.registeredTelephone = registeredTelephone;
    }

    /**
     * 增值税专票注册电话
     */
    private String registeredTelephone;

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxpayerIdentityNum() {
        return taxpayerIdentityNum;
    }

    public void setTaxpayerIdentityNum(String taxpayerIdentityNum) {
        this.taxpayerIdentityNum = taxpayerIdentityNum;
    }

    /**
     * Returns only the non-India slot, so a value passed to setVatInvoice while isIndia() is true
     * is not visible here and must be read through getVatInvoiceIndia.
     */
    public BaseVatInvoice getVatInvoice() {
        return vatInvoice;
    }

    public void setVatInvoice(BaseVatInvoice vatInvoice) {
        // The region is checked on every call: if isIndia() is true the value goes to
        // vatInvoiceIndia and vatInvoice keeps whatever it held before, and the reverse holds when
        // it is false.
        if(CommonUtils.isIndia()){
            this.vatInvoiceIndia = vatInvoice;
        }else{
            this.vatInvoice = vatInvoice;
        }
    }

    public VatInvoiceDeliveryAddress getVatInvoiceDeliveryAddress() {
        return vatInvoiceDeliveryAddress;
    }

    public void setVatInvoiceDeliveryAddress(VatInvoiceDeliveryAddress vatInvoiceDeliveryAddress) {
        this.vatInvoiceDeliveryAddress = vatInvoiceDeliveryAddress;
    }

    public String getInvoiceComment() {
        return invoiceComment;
    }

    public void setInvoiceComment(String invoiceComment) {
        this.invoiceComment = invoiceComment;
    }

    public BaseVatInvoice getVatInvoiceIndia() {
        return vatInvoiceIndia;
    }

    /**
     * Writes the India slot directly and skips the region check used by setVatInvoice.
     */
    public void setVatInvoiceIndia(BaseVatInvoice vatInvoiceIndia) {
        this.vatInvoiceIndia = vatInvoiceIndia;
    }

    /**
     * Leaves every field null, so writeJson on a fresh instance emits just {}.
     */
    public CarrierInvoice() {
    }

    @Override
    public int describeContents() {
        // Zero means the flattened contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.carrierCode);
        dest.writeString(this.invoiceType);
        dest.writeString(this.invoiceTitle);
        dest.writeString(this.taxpayerIdentityNum);
        // A null Parcelable is written as a null marker, and readParcelable returns null for it,
        // so empty nested slots survive the round trip.
        dest.writeParcelable(this.vatInvoice, flags);
        dest.writeParcelable(this.vatInvoiceIndia, flags);
        dest.writeParcelable(this.vatInvoiceDeliveryAddress, flags);
        dest.writeString(this.invoiceComment);
        dest.writeString(this.registeredTelephone);
    }

    protected CarrierInvoice(Parcel in) {
        this.carrierCode = in.readString();
        this.invoiceType = in.readString();
        this.invoiceTitle = in.readString();
        this.taxpayerIdentityNum = in.readString();
        // The class loader of BaseVatInvoice is passed so that the stored nested class can be
        // found and built while unparcelling.
        this.vatInvoice = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.vatInvoiceIndia = in.readParcelable(BaseVatInvoice.class.getClassLoader());
        this.vatInvoiceDeliveryAddress = in.readParcelable(VatInvoiceDeliveryAddress.class.getClassLoader());
        this.invoiceComment = in.readString();
        this.registeredTelephone = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances, and it delegates to the
     * protected Parcel constructor.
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

    /**
     * Writes one JSON object and omits each null field entirely instead of writing JSON null. Each
     * present field is preceded by the name that fieldNameWriter writes for its index.
     */
    public final void writeJson(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        if (this.carrierCode != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 1131);
            jsonWriter.value(this.carrierCode);
        }
        if (this.invoiceType != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 1028);
            jsonWriter.value(this.invoiceType);
        }
        if (this.invoiceTitle != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 807);
            jsonWriter.value(this.invoiceTitle);
        }
        if (this.taxpayerIdentityNum != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 515);
            jsonWriter.value(this.taxpayerIdentityNum);
        }
        if (this.vatInvoice != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 1045);
            // The nested object is written by the adapter that TypeAdapterHelper.adapterOf returns
            // for the declared type and this value, and that adapter emits the whole sub-object
            // itself.
            TypeAdapterHelper.adapterOf(gson, BaseVatInvoice.class, this.vatInvoice).write(jsonWriter, this.vatInvoice);
        }
        if (this.vatInvoiceIndia != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 187);
            TypeAdapterHelper.adapterOf(gson, BaseVatInvoice.class, this.vatInvoiceIndia).write(jsonWriter, this.vatInvoiceIndia);
        }
        if (this.vatInvoiceDeliveryAddress != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 44);
            TypeAdapterHelper.adapterOf(gson, VatInvoiceDeliveryAddress.class, this.vatInvoiceDeliveryAddress).write(jsonWriter, this.vatInvoiceDeliveryAddress);
        }
        if (this.invoiceComment != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 1082);
            jsonWriter.value(this.invoiceComment);
        }
        if (this.registeredTelephone != null) {
            fieldNameWriter.writeFieldName(jsonWriter, 514);
            jsonWriter.value(this.registeredTelephone);
        }
        jsonWriter.endObject();
    }

    /**
     * Reads one JSON object and assigns only the fields whose index appears, so fields missing
     * from the input keep their current values. The indices matched here are a separate numbering
     * from those in writeJson (carrierCode is written as 1131 but matched as 410), so edits on one
     * side cannot be checked by comparing numbers with the other.
     */
    public final void readJson(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int readFieldIndex = fieldIndexReader.readFieldIndex(jsonReader);
            // The null check happens before dispatch, and the NULL token is not consumed here; the
            // nextNull call at the bottom of the inner loop consumes it.
            boolean hasValue = jsonReader.peek() != JsonToken.NULL;
            // This loop never repeats and serves as a breakable block. Each branch either reads a
            // value and breaks, or sets its field to null and falls through to nextNull.
            while (true) {
                if (readFieldIndex != 101) {
                    if (readFieldIndex != 165) {
                        if (readFieldIndex != 231) {
                            if (readFieldIndex != 387) {
                                if (readFieldIndex != 410) {
                                    if (readFieldIndex != 442) {
                                        if (readFieldIndex != 593) {
                                            if (readFieldIndex != 786) {
                                                // Index 983 and any index not matched below are both
                                                // consumed with skipValue, so unknown keys never
                                                // stop the read.
                                                if (readFieldIndex == 983) {
                                                    jsonReader.skipValue();
                                                    break;
                                                }
                                                if (readFieldIndex != 1156) {
                                                    jsonReader.skipValue();
                                                    break;
                                                } else {
                                                    if (hasValue) {
                                                        // Booleans are turned into text, so true becomes
                                                        // "true". Numbers go through nextString, which
                                                        // returns their text, so 42 becomes "42".
                                                        this.invoiceComment = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                                                        break;
                                                    }
                                                    this.invoiceComment = null;
                                                }
                                            } else {
                                                if (hasValue) {
                                                    this.invoiceType = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                                                    break;
                                                }
                                                this.invoiceType = null;
                                            }
                                        } else {
                                            if (hasValue) {
                                                this.taxpayerIdentityNum = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                                                break;
                                            }
                                            this.taxpayerIdentityNum = null;
                                        }
                                    } else {
                                        if (hasValue) {
                                            // Reading uses the adapter that gson.getAdapter
                                            // returns for the declared BaseVatInvoice type, while
                                            // writeJson obtains its adapter from
                                            // TypeAdapterHelper.adapterOf with the value itself.
                                            this.vatInvoice = (BaseVatInvoice) gson.getAdapter(BaseVatInvoice.class).read(jsonReader);
                                            break;
                                        }
                                        this.vatInvoice = null;
                                    }
                                } else {
                                    if (hasValue) {
                                        this.carrierCode = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                                        break;
                                    }
                                    this.carrierCode = null;
                                }
                            } else {
                                if (hasValue) {
                                    this.vatInvoiceDeliveryAddress = (VatInvoiceDeliveryAddress) gson.getAdapter(VatInvoiceDeliveryAddress.class).read(jsonReader);
                                    break;
                                }
                                this.vatInvoiceDeliveryAddress = null;
                            }
                        } else {
                            if (hasValue) {
                                this.registeredTelephone = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                                break;
                            }
                            this.registeredTelephone = null;
                        }
                    } else {
                        if (hasValue) {
                            this.invoiceTitle = jsonReader.peek() != JsonToken.BOOLEAN ? jsonReader.nextString() : Boolean.toString(jsonReader.nextBoolean());
                            break;
                        }
                        this.invoiceTitle = null;
                    }
                } else {
                    if (hasValue) {
                        // Index 101 fills the India slot directly, with no isIndia() check, unlike
                        // setVatInvoice.
                        this.vatInvoiceIndia = (BaseVatInvoice) gson.getAdapter(BaseVatInvoice.class).read(jsonReader);
                        break;
                    }
                    this.vatInvoiceIndia = null;
                }
                // a field was set to null: consume the JSON null token
                jsonReader.nextNull();
                break;
            }
        }
        // This runs only after hasNext returns false, so every member has been consumed by a read,
        // a skip or nextNull.
        jsonReader.endObject();
    }
}
