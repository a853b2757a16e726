/*
 * Holds a cart summary (price and discount amounts, item counts, a login-failure flag, item
 * entries and two lists of string codes) and moves it across Parcels and JSON. The Parcelable
 * support writes ten fields in one fixed order in writeToParcel, and CREATOR reads them back
 * through the protected constructor. writeFields and readFields stream the data to and from Gson's
 * JsonWriter and JsonReader. Each field is tagged by a numeric index handled by the helper writer
 * or reader passed in, and Gson adapters handle the decimal and list fields.
 */
package com.dorbebex.global.cart.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.CartItemIdListAdapter;
import o.CartItemInfoListAdapter;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.MainSbomListAdapter;
import o.TypeAdapterHelper;

/**
 * CartInfo
 *
 */
public class CartInfo implements Parcelable {
    /**
     * Parcel uses this to rebuild instances; createFromParcel delegates to the protected
     * constructor, so the read order lives there.
     */
    public static final Creator<CartInfo> CREATOR = new Creator<CartInfo>() {
        @Override
        public final CartInfo createFromParcel(Parcel source) {
            return new CartInfo(source);
        }

        @Override
        public final CartInfo[] newArray(int size) {
            return new CartInfo[size];
        }
    };

    private BigDecimal originalPrice;

    private BigDecimal discount;

    private BigDecimal cashPay;

    private int originalTotalNumber;

    private int totalNumber;

    private boolean isLoginFail;

    private List<CartItemInfo> itemInfos;

    /**
     * Starts at zero so a new instance has a non-null order discount; the parcel constructor and
     * readFields can still replace it with null.
     */
    private BigDecimal orderDiscount = new BigDecimal(0.0);

    private BigDecimal taxAmount;

    private BigDecimal totalTaxAmount;

    /**
     * Both string lists start empty and grow one entry at a time through setSbomCodes and
     * setCartItemId; they are not in the parcel form, so an unparcelled instance keeps these empty
     * initial lists.
     */
    private List<String> mainSbomCodeList = new ArrayList<>();

    private List<String> cartItemIdList = new ArrayList<>();

    /**
     * Reads in exactly the order writeToParcel writes: the flag byte, three decimals, totalNumber
     * then originalTotalNumber, the item list, then three more decimals. A change to either side
     * must be mirrored on the other, or later values are read from the wrong position. Field
     * initializers run before this body, so orderDiscount is zero at first and then takes the
     * parcelled value, which may be null.
     */
    protected CartInfo(Parcel source) {
        // Any non-zero byte reads as true; writeToParcel writes only 1 or 0.
        this.isLoginFail = source.readByte() != 0;
        this.originalPrice = (BigDecimal) source.readSerializable();
        this.discount = (BigDecimal) source.readSerializable();
        this.cashPay = (BigDecimal) source.readSerializable();
        this.totalNumber = source.readInt();
        this.originalTotalNumber = source.readInt();
        this.itemInfos = source.createTypedArrayList(CartItemInfo.CREATOR);
        this.orderDiscount = (BigDecimal) source.readSerializable();
        this.taxAmount = (BigDecimal) source.readSerializable();
        this.totalTaxAmount = (BigDecimal) source.readSerializable();
    }

