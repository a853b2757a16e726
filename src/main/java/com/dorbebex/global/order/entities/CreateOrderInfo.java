/*
 * Carries a response made of an order-code string and a list of confirmation beans, on top of the
 * fields inherited from BaseHttpResp. Android passes it between components as a Parcel:
 * writeToParcel and the Parcel constructor handle the superclass fields first and then this
 * class's fields, in one fixed order. JSON goes through writeFields and readFields, which turn
 * each key into a numeric index with a supplied FieldNameWriter or FieldIndexReader. Inherited
 * keys are handed to the base class's writeBaseFields and readBaseField. The nested beans use the
 * same index-driven scheme, and their object and list fields go through Gson adapters.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import o.BundlePrdListType;
import o.BundlePrdSkuCodesType;
import o.ConfirmVOListsType;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.NeedRemoveProductType;
import o.OrderItemArgType;
import o.PromotionGiftsType;
import o.SiglePrdSkuCodesType;
import o.SinglePrdListType;
import o.TypeAdapterHelper;

/**
 * Every serialization path in this class also calls into BaseHttpResp: super(in),
 * super.writeToParcel, writeBaseFields and readBaseField. Those calls are what carry the inherited
 * fields, so none of them can be dropped.
 */
public class CreateOrderInfo extends BaseHttpResp {

    /**
     * Kept as one string exactly as read. If the JSON holds a boolean here, the string is its
     * text, "true" or "false".
     */
    private String orderCodes;
    /**
     * After readFields this may be null when the JSON holds null. After unparceling it is always a
     * list, possibly empty, because the Parcel constructor creates it before calling readList.
     */
    private List<ConfirmVOListsBean> confirmVOLists;

    public String getOrderCodes() {
        return orderCodes;
    }

    public void setOrderCodes(String orderCodes) {
        this.orderCodes = orderCodes;
    }

    public List<ConfirmVOListsBean> getConfirmVOLists() {
        return confirmVOLists;
    }

    public void setConfirmVOLists(List<ConfirmVOListsBean> confirmVOLists) {
        this.confirmVOLists = confirmVOLists;
    }

    /**
     * The Parcel constructor reads back in exactly this order: superclass fields, then orderCodes,
     * then the list. A new field must go at the same position in both places, or every later value
     * is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.orderCodes);
        // writeList stores each element through Parcel.writeValue. That accepts ConfirmVOListsBean
        // because the bean is Serializable, so every object a bean references must be serializable
        // as well.
        dest.writeList(this.confirmVOLists);
    }

    /**
     * Leaves both fields null until readFields or the setters fill them.
     */
    public CreateOrderInfo() {
    }

    /**
     * The list is created before readList because readList appends into an existing list. As a
     * result, a list that was written as null comes back empty rather than null.
     */
    protected CreateOrderInfo(Parcel in) {
        super(in);
        this.orderCodes = in.readString();
        this.confirmVOLists = new ArrayList<ConfirmVOListsBean>();
        in.readList(this.confirmVOLists, ConfirmVOListsBean.class.getClassLoader());
    }

