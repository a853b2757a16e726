/*
 * Holds one order's details and converts it to and from Android parcels and Gson JSON. For
 * parcels, the Parcel constructor must read the same fields, in the same order and with the same
 * types, that writeToParcel writes; CREATOR hands each incoming parcel to that constructor. For
 * JSON, writeJson and readJson map fields to numeric ids through the supplied FieldNameWriter and
 * FieldIndexReader. Nested products, bundles and the deposit SKU are handled by their own
 * Parcelable creators or Gson adapters. A few getters and two list setters give callers access to
 * the state.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;
import o.OrderBundleListAdapter;
import o.OrderProductListAdapter;

/**
 * Fields are not validated: each value is stored exactly as it came from a parcel, JSON or a
 * setter, so JSON keys that are absent leave the Java defaults of null, 0, 0.0 or false.
 */
public class OrderItemInfo implements Parcelable {
    /**
     * create parcelable with creator.
     */
    public static final Creator<OrderItemInfo> CREATOR = new Creator<OrderItemInfo>() {
        // Rebuilds an order by passing the parcel to the protected constructor, which reads the
        // values in the sequence writeToParcel produced them.
        @Override
        public final OrderItemInfo createFromParcel(Parcel parcelIn) {
            return new OrderItemInfo(parcelIn);
        }

        // Parcel needs this to read typed arrays; every slot in the returned array starts as null.
        @Override
        public final OrderItemInfo[] newArray(int sizeIn) {
            return new OrderItemInfo[sizeIn];
        }
    };

    private String orderCode;

    private String userId;

    /**
     * Stored in a parcel as an int; readJson reads it with nextInt, so a non-integer such as 2.5
     * raises JsonSyntaxException.
     */
    private int orderType;

    /**
     * Times and dates are kept as the strings received; nothing in this class parses them or
     * checks their format.
     */
    private String orderTime;

    private int orderStatus;

    /**
     * Money amounts are plain doubles, written with writeDouble for parcels and through a double
     * adapter for JSON; no rounding is done here.
     */
    private double deliveryFee;

    private double couponDeduct;

    private double cashPay;

    private String updateTime;

    private String orderSource;

    private String paymentTime;

    private int paymentStatus;

    private int isCancelApply;

    /**
     * May be null. A null list survives a parcel round trip because writeTypedList and
     * createTypedArrayList both use a null marker, and a JSON null also sets this field to null.
     */
    private List<OrderProduct> productList;

    private List<OrderBundle> bundleList;

    private double depositAmount;

    private double discount;

    private String couponType;

    private String couponCode;

    private String shopCode;

    private String seCode;

    private double paymentFee;

    private double paymentAmount;

    /**
     * Neither total is computed from productList in this class; both are stored and serialized as
     * given.
     */
    private int productTotalNumber;

    private int productTotalCount;

    /**
     * A String, not a boolean: a JSON true read into it becomes the text "true".
     */
    private String isHisData;

    private String orderDate;

    private String updateDate;

    private String couldPayBalancePrice;

    private String balanceStartTime;

    private String balanceEndTime;

    /**
     * Stored in a parcel as one byte, 1 or 0; when read back, any nonzero byte counts as true.
     */
    private boolean isShowDelButton;

    private boolean isFirstQueryHisDB;

    /**
     * Holds 0 after the no-arg constructor; the Parcel constructor replaces it with the parceled
     * int.
     */
    private int isCod;

    /**
     * Nested Parcelable that may be null in both the parcel path and the JSON path.
     */
    private PromoDepositSku promoDepositSku;

    private int cashOrderStatus;

    private String cutdownTime;

