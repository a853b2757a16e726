/*
 * Carries the order-building response on top of the fields of BaseHttpResp: the confirm list,
 * order and guest delivery and billing addresses, the invokedBy string and a points flag.
 * writeToParcel and the Parcel constructor handle the superclass first, then the seven own fields
 * in one fixed order. writeOrderFields and readOrderFields map the same fields to a JSON object
 * keyed by numeric indices. Base fields share that object: they are written through
 * writeBaseFields, and every unmatched key is handed to readBaseField on read.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.OrderAddressInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.ConfirmVOListFactory;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

public class BuildOrderInfo extends BaseHttpResp {
    private String invokedBy;
    private OrderAddressInfo orderBillingAddressInfo;
    private List<ConfirmVO> confirmVOLists;
    private OrderAddressInfo orderDeliveryAddress;
    private OrderAddressInfo guestBillingAddress;
    private OrderAddressInfo guestDeliveryAddress;
    /**
     * Because this is a primitive it defaults to false and cannot hold null, so a JSON null leaves
     * it unchanged.
     */
    private boolean enablePoint;

    public boolean isEnablePoint() {
        return this.enablePoint;
    }

    public void setEnablePoint(boolean enablePoint) {
        this.enablePoint = enablePoint;
    }

    public String getInvokedBy() {
        return this.invokedBy;
    }

    public void setInvokedBy(String invokedBy) {
        this.invokedBy = invokedBy;
    }

    public List<ConfirmVO> getConfirmVOLists() {
        return this.confirmVOLists;
    }

    public void setConfirmVOLists(List<ConfirmVO> confirmVOLists) {
        this.confirmVOLists = confirmVOLists;
    }

    public OrderAddressInfo getOrderDeliveryAddress() {
        return this.orderDeliveryAddress;
    }

    public void setOrderDeliveryAddress(OrderAddressInfo orderDeliveryAddress) {
        this.orderDeliveryAddress = orderDeliveryAddress;
    }

    public OrderAddressInfo getOrderBillingAddressInfo() {
        return this.orderBillingAddressInfo;
    }

    public void setOrderBillingAddressInfo(OrderAddressInfo orderBillingAddressInfo) {
        this.orderBillingAddressInfo = orderBillingAddressInfo;
    }

    public OrderAddressInfo getGuestDeliveryAddress() {
        return this.guestDeliveryAddress;
    }

    public void setGuestDeliveryAddress(OrderAddressInfo guestDeliveryAddress) {
        this.guestDeliveryAddress = guestDeliveryAddress;
    }

    public OrderAddressInfo getGuestBillingAddress() {
        return this.guestBillingAddress;
    }

    public void setGuestBillingAddress(OrderAddressInfo guestBillingAddress) {
        this.guestBillingAddress = guestBillingAddress;
    }

    /**
     * No file descriptors are written into the Parcel, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * super.writeToParcel must run first because the Parcel constructor reads the base fields
     * through super(in) before its own. The remaining order mirrors that constructor line for
     * line, and enablePoint travels as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.orderDeliveryAddress, flags);
        dest.writeParcelable(this.orderBillingAddressInfo, flags);
        dest.writeList(this.confirmVOLists);
        dest.writeString(this.invokedBy);
        dest.writeParcelable(this.guestDeliveryAddress, flags);
        dest.writeParcelable(this.guestBillingAddress, flags);
        dest.writeByte(this.enablePoint ? (byte) 1 : (byte) 0);
    }

    public BuildOrderInfo() {
    }

    protected BuildOrderInfo(Parcel in) {
        super(in);
        this.orderDeliveryAddress = (OrderAddressInfo) in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.orderBillingAddressInfo = (OrderAddressInfo) in.readParcelable(OrderAddressInfo.class.getClassLoader());
        // readList needs an existing list to add to, so a new ArrayList is created here; its
        // elements are resolved with ConfirmVO's class loader.
        this.confirmVOLists = new ArrayList<>();
        in.readList(this.confirmVOLists, ConfirmVO.class.getClassLoader());
        this.invokedBy = in.readString();
        this.guestDeliveryAddress = (OrderAddressInfo) in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.guestBillingAddress = (OrderAddressInfo) in.readParcelable(OrderAddressInfo.class.getClassLoader());
        // Any nonzero byte counts as true, which matches the 1 or 0 written by writeToParcel.
        this.enablePoint = in.readByte() != (byte) 0;
    }

    /**
     * The address fields and the list are written through adapters from TypeAdapterHelper, and
     * invokedBy as a plain string. enablePoint has no skip flag, so it is always written.
     * writeBaseFields adds the superclass fields before endObject, so base and own fields end up
     * in one JSON object.
     */
    public final void writeOrderFields(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        boolean _o_orderDeliveryAddress_equal = (Object) this == this.orderDeliveryAddress;
        boolean _o_orderBillingAddressInfo_equal = (Object) this == this.orderBillingAddressInfo;
        boolean _o_confirmVOLists_equal = (Object) this == this.confirmVOLists;
        boolean _o_invokedBy_equal = (Object) this == this.invokedBy;
        boolean _o_guestDeliveryAddress_equal = (Object) this == this.guestDeliveryAddress;
        boolean _o_guestBillingAddress_equal = (Object) this == this.guestBillingAddress;
        writer.beginObject();
        if (!_o_orderDeliveryAddress_equal) {
            nameWriter.writeName(writer, 1134);
            TypeAdapterHelper.adapterFor(gson, OrderAddressInfo.class, this.orderDeliveryAddress).write(writer, this.orderDeliveryAddress);
        }

        if (!_o_orderBillingAddressInfo_equal) {
            nameWriter.writeName(writer, 175);
            TypeAdapterHelper.adapterFor(gson, OrderAddressInfo.class, this.orderBillingAddressInfo).write(writer, this.orderBillingAddressInfo);
        }

        if (!_o_confirmVOLists_equal) {
            nameWriter.writeName(writer, 566);
            TypeAdapterHelper.adapterForType(gson, new ConfirmVOListFactory(), this.confirmVOLists).write(writer, this.confirmVOLists);
        }

        if (!_o_invokedBy_equal) {
            nameWriter.writeName(writer, 539);
            writer.value(this.invokedBy);
        }

        if (!_o_guestDeliveryAddress_equal) {
            nameWriter.writeName(writer, 821);
            TypeAdapterHelper.adapterFor(gson, OrderAddressInfo.class, this.guestDeliveryAddress).write(writer, this.guestDeliveryAddress);
        }

        if (!_o_guestBillingAddress_equal) {
            nameWriter.writeName(writer, 215);
            TypeAdapterHelper.adapterFor(gson, OrderAddressInfo.class, this.guestBillingAddress).write(writer, this.guestBillingAddress);
        }

        nameWriter.writeName(writer, 485);
        writer.value(this.enablePoint);
        writeBaseFields(writer, nameWriter);
        writer.endObject();
    }

    /**
     * Own keys are matched by index, and every other index goes to readBaseField. Because the
     * default case does not call skipValue, readBaseField has to consume that key's value itself,
     * or the loop would fall out of step with the JSON.
     */
    public final void readOrderFields(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();

        fields:
        while (reader.hasNext()) {
            int fieldNameIndex = indexReader.readFieldIndex(reader);
            while (true) {
                boolean _v_hasValue = reader.peek() != JsonToken.NULL;
                switch (fieldNameIndex) {
                    case 43:
                        if (!_v_hasValue) {
                            reader.nextNull();
                        } else {
                            // A null token only takes the nextNull branch, with no assignment,
                            // since the primitive cannot hold null. Otherwise Gson's Boolean
                            // adapter reads the value, and the result is unboxed into the field.
                            this.enablePoint = gson.getAdapter(Boolean.class).read(reader);
                        }
                        continue fields;
                    case 435:
                        if (!_v_hasValue) {
                            this.guestDeliveryAddress = null;
                            reader.nextNull();
                        } else {
                            this.guestDeliveryAddress = gson.getAdapter(OrderAddressInfo.class).read(reader);
                        }
                        continue fields;
                    case 679:
                        if (!_v_hasValue) {
                            this.orderDeliveryAddress = null;
                            reader.nextNull();
                        } else {
                            this.orderDeliveryAddress = gson.getAdapter(OrderAddressInfo.class).read(reader);
                        }
                        continue fields;
                    case 814:
                        if (!_v_hasValue) {
                            this.confirmVOLists = null;
                            reader.nextNull();
                        } else {
                            // ConfirmVOListFactory is passed to gson.getAdapter, so it is a
                            // TypeToken. It carries the generic List<ConfirmVO> type, which a
                            // class literal cannot express after erasure.
                            this.confirmVOLists = (List<ConfirmVO>) gson.getAdapter(new ConfirmVOListFactory()).read(reader);
                        }
                        continue fields;
                    case 1099:
                        if (!_v_hasValue) {
                            this.guestBillingAddress = null;
                            reader.nextNull();
                        } else {
                            this.guestBillingAddress = gson.getAdapter(OrderAddressInfo.class).read(reader);
                        }
                        continue fields;
                    case 1115:
                        if (!_v_hasValue) {
                            this.orderBillingAddressInfo = null;
                            reader.nextNull();
                        } else {
                            this.orderBillingAddressInfo = gson.getAdapter(OrderAddressInfo.class).read(reader);
                        }
                        continue fields;
                    case 1188:
                        if (!_v_hasValue) {
                            this.invokedBy = null;
                            reader.nextNull();
                        } else {
                            // Booleans are converted to text and numbers come back from nextString
                            // as text, so invokedBy is always a String or null.
                            this.invokedBy = reader.peek() != JsonToken.BOOLEAN ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                        }
                        continue fields;
                    default:
                        // remaining fields belong to the base response
                        readBaseField(gson, reader, fieldNameIndex);
                        continue fields;
                }
            }
        }

        reader.endObject();
    }

    /**
     * Android uses this creator to rebuild an instance through the protected Parcel constructor,
     * which also restores the base fields.
     */
    public static final Parcelable.Creator<BuildOrderInfo> CREATOR = new Parcelable.Creator<BuildOrderInfo>() {
        @Override
        public final BuildOrderInfo createFromParcel(Parcel in) {
            return new BuildOrderInfo(in);
        }

        @Override
        public final BuildOrderInfo[] newArray(int size) {
            return new BuildOrderInfo[size];
        }
    };
}