    /**
     * The Parcelable contract requires this. Android looks up this field by name when unparceling,
     * so it must stay public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<CreateOrderInfo> CREATOR = new Parcelable.Creator<CreateOrderInfo>() {
        @Override
        public CreateOrderInfo createFromParcel(Parcel source) {
            return new CreateOrderInfo(source);
        }

        @Override
        public CreateOrderInfo[] newArray(int size) {
            return new CreateOrderInfo[size];
        }
    };

    // Field names are written and read by numeric index, not by literal name.
    public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
		out.beginObject();


        // A String can never be this object, so this test always passes. The key is written on
        // every call, and out.value receives null when orderCodes is null.
        if ((Object) this != this.orderCodes) {
            fieldWriter.writeFieldName(out, 68);
            out.value(this.orderCodes);
        }
        // TypeAdapterHelper picks an adapter from the ConfirmVOListsType object and the current
        // value. readFields reads the same data with gson.getAdapter on that type class, so both
        // directions share one element format.
        if (this != this.confirmVOLists) {
            fieldWriter.writeFieldName(out, 566);
            ConfirmVOListsType confirmVOListsType = new ConfirmVOListsType();
            List<ConfirmVOListsBean> confirmVOListsBeans = this.confirmVOLists;
            TypeAdapterHelper.createAdapter(gson, confirmVOListsType, confirmVOListsBeans).write(out, confirmVOListsBeans);
        }

        // The inherited fields are written after this class's own keys and before endObject, so
        // they all land inside the same JSON object.
        writeBaseFields(out, fieldWriter);
        out.endObject();
    }

    /**
     * readFieldIndex maps each key to a number, and the switch picks the field. nextNotNull is
     * taken before any value is consumed, so a JSON null can be detected and consumed with
     * nextNull. This loop never skips a value itself: anything not matched goes to readBaseField.
     */
    public final void readFields(Gson gson, JsonReader in, FieldIndexReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            final int fieldIndex = fieldReader.readFieldIndex(in);
            boolean nextNotNull = in.peek() != JsonToken.NULL;
            switch (fieldIndex) {
                case 505: {
                    if (nextNotNull) {
                        // nextString also returns the text of a number, and a boolean is stored as
                        // its name. For example, the input true leaves orderCodes equal to the
                        // string "true".
                        this.orderCodes = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                    } else {
                        // nextNull is still required after clearing the field, because the reader
                        // must move past the null token before the loop asks for the next key.
                        this.orderCodes = null;
                        in.nextNull();
                    }
                    break;
                }

                case 814: {
                    if (nextNotNull) {
                        // gson.getAdapter is given a type object rather than a Class, and it reads
                        // the whole JSON array in one call. The cast to the bean list is
                        // unchecked.
                        this.confirmVOLists = (List<ConfirmVOListsBean>) gson.getAdapter(new ConfirmVOListsType()).read(in);
                    } else {
                        this.confirmVOLists = null;
                        in.nextNull();
                    }
                    break;
                }

                case 983: {
                    // This index is handed to the base reader, which consumes its value.
                    readBaseField(gson, in, fieldIndex);
                    break;
                }

                // Handled the same way as index 983, so every index except 505 and 814 ends up in
                // the base reader.
                default: {
                    readBaseField(gson, in, fieldIndex);

                }
            }
        }
        in.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * One entry of confirmVOLists: eight int values, three boolean flags, one SalePropsBean and
     * seven lists. It implements Serializable so the outer class can store it with writeList. Its
     * JSON form is handled by its own writeFields and readFields, using the same numeric-key
     * scheme.
     */
    public static class ConfirmVOListsBean implements java.io.Serializable {

        /**
         * The int and boolean fields start at 0 or false. readFields only consumes a JSON null for
         * them, so they keep whatever value they held before, and a fresh bean keeps 0 or false.
         */
        private int couponDeduct;
        private boolean couponDisable;
        private boolean deliveryFeeDisable;
        private int discount;
        private boolean pointAndPetalUsable;
        private int pointConsumed;
        private int pointGift;
        private int pointPay;
        private int prdDiscount;
        /**
         * SalePropsBean has no fields of its own, so none of the JSON content under this key is
         * kept in it.
         */
        private SalePropsBean saleProps;
        private int subtotal;
        private int totalWeight;
        /**
         * Five of the lists are typed List<?>. Their element types come only from the adapters
         * that Gson picks for BundlePrdListType and the similar type classes.
         */
        private List<?> bundlePrdList;
        private List<?> bundlePrdSkuCodes;
        private List<NeedRemoveProductBean> needRemoveProduct;
        /**
         * Holds OrderItemReqArgg elements, not the nested OrderItemArgBean declared below, which
         * this class never reads or writes.
         */
        private List<OrderItemReqArgg> orderItemArg;
        private List<?> promotionGifts;
        private List<?> siglePrdSkuCodes;
        private List<?> singlePrdList;

        public int getCouponDeduct() {
            return couponDeduct;
        }

        public void setCouponDeduct(int couponDeduct) {
            this.couponDeduct = couponDeduct;
        }

        public boolean isCouponDisable() {
            return couponDisable;
        }

        public void setCouponDisable(boolean couponDisable) {
            this.couponDisable = couponDisable;
        }

        public boolean isDeliveryFeeDisable() {
            return deliveryFeeDisable;
        }

        public void setDeliveryFeeDisable(boolean deliveryFeeDisable) {
            this.deliveryFeeDisable = deliveryFeeDisable;
        }