    /**
     * Parcel stores no field names, so inserting, removing or reordering a read here without the
     * same change in writeToParcel puts every later value into the wrong field.
     */
    protected OrderItemInfo(Parcel inParcel) {
        // This starting value is always overwritten when isCod is read from the parcel further
        // down.
        isCod = -1;
        orderCode = inParcel.readString();
        userId = inParcel.readString();
        orderType = inParcel.readInt();
        orderTime = inParcel.readString();
        orderStatus = inParcel.readInt();
        deliveryFee = inParcel.readDouble();
        couponDeduct = inParcel.readDouble();
        cashPay = inParcel.readDouble();
        updateTime = inParcel.readString();
        orderSource = inParcel.readString();
        paymentTime = inParcel.readString();
        paymentStatus = inParcel.readInt();
        isCancelApply = inParcel.readInt();
        // Returns null if the writer recorded a null list; otherwise returns a new list of
        // products built by OrderProduct.CREATOR.
        productList = inParcel.createTypedArrayList(OrderProduct.CREATOR);
        // Follows the same null-preserving rule as productList, using OrderBundle.CREATOR.
        bundleList = inParcel.createTypedArrayList(OrderBundle.CREATOR);
        depositAmount = inParcel.readDouble();
        discount = inParcel.readDouble();
        couponType = inParcel.readString();
        couponCode = inParcel.readString();
        shopCode = inParcel.readString();
        seCode = inParcel.readString();
        paymentFee = inParcel.readDouble();
        paymentAmount = inParcel.readDouble();
        productTotalNumber = inParcel.readInt();
        productTotalCount = inParcel.readInt();
        isHisData = inParcel.readString();
        orderDate = inParcel.readString();
        updateDate = inParcel.readString();
        couldPayBalancePrice = inParcel.readString();
        balanceStartTime = inParcel.readString();
        balanceEndTime = inParcel.readString();
        // Booleans travel as bytes; comparing with zero rather than one makes any nonzero byte
        // read as true.
        isShowDelButton = inParcel.readByte() != 0;
        isFirstQueryHisDB = inParcel.readByte() != 0;
        isCod = inParcel.readInt();
        // The class loader lets the parcel create a PromoDepositSku; a null that was written comes
        // back as null.
        promoDepositSku = inParcel.readParcelable(PromoDepositSku.class.getClassLoader());
        cashOrderStatus = inParcel.readInt();
        // This is the last value read; a new field must be added at the same position here and in
        // writeToParcel.
        cutdownTime = inParcel.readString();
    }

    /**
     * Used before readJson fills the object; fields missing from the JSON keep their defaults, so
     * isCod, for example, stays 0.
     */
    public OrderItemInfo() {
    }

