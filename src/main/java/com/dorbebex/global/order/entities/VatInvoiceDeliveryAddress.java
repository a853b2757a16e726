/*
 * Adds eight string fields to those inherited from BaseAddressInfo, and converts the record to and
 * from Android Parcels and JSON. writeToParcel and the protected constructor, which CREATOR uses,
 * move only the eight fields declared here, in one fixed order. writeJson writes those eight under
 * numeric keys, then writes the inherited ones into the same object via writeAddressJson. readJson
 * dispatches on the int index of each member and hands every index it does not claim, apart from
 * 983, to readAddressJsonField.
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

public class VatInvoiceDeliveryAddress extends BaseAddressInfo implements Parcelable {

    private String userId;

    private String orderCode;

    /**
     * consignee is stored alongside the separate first, middle and last name fields. Each is read
     * and written on its own, and no code here keeps them consistent with one another.
     */
    private String consignee;
    private String firstName;
    private String lastName;
    private String middleName;
    private String mobile;
    private String zipCode;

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

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The eight strings go out in declaration order, and the Parcel constructor reads them
        // back in the same order, so the two must change together.
        dest.writeString(this.userId);
        dest.writeString(this.orderCode);
        dest.writeString(this.consignee);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.middleName);
        dest.writeString(this.mobile);
        dest.writeString(this.zipCode);
    }

    public VatInvoiceDeliveryAddress() {
    }

    /**
     * Java runs BaseAddressInfo's no-argument constructor implicitly here, so inherited fields
     * take its defaults. Only the eight own strings come from the parcel.
     */
    protected VatInvoiceDeliveryAddress(Parcel in) {
        this.userId = in.readString();
        this.orderCode = in.readString();
        this.consignee = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.middleName = in.readString();
        this.mobile = in.readString();
        this.zipCode = in.readString();
    }

    /**
     * Own fields come first, then writeAddressJson adds the inherited ones inside this same object
     * before endObject closes it.
     */
    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // Reference checks against this always pass, so every field is written, nulls included
        if ((Object) this != userId) {
            nameWriter.writeName(writer, 126);
            writer.value(userId);
        }
        if ((Object) this != orderCode) {
            nameWriter.writeName(writer, 1166);
            writer.value(orderCode);
        }
        if ((Object) this != consignee) {
            nameWriter.writeName(writer, 312);
            writer.value(consignee);
        }
        if ((Object) this != firstName) {
            nameWriter.writeName(writer, 380);
            writer.value(firstName);
        }
        if ((Object) this != lastName) {
            nameWriter.writeName(writer, 374);
            writer.value(lastName);
        }
        if ((Object) this != middleName) {
            nameWriter.writeName(writer, 1121);
            writer.value(middleName);
        }
        if ((Object) this != mobile) {
            nameWriter.writeName(writer, 148);
            writer.value(mobile);
        }
        if ((Object) this != zipCode) {
            nameWriter.writeName(writer, 801);
            writer.value(zipCode);
        }
        writeAddressJson(writer, nameWriter);
        writer.endObject();
    }

    /**
     * Fills this instance in place. No Gson is needed because every own field is a string read
     * straight from the reader.
     */
    public final void readJson(JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Read indexes differ from write keys: orderCode is written under 1166 but matched
            // here as 66. A change to one side therefore does not carry over to the other.
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                if (fieldIndex == 66) {
                    if (hasValue) {
                        // A boolean turns into "true" or "false". Any other non-null value goes
                        // through nextString, which keeps a number as text, so a zipCode sent as
                        // 12345 is stored as "12345".
                        orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    orderCode = null;
                } else if (fieldIndex == 186) {
                    if (hasValue) {
                        firstName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    firstName = null;
                } else if (fieldIndex == 273) {
                    if (hasValue) {
                        middleName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    middleName = null;
                } else if (fieldIndex == 345) {
                    if (hasValue) {
                        lastName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    lastName = null;
                } else if (fieldIndex == 511) {
                    if (hasValue) {
                        consignee = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    consignee = null;
                } else if (fieldIndex == 616) {
                    if (hasValue) {
                        zipCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    zipCode = null;
                } else if (fieldIndex == 762) {
                    if (hasValue) {
                        userId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    userId = null;
                } else if (fieldIndex == 983) {
                    // 983 is discarded whatever its value, as in the other entities.
                    reader.skipValue();
                    break;
                } else if (fieldIndex == 1083) {
                    if (hasValue) {
                        mobile = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                : Boolean.toString(reader.nextBoolean());
                        break;
                    }
                    mobile = null;
                } else {
                    // Indexes not claimed here go to the inherited reader. The loop breaks right
                    // after, so that reader has to consume the value itself.
                    readAddressJsonField(reader, fieldIndex);
                    break;
                }
                // Reached only after a branch has set its field to null; nextNull consumes the
                // JSON null token.
                reader.nextNull();
                break;
            }
        }
        reader.endObject();
    }

    /**
     * Parcel calls createFromParcel with data laid out by writeToParcel, and newArray supplies
     * arrays of the right type.
     */
    public static final Parcelable.Creator<VatInvoiceDeliveryAddress> CREATOR = new Parcelable.Creator<VatInvoiceDeliveryAddress>() {
        @Override
        public VatInvoiceDeliveryAddress createFromParcel(Parcel source) {
            return new VatInvoiceDeliveryAddress(source);
        }

        @Override
        public VatInvoiceDeliveryAddress[] newArray(int size) {
            return new VatInvoiceDeliveryAddress[size];
        }
    };
}
