/*
 * Holds invoice details and converts them to and from a Parcel and JSON: the invoice type, carrier
 * code, title type, company, taxpayer ID, the receiver's phone and email, and a nested
 * TaxpayInvoiceInfoVO. Two helpers compare invoiceType and carrierCode using TextUtils.equals,
 * which accepts null. writeToParcel and the Parcel constructor go through the eight fields in one
 * fixed order, with the nested object passed as a Parcelable. writeJson writes the fields that are
 * not null and hands the nested object to a Gson adapter. readJson maps indices back to fields and
 * skips any it does not handle.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class InvoiceInfoVO implements Parcelable {

    private String invoiceType;

    private String carrierCode;

    private String titleType;

    private String company;

    private String taxpayerId;

    private String recvMobile;

    private String recvEmail;

    /**
     * The nested object; null when absent, in which case writeJson leaves it out and
     * writeParcelable writes a null marker that readParcelable returns as null.
     */
    private TaxpayInvoiceInfoVO taxpayInvoiceInfoVO;

    public TaxpayInvoiceInfoVO getTaxpayInvoiceInfo() {
        return taxpayInvoiceInfoVO;
    }

    public void setTaxpayInvoiceInfo(TaxpayInvoiceInfoVO taxpayInvoiceInfoVO) {
        this.taxpayInvoiceInfoVO = taxpayInvoiceInfoVO;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }

    public String getRecvMobile() {
        return recvMobile;
    }

    public void setRecvMobile(String recvMobile) {
        this.recvMobile = recvMobile;
    }

    public String getRecvEmail() {
        return recvEmail;
    }

    public void setRecvEmail(String recvEmail) {
        this.recvEmail = recvEmail;
    }

    /**
     * Whether the invoice type is "3" or "51".
     *
     * @return true for a business invoice type
     */
    public boolean isBusinessInvoiceType() {
        // TextUtils.equals returns false when invoiceType is null, so an unset type never counts
        // here; e.g. "51" gives true and "5" gives false.
        return TextUtils.equals(invoiceType, "3") || TextUtils
                .equals(invoiceType, "51");
    }

    /**
     * isSameCarrierCode
     *
     * @param code carrier code
     * @return is same carrier code
     */
    public boolean isSameCarrierCode(String code) {
        // TextUtils.equals treats two nulls as equal, so an unset carrierCode with a null argument
        // returns true.
        return TextUtils.equals(this.carrierCode, code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.invoiceType);
        dest.writeString(this.carrierCode);
        dest.writeString(this.titleType);
        dest.writeString(this.company);
        dest.writeString(this.taxpayerId);
        dest.writeString(this.recvMobile);
        dest.writeString(this.recvEmail);
        // The nested object goes last, after the seven strings, and receives the same flags; the
        // constructor also reads it last.
        dest.writeParcelable(this.taxpayInvoiceInfoVO, flags);
    }

    public InvoiceInfoVO() {
    }

    protected InvoiceInfoVO(Parcel in) {
        this.invoiceType = in.readString();
        this.carrierCode = in.readString();
        this.titleType = in.readString();
        this.company = in.readString();
        this.taxpayerId = in.readString();
        this.recvMobile = in.readString();
        this.recvEmail = in.readString();
        // Must stay the final read to mirror writeToParcel, and it uses TaxpayInvoiceInfoVO's
        // class loader so that the Parcel can create that class; reading it earlier would take
        // string data as a Parcelable.
        this.taxpayInvoiceInfoVO = in.readParcelable(TaxpayInvoiceInfoVO.class.getClassLoader());
    }

    /**
     * Writes the non-null fields as JSON, with field names resolved by index.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if (invoiceType != null) {
            nameWriter.writeName(writer, 1028);
            writer.value(invoiceType);
        }
        if (carrierCode != null) {
            nameWriter.writeName(writer, 1131);
            writer.value(carrierCode);
        }
        if (titleType != null) {
            nameWriter.writeName(writer, 572);
            writer.value(titleType);
        }
        if (company != null) {
            nameWriter.writeName(writer, 527);
            writer.value(company);
        }
        if (taxpayerId != null) {
            nameWriter.writeName(writer, 0);
            writer.value(taxpayerId);
        }
        if (recvMobile != null) {
            nameWriter.writeName(writer, 988);
            writer.value(recvMobile);
        }
        if (recvEmail != null) {
            nameWriter.writeName(writer, 720);
            writer.value(recvEmail);
        }
        // The nested object is written as one JSON value under its own name, through the adapter
        // that TypeAdapterHelper.getAdapter returns for gson, the class and this instance.
        if (this.taxpayInvoiceInfoVO != null) {
            nameWriter.writeName(writer, 1129);
            Class<TaxpayInvoiceInfoVO> type = TaxpayInvoiceInfoVO.class;
            TaxpayInvoiceInfoVO taxpayInvoiceInfoVO = this.taxpayInvoiceInfoVO;
            TypeAdapterHelper.getAdapter(gson, type, taxpayInvoiceInfoVO).write(writer, taxpayInvoiceInfoVO);
        }
        writer.endObject();
    }

    /**
     * Reads the fields from JSON by field index; unknown fields are skipped.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            // Runs once per field: each branch breaks after storing a value or, for a null, drops
            // through to the shared nextNull.
            while (true) {
                int hasValue;
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                // Read indices map as 78 company, 253 recvEmail, 410 carrierCode, 465 taxpayerId,
                // 614 titleType, 786 invoiceType, 958 recvMobile and 1023 taxpayInvoiceInfoVO; 983
                // and every other index are skipped with skipValue.
                if (fieldIndex != 78) {
                    if (fieldIndex != 253) {
                        if (fieldIndex != 410) {
                            if (fieldIndex != 465) {
                                if (fieldIndex != 614) {
                                    if (fieldIndex != 786) {
                                        if (fieldIndex != 958) {
                                            if (fieldIndex == 983) {
                                                reader.skipValue();
                                                break;
                                            }
                                            if (fieldIndex != 1023) {
                                                reader.skipValue();
                                                break;
                                            }
                                            if (hasValue != 0) {
                                                // Parsed with the adapter gson.getAdapter returns
                                                // for TaxpayInvoiceInfoVO; it consumes the whole
                                                // nested JSON value and replaces any earlier
                                                // instance.
                                                taxpayInvoiceInfoVO = gson.getAdapter(TaxpayInvoiceInfoVO.class)
                                                        .read(reader);
                                                break;
                                            }
                                            // A JSON null drops the nested object; the null token
                                            // itself is consumed by nextNull below.
                                            taxpayInvoiceInfoVO = null;
                                        } else {
                                            if (hasValue != 0) {
                                                // A JSON number is stored as its text through
                                                // nextString, e.g. 123 becomes "123", and a boolean
                                                // becomes "true" or "false".
                                                recvMobile = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                        : Boolean.toString(reader.nextBoolean());
                                                break;
                                            }
                                            recvMobile = null;
                                        }
                                    } else {
                                        if (hasValue != 0) {
                                            invoiceType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                    : Boolean.toString(reader.nextBoolean());
                                            break;
                                        }
                                        invoiceType = null;
                                    }
                                } else {
                                    if (hasValue != 0) {
                                        titleType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                                : Boolean.toString(reader.nextBoolean());
                                        break;
                                    }
                                    titleType = null;
                                }
                            } else {
                                if (hasValue != 0) {
                                    taxpayerId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                            : Boolean.toString(reader.nextBoolean());
                                    break;
                                }
                                taxpayerId = null;
                            }
                        } else {
                            if (hasValue != 0) {
                                carrierCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                        : Boolean.toString(reader.nextBoolean());
                                break;
                            }
                            carrierCode = null;
                        }
                    } else {
                        if (hasValue != 0) {
                            recvEmail = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            break;
                        }
                        recvEmail = null;
                    }
                } else {
                    if (hasValue != 0) {
                        company = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    company = null;
                }
                // Reached only after a null branch has cleared its field; it consumes the null
                // token so that the next readIndex starts on a name.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Android looks up this static CREATOR to rebuild InvoiceInfoVO objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<InvoiceInfoVO> CREATOR = new Parcelable.Creator<InvoiceInfoVO>() {
        @Override
        public InvoiceInfoVO createFromParcel(Parcel source) {
            return new InvoiceInfoVO(source);
        }

        @Override
        public InvoiceInfoVO[] newArray(int size) {
            return new InvoiceInfoVO[size];
        }
    };
}