    public String getCutdownTime() {
        return cutdownTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getCashPay() {
        return cashPay;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Returns the stored list itself, possibly null, so callers must check it before iterating.
     */
    public List<OrderProduct> getProductList() {
        return productList;
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show
     * through getProductList and in the next serialization.
     */
    public void setProductList(List<OrderProduct> productListIn) {
        this.productList = productListIn;
    }

    public List<OrderBundle> getBundleList() {
        return bundleList;
    }

    /**
     * Stores the reference without copying, as setProductList does.
     */
    public void setBundleList(List<OrderBundle> bundleListIn) {
        this.bundleList =  bundleListIn;
    }

    public int getProductTotalCount() {
        return productTotalCount;
    }

    public String getCouldPayBalancePrice() {
        return couldPayBalancePrice;
    }

    public boolean isShowDelButton() {
        return isShowDelButton;
    }

    public int getIsCod() {
        return isCod;
    }

    public PromoDepositSku getPromoDepositSku() {
        return promoDepositSku;
    }

    public int getCashOrderStatus() {
        return cashOrderStatus;
    }

    /**
     * Must match the Parcel constructor field for field; flags are passed on only to the nested
     * PromoDepositSku.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(orderCode);
        dest.writeString(userId);
        dest.writeInt(orderType);
        dest.writeString(orderTime);
        dest.writeInt(orderStatus);
        dest.writeDouble(deliveryFee);
        dest.writeDouble(couponDeduct);
        dest.writeDouble(cashPay);
        dest.writeString(updateTime);
        dest.writeString(orderSource);
        dest.writeString(paymentTime);
        dest.writeInt(paymentStatus);
        dest.writeInt(isCancelApply);
        // A null list is recorded as a marker, so the constructor's createTypedArrayList restores
        // null instead of an empty list.
        dest.writeTypedList(productList);
        dest.writeTypedList(bundleList);
        dest.writeDouble(depositAmount);
        dest.writeDouble(discount);
        dest.writeString(couponType);
        dest.writeString(couponCode);
        dest.writeString(shopCode);
        dest.writeString(seCode);
        dest.writeDouble(paymentFee);
        dest.writeDouble(paymentAmount);
        dest.writeInt(productTotalNumber);
        dest.writeInt(productTotalCount);
        dest.writeString(isHisData);
        dest.writeString(orderDate);
        dest.writeString(updateDate);
        dest.writeString(couldPayBalancePrice);
        dest.writeString(balanceStartTime);
        dest.writeString(balanceEndTime);
        // Encodes the boolean as 1 or 0 because the constructor reads it back with readByte.
        dest.writeByte((byte) (isShowDelButton ? 1 : 0));
        dest.writeByte((byte) (isFirstQueryHisDB ? 1 : 0));
        dest.writeInt(isCod);
        dest.writeParcelable(promoDepositSku, flags);
        dest.writeInt(cashOrderStatus);
        // This matches the constructor's final read of cutdownTime.
        dest.writeString(cutdownTime);
    }

    /**
     * Writes this order as a JSON object, field names resolved by their ids.
     * The identity checks against this always pass, so every field is written, nulls included.
     */
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter fieldNameWriter) throws IOException {
        // Fields are written in declaration order, each as a name id given to fieldNameWriter and
        // then its value; inside an object the writer needs a name before every value.
        writer.beginObject();
        if ((Object) this != orderCode) {
            fieldNameWriter.writeName(writer, 1166);
            writer.value(orderCode);
        }
        if ((Object) this != userId) {
            fieldNameWriter.writeName(writer, 126);
            writer.value(userId);
        }
        // A primitive int has no null state, so it is written with no check, boxed to Integer for
        // JsonWriter.value.
        fieldNameWriter.writeName(writer, 726);
        writer.value(Integer.valueOf(orderType));
        if ((Object) this != orderTime) {
            fieldNameWriter.writeName(writer, 1191);
            writer.value(orderTime);
        }
        fieldNameWriter.writeName(writer, 1158);
        writer.value(Integer.valueOf(orderStatus));
        fieldNameWriter.writeName(writer, 80);
        // Boxing the double gives TypeAdapterHelper a value to pass along with the declared type
        // double.class when it picks an adapter; every amount below is written the same way.
        Double deliveryFeeValue = deliveryFee;
        TypeAdapterHelper.adapterFor(gson, double.class, deliveryFeeValue).write(writer, deliveryFeeValue);
        fieldNameWriter.writeName(writer, 386);
        Double couponDeductValue = couponDeduct;
        TypeAdapterHelper.adapterFor(gson, double.class, couponDeductValue).write(writer, couponDeductValue);
        fieldNameWriter.writeName(writer, 832);
        Double cashPayValue = cashPay;
        TypeAdapterHelper.adapterFor(gson, double.class, cashPayValue).write(writer, cashPayValue);
        if ((Object) this != updateTime) {
            fieldNameWriter.writeName(writer, 314);
            writer.value(updateTime);
        }
        if ((Object) this != orderSource) {
            fieldNameWriter.writeName(writer, 881);
            writer.value(orderSource);
        }
        if ((Object) this != paymentTime) {
            fieldNameWriter.writeName(writer, 682);
            writer.value(paymentTime);
        }
        fieldNameWriter.writeName(writer, 736);
        writer.value(Integer.valueOf(paymentStatus));
        fieldNameWriter.writeName(writer, 923);
        writer.value(Integer.valueOf(isCancelApply));
        if ((Object) this != productList) {
            fieldNameWriter.writeName(writer, 475);
            // OrderProductListAdapter is given to Gson as the type of the list, a generic
            // List<OrderProduct> that a plain Class object cannot express; readJson passes the
            // same kind of object to gson.getAdapter.
            OrderProductListAdapter productListType = new OrderProductListAdapter();
            List<OrderProduct> productListValue = productList;
            TypeAdapterHelper.adapterForType(gson, productListType, productListValue).write(writer, productListValue);
        }
        if ((Object) this != bundleList) {
            fieldNameWriter.writeName(writer, 233);
            // Handles the bundle list's generic type the same way, using OrderBundleListAdapter.
            OrderBundleListAdapter bundleListType = new OrderBundleListAdapter();
            List<OrderBundle> bundleListValue = bundleList;
            TypeAdapterHelper.adapterForType(gson, bundleListType, bundleListValue).write(writer, bundleListValue);
        }
        fieldNameWriter.writeName(writer, 942);
        Double depositAmountValue = depositAmount;
        TypeAdapterHelper.adapterFor(gson, double.class, depositAmountValue).write(writer, depositAmountValue);
        fieldNameWriter.writeName(writer, 621);
        Double discountValue = discount;
        TypeAdapterHelper.adapterFor(gson, double.class, discountValue).write(writer, discountValue);
        if ((Object) this != couponType) {
            fieldNameWriter.writeName(writer, 737);
            writer.value(couponType);
        }
        if ((Object) this != couponCode) {
            fieldNameWriter.writeName(writer, 725);
            writer.value(couponCode);
        }
        if ((Object) this != shopCode) {
            fieldNameWriter.writeName(writer, 851);
            writer.value(shopCode);
        }
        if ((Object) this != seCode) {
            fieldNameWriter.writeName(writer, 155);
            writer.value(seCode);
        }
        fieldNameWriter.writeName(writer, 897);
        Double paymentFeeValue = paymentFee;
        TypeAdapterHelper.adapterFor(gson, double.class, paymentFeeValue).write(writer, paymentFeeValue);
        fieldNameWriter.writeName(writer, 495);
        Double paymentAmountValue = paymentAmount;
        TypeAdapterHelper.adapterFor(gson, double.class, paymentAmountValue).write(writer, paymentAmountValue);
        fieldNameWriter.writeName(writer, 534);
        writer.value(Integer.valueOf(productTotalNumber));
        fieldNameWriter.writeName(writer, 935);
        writer.value(Integer.valueOf(productTotalCount));
        if ((Object) this != isHisData) {
            fieldNameWriter.writeName(writer, 349);
            writer.value(isHisData);
        }
        if ((Object) this != orderDate) {
            fieldNameWriter.writeName(writer, 416);
            writer.value(orderDate);
        }
        if ((Object) this != updateDate) {
            fieldNameWriter.writeName(writer, 1113);
            writer.value(updateDate);
        }
        if ((Object) this != couldPayBalancePrice) {
            fieldNameWriter.writeName(writer, 54);
            writer.value(couldPayBalancePrice);
        }
        if ((Object) this != balanceStartTime) {
            fieldNameWriter.writeName(writer, 229);
            writer.value(balanceStartTime);
        }
        if ((Object) this != balanceEndTime) {
            fieldNameWriter.writeName(writer, 87);
            writer.value(balanceEndTime);
        }
        fieldNameWriter.writeName(writer, 1089);
        // Booleans are written as JSON true or false here, unlike the byte encoding used in
        // parcels.
        writer.value(isShowDelButton);
        fieldNameWriter.writeName(writer, 493);
        writer.value(isFirstQueryHisDB);
        fieldNameWriter.writeName(writer, 430);
        writer.value(Integer.valueOf(isCod));
        if ((Object) this != promoDepositSku) {
            fieldNameWriter.writeName(writer, 638);
            PromoDepositSku promoDepositSkuValue = promoDepositSku;
            // The nested SKU is written by whatever adapter TypeAdapterHelper returns for
            // PromoDepositSku.
            TypeAdapterHelper.adapterFor(gson, PromoDepositSku.class, promoDepositSkuValue)
                    .write(writer, promoDepositSkuValue);
        }
        fieldNameWriter.writeName(writer, 591);
        writer.value(Integer.valueOf(cashOrderStatus));
        if ((Object) this != cutdownTime) {
            fieldNameWriter.writeName(writer, 636);
            writer.value(cutdownTime);
        }
        // Closes the object opened at the start; unless a write throws, every path through this
        // method reaches this line, so the braces stay balanced.
        writer.endObject();
    }

    /**
     * Reads this order from a JSON object, field names resolved to their ids.
     */
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader fieldIndexReader) throws IOException {
        // Reads exactly one JSON object: each pass of the outer loop handles one name/value pair,
        // and the loop stops at the closing brace.
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            // This index comes from fieldIndexReader and does not match the ids writeJson gives to
            // fieldNameWriter; seCode, for example, is written under 155 but read under case 1.
            int fieldIndex = fieldIndexReader.readIndex(reader);
            // The inner loop runs only once per field. Each case either reads a value and
            // continues the outer loop, or breaks out of the switch so that the JSON null is read
            // below.
            while (true) {
                // Checked once before the switch, so no case passes a null token to nextString,
                // nextInt or an adapter; this is why adapter results can be unboxed without a null
                // check.
                boolean hasValue = reader.peek() != JsonToken.NULL;
                switch (fieldIndex) {
                    case 1:
                        if (hasValue) {
                            // String fields also accept JSON booleans and numbers as text: true
                            // becomes "true", and a number such as 12 becomes "12" through
                            // nextString.
                            seCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        // A JSON null clears a reference field; the null token itself is read
                        // after the switch.
                        seCode = null;
                        break;
                    case 30:
                        if (hasValue) {
                            try {
                                // nextInt also accepts a quoted integer string. A value such as
                                // 1.5, or one outside the int range, throws NumberFormatException,
                                // which is rethrown as JsonSyntaxException so callers see a single
                                // Gson error type.
                                productTotalNumber = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        // For a JSON null, a primitive field keeps its current value instead of
                        // being reset, since an int cannot hold null.
                        break;
                    case 66:
                        if (hasValue) {
                            orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        orderCode = null;
                        break;
                    case 114:
                        if (hasValue) {
                            orderSource = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        orderSource = null;
                        break;
                    case 159:
                        if (hasValue) {
                            // The Boolean adapter's result is unboxed straight into the field;
                            // hasValue has already ruled out null.
                            isFirstQueryHisDB = gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        break;
                    case 204:
                        if (hasValue) {
                            couponCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        couponCode = null;
                        break;
                    case 210:
                        if (hasValue) {
                            // Amounts are read as Double and unboxed; as with the ints, a JSON
                            // null leaves the previous amount unchanged.
                            depositAmount = gson.getAdapter(Double.class).read(reader).doubleValue();
                            continue fields;
                        }
                        break;
                    case 241:
                        if (hasValue) {
                            promoDepositSku = gson.getAdapter(PromoDepositSku.class).read(reader);
                            continue fields;
                        }
                        promoDepositSku = null;
                        break;
                    case 276:
                        if (hasValue) {
                            orderTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        orderTime = null;
                        break;
                    case 296:
                        if (hasValue) {
                            paymentTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        paymentTime = null;
                        break;
                    case 302:
                        if (hasValue) {
                            couponType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        couponType = null;
                        break;
                    case 331:
                        if (hasValue) {
                            try {
                                orderType = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 374:
                        if (hasValue) {
                            updateTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        updateTime = null;
                        break;
                    case 382:
                        if (hasValue) {
                            isHisData = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        isHisData = null;
                        break;
                    case 459:
                        if (hasValue) {
                            deliveryFee = gson.getAdapter(Double.class).read(reader).doubleValue();
                            continue fields;
                        }
                        break;
                    case 483:
                        if (hasValue) {
                            cutdownTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        cutdownTime = null;
                        break;
                    case 494:
                        if (hasValue) {
                            updateDate = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        updateDate = null;
                        break;
                    case 541:
                        if (hasValue) {
                            // The unchecked cast matches the generic type carried by
                            // OrderProductListAdapter; the list that Gson's adapter builds
                            // replaces any existing list rather than being merged with it.
                            productList = (List<OrderProduct>) gson.getAdapter(new OrderProductListAdapter()).read(reader);
                            continue fields;
                        }
                        productList = null;
                        break;
                    case 544:
                        if (hasValue) {
                            try {
                                orderStatus = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 553:
                        if (hasValue) {
                            try {
                                productTotalCount = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 564:
                        if (hasValue) {
                            isShowDelButton = gson.getAdapter(Boolean.class).read(reader);
                            continue fields;
                        }
                        break;
                    case 571:
                        if (hasValue) {
                            couldPayBalancePrice = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        couldPayBalancePrice = null;
                        break;
                    case 590:
                        if (hasValue) {
                            try {
                                isCod = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 619:
                        if (hasValue) {
                            orderDate = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        orderDate = null;
                        break;
                    case 654:
                        if (hasValue) {
                            cashPay = gson.getAdapter(Double.class).read(reader).doubleValue();
                            continue fields;
                        }
                        break;
                    case 680:
                        if (hasValue) {
                            discount = gson.getAdapter(Double.class).read(reader).doubleValue();
                            continue fields;
                        }
                        break;
                    case 706:
                        if (hasValue) {
                            try {
                                cashOrderStatus = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 716:
                        if (hasValue) {
                            try {
                                isCancelApply = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 762:
                        if (hasValue) {
                            userId = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        userId = null;
                        break;
                    case 821:
                        if (hasValue) {
                            balanceEndTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        balanceEndTime = null;
                        break;
                    case 850:
                        if (hasValue) {
                            couponDeduct = gson.getAdapter(Double.class).read(reader).doubleValue();
                            continue fields;
                        }
                        break;
                    case 945:
                        if (hasValue) {
                            shopCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        shopCode = null;
                        break;
                    // Index 983 maps to no field here, so its value is discarded as an unknown
                    // name's would be, whether it is null or not.
                    case 983:
                        reader.skipValue();
                        continue fields;
                    case 1058:
                        if (hasValue) {
                            bundleList = (List<OrderBundle>) gson.getAdapter(new OrderBundleListAdapter()).read(reader);
                            continue fields;
                        }
                        bundleList = null;
                        break;
                    case 1091:
                        if (hasValue) {
                            paymentFee = gson.getAdapter(Double.class).read(reader).doubleValue();
                            continue fields;
                        }
                        break;
                    case 1103:
                        if (hasValue) {
                            balanceStartTime = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        balanceStartTime = null;
                        break;
                    case 1105:
                        if (hasValue) {
                            try {
                                paymentStatus = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 1143:
                        if (hasValue) {
                            paymentAmount = gson.getAdapter(Double.class).read(reader).doubleValue();
                            continue fields;
                        }
                        break;
                    // Unknown names are accepted: their value is skipped whole, including any
                    // nested object or array.
                    default:
                        reader.skipValue();
                        continue fields;
                }
                // a JSON null for a known field
                reader.nextNull();
                // Once the null has been read, this leaves the single-pass inner loop and returns
                // to the outer loop for the next name.
                break;
            }
        }
        // Reads the closing brace. On malformed input the reader throws instead of returning, but
        // fields already assigned in this call keep their new values.
        reader.endObject();
    }

    /**
     * Returns 0 because the parceled data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
