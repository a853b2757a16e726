/*
 * Holds one order line item on top of the Merchandise base and moves it in two formats. The first
 * is an Android Parcel, written and read field by field in one fixed order. The second is JSON
 * through Gson streaming, where each field is written under a numeric id passed to a
 * FieldNameWriter and read back by switching on an index from a FieldIndexReader. Gifts, sub
 * products and extend details travel as lists of their own types, and sub products recurse into
 * this same class. The productType code drives the checks that classify a line as a bundle, gift
 * or extend product.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.android.vmalldata.bean.Merchandise;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.ExtendDetailListAdapterFactory;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.OrderGiftListAdapterFactory;
import o.OrderProductListAdapterFactory;
import o.TypeAdapterHelper;

public class OrderProduct extends Merchandise implements Parcelable {
    /**
     * Type codes compared against productType by isBundlePrd, isPrdTypeGift and isExtendPrd; S1,
     * S6 and S15 all count as extend products.
     */
    private static final String PRODUCT_TYPE_BUNDLE_PRD = "P";

    private static final String PRODUCT_TYPE_GIFT = "G";

    private static final String PRODUCT_TYPE_NO_WORRY = "S15";

    private static final String PRODUCT_TYPE_ACCIDENT = "S6";

    private static final String PRODUCT_TYPE_EXTEND = "S1";

    private String orderProductCode; //明细编码

    private String orderCode; //订单ID

    private int salesType; //销售方式

    private double totalDiscount; //总折扣

    private String weight; //重量

    private String volume; //体积

    private int point; //积分

    private String pointType; //积分类型

    private double petalDiscount; //谦豆 抵扣金额

    private double insurancePay; //保险金

    private double rebatePay; //返利金

    private String mainSkuCode; //主skuID

    private String bundleCode; //捆绑码

    private String skuAttrVals; //SKU上属性值

    private int enterpriceActivityId; //活动id

    private double refundAmount; //退款金额

    private double amountsWrittenOff; //核销金额

    private List<OrderGift> prdGiftList; //赠品列表

    private double tax; //税

    private double taxRate; //税率

    private String taxCode; //税码

    private int returnStatus; //退货状态

    private String productType; //商品类型 G-赠品 S1-延保产品列表 S6-意外保产品列表

    /**
     * Deposit promotion data for the SKU; it goes into the Parcel through its own class loader and
     * into JSON only when non-null.
     */
    private PromoDepositSku mPromoDepositSku;

    /**
     * Kept as an int flag rather than a boolean; it is 0 until set or read, and is always written
     * to JSON as a number.
     */
    private int isCashProduct;

    private List<OrderProduct> subOrderProductInfos; //关联商品列表

    /**
     * Extend detail entries, rebuilt from a Parcel through ExtendDetailInfo.CREATOR and from JSON
     * through ExtendDetailListAdapterFactory.
     */
    private List<ExtendDetailInfo> extendLists;

    /**
     * Returns the stored list itself, not a copy, so a caller that edits it changes this product.
     */
    public List<OrderProduct> getSubOrderProductInfos() {
        return subOrderProductInfos;
    }

    /**
     * Keeps the caller's list reference, so later edits by the caller show up here and in anything
     * parcelled or serialised afterwards.
     */
    public void setSubOrderProductInfos(List<OrderProduct> mSubOrderProductInfos) {
        this.subOrderProductInfos = mSubOrderProductInfos;
    }

    public String getOrderProductCode() {
        return orderProductCode;
    }

    public void setOrderProductCode(String orderProductCode) {
        this.orderProductCode = orderProductCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getSalesType() {
        return salesType;
    }

    public void setSalesType(int salesType) {
        this.salesType = salesType;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public void setTotalDiscount(double totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public double getPetalDiscount() {
        return petalDiscount;
    }

    public void setPetalDiscount(double petalDiscount) {
        this.petalDiscount = petalDiscount;
    }

    public double getInsurancePay() {
        return insurancePay;
    }

    public void setInsurancePay(double insurancePay) {
        this.insurancePay = insurancePay;
    }

    public double getRebatePay() {
        return rebatePay;
    }

    public void setRebatePay(double rebatePay) {
        this.rebatePay = rebatePay;
    }

    public String getMainSkuCode() {
        return mainSkuCode;
    }

    public void setMainSkuCode(String mainSkuCode) {
        this.mainSkuCode = mainSkuCode;
    }

    public String getBundleCode() {
        return bundleCode;
    }

    public void setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
    }

    public String getSkuAttrVals() {
        return skuAttrVals;
    }

    public void setSkuAttrVals(String skuAttrVals) {
        this.skuAttrVals = skuAttrVals;
    }

    public int getEnterpriceActivityId() {
        return enterpriceActivityId;
    }

    public void setEnterpriceActivityId(int enterpriceActivityId) {
        this.enterpriceActivityId = enterpriceActivityId;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public double getAmountsWrittenOff() {
        return amountsWrittenOff;
    }

    public void setAmountsWrittenOff(double amountsWrittenOff) {
        this.amountsWrittenOff = amountsWrittenOff;
    }

    public List<OrderGift> getPrdGiftList() {
        return prdGiftList;
    }

    /**
     * Stores the given reference as is; a null list is simply left out of JSON output.
     */
    public void setPrdGiftList(List<OrderGift> prdGiftList) {
        this.prdGiftList = prdGiftList;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public double getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(double taxRate) {
        this.taxRate = taxRate;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(final String mProductType) {
        this.productType = mProductType;
    }

    public PromoDepositSku getPromoDepositSku() {
        return mPromoDepositSku;
    }

    public void setPromoDepositSku(PromoDepositSku mPromoDepositSku) {
        this.mPromoDepositSku = mPromoDepositSku;
    }

    public int getIsCashProduct() {
        return isCashProduct;
    }

    public void setIsCashProduct(int isCashProduct) {
        this.isCashProduct = isCashProduct;
    }

    public List<ExtendDetailInfo> getExtendLists() {
        return extendLists;
    }

    public void setExtendLists(List<ExtendDetailInfo> extendLists) {
        this.extendLists = extendLists;
    }

    /**
     * TextUtils.equals is null-safe: a null productType yields false here instead of throwing.
     */
    public boolean isBundlePrd() {
        return TextUtils.equals(productType, PRODUCT_TYPE_BUNDLE_PRD);
    }

    public boolean isPrdTypeGift() {
        return TextUtils.equals(productType, PRODUCT_TYPE_GIFT);
    }

    /**
     * True for any of three codes; for example productType "S6" fails the first check and matches
     * the second.
     */
    public boolean isExtendPrd() {
        return TextUtils.equals(productType, PRODUCT_TYPE_EXTEND)
                || TextUtils.equals(productType, PRODUCT_TYPE_ACCIDENT)
                || TextUtils.equals(productType, PRODUCT_TYPE_NO_WORRY);
    }

    /**
     * Leaves every field at its Java default, with null references and zero numbers.
     */
    public OrderProduct() {
    }

    @Override
    public int describeContents() {
        // No field holds special objects such as file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in OrderProduct(Parcel) exactly, because
        // a Parcel carries no field names and a shifted read would put one field's bytes into
        // another.
        dest.writeString(this.orderProductCode);
        dest.writeString(this.orderCode);
        dest.writeInt(this.salesType);
        dest.writeDouble(this.totalDiscount);
        dest.writeString(this.weight);
        dest.writeString(this.volume);
        dest.writeInt(this.point);
        dest.writeString(this.pointType);
        dest.writeDouble(this.petalDiscount);
        dest.writeDouble(this.insurancePay);
        dest.writeDouble(this.rebatePay);
        dest.writeString(this.mainSkuCode);
        dest.writeString(this.bundleCode);
        dest.writeString(this.skuAttrVals);
        dest.writeInt(this.enterpriceActivityId);
        dest.writeDouble(this.refundAmount);
        dest.writeDouble(this.amountsWrittenOff);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null and empty lists stay distinct across the Parcel.
        dest.writeTypedList(this.prdGiftList);
        dest.writeDouble(this.tax);
        dest.writeDouble(this.taxRate);
        dest.writeString(this.taxCode);
        dest.writeInt(this.returnStatus);
        dest.writeString(this.productType);
        // Passes the caller's flags on so the nested object is written under the same parcelling
        // conditions.
        dest.writeParcelable(this.mPromoDepositSku, flags);
        dest.writeInt(this.isCashProduct);
        dest.writeTypedList(this.subOrderProductInfos);
        dest.writeTypedList(this.extendLists);
    }

    /**
     * Rebuilds a product from a Parcel by reading values in the same sequence writeToParcel wrote
     * them; inserting, removing or swapping a line on only one side corrupts every field after it.
     */
    protected OrderProduct(Parcel in) {
        this.orderProductCode = in.readString();
        this.orderCode = in.readString();
        this.salesType = in.readInt();
        this.totalDiscount = in.readDouble();
        this.weight = in.readString();
        this.volume = in.readString();
        this.point = in.readInt();
        this.pointType = in.readString();
        this.petalDiscount = in.readDouble();
        this.insurancePay = in.readDouble();
        this.rebatePay = in.readDouble();
        this.mainSkuCode = in.readString();
        this.bundleCode = in.readString();
        this.skuAttrVals = in.readString();
        this.enterpriceActivityId = in.readInt();
        this.refundAmount = in.readDouble();
        this.amountsWrittenOff = in.readDouble();
        this.prdGiftList = in.createTypedArrayList(OrderGift.CREATOR);
        this.tax = in.readDouble();
        this.taxRate = in.readDouble();
        this.taxCode = in.readString();
        this.returnStatus = in.readInt();
        this.productType = in.readString();
        // The class loader of PromoDepositSku is given so the Parcel can find that class when
        // recreating the nested object.
        this.mPromoDepositSku = in.readParcelable(PromoDepositSku.class.getClassLoader());
        this.isCashProduct = in.readInt();
        // Sub products are rebuilt through this class's own CREATOR, so a nested line item is read
        // by this constructor in turn.
        this.subOrderProductInfos = in.createTypedArrayList(OrderProduct.CREATOR );
        this.extendLists = in.createTypedArrayList(ExtendDetailInfo.CREATOR);
    }

    /**
     * Used by the Android framework to recreate products from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Parcelable.Creator<OrderProduct> CREATOR = new Parcelable.Creator<OrderProduct>() {
        @Override
        public final OrderProduct createFromParcel(Parcel source) {
            return new OrderProduct(source);
        }

        @Override
        public final OrderProduct[] newArray(int size) {
            return new OrderProduct[size];
        }
    };

/**
 * Writes one JSON object for the product. Numeric fields are always written, while strings, lists
 * and the deposit object are only written when non-null, so a missing reference leaves its key out
 * rather than producing a JSON null.
 */
public final void writeJsonFields(Gson gson, JsonWriter out,
        FieldNameWriter fieldWriter) throws IOException {
    out.beginObject();
    if (orderProductCode != null) {
        // The number passed to fieldWriter selects the key written for this field; it need not
        // equal the case number readJsonFields uses for the same field, which for orderProductCode
        // is 797.
        fieldWriter.writeFieldName(out, 1012);
        out.value(orderProductCode);
    }
    if (orderCode != null) {
        fieldWriter.writeFieldName(out, 1166);
        out.value(orderCode);
    }
    fieldWriter.writeFieldName(out, 825);
    // The int is boxed so the Number overload of JsonWriter.value is used and the output is a bare
    // number, such as 3 for salesType 3.
    out.value(Integer.valueOf(salesType));
    fieldWriter.writeFieldName(out, 604);
    // Doubles go through an adapter obtained from gson via TypeAdapterHelper instead of being
    // written straight to out.
    TypeAdapterHelper.getTypeAdapter(gson,
        double.class, Double.valueOf(totalDiscount)).write(out, Double.valueOf(totalDiscount));
    if (weight != null) {
        fieldWriter.writeFieldName(out, 325);
        out.value(weight);
    }
    if (volume != null) {
        fieldWriter.writeFieldName(out, 149);
        out.value(volume);
    }
    fieldWriter.writeFieldName(out, 1050);
    out.value(Integer.valueOf(point));
    if (pointType != null) {
        fieldWriter.writeFieldName(out, 1068);
        out.value(pointType);
    }
    fieldWriter.writeFieldName(out, 966);
    TypeAdapterHelper.getTypeAdapter(gson,
        double.class, Double.valueOf(petalDiscount)).write(out, Double.valueOf(petalDiscount));
    fieldWriter.writeFieldName(out, 255);
    TypeAdapterHelper.getTypeAdapter(gson,
        double.class, Double.valueOf(insurancePay)).write(out, Double.valueOf(insurancePay));
    fieldWriter.writeFieldName(out, 335);
    TypeAdapterHelper.getTypeAdapter(gson,
        double.class, Double.valueOf(rebatePay)).write(out, Double.valueOf(rebatePay));
    if (mainSkuCode != null) {
        fieldWriter.writeFieldName(out, 845);
        out.value(mainSkuCode);
    }
    if (bundleCode != null) {
        fieldWriter.writeFieldName(out, 820);
        out.value(bundleCode);
    }
    if (skuAttrVals != null) {
        fieldWriter.writeFieldName(out, 803);
        out.value(skuAttrVals);
    }
    fieldWriter.writeFieldName(out, 453);
    out.value(Integer.valueOf(enterpriceActivityId));
    fieldWriter.writeFieldName(out, 1059);
    TypeAdapterHelper.getTypeAdapter(gson,
        double.class, Double.valueOf(refundAmount)).write(out, Double.valueOf(refundAmount));
    fieldWriter.writeFieldName(out, 191);
    TypeAdapterHelper.getTypeAdapter(gson,
        double.class, Double.valueOf(amountsWrittenOff)).write(out, Double.valueOf(amountsWrittenOff));
    if (prdGiftList != null) {
        fieldWriter.writeFieldName(out, 799);
        // Gift lists are written through an adapter made from OrderGiftListAdapterFactory, keeping
        // each element's own JSON form.
        TypeAdapterHelper.getListAdapter(gson,
            new OrderGiftListAdapterFactory(), prdGiftList).write(out, prdGiftList);
    }
    fieldWriter.writeFieldName(out, 619);
    TypeAdapterHelper.getTypeAdapter(gson,
        double.class, Double.valueOf(tax)).write(out, Double.valueOf(tax));
    fieldWriter.writeFieldName(out, 958);
    TypeAdapterHelper.getTypeAdapter(gson,
        double.class, Double.valueOf(taxRate)).write(out, Double.valueOf(taxRate));
    if (taxCode != null) {
        fieldWriter.writeFieldName(out, 606);
        out.value(taxCode);
    }
    fieldWriter.writeFieldName(out, 186);
    out.value(Integer.valueOf(returnStatus));
    if (productType != null) {
        fieldWriter.writeFieldName(out, 594);
        out.value(productType);
    }
    if (mPromoDepositSku != null) {
        fieldWriter.writeFieldName(out, 829);
        // The nested deposit object is written by the adapter gson supplies for PromoDepositSku,
        // placed as this key's value.
        TypeAdapterHelper.getTypeAdapter(gson,
            PromoDepositSku.class, mPromoDepositSku).write(out, mPromoDepositSku);
    }
    fieldWriter.writeFieldName(out, 994);
    out.value(Integer.valueOf(isCashProduct));
    if (subOrderProductInfos != null) {
        fieldWriter.writeFieldName(out, 1088);
        // Sub products are written as a JSON array of products; each one goes through this same
        // writeJsonFields logic via the list adapter.
        TypeAdapterHelper.getListAdapter(gson,
            new OrderProductListAdapterFactory(), subOrderProductInfos).write(out, subOrderProductInfos);
    }
    if (extendLists != null) {
        fieldWriter.writeFieldName(out, 831);
        TypeAdapterHelper.getListAdapter(gson,
            new ExtendDetailListAdapterFactory(), extendLists).write(out, extendLists);
    }
    // Called before endObject so whatever the inherited writeFields emits lands in the same JSON
    // object as the fields above.
    writeFields(gson, out, fieldWriter);
    out.endObject();
}

/**
 * Reads one JSON object into this product. Each case must consume exactly one value, whether real
 * or null, so the reader stays positioned at the next name. Keys that appear are assigned, while
 * keys that are absent leave the current field value untouched.
 */
public final void readJsonFields(Gson gson, JsonReader in,
        FieldIndexReader fieldMap) throws IOException {
    in.beginObject();
    while (in.hasNext()) {
        // Maps the next property name to an int index that selects the case below; it also
        // consumes the name from the reader.
        int fieldIndex = fieldMap.readFieldIndex(in);
        switch (fieldIndex) {
        case 797: {
            if (in.peek() != JsonToken.NULL) {
                // Accepts a boolean token as text as well, so true becomes "true";
                // JsonReader.nextString also returns number tokens as text, so 12 becomes "12".
                orderProductCode = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                // A JSON null must still be consumed with nextNull before the field is cleared, or
                // the reader would stop on the null token.
                in.nextNull();
                orderProductCode = null;
            }
            break;
        }
        case 66: {
            if (in.peek() != JsonToken.NULL) {
                orderCode = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                orderCode = null;
            }
            break;
        }
        case 306: {
            if (in.peek() != JsonToken.NULL) {
                try {
                    // JsonReader.nextInt accepts ints and quoted ints such as "3", but a value
                    // like 1.5 or "abc" throws NumberFormatException, which is rethrown as
                    // JsonSyntaxException so callers see a Gson parse error.
                    salesType = in.nextInt();
                } catch (final NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            } else {
                // For a primitive field a JSON null is only consumed; salesType keeps whatever
                // value it held before.
                in.nextNull();
            }
            break;
        }
        case 962: {
            if (in.peek() != JsonToken.NULL) {
                // Read through gson's Double adapter and unboxed, so both 2 and 2.5 give a double.
                totalDiscount = gson.getAdapter(Double.class).read(in).doubleValue();
            } else {
                in.nextNull();
            }
            break;
        }
        case 872: {
            if (in.peek() != JsonToken.NULL) {
                weight = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                weight = null;
            }
            break;
        }
        case 461: {
            if (in.peek() != JsonToken.NULL) {
                volume = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                volume = null;
            }
            break;
        }
        case 540: {
            if (in.peek() != JsonToken.NULL) {
                try {
                    point = in.nextInt();
                } catch (final NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            } else {
                // As with the other int fields, an int that does not parse surfaces as
                // JsonSyntaxException rather than NumberFormatException.
                in.nextNull();
            }
            break;
        }
        case 264: {
            if (in.peek() != JsonToken.NULL) {
                pointType = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                pointType = null;
            }
            break;
        }
        case 493: {
            if (in.peek() != JsonToken.NULL) {
                petalDiscount = gson.getAdapter(Double.class).read(in).doubleValue();
            } else {
                in.nextNull();
            }
            break;
        }
        case 457: {
            if (in.peek() != JsonToken.NULL) {
                insurancePay = gson.getAdapter(Double.class).read(in).doubleValue();
            } else {
                in.nextNull();
            }
            break;
        }
        case 574: {
            if (in.peek() != JsonToken.NULL) {
                rebatePay = gson.getAdapter(Double.class).read(in).doubleValue();
            } else {
                in.nextNull();
            }
            break;
        }
        case 626: {
            if (in.peek() != JsonToken.NULL) {
                mainSkuCode = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                mainSkuCode = null;
            }
            break;
        }
        case 954: {
            if (in.peek() != JsonToken.NULL) {
                bundleCode = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                bundleCode = null;
            }
            break;
        }
        case 1183: {
            if (in.peek() != JsonToken.NULL) {
                skuAttrVals = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                skuAttrVals = null;
            }
            break;
        }
        case 160: {
            if (in.peek() != JsonToken.NULL) {
                try {
                    enterpriceActivityId = in.nextInt();
                } catch (final NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            } else {
                in.nextNull();
            }
            break;
        }
        case 688: {
            if (in.peek() != JsonToken.NULL) {
                refundAmount = gson.getAdapter(Double.class).read(in).doubleValue();
            } else {
                in.nextNull();
            }
            break;
        }
        case 224: {
            if (in.peek() != JsonToken.NULL) {
                amountsWrittenOff = gson.getAdapter(Double.class).read(in).doubleValue();
            } else {
                in.nextNull();
            }
            break;
        }
        case 693: {
            if (in.peek() != JsonToken.NULL) {
                // The list adapter built from OrderGiftListAdapterFactory parses the whole array,
                // replacing any existing list rather than appending to it.
                prdGiftList = gson.getAdapter(new OrderGiftListAdapterFactory()).read(in);
            } else {
                in.nextNull();
                prdGiftList = null;
            }
            break;
        }
        case 696: {
            if (in.peek() != JsonToken.NULL) {
                tax = gson.getAdapter(Double.class).read(in).doubleValue();
            } else {
                in.nextNull();
            }
            break;
        }
        case 576: {
            if (in.peek() != JsonToken.NULL) {
                taxRate = gson.getAdapter(Double.class).read(in).doubleValue();
            } else {
                in.nextNull();
            }
            break;
        }
        case 685: {
            if (in.peek() != JsonToken.NULL) {
                taxCode = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                taxCode = null;
            }
            break;
        }
        case 219: {
            if (in.peek() != JsonToken.NULL) {
                try {
                    // Returned status comes in as an int; a null leaves the previous status in
                    // place.
                    returnStatus = in.nextInt();
                } catch (final NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            } else {
                in.nextNull();
            }
            break;
        }
        case 284: {
            if (in.peek() != JsonToken.NULL) {
                productType = in.peek() != JsonToken.BOOLEAN
                    ? in.nextString() : Boolean.toString(in.nextBoolean());
            } else {
                in.nextNull();
                productType = null;
            }
            break;
        }
        case 782: {
            if (in.peek() != JsonToken.NULL) {
                // Uses the adapter gson supplies for PromoDepositSku, so the nested object is
                // parsed by that class's own JSON rules.
                mPromoDepositSku = gson.getAdapter(PromoDepositSku.class).read(in);
            } else {
                in.nextNull();
                mPromoDepositSku = null;
            }
            break;
        }
        case 1072: {
            if (in.peek() != JsonToken.NULL) {
                try {
                    // A JSON null leaves isCashProduct unchanged, and a fractional value is
                    // rejected.
                    isCashProduct = in.nextInt();
                } catch (final NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            } else {
                in.nextNull();
            }
            break;
        }
        case 575: {
            if (in.peek() != JsonToken.NULL) {
                // Sub products are parsed as products again, so nested items pass back through
                // this method.
                subOrderProductInfos = gson.getAdapter(new OrderProductListAdapterFactory()).read(in);
            } else {
                in.nextNull();
                subOrderProductInfos = null;
            }
            break;
        }
        case 644: {
            if (in.peek() != JsonToken.NULL) {
                // A non-null value replaces the list, and a JSON null sets extendLists to null
                // rather than to an empty list.
                extendLists = gson.getAdapter(new ExtendDetailListAdapterFactory()).read(in);
            } else {
                in.nextNull();
                extendLists = null;
            }
            break;
        }
        // These indexes are recognised but not stored here; skipValue consumes their value,
        // including a whole nested object or array, so reading continues at the next name.
        case 983:
        case 280:
        case 868:
        case 755:
        case 49:
        case 794:
            in.skipValue();
            break;
        default:
            // Every other index, including unknown names, is handed to the inherited readField,
            // which is then responsible for consuming its value.
            readField(gson, in, fieldIndex);
            break;
        }
    }
    // Reached only after every property was consumed; endObject fails if a case left a value
    // unread.
    in.endObject();
}
}
