/*
 * Holds one product line of a return request and moves it between Android components through a
 * Parcel and to and from JSON through Gson. writeToParcel and the Parcel constructor handle the
 * same fields in the same order. writeJson and readJson stream the object one property at a time,
 * using FieldNameWriter and FieldIndexReader to turn property names into integer indices that the
 * code branches on. Sub-products are nested RmaProduct objects held in subProductList.
 * isServicePrd and isGiftPrd classify the item by comparing productType with the constants
 * declared at the end of the class.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dorbebex.global.order.entities.OrderGift;
import com.ixlavik.framework.entities.GbomAttr;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.GbomAttrListToken;
import o.GiftListToken;
import o.RmaProductListToken;
import o.TypeAdapterHelper;

/**
 * Eleven fields have no setter here and get values only from the Parcel constructor or readJson;
 * mainSkuCode and productId also have no getter.
 */
public class RmaProduct implements Parcelable {
    /**
     * 商品SN码
     */
    private String skuCode;
    /**
     * 订单表的SN码
     */
    private String mainSkuCode;
    /**
     * 订单表的orderProductCode
     */
    private String orderProductCode;

    /**
     * 商品价格
     */
    private BigDecimal salePrice;
    /**
     * 赠品所属产品SN码
     */
    private String giftSkuCode;
    /**
     * 产品id
     */
    private Long productId;
    /**
     * 产品名称
     */
    private String skuName;
    /**
     * 捆绑关系
     */
    private String bundleCode;
    /**
     * gift列表
     */
    private List<OrderGift> giftList;
    /**
     * 商品数量
     */
    private String quantity;
    /**
     * 商品照片名称
     */
    private String photoName;
    /**
     * 商品照片路径
     */
    private String photoPath;
    /**
     * 商品类型,G-赠品商品,S1-延保商品,S6-意外险商品,S15-无忧服务
     */
    private String productType;
    /**
     * 商品名称
     */
    private String productName;

    /**
     * 子商品集合
     */
    private List<RmaProduct> subProductList;
    /**
     * 需要上传的图片
     */
    private RmaPhotoVo productPhoto;

    private String prdAttr;

    /**
     * Has no setter; filled from a Parcel into a new ArrayList, or from JSON, where a JSON null
     * sets it to null.
     */
    private List<GbomAttr> gbomAttrList;

    //是否选中
    private boolean isChecked;

    public String getPrdAttr() {
        return prdAttr;
    }

    public void setPrdAttr(String prdAttr) {
        this.prdAttr = prdAttr;
    }

    public List<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    /**
     * Starts false; unlike the other fields, a JSON null does not reset it in readJson.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public RmaPhotoVo getProductPhoto() {
        return productPhoto;
    }

    public void setProductPhoto(RmaPhotoVo productPhoto) {
        this.productPhoto = productPhoto;
    }


    /**
     * Returns the field itself, not a copy, so a caller that edits the list changes this product.
     */
    public List<RmaProduct> getSubProductList() {
        return subProductList;
    }

