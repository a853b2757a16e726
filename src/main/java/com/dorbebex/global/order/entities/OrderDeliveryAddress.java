/*
 * Holds an order's delivery address and converts it in two ways: to and from an Android Parcel
 * through writeToParcel, the Parcel constructor and CREATOR, and to and from a streaming JSON
 * object through writeJson and readJson. In JSON, fields are identified by integer ids. A
 * FieldNameWriter turns ids into names on output, and a FieldIndexReader turns names into indices
 * on input; these are two separate numberings that need not agree. Fields declared in
 * BaseAddressInfo are written by writeAddressFields and read by readAddressField inside the same
 * JSON object, while the Parcel path covers only the fields declared here. Parcel writes and reads
 * must follow one shared order.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;

/**
 * A mutable bean: each field has a plain getter and setter with no checks, so any value, null
 * included, can be stored and is later written out as it stands.
 */
public class OrderDeliveryAddress extends BaseAddressInfo implements Parcelable {
    private String orderCode;

    private String consignee;

    private String firstName;

    private String lastName;

    private String middleName;

    private String Phone;

    private String mobile;

    private String zipCode;

    private String email;

    /**
     * Kept as text exactly as received; no date or time format is checked anywhere in this class,
     * and the same holds for the other time fields.
     */
    private String deliveryTime;

    /**
     * An integer code with no range enforced here. In JSON it is read with nextInt, so a quoted
     * number such as "2" is accepted too, while 2.5 or a value beyond int range fails.
     */
    private int deliveryMethod;

    /**
     * Handled like deliveryMethod: an int in both Parcel and JSON, left unchanged when the JSON
     * value is null.
     */
    private int deliveryComment;

    private String deliveryName;

    private String outTime;

    private String outCheckTime;

    private String auditTime;

    private String updateTime;

    private String outCheckBy;

    private String auditBy;

