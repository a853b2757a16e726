/*
 * Holds the arguments of an order submission and moves them between processes and JSON. Android
 * Parcel transport goes through writeToParcel and the protected Parcel constructor, reached
 * through CREATOR, and the two must handle the same fields in the same order. JSON output goes
 * through writeFields, which writes an object whose keys are chosen by integer ids handed to a
 * FieldNameWriter. JSON input goes through readFields, which fills an existing instance from an
 * object whose keys a FieldIndexReader turns into integer ids. Lists and addresses go through Gson
 * adapters, while strings and booleans are written and read directly on the stream.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.OrderAddressInfo;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;

import java.util.ArrayList;
import java.util.List;

import o.CarrierInvoiceListAdapter;
import o.CouponArgListAdapter;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.OrderItemReqArggListAdapter;
import o.TypeAdapterHelper;

public class OrderRequest implements Parcelable{
    /**
     * Kept as ArrayList so the result of Parcel.createTypedArrayList and of the list adapter in
     * readFields can be assigned without a cast; null is a valid state and survives both the
     * Parcel and the JSON round trip.
     */
    private ArrayList<OrderItemReqArgg> orderItemReqArgs;
    private ArrayList<CouponArg> couponList;
    private String orderSouce;
    private String orderType;
    private String salePortal;
    private String addressID;
    private String billingAddressID;
    /**
     * Both address objects travel through the Parcel with writeParcelable and through JSON with a
     * Gson adapter for OrderAddressInfo, so that class must work with both paths.
     */
    private OrderAddressInfo deliveryAddress;
    private OrderAddressInfo billingAddress;
    private String deliveryMethod;
    private String deliveryName;
    /**
     * A fresh instance starts with all three boolean flags false; readFields leaves a flag
     * unchanged when its JSON value is null, so false also stands for absent.
     */
    private boolean autoUseCoupon;
    private boolean enablePoint;
    private String paymentType;
    /**
     * Declared as List, but a Parcel round trip always hands back an ArrayList from
     * createTypedArrayList, whatever List type was set before writing.
     */
    private List<CarrierInvoice> carrierInvoiceVOs;
    private String bargainActivityCode;
    private String taxReqArg;
    private String loginName;
    private String messageCode;
    private String invokedBy;
    private boolean isGuestBuy;
    private String portal;
    private String version;
    private String lang;
    private String country;
    private String imeiCode;

    public String getImeiCode() {
        return imeiCode;
    }

    public void setImeiCode(String imeiCode) {
        this.imeiCode = imeiCode;
    }

    public String getInvokedBy() {
        return invokedBy;
    }

    public void setInvokedBy(String invokedBy) {
        this.invokedBy = invokedBy;
    }

    public String getTaxReqArg() {
        return taxReqArg;
    }

    public void setTaxReqArg(String taxReqArg) {
        this.taxReqArg = taxReqArg;
    }

    public String getBargainActivityCode() {
        return bargainActivityCode;
    }

    public void setBargainActivityCode(String bargainActivityCode) {
        this.bargainActivityCode = bargainActivityCode;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this request and what
     * is later parcelled or serialized.
     */
    public ArrayList<OrderItemReqArgg> getOrderItemReqArgs() {
        return orderItemReqArgs;
    }

    /**
     * Stores the caller's list by reference, so later edits to that list through the caller's own
     * handle show up in this request.
     */
    public void setOrderItemReqArgs(ArrayList<OrderItemReqArgg> orderItemReqArgs) {
        this.orderItemReqArgs = orderItemReqArgs;
    }

    public ArrayList<CouponArg> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<CouponArg> couponList) {
        this.couponList = couponList;
    }

    public String getOrderSouce() {
        return orderSouce;
    }

    public void setOrderSouce(String orderSouce) {
        this.orderSouce = orderSouce;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getSalePortal() {
        return salePortal;
    }

    public void setSalePortal(String salePortal) {
        this.salePortal = salePortal;
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public String getBillingAddressID() {
        return billingAddressID;
    }

    public void setBillingAddressID(String billingAddressID) {
        this.billingAddressID = billingAddressID;
    }

    public String getDeliveryMethod() {
        return deliveryMethod;
    }

    public void setDeliveryMethod(String deliveryMethod) {
        this.deliveryMethod = deliveryMethod;
    }

    public String getDeliveryName() {
        return deliveryName;
    }

    public void setDeliveryName(String deliveryName) {
        this.deliveryName = deliveryName;
    }

    public boolean isAutoUseCoupon() {
        return autoUseCoupon;
    }

    public void setAutoUseCoupon(boolean autoUseCoupon) {
        this.autoUseCoupon = autoUseCoupon;
    }

    public boolean isEnablePoint() {
        return enablePoint;
    }

    public void setEnablePoint(boolean enablePoint) {
        this.enablePoint = enablePoint;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public OrderAddressInfo getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(OrderAddressInfo deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public OrderAddressInfo getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(OrderAddressInfo billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    /**
     * Returns the stored list itself, which after unparcelling is an ArrayList and otherwise is
     * whatever was last set.
     */
    public List<CarrierInvoice> getCarrierInvoiceVOs() {
        return carrierInvoiceVOs;
    }

    public void setCarrierInvoiceVOs(List<CarrierInvoice> carrierInvoiceVOs) {
        this.carrierInvoiceVOs = carrierInvoiceVOs;
    }

    public String getPortal() {
        return portal;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean isGuestBuy() {
        return isGuestBuy;
    }

    /**
     * Writes the isGuestBuy field, which is parcelled as a byte and written to JSON
     * unconditionally, like the other two flags.
     */
    public void setGuestBuy(boolean guestBuy) {
        isGuestBuy = guestBuy;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel carries no special objects
     * for this type.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: the Parcel constructor reads the same sequence back
     * with no tags. Adding, removing or reordering a field on one side only shifts every later
     * read and corrupts the rest of the object.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 count, which createTypedArrayList turns back into null.
        // Otherwise each element is written through its own writeToParcel after the count.
        dest.writeTypedList(this.orderItemReqArgs);
        dest.writeTypedList(this.couponList);
        dest.writeString(this.orderSouce);
        dest.writeString(this.orderType);
        dest.writeString(this.salePortal);
        dest.writeString(this.addressID);
        dest.writeString(this.billingAddressID);
        // writeParcelable records the class name before the object's contents, and a null address
        // is written as a null marker that readParcelable returns as null. The flags argument is
        // passed through unchanged to the address objects.
        dest.writeParcelable(this.deliveryAddress, flags);
        dest.writeParcelable(this.billingAddress, flags);
        dest.writeString(this.deliveryMethod);
        dest.writeString(this.deliveryName);
        // Booleans take one byte each, 1 for true and 0 for false, because the reading side
        // compares the byte with 0.
        dest.writeByte(this.autoUseCoupon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enablePoint ? (byte) 1 : (byte) 0);
        dest.writeString(this.paymentType);
        dest.writeTypedList(this.carrierInvoiceVOs);
        dest.writeString(this.bargainActivityCode);
        dest.writeString(this.taxReqArg);
        dest.writeString(this.loginName);
        dest.writeString(this.messageCode);
        dest.writeString(this.invokedBy);
        dest.writeByte(this.isGuestBuy ? (byte) 1 : (byte) 0);
        dest.writeString(this.portal);
        dest.writeString(this.version);
        dest.writeString(this.lang);
        dest.writeString(this.country);
        dest.writeString(this.imeiCode);
    }

    /**
     * Leaves every list, string and address null and every flag false. readFields relies on such
     * an instance and overwrites only the keys present in the JSON.
     */
    public OrderRequest() {
    }

    /**
     * Must read fields in exactly the order writeToParcel wrote them. Each readString or
     * createTypedArrayList consumes the next slot, so one mismatch misaligns everything after it.
     */
    protected OrderRequest(Parcel in) {
        // Each element is rebuilt through OrderItemReqArgg.CREATOR, and a -1 count written for a
        // null list gives back null rather than an empty list.
        this.orderItemReqArgs = in.createTypedArrayList(OrderItemReqArgg.CREATOR);
        this.couponList = in.createTypedArrayList(CouponArg.CREATOR);
        this.orderSouce = in.readString();
        this.orderType = in.readString();
        this.salePortal = in.readString();
        this.addressID = in.readString();
        this.billingAddressID = in.readString();
        // Both addresses are loaded with the class loader of OrderAddressInfo, which
        // readParcelable uses to find the class recorded by writeParcelable.
        this.deliveryAddress = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.billingAddress = in.readParcelable(OrderAddressInfo.class.getClassLoader());
        this.deliveryMethod = in.readString();
        this.deliveryName = in.readString();
        // Any non-zero byte reads as true, so the 1 written by writeToParcel gives true and 0
        // gives false.
        this.autoUseCoupon = in.readByte() != 0;
        this.enablePoint = in.readByte() != 0;
        this.paymentType = in.readString();
        // The result is always a new ArrayList or null, even if a different List implementation
        // was set before parcelling.
        this.carrierInvoiceVOs = in.createTypedArrayList(CarrierInvoice.CREATOR);
        this.bargainActivityCode = in.readString();
        this.taxReqArg = in.readString();
        this.loginName = in.readString();
        this.messageCode = in.readString();
        this.invokedBy = in.readString();
        this.isGuestBuy = in.readByte() != 0;
        this.portal = in.readString();
        this.version = in.readString();
        this.lang = in.readString();
        this.country = in.readString();
        this.imeiCode = in.readString();
    }

    /**
     * Android finds this field by its name CREATOR when unparcelling, so it must stay public,
     * static and named exactly this; createFromParcel simply delegates to the protected
     * constructor.
     */
    public static final Parcelable.Creator<OrderRequest> CREATOR = new Parcelable.Creator<OrderRequest>()
    {
        @Override
        public final OrderRequest createFromParcel(Parcel source) {
            return new OrderRequest(source);
        }

        @Override
        public final OrderRequest[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel code that
            // reads typed arrays of requests.
            return new OrderRequest[size];
        }
    };
    /**
     * Writes one JSON object with keys in a fixed sequence that matches the field declarations.
     * fieldNameWriter emits each key from an integer id, and gson supplies adapters for the nested
     * list and address values. The caller must pass a writer that is positioned where a value is
     * expected.
     */
    public final void writeFields(com.google.gson.Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter)
            throws java.io.IOException {
        // The matching endObject at the end closes this object, so an exception partway through
        // leaves the writer inside an unfinished object.
        writer.beginObject();
        if ((Object) this != this.orderItemReqArgs) {
            // The ids used here are not the ones readFields switches on for the same field; for
            // orderItemReqArgs this method passes 718 while readFields matches 125, so an id
            // cannot be copied from one method to the other.
            fieldNameWriter.writeFieldName(writer, 718);
            OrderItemReqArggListAdapter itemListType = new OrderItemReqArggListAdapter();
            java.util.ArrayList<OrderItemReqArgg> items = this.orderItemReqArgs;
            // The list type object gives TypeAdapterHelper the element type, so each
            // OrderItemReqArgg is written by its own adapter rather than as a raw list.
            TypeAdapterHelper.adapterForType(gson, itemListType, items).write(writer, items);
        }
        if ((Object) this != this.couponList) {
            fieldNameWriter.writeFieldName(writer, 626);
            CouponArgListAdapter couponListType = new CouponArgListAdapter();
            java.util.ArrayList<CouponArg> coupons = this.couponList;
            TypeAdapterHelper.adapterForType(gson, couponListType, coupons).write(writer, coupons);
        }
        if ((Object) this != this.orderSouce) {
            fieldNameWriter.writeFieldName(writer, 601);
            // String fields go straight to JsonWriter.value, so they appear as JSON strings with
            // no adapter lookup.
            writer.value(this.orderSouce);
        }
        if ((Object) this != this.orderType) {
            fieldNameWriter.writeFieldName(writer, 726);
            writer.value(this.orderType);
        }
        if ((Object) this != this.salePortal) {
            fieldNameWriter.writeFieldName(writer, 1144);
            writer.value(this.salePortal);
        }
        if ((Object) this != this.addressID) {
            fieldNameWriter.writeFieldName(writer, 22);
            writer.value(this.addressID);
        }
        if ((Object) this != this.billingAddressID) {
            fieldNameWriter.writeFieldName(writer, 1061);
            writer.value(this.billingAddressID);
        }
        if ((Object) this != this.deliveryAddress) {
            fieldNameWriter.writeFieldName(writer, 574);
            // Delivery and billing addresses are written by the same OrderAddressInfo adapter,
            // chosen by class.
            java.lang.Class<com.ixlavik.framework.entities.OrderAddressInfo> deliveryAddressClass = com.ixlavik.framework.entities.OrderAddressInfo.class;
            com.ixlavik.framework.entities.OrderAddressInfo deliveryAddressValue = this.deliveryAddress;
            TypeAdapterHelper.adapterForClass(gson, deliveryAddressClass, deliveryAddressValue).write(writer, deliveryAddressValue);
        }
        if ((Object) this != this.billingAddress) {
            fieldNameWriter.writeFieldName(writer, 445);
            java.lang.Class<com.ixlavik.framework.entities.OrderAddressInfo> billingAddressClass = com.ixlavik.framework.entities.OrderAddressInfo.class;
            com.ixlavik.framework.entities.OrderAddressInfo billingAddressValue = this.billingAddress;
            TypeAdapterHelper.adapterForClass(gson, billingAddressClass, billingAddressValue).write(writer, billingAddressValue);
        }
        if ((Object) this != this.deliveryMethod) {
            fieldNameWriter.writeFieldName(writer, 1171);
            writer.value(this.deliveryMethod);
        }
        if ((Object) this != this.deliveryName) {
            fieldNameWriter.writeFieldName(writer, 837);
            writer.value(this.deliveryName);
        }
        // The three boolean flags have no guard, so their keys are always present in the output,
        // as true or false.
        fieldNameWriter.writeFieldName(writer, 343);
        writer.value(this.autoUseCoupon);
        fieldNameWriter.writeFieldName(writer, 485);
        writer.value(this.enablePoint);
        if ((Object) this != this.paymentType) {
            fieldNameWriter.writeFieldName(writer, 1016);
            writer.value(this.paymentType);
        }
        if (this != this.carrierInvoiceVOs) {
            // Invoices are written with a CarrierInvoice list adapter, the same element type that
            // readFields uses for this field.
            fieldNameWriter.writeFieldName(writer, 553);
            CarrierInvoiceListAdapter invoiceListType = new CarrierInvoiceListAdapter();
            java.util.List<CarrierInvoice> invoices = this.carrierInvoiceVOs;
            TypeAdapterHelper.adapterForType(gson, invoiceListType, invoices).write(writer, invoices);
        }
        if ((Object) this != this.bargainActivityCode) {
            fieldNameWriter.writeFieldName(writer, 911);
            writer.value(this.bargainActivityCode);
        }
        if ((Object) this != this.taxReqArg) {
            fieldNameWriter.writeFieldName(writer, 1040);
            writer.value(this.taxReqArg);
        }
        if ((Object) this != this.loginName) {
            fieldNameWriter.writeFieldName(writer, 756);
            writer.value(this.loginName);
        }
        if ((Object) this != this.messageCode) {
            fieldNameWriter.writeFieldName(writer, 415);
            writer.value(this.messageCode);
        }
        if ((Object) this != this.invokedBy) {
            fieldNameWriter.writeFieldName(writer, 539);
            writer.value(this.invokedBy);
        }
        fieldNameWriter.writeFieldName(writer, 842);
        writer.value(this.isGuestBuy);
        if ((Object) this != this.portal) {
            fieldNameWriter.writeFieldName(writer, 1057);
            writer.value(this.portal);
        }
        if ((Object) this != this.version) {
            fieldNameWriter.writeFieldName(writer, 658);
            writer.value(this.version);
        }
        if ((Object) this != this.lang) {
            fieldNameWriter.writeFieldName(writer, 522);
            writer.value(this.lang);
        }
        if ((Object) this != this.country) {
            fieldNameWriter.writeFieldName(writer, 1201);
            writer.value(this.country);
        }
        if ((Object) this != this.imeiCode) {
            fieldNameWriter.writeFieldName(writer, 680);
            writer.value(this.imeiCode);
        }
        // Closes the object opened at the start. Nothing is written after it, so the caller can
        // continue with the enclosing structure.
        writer.endObject();
    }
    /**
     * Fills this instance from one JSON object, one key at a time, so keys may arrive in any
     * order. A key that appears twice keeps its last value. A key that never appears leaves its
     * field as it was, so a fresh instance keeps null or false there.
     */
    public final void readFields(com.google.gson.Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader)
            throws java.io.IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // fieldIndexReader consumes the key name and returns an integer id, which the switch
            // below maps to a field. A name with no matching case lands in the default branch.
            int fieldId = fieldIndexReader.readFieldIndex(reader);
            switch (fieldId) {
                case 125: {
                    // A JSON null must be consumed with nextNull; skipping that call would leave
                    // the token in place and break the next hasNext or key read.
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        // The list type object tells Gson the element type, so each element comes
                        // back as an OrderItemReqArgg instead of a generic map.
                        com.google.gson.TypeAdapter<java.util.ArrayList<OrderItemReqArgg>> itemsAdapter = gson.getAdapter(new OrderItemReqArggListAdapter());
                        this.orderItemReqArgs = itemsAdapter.read(reader);
                    }
                    else {
                        reader.nextNull();
                        this.orderItemReqArgs = null;
                    }
                } break;
                case 1012: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        com.google.gson.TypeAdapter<java.util.ArrayList<CouponArg>> couponsAdapter = gson.getAdapter(new CouponArgListAdapter());
                        this.couponList = couponsAdapter.read(reader);
                    }
                    else {
                        reader.nextNull();
                        this.couponList = null;
                    }
                } break;
                case 980: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        // A JSON boolean is stored as its text, so true becomes "true". Other
                        // values go through nextString, which also accepts numbers as their text;
                        // an object or array here makes nextString throw IllegalStateException.
                        this.orderSouce = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.orderSouce = null;
                    }
                } break;
                case 331: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.orderType = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.orderType = null;
                    }
                } break;
                case 1084: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.salePortal = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.salePortal = null;
                    }
                } break;
                case 810: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.addressID = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.addressID = null;
                    }
                } break;
                case 896: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.billingAddressID = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.billingAddressID = null;
                    }
                } break;
                case 631: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        // The address comes from Gson's adapter for OrderAddressInfo, the same
                        // class-based adapter writeFields uses for both addresses.
                        com.google.gson.TypeAdapter<com.ixlavik.framework.entities.OrderAddressInfo> deliveryAddressAdapter = gson.getAdapter(com.ixlavik.framework.entities.OrderAddressInfo.class);
                        this.deliveryAddress = deliveryAddressAdapter.read(reader);
                    }
                    else {
                        reader.nextNull();
                        this.deliveryAddress = null;
                    }
                } break;
                case 910: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        com.google.gson.TypeAdapter<com.ixlavik.framework.entities.OrderAddressInfo> billingAddressAdapter = gson.getAdapter(com.ixlavik.framework.entities.OrderAddressInfo.class);
                        this.billingAddress = billingAddressAdapter.read(reader);
                    }
                    else {
                        reader.nextNull();
                        this.billingAddress = null;
                    }
                } break;
                case 911: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.deliveryMethod = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.deliveryMethod = null;
                    }
                } break;
                case 392: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.deliveryName = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.deliveryName = null;
                    }
                } break;
                case 826: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        // Gson's Boolean adapter returns a Boolean that is unboxed into the
                        // primitive field. The null case is handled below, so the adapter is not
                        // called on a null token here.
                        com.google.gson.TypeAdapter<java.lang.Boolean> autoUseCouponAdapter = gson.getAdapter(Boolean.class);
                        this.autoUseCoupon = autoUseCouponAdapter.read(reader);
                    }
                    else {
                        // Unlike the string cases, a null here only consumes the token, so
                        // autoUseCoupon keeps its previous value, false on a fresh instance.
                        reader.nextNull();
                    }
                } break;
                case 43: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        com.google.gson.TypeAdapter<java.lang.Boolean> enablePointAdapter = gson.getAdapter(Boolean.class);
                        this.enablePoint = enablePointAdapter.read(reader);
                    }
                    else {
                        // As with autoUseCoupon, a JSON null leaves enablePoint unchanged.
                        reader.nextNull();
                    }
                } break;
                case 705: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.paymentType = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.paymentType = null;
                    }
                } break;
                case 747: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        // Produces a list of CarrierInvoice through the invoice list adapter and
                        // replaces any list set earlier rather than merging into it.
                        com.google.gson.TypeAdapter<java.util.List<CarrierInvoice>> invoicesAdapter = gson.getAdapter(new CarrierInvoiceListAdapter());
                        this.carrierInvoiceVOs = invoicesAdapter.read(reader);
                    }
                    else {
                        reader.nextNull();
                        this.carrierInvoiceVOs = null;
                    }
                } break;
                case 1062: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.bargainActivityCode = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.bargainActivityCode = null;
                    }
                } break;
                case 539: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.taxReqArg = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.taxReqArg = null;
                    }
                } break;
                case 670: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.loginName = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.loginName = null;
                    }
                } break;
                case 1057: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.messageCode = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.messageCode = null;
                    }
                } break;
                case 1188: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.invokedBy = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.invokedBy = null;
                    }
                } break;
                case 770: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        com.google.gson.TypeAdapter<java.lang.Boolean> guestBuyAdapter = gson.getAdapter(Boolean.class);
                        this.isGuestBuy = guestBuyAdapter.read(reader);
                    }
                    else {
                        // A JSON null leaves isGuestBuy unchanged, matching the other two boolean
                        // cases.
                        reader.nextNull();
                    }
                } break;
                case 1011: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.portal = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.portal = null;
                    }
                } break;
                case 1056: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.version = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.version = null;
                    }
                } break;
                case 277: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.lang = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.lang = null;
                    }
                } break;
                case 764: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.country = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.country = null;
                    }
                } break;
                case 395: {
                    if (reader.peek() != com.google.gson.stream.JsonToken.NULL) {
                        this.imeiCode = (reader.peek() != JsonToken.BOOLEAN) ? reader.nextString() : Boolean.toString(reader.nextBoolean());
                    }
                    else {
                        reader.nextNull();
                        this.imeiCode = null;
                    }
                } break;
                // Keys that map to no known id are skipped along with their whole value, including
                // nested objects or arrays, so unknown fields do not stop the rest of the object
                // from being read.
                default: {
                    reader.skipValue();
                }
            }
        }
        // Consumes the closing brace once hasNext reports no more keys, leaving the reader after
        // this object for the caller.
        reader.endObject();
    }
}