        public int getDiscount() {
            return discount;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public boolean isPointAndPetalUsable() {
            return pointAndPetalUsable;
        }

        public void setPointAndPetalUsable(boolean pointAndPetalUsable) {
            this.pointAndPetalUsable = pointAndPetalUsable;
        }

        public int getPointConsumed() {
            return pointConsumed;
        }

        public void setPointConsumed(int pointConsumed) {
            this.pointConsumed = pointConsumed;
        }

        public int getPointGift() {
            return pointGift;
        }

        public void setPointGift(int pointGift) {
            this.pointGift = pointGift;
        }

        public int getPointPay() {
            return pointPay;
        }

        public void setPointPay(int pointPay) {
            this.pointPay = pointPay;
        }

        public int getPrdDiscount() {
            return prdDiscount;
        }

        public void setPrdDiscount(int prdDiscount) {
            this.prdDiscount = prdDiscount;
        }

        public SalePropsBean getSaleProps() {
            return saleProps;
        }

        public void setSaleProps(SalePropsBean saleProps) {
            this.saleProps = saleProps;
        }

        public int getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(int subtotal) {
            this.subtotal = subtotal;
        }

        public int getTotalWeight() {
            return totalWeight;
        }

        public void setTotalWeight(int totalWeight) {
            this.totalWeight = totalWeight;
        }

        public List<?> getBundlePrdList() {
            return bundlePrdList;
        }

        public void setBundlePrdList(List<?> bundlePrdList) {
            this.bundlePrdList = bundlePrdList;
        }

        public List<?> getBundlePrdSkuCodes() {
            return bundlePrdSkuCodes;
        }

        public void setBundlePrdSkuCodes(List<?> bundlePrdSkuCodes) {
            this.bundlePrdSkuCodes = bundlePrdSkuCodes;
        }

        public List<NeedRemoveProductBean> getNeedRemoveProduct() {
            return needRemoveProduct;
        }

        public void setNeedRemoveProduct(List<NeedRemoveProductBean> needRemoveProduct) {
            this.needRemoveProduct = needRemoveProduct;
        }

        public List<OrderItemReqArgg> getOrderItemArg() {
            return orderItemArg;
        }

        public void setOrderItemArg(List<OrderItemReqArgg> orderItemArg) {
            this.orderItemArg = orderItemArg;
        }


        public List<?> getPromotionGifts() {
            return promotionGifts;
        }

        public void setPromotionGifts(List<?> promotionGifts) {
            this.promotionGifts = promotionGifts;
        }

        public List<?> getSiglePrdSkuCodes() {
            return siglePrdSkuCodes;
        }

        public void setSiglePrdSkuCodes(List<?> siglePrdSkuCodes) {
            this.siglePrdSkuCodes = siglePrdSkuCodes;
        }

        public List<?> getSinglePrdList() {
            return singlePrdList;
        }

        public void setSinglePrdList(List<?> singlePrdList) {
            this.singlePrdList = singlePrdList;
        }

        /**
         * Every primitive field is written on each call, so a 0 or false still appears in the
         * JSON. The object and list guards compare this with fields of unrelated types, which can
         * never be the same object. As a result, those keys are written even when their values are
         * null.
         */
        public final void writeFields(Gson gson, JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
            out.beginObject();
            fieldWriter.writeFieldName(out, 386);
            // Integer.valueOf boxes the int so that JsonWriter.value(Number) writes it.
            out.value(Integer.valueOf(this.couponDeduct));
            fieldWriter.writeFieldName(out, 509);
            out.value(this.couponDisable);
            fieldWriter.writeFieldName(out, 1015);
            out.value(this.deliveryFeeDisable);
            fieldWriter.writeFieldName(out, 621);
            out.value(Integer.valueOf(this.discount));
            fieldWriter.writeFieldName(out, 286);
            out.value(this.pointAndPetalUsable);
            fieldWriter.writeFieldName(out, 1154);
            out.value(Integer.valueOf(this.pointConsumed));
            fieldWriter.writeFieldName(out, 354);
            out.value(Integer.valueOf(this.pointGift));
            fieldWriter.writeFieldName(out, 919);
            out.value(Integer.valueOf(this.pointPay));
            fieldWriter.writeFieldName(out, 1010);
            out.value(Integer.valueOf(this.prdDiscount));
            if ((Object) this != this.saleProps) {
                fieldWriter.writeFieldName(out, 212);
                Class<SalePropsBean> salePropsBeanCls = SalePropsBean.class;
                SalePropsBean salePropsBean = this.saleProps;
                TypeAdapterHelper.createAdapterForClass(gson, salePropsBeanCls, salePropsBean).write(out, salePropsBean);
            }
            fieldWriter.writeFieldName(out, 752);
            out.value(Integer.valueOf(this.subtotal));
            fieldWriter.writeFieldName(out, 433);
            out.value(Integer.valueOf(this.totalWeight));
            // The seven lists are written in declaration order. Each uses an adapter from
            // TypeAdapterHelper for its type class, and readFields reads each one back through
            // gson.getAdapter on a new instance of the same class.
            if (this != this.bundlePrdList) {
                fieldWriter.writeFieldName(out, 905);
                BundlePrdListType bundlePrdListType = new BundlePrdListType();
                List bundlePrdList = this.bundlePrdList;
                TypeAdapterHelper.createAdapter(gson, bundlePrdListType, bundlePrdList).write(out, bundlePrdList);
            }
            if (this != this.bundlePrdSkuCodes) {
                fieldWriter.writeFieldName(out, 494);
                BundlePrdSkuCodesType bundlePrdSkuCodesType = new BundlePrdSkuCodesType();
                List bundlePrdSkuCodes = this.bundlePrdSkuCodes;
                TypeAdapterHelper.createAdapter(gson, bundlePrdSkuCodesType, bundlePrdSkuCodes).write(out, bundlePrdSkuCodes);
            }
            if (this != this.needRemoveProduct) {
                fieldWriter.writeFieldName(out, 99);
                NeedRemoveProductType needRemoveProductType = new NeedRemoveProductType();
                List<NeedRemoveProductBean> needRemoveProduct = this.needRemoveProduct;
                TypeAdapterHelper.createAdapter(gson, needRemoveProductType, needRemoveProduct).write(out, needRemoveProduct);
            }
            if (this != this.orderItemArg) {
                fieldWriter.writeFieldName(out, 903);
                OrderItemArgType orderItemArgType = new OrderItemArgType();
                List<OrderItemReqArgg> orderItemArg = this.orderItemArg;
                TypeAdapterHelper.createAdapter(gson, orderItemArgType, orderItemArg).write(out, orderItemArg);
            }

            if (this != this.promotionGifts) {
                fieldWriter.writeFieldName(out, 341);
                PromotionGiftsType promotionGiftsType = new PromotionGiftsType();
                List promotionGifts = this.promotionGifts;
                TypeAdapterHelper.createAdapter(gson, promotionGiftsType, promotionGifts).write(out, promotionGifts);
            }
            if (this != this.siglePrdSkuCodes) {
                fieldWriter.writeFieldName(out, 97);
                SiglePrdSkuCodesType siglePrdSkuCodesType = new SiglePrdSkuCodesType();
                List siglePrdSkuCodes = this.siglePrdSkuCodes;
                TypeAdapterHelper.createAdapter(gson, siglePrdSkuCodesType, siglePrdSkuCodes).write(out, siglePrdSkuCodes);
            }
            if (this != this.singlePrdList) {
                fieldWriter.writeFieldName(out, 531);
                SinglePrdListType singlePrdListType = new SinglePrdListType();
                List singlePrdList = this.singlePrdList;
                TypeAdapterHelper.createAdapter(gson, singlePrdListType, singlePrdList).write(out, singlePrdList);
            }
            out.endObject();
        }

        /**
         * Keys may arrive in any order, and each index maps to one case. A JSON null clears the
         * object and list fields but leaves the int and boolean fields untouched. Unknown indices
         * are dropped with skipValue; the outer class instead hands them to its base reader.
         */
        public final void readFields(Gson gson, JsonReader in, FieldIndexReader fieldReader) throws IOException {
            in.beginObject();
            while (in.hasNext()) {
                final int fieldIndex = fieldReader.readFieldIndex(in);
                boolean nextNotNull = in.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 850: {
                        if (nextNotNull) {
                            try {
                                // nextInt accepts a quoted number such as "15" and an integral
                                // double such as 15.0. A value like 15.5, or one beyond the int
                                // range, throws NumberFormatException, which is rethrown as
                                // JsonSyntaxException so callers see a single Gson parse error
                                // type.
                                this.couponDeduct = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 139: {
                        if (nextNotNull) {
                            // The null check above keeps the adapter from returning null, which
                            // would throw NullPointerException when unboxed into the boolean
                            // field. Gson's Boolean adapter parses a JSON string with
                            // Boolean.parseBoolean, so "yes" becomes false.
                            this.couponDisable = (java.lang.Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 965: {
                        if (nextNotNull) {
                            this.deliveryFeeDisable = (java.lang.Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 680: {
                        if (nextNotNull) {
                            try {
                                this.discount = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 1145: {
                        if (nextNotNull) {
                            this.pointAndPetalUsable = (java.lang.Boolean) gson.getAdapter(Boolean.class).read(in);
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 1032: {
                        if (nextNotNull) {
                            try {
                                this.pointConsumed = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 900: {
                        if (nextNotNull) {
                            try {
                                this.pointGift = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 1046: {
                        if (nextNotNull) {
                            try {
                                this.pointPay = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 538: {
                        if (nextNotNull) {
                            try {
                                this.prdDiscount = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 997: {
                        if (nextNotNull) {
                            this.saleProps = (SalePropsBean) gson.getAdapter(SalePropsBean.class).read(in);
                        } else {
                            this.saleProps = null;
                            in.nextNull();
                        }
                        break;
                    }

                    case 98: {
                        if (nextNotNull) {
                            try {
                                this.subtotal = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 657: {
                        if (nextNotNull) {
                            try {
                                this.totalWeight = in.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            in.nextNull();
                        }
                        break;
                    }

                    case 118: {
                        if (nextNotNull) {
                            // Each list case replaces the whole list with the one just read.
                            // Nothing is merged with an earlier value.
                            this.bundlePrdList = (java.util.List<?>) gson.getAdapter(new BundlePrdListType()).read(in);
                        } else {
                            this.bundlePrdList = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 106: {
                        if (nextNotNull) {
                            this.bundlePrdSkuCodes = (java.util.List<?>) gson.getAdapter(new BundlePrdSkuCodesType()).read(in);
                        } else {
                            this.bundlePrdSkuCodes = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 836: {
                        if (nextNotNull) {
                            this.needRemoveProduct = (java.util.List<NeedRemoveProductBean>) gson.getAdapter(new NeedRemoveProductType()).read(in);
                        } else {
                            this.needRemoveProduct = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 858: {
                        if (nextNotNull) {
                            this.orderItemArg = (java.util.List<OrderItemReqArgg>) gson.getAdapter(new OrderItemArgType()).read(in);
                        } else {
                            this.orderItemArg = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 709: {
                        if (nextNotNull) {
                            this.promotionGifts = (java.util.List<?>) gson.getAdapter(new PromotionGiftsType()).read(in);
                        } else {
                            this.promotionGifts = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 757: {
                        if (nextNotNull) {
                            this.siglePrdSkuCodes = (java.util.List<?>) gson.getAdapter(new SiglePrdSkuCodesType()).read(in);
                        } else {
                            this.siglePrdSkuCodes = null;
                            in.nextNull();
                        }
                        break;
                    }
                    case 1022: {
                        if (nextNotNull) {
                            this.singlePrdList = (java.util.List<?>) gson.getAdapter(new SinglePrdListType()).read(in);
                        } else {
                            this.singlePrdList = null;
                            in.nextNull();
                        }
                        break;
                    }
                    default: {
                        in.skipValue();

                    }
                }
            }
            in.endObject();
        }

        /**
         * Carries no data. writeFields always emits an empty object, and readFields discards every
         * value, so anything sent for saleProps is lost on a round trip.
         */
        public static class SalePropsBean implements java.io.Serializable {
            public static void writeFields(JsonWriter out) throws IOException {
                out.beginObject();
                out.endObject();
            }

            public static void readFields(JsonReader in, FieldIndexReader fieldReader) throws IOException {
                in.beginObject();
                while (in.hasNext()) {
                    // The index itself is ignored. The call is still needed to move the reader
                    // past the key, so that skipValue lands on the value.
                    fieldReader.readFieldIndex(in);
                    in.skipValue();
                }
                in.endObject();
            }
        }

        public static class NeedRemoveProductBean implements java.io.Serializable {

            private String name;
            private String photoName;
            private String photoPath;
            private int quantity;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhotoName() {
                return photoName;
            }

            public void setPhotoName(String photoName) {
                this.photoName = photoName;
            }

            public String getPhotoPath() {
                return photoPath;
            }

            public void setPhotoPath(String photoPath) {
                this.photoPath = photoPath;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            /**
             * All four keys are written on every call. A String field can never be this object, so
             * each guard passes and a null string reaches out.value as null. quantity is written
             * even when it is 0.
             */
            public final void writeFields(JsonWriter out, FieldNameWriter fieldWriter) throws IOException {
                out.beginObject();
                if ((Object) this != this.name) {
                    fieldWriter.writeFieldName(out, 1133);
                    out.value(this.name);
                }
                if ((Object) this != this.photoName) {
                    fieldWriter.writeFieldName(out, 564);
                    out.value(this.photoName);
                }
                if ((Object) this != this.photoPath) {
                    fieldWriter.writeFieldName(out, 165);
                    out.value(this.photoPath);
                }
                fieldWriter.writeFieldName(out, 253);
                out.value(Integer.valueOf(this.quantity));
                out.endObject();
            }

            /**
             * A JSON null clears a string field but leaves quantity at its previous value. A
             * boolean sent for a string field is stored as "true" or "false", and unknown indices
             * are skipped.
             */
            public final void readFields(JsonReader in, FieldIndexReader fieldReader) throws IOException {
                in.beginObject();
                while (in.hasNext()) {
                    final int fieldIndex = fieldReader.readFieldIndex(in);
                    boolean nextNotNull = in.peek() != JsonToken.NULL;
                    switch (fieldIndex) {
                        case 754: {
                            if (nextNotNull) {
                                this.name = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            } else {
                                this.name = null;
                                in.nextNull();
                            }
                            break;
                        }

                        case 673: {
                            if (nextNotNull) {
                                this.photoName = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            } else {
                                this.photoName = null;
                                in.nextNull();
                            }
                            break;
                        }

                        case 380: {
                            if (nextNotNull) {
                                this.photoPath = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean());
                            } else {
                                this.photoPath = null;
                                in.nextNull();
                            }
                            break;
                        }

                        case 1173: {
                            if (nextNotNull) {
                                try {
                                    // A quantity such as 2.5 makes nextInt throw, and the error
                                    // surfaces as JsonSyntaxException.
                                    this.quantity = in.nextInt();
                                } catch (NumberFormatException e) {
                                    throw new JsonSyntaxException(e);
                                }
                            } else {
                                in.nextNull();
                            }
                            break;
                        }

                        default: {
                            in.skipValue();

                        }
                    }
                }
                in.endObject();
            }
        }

        /**
         * A plain holder with getters and setters and no JSON or Parcel methods. Unlike the other
         * beans in this class, it does not implement Serializable.
         */
        public static class OrderItemArgBean {

            private String itemId;
            private ItemPropBean itemProp;
            private String itemType;
            private int qty;
            private List<GiftsBean> gifts;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public ItemPropBean getItemProp() {
                return itemProp;
            }

            public void setItemProp(ItemPropBean itemProp) {
                this.itemProp = itemProp;
            }

            public String getItemType() {
                return itemType;
            }

            public void setItemType(String itemType) {
                this.itemType = itemType;
            }

            public int getQty() {
                return qty;
            }

            public void setQty(int qty) {
                this.qty = qty;
            }

            public List<GiftsBean> getGifts() {
                return gifts;
            }

            public void setGifts(List<GiftsBean> gifts) {
                this.gifts = gifts;
            }

            /**
             * Has no members, so an ItemPropBean value records nothing beyond whether itemProp is
             * set.
             */
            public static class ItemPropBean {

            }

            public static class GiftsBean {
                private String sbomCode;

                public String getSbomCode() {
                    return sbomCode;
                }

                public void setSbomCode(String sbomCode) {
                    this.sbomCode = sbomCode;
                }
            }
        }
    }
}
