/*
 * Carries an order's billing contact details (order code, consignee, first, middle and last name,
 * zip code, email and phone) on top of the fields inherited from BaseAddressInfo. It is parceled
 * as eight strings in a fixed order and rebuilt through CREATOR and the protected Parcel
 * constructor. writeJson emits each non-null own field under a numeric index and then lets
 * writeAddressFields add the inherited ones to the same object. readJson maps each member name to
 * an index and then either stores one of the eight strings, discards the value, or passes the
 * index to readAddressField.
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

public class OrderBillingAddress extends BaseAddressInfo implements Parcelable {
    /**
     * 订单编码
     */
    private String orderCode;

    /**
     * 收货人
     */
    private String consignee;

    private String firstName;

    private String lastName;

    private String middleName;

    /**
     * 收货邮编
     */
    private String zipCode;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 电话
     */
    private String phone;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the eight fields declared in this class go into the parcel, and the Parcel
        // constructor must read them in this same sequence or strings land in the wrong fields.
        dest.writeString(this.orderCode);
        dest.writeString(this.consignee);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.middleName);
        dest.writeString(this.zipCode);
        dest.writeString(this.email);
        dest.writeString(this.phone);
    }
    public final void writeJson(JsonWriter writer, FieldNameWriter gson) throws IOException {
        writer.beginObject();
        // Each own field is written only when non-null, so a null field is absent from the output
        // instead of appearing as JSON null.
        if (this.orderCode != null) {
            gson.writeName(writer, 1166);
            writer.value(orderCode);
        }
        if (this.consignee != null) {
            gson.writeName(writer, 312);
            writer.value(consignee);
        }
        if (this.firstName != null) {
            gson.writeName(writer, 380);
            writer.value(this.firstName);
        }
        if (this.lastName != null) {
            gson.writeName(writer, 374);
            writer.value(this.lastName);
        }

        if (this.middleName != null) {
            gson.writeName(writer, 1121);
            writer.value(this.middleName);
        }

        if (this.zipCode != null) {
            gson.writeName(writer, 801);
            writer.value(this.zipCode);
        }
        if (this.email != null) {
            gson.writeName(writer, 664);
            writer.value(this.email);
        }
        if (this.phone != null) {
            gson.writeName(writer, 163);
            writer.value(this.phone);
        }
        // The inherited fields are written last, inside the same object, so this call must stay
        // between beginObject and endObject.
        this.writeAddressFields(writer, gson);
        writer.endObject();
    }
    public final void readJson( JsonReader reader, FieldIndexReader gson) throws IOException {
        reader.beginObject();
        while(reader.hasNext()) {
            // readIndex must consume the member name and leave the reader on its value, because
            // every branch below reads or skips exactly one value.
            var readIndex = gson.readIndex(reader);
            while (true) {
                // Checked once per member and shared by the string cases; the skip and default
                // branches do not use it.
                var isNotNull = (reader.peek() != JsonToken.NULL);
                switch (readIndex) {
                    // This index is recognised but its value is thrown away, including any nested
                    // object or array, so it never reaches readAddressField.
                    case 983:
                        reader.skipValue();
                        break;
                    case 66:
                        if (isNotNull) {
                            // A boolean value becomes text, so true is stored as "true". A number
                            // keeps its literal text, so 12 becomes "12", and an object or array
                            // makes nextString throw.
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.orderCode = reader.nextString();
                            } else {
                                this.orderCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            // JSON null clears the field and nextNull consumes the token; a member
                            // that is simply absent leaves the field as it was.
                            this.orderCode = null;
                            reader.nextNull();
                        }
                        break;
                    case 511:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.consignee = reader.nextString();
                            } else {
                                this.consignee = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.consignee = null;
                            reader.nextNull();
                        }
                        break;
                    case 186:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.firstName = reader.nextString();
                            } else {
                                this.firstName = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.firstName = null;
                            reader.nextNull();
                        }
                        break;
                    case 345:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.lastName = reader.nextString();
                            } else {
                                this.lastName = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.lastName = null;
                            reader.nextNull();
                        }
                        break;
                    case 273:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.middleName = reader.nextString();
                            } else {
                                this.middleName = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.middleName = null;
                            reader.nextNull();
                        }
                        break;
                    case 616:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.zipCode = reader.nextString();
                            } else {
                                this.zipCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.zipCode = null;
                            reader.nextNull();
                        }
                        break;
                    case 458:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.email = reader.nextString();
                            } else {
                                this.email = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.email = null;
                            reader.nextNull();
                        }
                        break;
                    case 1097:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.phone = reader.nextString();
                            } else {
                                this.phone = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.phone = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        // Any other index goes to the base class, which must consume exactly one
                        // value or the loop will misread the next member name.
                        this.readAddressField(reader, readIndex);
                        break;
                }
                // Leaves the retry loop after one pass.
                break;
            }
        }
        // endObject expects every member to have been consumed, so it fails if a branch above left
        // a value unread.
        reader.endObject();
    }

    public OrderBillingAddress() {
    }

    /**
     * Reads the eight strings in the order writeToParcel wrote them; inherited fields are not read
     * from the parcel.
     */
    protected OrderBillingAddress(Parcel in) {
        this.orderCode = in.readString();
        this.consignee = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.middleName = in.readString();
        this.zipCode = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild single instances and arrays of OrderBillingAddress from a
     * parcel.
     */
    public static final Parcelable.Creator<OrderBillingAddress> CREATOR = new Parcelable.Creator<OrderBillingAddress>() {
        @Override
        public OrderBillingAddress createFromParcel(Parcel source) {
            return new OrderBillingAddress(source);
        }

        @Override
        public OrderBillingAddress[] newArray(int size) {
            return new OrderBillingAddress[size];
        }
    };
}