    public void setSubProductList(List<RmaProduct> subProductList) {
        this.subProductList = subProductList;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getSkuName() {
        return skuName;
    }

    /**
     * Never returns null: TextUtils.isEmpty is true for both null and "", so a missing code reads
     * as "" and can be compared with equals without a null check.
     */
    public String getBundleCode() {
        if (TextUtils.isEmpty(bundleCode)) {
            return "";
        }
        return bundleCode;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getGiftSkuCode() {
        return giftSkuCode;
    }

    public String getOrderProductCode() {
        return orderProductCode;
    }

    public List<OrderGift> getGiftList() {
        return giftList;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that the Parcel constructor reads back one for one; a
     * write added, removed or moved without the matching read shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.skuCode);
        dest.writeString(this.mainSkuCode);
        dest.writeString(this.orderProductCode);
        // BigDecimal travels as Serializable, which keeps its scale, so 9.90 comes back as 9.90
        // and not 9.9.
        dest.writeSerializable(this.salePrice);
        dest.writeString(this.giftSkuCode);
        // writeValue tags the value with its type and can carry a null Long, which writeLong could
        // not.
        dest.writeValue(this.productId);
        dest.writeString(this.skuName);
        dest.writeString(this.bundleCode);
        // The typed list form writes elements without class names, so the read side must use
        // OrderGift.CREATOR.
        dest.writeTypedList(this.giftList);
        dest.writeString(this.quantity);
        dest.writeString(this.photoName);
        dest.writeString(this.photoPath);
        dest.writeString(this.productType);
        dest.writeString(this.productName);
        // The generic list form writes each element with its class name; the read side supplies
        // RmaProduct's class loader so nested products can be rebuilt.
        dest.writeList(this.subProductList);
        dest.writeParcelable(this.productPhoto,flags);
        dest.writeString(this.prdAttr);
        dest.writeList(this.gbomAttrList);
        // Stored as one byte, 1 for true and 0 for false, to match readByte in the constructor.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    /**
     * All fields start as null or false.
     */
    public RmaProduct() {
    }

    /**
     * Mirrors writeToParcel; each read must stay at the same position as its write.
     */
    protected RmaProduct(Parcel in) {
        this.skuCode = in.readString();
        this.mainSkuCode = in.readString();
        this.orderProductCode = in.readString();
        this.salePrice = (BigDecimal) in.readSerializable();
        this.giftSkuCode = in.readString();
        // readValue returns whatever writeValue stored, so a null productId comes back null.
        this.productId = (Long) in.readValue(Long.class.getClassLoader());
        this.skuName = in.readString();
        this.bundleCode = in.readString();
        // Pairs with writeTypedList above; the typed and generic list forms cannot be mixed for
        // the same field.
        this.giftList = in.createTypedArrayList(OrderGift.CREATOR);
        this.quantity = in.readString();
        this.photoName = in.readString();
        this.photoPath = in.readString();
        this.productType = in.readString();
        this.productName = in.readString();
        // readList adds into the list it is given, so a new ArrayList is created first.
        this.subProductList = new ArrayList<>();
        in.readList(this.subProductList, RmaProduct.class.getClassLoader());

        // readParcelable needs RmaPhotoVo's class loader to locate its CREATOR.
        this.productPhoto = in.readParcelable(RmaPhotoVo.class.getClassLoader());

        this.prdAttr = in.readString();
        this.gbomAttrList = new ArrayList<>();
        in.readList(this.gbomAttrList, GbomAttr.class.getClassLoader());

        // Any non-zero byte reads as true.
        this.isChecked = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; Android looks up this field by name to rebuild
     * instances.
     */
    public static final Creator<RmaProduct> CREATOR = new Creator<RmaProduct>() {
        @Override
        public RmaProduct createFromParcel(Parcel source) {
            return new RmaProduct(source);
        }

        @Override
        public RmaProduct[] newArray(int size) {
            return new RmaProduct[size];
        }
    };

    /**
     * 是否是服务类商品
     */
    public boolean isServicePrd(){
        // TextUtils.equals is null-safe, so a null productType gives false; only "S1", "S6" and
        // "S15" match, so "S2" is not a service item.
        return TextUtils.equals(productType,PRODUCT_TYPE_EXTEND) || TextUtils.equals(productType,PRODUCT_TYPE_ACCIDENT)
                || TextUtils.equals(productType, PRODUCT_TYPE_NO_WORRY);
    }

    /**
     * 是否是赠品类商品
     */
    public boolean isGiftPrd() {
        // Exact, case-sensitive match: "G" is a gift, while "g" and null are not.
        return TextUtils.equals(productType, PRODUCT_TYPE_GIFT);
    }

    /**
     * 按字段索引写出JSON；与自身引用比较，故每个字段都会写出（含null）
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        writer.beginObject();
        if (this != (Object) skuCode) {
            // writeName emits the property name for the index before its value; a null field goes
            // through writer.value(null), and the writer's null setting decides whether the name
            // and a null appear.
            nameWriter.writeName(writer, 929);
            writer.value(skuCode);
        }
        if (this != (Object) mainSkuCode) {
            nameWriter.writeName(writer, 845);
            writer.value(mainSkuCode);
        }
        if (this != (Object) orderProductCode) {
            nameWriter.writeName(writer, 1012);
            writer.value(orderProductCode);
        }
        if (this != (Object) this.salePrice) {
            nameWriter.writeName(writer, 21);
            // Values that are not plain strings are written through a Gson TypeAdapter returned by
            // TypeAdapterHelper for the declared class and the current value.
            Class<BigDecimal> type = BigDecimal.class;
            BigDecimal salePrice = this.salePrice;
            TypeAdapterHelper.adapterFor(gson, type, salePrice).write(writer, salePrice);
        }
        if (this != (Object) giftSkuCode) {
            nameWriter.writeName(writer, 199);
            writer.value(giftSkuCode);
        }
        if (this != (Object) this.productId) {
            nameWriter.writeName(writer, 1001);
            Class<Long> type = Long.class;
            Long productId = this.productId;
            TypeAdapterHelper.adapterFor(gson, type, productId).write(writer, productId);
        }
        if (this != (Object) skuName) {
            nameWriter.writeName(writer, 1167);
            writer.value(skuName);
        }
        if (this != (Object) bundleCode) {
            nameWriter.writeName(writer, 820);
            writer.value(bundleCode);
        }
        if (this != (Object) this.giftList) {
            nameWriter.writeName(writer, 1139);
            // List.class alone cannot supply the element type because of erasure, so a token
            // object is passed to select the adapter.
            GiftListToken giftListToken = new GiftListToken();
            List<OrderGift> giftList = this.giftList;
            TypeAdapterHelper.adapterForType(gson, giftListToken, giftList).write(writer, giftList);
        }
        if (this != (Object) quantity) {
            nameWriter.writeName(writer, 253);
            writer.value(quantity);
        }
        if (this != (Object) photoName) {
            nameWriter.writeName(writer, 564);
            writer.value(photoName);
        }
        if (this != (Object) photoPath) {
            nameWriter.writeName(writer, 165);
            writer.value(photoPath);
        }
        if (this != (Object) productType) {
            nameWriter.writeName(writer, 594);
            writer.value(productType);
        }
        if (this != (Object) productName) {
            nameWriter.writeName(writer, 356);
            writer.value(productName);
        }
        if (this != (Object) this.subProductList) {
            nameWriter.writeName(writer, 669);
            RmaProductListToken productListToken = new RmaProductListToken();
            List<RmaProduct> subProductList = this.subProductList;
            TypeAdapterHelper.adapterForType(gson, productListToken, subProductList).write(writer, subProductList);
        }
        // productPhoto is written by its own Gson adapter here, while the Parcel path uses
        // writeParcelable.
        if (this != (Object) this.productPhoto) {
            nameWriter.writeName(writer, 444);
            Class<RmaPhotoVo> type = RmaPhotoVo.class;
            RmaPhotoVo productPhoto = this.productPhoto;
            TypeAdapterHelper.adapterFor(gson, type, productPhoto).write(writer, productPhoto);
        }
        if (this != (Object) prdAttr) {
            nameWriter.writeName(writer, 976);
            writer.value(prdAttr);
        }
        if (this != (Object) this.gbomAttrList) {
            nameWriter.writeName(writer, 156);
            GbomAttrListToken gbomAttrListToken = new GbomAttrListToken();
            List<GbomAttr> gbomAttrList = this.gbomAttrList;
            TypeAdapterHelper.adapterForType(gson, gbomAttrListToken, gbomAttrList).write(writer, gbomAttrList);
        }
        // isChecked is a primitive, so it is written unconditionally and always appears as true or
        // false.
        nameWriter.writeName(writer, 926);
        writer.value(isChecked);
        writer.endObject();
    }

    /**
     * 按字段索引读取JSON
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        // Each pass reads one property: indexReader maps its name to an index that selects a case
        // below, and every case either consumes the value and continues with the next property or
        // breaks to nextNull.
        nextField: while (reader.hasNext()) {
            int fieldIndex = indexReader.readIndex(reader);
            // This inner loop runs once per property. It is left through continue nextField after
            // a value is read or skipped, or through the break after nextNull.
            while (true) {
                int hasValue;
                // hasValue is 0 only for a JSON null; every case checks it before reading, so a
                // null clears the field instead of making a typed read throw.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                switch (fieldIndex) {
                    // These indices are read and discarded with skipValue, so those properties
                    // have no effect on the object.
                    case 49:
                    case 755:
                    case 794:
                    case 868:
                    case 983:
                        reader.skipValue();
                        continue nextField;
                    case 76:
                        if (hasValue != 0) {
                            // String fields also accept a JSON boolean, stored as "true" or
                            // "false"; nextString returns a number as text, so "quantity": 2 and
                            // "quantity": "2" both give "2".
                            prdAttr = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        // On null the field is cleared, and the break leads to nextNull, which
                        // consumes the null token.
                        prdAttr = null;
                        break;
                    case 179:
                        if (hasValue != 0) {
                            giftSkuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        giftSkuCode = null;
                        break;
                    case 240:
                        if (hasValue != 0) {
                            // The whole array is passed to the Gson adapter chosen by the list
                            // token.
                            subProductList = (List) gson.getAdapter(new RmaProductListToken()).read(reader);
                            continue nextField;
                        }
                        subProductList = null;
                        break;
                    case 248:
                        if (hasValue != 0) {
                            giftList = (List) gson.getAdapter(new GiftListToken()).read(reader);
                            continue nextField;
                        }
                        giftList = null;
                        break;
                    case 263:
                        if (hasValue != 0) {
                            productName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        productName = null;
                        break;
                    case 284:
                        if (hasValue != 0) {
                            productType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        productType = null;
                        break;
                    case 330:
                        if (hasValue != 0) {
                            // Gson's Long adapter also accepts a numeric string, and it throws
                            // JsonSyntaxException for a value it cannot parse as a long.
                            productId = (Long) gson.getAdapter(Long.class).read(reader);
                            continue nextField;
                        }
                        productId = null;
                        break;
                    case 380:
                        if (hasValue != 0) {
                            photoPath = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        photoPath = null;
                        break;
                    case 503:
                        if (hasValue != 0) {
                            gbomAttrList = (List) gson.getAdapter(new GbomAttrListToken()).read(reader);
                            continue nextField;
                        }
                        gbomAttrList = null;
                        break;
                    case 522:
                        if (hasValue != 0) {
                            // Gson's BigDecimal adapter keeps the digits as sent, so "12.50" keeps
                            // a scale of 2.
                            salePrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(reader);
                            continue nextField;
                        }
                        salePrice = null;
                        break;
                    case 626:
                        if (hasValue != 0) {
                            mainSkuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        mainSkuCode = null;
                        break;
                    case 649:
                        if (hasValue != 0) {
                            skuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        skuCode = null;
                        break;
                    case 673:
                        if (hasValue != 0) {
                            photoName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        photoName = null;
                        break;
                    case 797:
                        if (hasValue != 0) {
                            orderProductCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        orderProductCode = null;
                        break;
                    case 893:
                        if (hasValue != 0) {
                            productPhoto = (RmaPhotoVo) gson.getAdapter(RmaPhotoVo.class).read(reader);
                            continue nextField;
                        }
                        productPhoto = null;
                        break;
                    case 954:
                        if (hasValue != 0) {
                            bundleCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        bundleCode = null;
                        break;
                    case 1005:
                        if (hasValue != 0) {
                            // A JSON null leaves isChecked unchanged because the primitive cannot
                            // hold null; the break still lets nextNull consume the token.
                            isChecked = (Boolean) gson.getAdapter(Boolean.class).read(reader);
                            continue nextField;
                        }
                        break;
                    case 1128:
                        if (hasValue != 0) {
                            skuName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        skuName = null;
                        break;
                    case 1173:
                        if (hasValue != 0) {
                            quantity = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue nextField;
                        }
                        quantity = null;
                        break;
                    // Unknown indices are skipped, so extra properties do not stop parsing.
                    default:
                        reader.skipValue();
                        continue nextField;
                }
                // Reached only from a null case; consuming the null moves the reader on to the
                // next name.
                reader.nextNull();
                break;
            }
        }
        // endObject needs every property to have been consumed; each path above reads, skips or
        // nulls its value.
        reader.endObject();
    }

    /**
     * isServicePrd tests the three service codes together; isGiftPrd tests the gift code below.
     */
    private static final String PRODUCT_TYPE_EXTEND = "S1";//延保产品
    private static final String PRODUCT_TYPE_ACCIDENT = "S6";//意外险产品
    private static final String PRODUCT_TYPE_NO_WORRY = "S15";//至心无忧服务类
    private static final String PRODUCT_TYPE_GIFT = "G";//赠品商品
}