    /**
     * An int, not a boolean, so a JSON true or false in this field is not accepted by nextInt; 0
     * is written when it was never set.
     */
    private int isSelfPickup;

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

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public int getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(int deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public int getDeliveryComment() {
        return deliveryComment;
    }

    public void setDeliveryComment(int deliveryComment) {
        this.deliveryComment = deliveryComment;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getOutCheckTime() {
        return outCheckTime;
    }

    public void setOutCheckTime(String outCheckTime) {
        this.outCheckTime = outCheckTime;
    }

    public String getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(String auditTime) {
        this.auditTime = auditTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getOutCheckBy() {
        return outCheckBy;
    }

    public void setOutCheckBy(String outCheckBy) {
        this.outCheckBy = outCheckBy;
    }

    public String getAuditBy() {
        return auditBy;
    }

    public void setAuditBy(String auditBy) {
        this.auditBy = auditBy;
    }

    public int getIsSelfPickup() {
        return isSelfPickup;
    }

    public void setIsSelfPickup(int isSelfPickup) {
        this.isSelfPickup = isSelfPickup;
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 17 strings and 3 ints in a fixed order, which the Parcel constructor reads back in
     * exactly the same order. Adding, removing or moving a field here needs the same change there,
     * or later values land in the wrong fields.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.orderCode);
        dest.writeString(this.consignee);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.middleName);
        dest.writeString(this.Phone);
        dest.writeString(this.mobile);
        dest.writeString(this.zipCode);
        dest.writeString(this.email);
        dest.writeString(this.deliveryTime);
        // The two ints sit between deliveryTime and deliveryName; the constructor's readInt calls
        // at the same position depend on this.
        dest.writeInt(this.deliveryMethod);
        dest.writeInt(this.deliveryComment);
        dest.writeString(this.deliveryName);
        dest.writeString(this.outTime);
        dest.writeString(this.outCheckTime);
        dest.writeString(this.auditTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.outCheckBy);
        dest.writeString(this.auditBy);
        // isSelfPickup is the last value, so the constructor's last read must be an int too.
        dest.writeInt(this.isSelfPickup);
    }

    /**
     * Leaves strings null and ints 0 until setters or readJson fill them.
     */
    public OrderDeliveryAddress() {
    }

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel and is reached through CREATOR. It
     * reads only the fields declared in this class, matching what writeToParcel wrote.
     */
    protected OrderDeliveryAddress(final Parcel in) {
        this.orderCode = in.readString();
        this.consignee = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.middleName = in.readString();
        this.Phone = in.readString();
        this.mobile = in.readString();
        this.zipCode = in.readString();
        this.email = in.readString();
        this.deliveryTime = in.readString();
        this.deliveryMethod = in.readInt();
        this.deliveryComment = in.readInt();
        this.deliveryName = in.readString();
        this.outTime = in.readString();
        this.outCheckTime = in.readString();
        this.auditTime = in.readString();
        this.updateTime = in.readString();
        this.outCheckBy = in.readString();
        this.auditBy = in.readString();
        this.isSelfPickup = in.readInt();
    }

    // Writes the fields as a JSON object; names are given as numeric ids resolved by the name writer.
    public final void writeJson(JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        // this is never the same object as a String field, so each of these checks passes and the
        // name is written whatever the field holds; a null field is passed to writer.value as
        // null.
        if ((Object) this != orderCode) {
            // 1166 is the output id for orderCode, while on input the same field arrives as index
            // 66, because writeName and readIndex use separate numberings.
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
            // Output id 374 is used for lastName here, whereas readJson stores index 374 into
            // updateTime, so ids from writeJson and indices in readJson cannot be swapped.
            nameWriter.writeName(writer, 374);
            writer.value(lastName);
        }
        if ((Object) this != middleName) {
            nameWriter.writeName(writer, 1121);
            writer.value(middleName);
        }
        if ((Object) this != Phone) {
            nameWriter.writeName(writer, 959);
            writer.value(Phone);
        }
        if ((Object) this != mobile) {
            nameWriter.writeName(writer, 148);
            writer.value(mobile);
        }
        if ((Object) this != zipCode) {
            nameWriter.writeName(writer, 801);
            writer.value(zipCode);
        }
        if ((Object) this != email) {
            nameWriter.writeName(writer, 664);
            writer.value(email);
        }
        if ((Object) this != deliveryTime) {
            nameWriter.writeName(writer, 303);
            writer.value(deliveryTime);
        }
        // Int fields are written with no check, so deliveryMethod, deliveryComment and
        // isSelfPickup always appear, even when they hold 0.
        nameWriter.writeName(writer, 1171);
        writer.value(Integer.valueOf(deliveryMethod));
        nameWriter.writeName(writer, 279);
        writer.value(Integer.valueOf(deliveryComment));
        if ((Object) this != deliveryName) {
            nameWriter.writeName(writer, 837);
            writer.value(deliveryName);
        }
        if ((Object) this != outTime) {
            nameWriter.writeName(writer, 307);
            writer.value(outTime);
        }
        if ((Object) this != outCheckTime) {
            nameWriter.writeName(writer, 1069);
            writer.value(outCheckTime);
        }
        if ((Object) this != auditTime) {
            nameWriter.writeName(writer, 932);
            writer.value(auditTime);
        }
        if ((Object) this != updateTime) {
            nameWriter.writeName(writer, 314);
            writer.value(updateTime);
        }
        if ((Object) this != outCheckBy) {
            nameWriter.writeName(writer, 219);
            writer.value(outCheckBy);
        }
        if ((Object) this != auditBy) {
            nameWriter.writeName(writer, 862);
            writer.value(auditBy);
        }
        nameWriter.writeName(writer, 258);
        writer.value(Integer.valueOf(isSelfPickup));
        // Base-class fields follow this class's fields inside the same object, before endObject
        // closes it.
        writeAddressFields(writer, nameWriter);
        writer.endObject();
    }

    // Reads a JSON object; each name is mapped to a numeric field index by the index reader.
    public final void readJson(JsonReader reader, FieldIndexReader indexReader) throws IOException {
        // Consumes one JSON object. For each name, readIndex gives an index, and the switch stores
        // the value in the matching field, skips index 983, or hands any other index to
        // readAddressField. The inner loop runs once per name: every path either continues the
        // labelled outer loop after consuming a value, throws, or breaks out of the switch to
        // consume a null at the bottom.
        reader.beginObject();
        fields: while (reader.hasNext()) {
            // readIndex is called once per entry, before the value token is examined.
            int fieldIndex = indexReader.readIndex(reader);
            while (true) {
                int hasValue;
                // hasValue is 1 for any token except JSON null; for string fields it decides
                // between storing the value and setting the field to null.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                switch (fieldIndex) {
                    case 66:
                        if (hasValue != 0) {
                            // A BOOLEAN token is stored as the text "true" or "false". Other
                            // tokens go through nextString, which also accepts numbers, so 42 is
                            // stored as "42"; an object or array here makes nextString throw.
                            orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            // Jumping to the next name bypasses the nextNull at the bottom, which
                            // is meant only for null values.
                            continue fields;
                        }
                        // JSON null clears orderCode; the break leads to nextNull, which consumes
                        // the null token so the next readIndex starts at a name.
                        orderCode = null;
                        break;
                    case 117:
                        if (hasValue != 0) {
                            outCheckTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        outCheckTime = null;
                        break;
                    // Index 186 fills firstName, while writeJson emits firstName under id 380.
                    case 186:
                        if (hasValue != 0) {
                            firstName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        firstName = null;
                        break;
                    case 273:
                        if (hasValue != 0) {
                            middleName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        middleName = null;
                        break;
                    case 345:
                        if (hasValue != 0) {
                            lastName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        lastName = null;
                        break;
                    case 374:
                        if (hasValue != 0) {
                            updateTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        updateTime = null;
                        break;
                    // Index 392 fills deliveryName, which writeJson emits under id 837.
                    case 392:
                        if (hasValue != 0) {
                            deliveryName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        deliveryName = null;
                        break;
                    // Index 439 fills isSelfPickup with nextInt. A malformed number such as 1.5
                    // raises NumberFormatException, which is rethrown as JsonSyntaxException so
                    // callers see a Gson parse error.
                    case 439:
                        if (hasValue != 0) {
                            try {
                                isSelfPickup = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        // On null, isSelfPickup keeps its previous value: unlike the string cases,
                        // nothing is assigned before nextNull consumes the token.
                        break;
                    case 458:
                        if (hasValue != 0) {
                            email = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        email = null;
                        break;
                    case 511:
                        if (hasValue != 0) {
                            consignee = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        consignee = null;
                        break;
                    case 561:
                        if (hasValue != 0) {
                            Phone = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        Phone = null;
                        break;
                    case 591:
                        if (hasValue != 0) {
                            outCheckBy = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        outCheckBy = null;
                        break;
                    case 616:
                        if (hasValue != 0) {
                            zipCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        zipCode = null;
                        break;
                    case 625:
                        if (hasValue != 0) {
                            auditTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        auditTime = null;
                        break;
                    case 641:
                        if (hasValue != 0) {
                            auditBy = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        auditBy = null;
                        break;
                    case 880:
                        if (hasValue != 0) {
                            outTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        outTime = null;
                        break;
                    // Index 911 fills deliveryMethod, with the same number and null handling as
                    // isSelfPickup.
                    case 911:
                        if (hasValue != 0) {
                            try {
                                deliveryMethod = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    // Index 983 is always skipped whatever its value, including nested objects or
                    // arrays, and the field stays untouched; OrderDetail and
                    // OrderDeliveryModeResponse skip the same index.
                    case 983:
                        reader.skipValue();
                        continue fields;
                    case 1083:
                        if (hasValue != 0) {
                            mobile = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        mobile = null;
                        break;
                    case 1106:
                        if (hasValue != 0) {
                            deliveryTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        deliveryTime = null;
                        break;
                    // Index 1185 fills deliveryComment; null leaves the old value, and a bad
                    // number becomes a JsonSyntaxException.
                    case 1185:
                        if (hasValue != 0) {
                            try {
                                deliveryComment = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    // Any index not listed above goes to readAddressField, which must consume the
                    // value itself, because control moves straight to the next name.
                    default:
                        readAddressField(reader, fieldIndex);
                        continue fields;
                }
                // Reached only from a null branch, so the current token is NULL and nextNull
                // consumes it before the outer loop asks for the next name.
                reader.nextNull();
                break;
            }
        }
        // Valid only after every name has been read; the reader then sits just past the closing
        // brace.
        reader.endObject();
    }

    /**
     * Parcelable factory that the platform uses to rebuild instances and arrays; createFromParcel
     * passes the Parcel to the protected constructor.
     */
    public static final Creator<OrderDeliveryAddress> CREATOR = new Creator<OrderDeliveryAddress>() {
        @Override
        public OrderDeliveryAddress createFromParcel(final Parcel source) {
            return new OrderDeliveryAddress(source);
        }

        @Override
        public OrderDeliveryAddress[] newArray(final int size) {
            // Returns an array of the given size with every slot null.
            return new OrderDeliveryAddress[size];
        }
    };
}