    public CartInfo() {
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public BigDecimal getCashPay() {
        return cashPay;
    }

    public void setCashPay(BigDecimal cashPay) {
        this.cashPay = cashPay;
    }

    public int getOriginalTotalNumber() {
        return originalTotalNumber;
    }

    public void setOriginalTotalNumber(int originalTotalNumber) {
        this.originalTotalNumber = originalTotalNumber;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.totalNumber = totalNumber;
    }

    public List<CartItemInfo> getItemInfos() {
        return itemInfos;
    }

    public void setItemInfos(List<CartItemInfo> itemInfos) {
        this.itemInfos = itemInfos;
    }

    public boolean isLoginFail() {
        return isLoginFail;
    }

    public void setLoginFail(boolean loginFail) {
        isLoginFail = loginFail;
    }

    public BigDecimal getOrderDiscount() {
        return orderDiscount;
    }

    public void setOrderDiscount(BigDecimal orderDiscount) {
        this.orderDiscount = orderDiscount;
    }

    @Deprecated
    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public void setTotalTaxAmount(BigDecimal totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    /**
     * Returns the live list, so additions or removals by a caller change this object.
     */
    public List<String> getMainSbomCodeList() {
        return mainSbomCodeList;
    }

    public void setMainSbomCodeList(List<String> mainSbomCodeList) {
        this.mainSbomCodeList = mainSbomCodeList;
    }

    /**
     * Appends one code rather than replacing the list, so calls with "a" and then "b" on an empty
     * list leave ["a", "b"]; the list must be non-null at the time of the call.
     */
    public void setSbomCodes(String sbomCodes) {
        this.mainSbomCodeList.add(sbomCodes);
    }

    public List<String> getCartItemIdList() {
        return cartItemIdList;
    }

    public void setCartItemId(String cartItemId) {
        this.cartItemIdList.add(cartItemId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // BigDecimal values go through Java serialization, which also carries null, so a null
        // amount comes back as null.
        parcel.writeByte(this.isLoginFail ? (byte) 1 : (byte) 0);
        parcel.writeSerializable(this.originalPrice);
        parcel.writeSerializable(this.discount);
        parcel.writeSerializable(this.cashPay);
        parcel.writeInt(this.totalNumber);
        parcel.writeInt(this.originalTotalNumber);
        // Each item is written by CartItemInfo's own parcel code; a null list is recorded as such
        // and createTypedArrayList reads it back as null.
        parcel.writeTypedList(this.itemInfos);
        parcel.writeSerializable(this.orderDiscount);
        parcel.writeSerializable(this.taxAmount);
        parcel.writeSerializable(this.totalTaxAmount);
    }

    /**
     * Writes one JSON object in this order: the login flag, the three price decimals, the two
     * counts, both string lists, the item list and the three remaining decimals. Before each
     * value, writeField is called on the given writer with a fixed numeric index.
     */
    public final void writeFields(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        fieldNameWriter.writeField(jsonWriter, 9);
        jsonWriter.value(this.isLoginFail);
        if ((Object) this != originalPrice) {
            fieldNameWriter.writeField(jsonWriter, 1004);
            TypeAdapterHelper.createAdapter(gson, BigDecimal.class, originalPrice).write(jsonWriter, originalPrice);
        }
        if ((Object) this != discount) {
            fieldNameWriter.writeField(jsonWriter, 621);
            TypeAdapterHelper.createAdapter(gson, BigDecimal.class, discount).write(jsonWriter, discount);
        }
        if ((Object) this != cashPay) {
            fieldNameWriter.writeField(jsonWriter, 832);
            TypeAdapterHelper.createAdapter(gson, BigDecimal.class, cashPay).write(jsonWriter,
                    cashPay);
        }
        fieldNameWriter.writeField(jsonWriter, 297);
        // Both counts are boxed and written as JSON numbers, so a zero count is written as 0
        // rather than left out.
        jsonWriter.value(Integer.valueOf(totalNumber));
        fieldNameWriter.writeField(jsonWriter, 692);
        jsonWriter.value(Integer.valueOf(originalTotalNumber));
        if (this != mainSbomCodeList) {
            fieldNameWriter.writeField(jsonWriter, 57);
            TypeAdapterHelper.createListAdapter(gson, new MainSbomListAdapter(), mainSbomCodeList).write(jsonWriter,
                    mainSbomCodeList);
        }
        if (this != cartItemIdList) {
            fieldNameWriter.writeField(jsonWriter, 552);
            TypeAdapterHelper.createListAdapter(gson, new CartItemIdListAdapter(), cartItemIdList).write(jsonWriter,
                    cartItemIdList);
        }
        if (this != itemInfos) {
            fieldNameWriter.writeField(jsonWriter, 525);
            TypeAdapterHelper.createListAdapter(gson, new CartItemInfoListAdapter(), itemInfos).write(jsonWriter,
                    itemInfos);
        }
        if ((Object) this != orderDiscount) {
            fieldNameWriter.writeField(jsonWriter, 858);
            TypeAdapterHelper.createAdapter(gson, BigDecimal.class, orderDiscount).write(jsonWriter,
                    orderDiscount);
        }
        if ((Object) this != taxAmount) {
            fieldNameWriter.writeField(jsonWriter, 865);
            TypeAdapterHelper.createAdapter(gson, BigDecimal.class, taxAmount).write(jsonWriter,
                    taxAmount);
        }
        if ((Object) this != totalTaxAmount) {
            fieldNameWriter.writeField(jsonWriter, 406);
            TypeAdapterHelper.createAdapter(gson, BigDecimal.class, totalTaxAmount).
                    write(jsonWriter, totalTaxAmount);
        }
        jsonWriter.endObject();
    }

    /**
     * Reads one JSON object, turning each name into an integer through fieldIndexReader2 and
     * switching on that integer. The order of names in the input does not matter, and a name seen
     * twice is applied twice, so the last value wins.
     */
    public final void readFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader2) throws IOException {
        jsonReader.beginObject();
        while (true) {
            while (jsonReader.hasNext()) {
                int i = fieldIndexReader2.readIndex(jsonReader);
                // Peeked before the switch so that each case can tell a JSON null from a value
                // without consuming it.
                boolean hasValue = jsonReader.peek() != JsonToken.NULL;
                switch (i) {
                    case 654:
                        if (hasValue) {
                            cashPay = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                            break;
                        }
                        // For the decimal and list fields, a JSON null clears the field and
                        // consumes the token, which keeps the reader in step; for example, a null
                        // order discount replaces the zero default with null.
                        cashPay = null;
                        jsonReader.nextNull();
                        break;
                    case 447:
                        // For the two counts, a JSON null is consumed and the field keeps its
                        // current value, so on a new instance it stays 0.
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            try {
                                // nextInt accepts numbers, and numeric strings, that fit an int
                                // exactly; a value such as 1.5 or 3000000000 raises
                                // NumberFormatException, which is rethrown as Gson's
                                // JsonSyntaxException.
                                originalTotalNumber = jsonReader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    case 613:
                        if (hasValue) {
                            taxAmount = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                            break;
                        }
                        taxAmount = null;
                        jsonReader.nextNull();
                        break;
                    case 645:
                        if (hasValue) {
                            // The raw List cast means the element types are not checked at this
                            // point.
                            itemInfos = (List) gson.getAdapter(new CartItemInfoListAdapter()).read(jsonReader);
                            break;
                        }
                        itemInfos = null;
                        jsonReader.nextNull();
                        break;
                    case 180:
                        if (hasValue) {
                            cartItemIdList = (List) gson.getAdapter(new CartItemIdListAdapter()).read(jsonReader);
                            break;
                        }
                        cartItemIdList = null;
                        jsonReader.nextNull();
                        break;
                    case 666:
                        if (hasValue) {
                            orderDiscount = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                            break;
                        }
                        orderDiscount = null;
                        jsonReader.nextNull();
                        break;
                    case 680:
                        if (hasValue) {
                            discount = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                            break;
                        }
                        discount = null;
                        jsonReader.nextNull();
                        break;
                    case 818:
                        if (!hasValue) {
                            jsonReader.nextNull();
                            break;
                        } else {
                            try {
                                totalNumber = jsonReader.nextInt();
                                break;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                    case 837:
                        if (hasValue) {
                            // Reached only for a non-null token; on a JSON null the token is
                            // consumed below and the flag keeps its value.
                            isLoginFail = (Boolean) gson.getAdapter(Boolean.class).read(jsonReader);
                            break;
                        }
                        jsonReader.nextNull();
                        break;
                    case 781:
                        if (hasValue) {
                            totalTaxAmount = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                            break;
                        }
                        totalTaxAmount = null;
                        jsonReader.nextNull();
                        break;
                    case 183:
                        if (hasValue) {
                            mainSbomCodeList = (List) gson.getAdapter(new MainSbomListAdapter()).read(jsonReader);
                            break;
                        }
                        mainSbomCodeList = null;
                        jsonReader.nextNull();
                        break;
                    case 501:
                        if (hasValue) {
                            originalPrice = (BigDecimal) gson.getAdapter(BigDecimal.class).read(jsonReader);
                            break;
                        }
                        originalPrice = null;
                        jsonReader.nextNull();
                        break;
                    default:
                        // A name with no matching index is skipped together with its whole value,
                        // so unknown fields in the input are ignored.
                        jsonReader.skipValue();
                        break;
                }
            }
            // Reached once hasNext is false; it closes the object and returns, so the outer loop
            // runs only a single pass.
            jsonReader.endObject();
            return;
        }
    }
}
