/*
 * Holds one gift line attached to an ordered product and carries it through two formats: an
 * Android Parcel and JSON. Parcel transfer runs through writeToParcel and the Parcel constructor,
 * which CREATOR reaches, and the two must handle the fields in the same sequence. JSON transfer
 * runs through writeJson and readJson, which name fields by integer indices from FieldNameWriter
 * and FieldIndexReader instead of literal strings. Both JSON methods hand the remaining fields to
 * writeFields and readField. The getters and setters only read and replace the private fields.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Merchandise;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.TypeAdapterHelper;

/**
 * Because it extends Merchandise, an OrderGift can be passed wherever a Merchandise is expected,
 * while the serialization methods below add this class's own fifteen fields.
 */
public class OrderGift extends Merchandise  implements Parcelable{
    private String orderProductCode;//订单产品ID
    private String orderCode;//订单ID
    private String mainSkuCode;//商品皮肤ID
    private String giftSkuCode;//赠品皮肤ID
    private int giftQuantity;//赠品数量
    private String giftName;//赠品名称
    private String giftSkuAttributes;//赠品皮肤属性
    private int giftSalesType;//赠品销售方式
    private double amountsWrittenOff;//核销金额
    private int giftIsThreeRespects;//是否是三包服务商品
    private double purchasePrice;//进货价
    private String weight;//重量
    private String campaignName;//宣传促销语
    private int point;//领取积分
    private String productType;

    /**
     * Android finds this static field by name when unmarshalling. createFromParcel delegates to
     * the protected Parcel constructor, and newArray returns an array of nulls for the caller to
     * fill.
     */
    public static final Creator<OrderGift> CREATOR = new Creator<OrderGift>() {
        @Override
        public final OrderGift createFromParcel(Parcel source) {
            return new OrderGift(source);
        }

        @Override
        public final OrderGift[] newArray(int size) {
            return new OrderGift[size];
        }
    };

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

    public String getMainSkuCode() {
        return mainSkuCode;
    }

    public void setMainSkuCode(String mainSkuCode) {
        this.mainSkuCode = mainSkuCode;
    }

    public String getGiftSkuCode() {
        return giftSkuCode;
    }

    public void setGiftSkuCode(String giftSkuCode) {
        this.giftSkuCode = giftSkuCode;
    }

    public int getGiftQuantity() {
        return giftQuantity;
    }

    public void setGiftQuantity(int giftQuantity) {
        this.giftQuantity = giftQuantity;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftSkuAttributes() {
        return giftSkuAttributes;
    }

    public void setGiftSkuAttributes(String giftSkuAttributes) {
        this.giftSkuAttributes = giftSkuAttributes;
    }

    public int getGiftSalesType() {
        return giftSalesType;
    }

    public void setGiftSalesType(int giftSalesType) {
        this.giftSalesType = giftSalesType;
    }

    public double getAmountsWrittenOff() {
        return amountsWrittenOff;
    }

    public void setAmountsWrittenOff(double amountsWrittenOff) {
        this.amountsWrittenOff = amountsWrittenOff;
    }

    public int getGiftIsThreeRespects() {
        return giftIsThreeRespects;
    }

    public void setGiftIsThreeRespects(int giftIsThreeRespects) {
        this.giftIsThreeRespects = giftIsThreeRespects;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    /**
     * Leaves every string null and every number zero. readJson fills an object in place, so any
     * field absent from the JSON keeps these defaults.
     */
    public OrderGift(){}

    @Override
    public int describeContents() {
        // Zero, because none of the written values is a file descriptor, so no special-contents
        // flag is reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is a contract with the Parcel constructor below. Parcel stores values by
        // position without names, so adding or moving one write without the matching read shifts
        // every later value, for example reading a double where an int was written.
        dest.writeString(this.orderProductCode);
        dest.writeString(this.orderCode);
        dest.writeString(this.mainSkuCode);
        dest.writeString(this.giftSkuCode);
        dest.writeInt(this.giftQuantity);
        dest.writeString(this.giftName);
        dest.writeString(this.giftSkuAttributes);
        dest.writeInt(this.giftSalesType);
        dest.writeDouble(this.amountsWrittenOff);
        dest.writeInt(this.giftIsThreeRespects);
        dest.writeDouble(this.purchasePrice);
        dest.writeString(this.weight);
        dest.writeString(this.campaignName);
        dest.writeInt(this.point);
        dest.writeString(this.productType);
    }

    /**
     * Reads strings, ints and doubles in exactly the sequence writeToParcel wrote them. A null
     * written by writeString comes back as null from readString.
     */
    protected OrderGift(Parcel in) {
        this.orderProductCode = in.readString();
        this.orderCode = in.readString();
        this.mainSkuCode = in.readString();
        this.giftSkuCode = in.readString();
        this.giftQuantity = in.readInt();
        this.giftName = in.readString();
        this.giftSkuAttributes = in.readString();
        this.giftSalesType = in.readInt();
        this.amountsWrittenOff = in.readDouble();
        this.giftIsThreeRespects = in.readInt();
        this.purchasePrice = in.readDouble();
        this.weight = in.readString();
        this.campaignName = in.readString();
        this.point = in.readInt();
        this.productType = in.readString();
    }

    // Field names are written through a shared name table, addressed by index.
    // The reference checks against this object are always true.
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter nameWriter) throws IOException {
        // Writes one JSON object: this class's fields first, in a fixed order, then whatever
        // writeFields adds before the object is closed.
        writer.beginObject();
        if ((Object) this != orderProductCode) {
            nameWriter.writeName(writer, 1012);
            // A null string still reaches writer.value. Gson writes it as a JSON null, or drops it
            // together with its name when the writer does not serialize nulls.
            writer.value(orderProductCode);
        }
        if ((Object) this != orderCode) {
            nameWriter.writeName(writer, 1166);
            writer.value(orderCode);
        }
        if ((Object) this != mainSkuCode) {
            nameWriter.writeName(writer, 845);
            writer.value(mainSkuCode);
        }
        if ((Object) this != giftSkuCode) {
            nameWriter.writeName(writer, 199);
            writer.value(giftSkuCode);
        }
        // Int fields have no guard; they are boxed and written every time, so a fresh object sends
        // 0.
        nameWriter.writeName(writer, 125);
        writer.value(Integer.valueOf(giftQuantity));
        if ((Object) this != giftName) {
            nameWriter.writeName(writer, 224);
            writer.value(giftName);
        }
        if ((Object) this != giftSkuAttributes) {
            nameWriter.writeName(writer, 501);
            writer.value(giftSkuAttributes);
        }
        nameWriter.writeName(writer, 183);
        writer.value(Integer.valueOf(giftSalesType));
        nameWriter.writeName(writer, 191);
        // Each double is boxed and passed, with the primitive double class, to
        // TypeAdapterHelper.adapterFor. The returned adapter writes the value instead of
        // writer.value, so a value such as 12.5 goes out through that adapter.
        Class<Double> amountType = double.class;
        Double amountValue = amountsWrittenOff;
        TypeAdapterHelper.adapterFor(gson, amountType, amountValue).write(writer, amountValue);
        nameWriter.writeName(writer, 192);
        writer.value(Integer.valueOf(giftIsThreeRespects));
        nameWriter.writeName(writer, 1151);
        Class<Double> priceType = double.class;
        Double priceValue = purchasePrice;
        TypeAdapterHelper.adapterFor(gson, priceType, priceValue).write(writer, priceValue);
        if ((Object) this != weight) {
            nameWriter.writeName(writer, 325);
            writer.value(weight);
        }
        if ((Object) this != campaignName) {
            nameWriter.writeName(writer, 66);
            writer.value(campaignName);
        }
        nameWriter.writeName(writer, 1050);
        writer.value(Integer.valueOf(point));
        if ((Object) this != productType) {
            nameWriter.writeName(writer, 594);
            writer.value(productType);
        }
        // Called before endObject so the fields it adds end up inside the same object.
        writeFields(gson, writer, nameWriter);
        writer.endObject();
    }

    // Each field name is resolved to an index; unknown indices go to the parent class.
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader indexReader) throws IOException {
        reader.beginObject();
        // Runs once per name in the object. Each value must be consumed before the next pass,
        // either by a case that reads it, by skipValue, by readField or by nextNull after a null.
        fields: while (reader.hasNext()) {
            // Read indices use a separate numbering from the write indices in writeJson: orderCode
            // is written under 1166 but matched here under 66.
            int fieldIndex = indexReader.readIndex(reader);
            // Runs at most once: every case either continues the outer loop or breaks to the null
            // handling after the switch, so it only gives the switch somewhere to break to.
            while (true) {
                int hasValue;
                // Records whether the value is JSON null before any case consumes it.
                if (reader.peek() != JsonToken.NULL) {
                    hasValue = 1;
                } else {
                    hasValue = 0;
                }
                switch (fieldIndex) {
                    case 16:
                        if (hasValue != 0) {
                            // Uses Gson's Double adapter. When the value is null, this case skips
                            // the assignment and drops through to nextNull, so purchasePrice keeps
                            // its current value instead of becoming zero.
                            purchasePrice = ((Double) gson.getAdapter(Double.class).read(reader)).doubleValue();
                            continue fields;
                        }
                        break;
                    case 66:
                        if (hasValue != 0) {
                            // A string field accepts a string, a number (nextString returns its
                            // text) or a boolean, which Boolean.toString converts, so true becomes
                            // "true". Any other token, such as an object, makes nextString throw.
                            orderCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        // On a JSON null the string field is cleared. The null token itself is
                        // consumed by nextNull after the switch.
                        orderCode = null;
                        break;
                    case 120:
                        if (hasValue != 0) {
                            try {
                                // nextInt also parses a quoted integer such as "4". A value like
                                // 4.5 throws NumberFormatException, which is rewrapped as
                                // JsonSyntaxException so callers see Gson's parse error type.
                                giftIsThreeRespects = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        // On null the int keeps its previous value; only the null token is
                        // consumed.
                        break;
                    case 179:
                        if (hasValue != 0) {
                            giftSkuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        giftSkuCode = null;
                        break;
                    case 224:
                        if (hasValue != 0) {
                            // Same handling as purchasePrice: a null leaves amountsWrittenOff
                            // unchanged.
                            amountsWrittenOff = ((Double) gson.getAdapter(Double.class).read(reader)).doubleValue();
                            continue fields;
                        }
                        break;
                    case 284:
                        if (hasValue != 0) {
                            productType = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        productType = null;
                        break;
                    case 391:
                        if (hasValue != 0) {
                            campaignName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        campaignName = null;
                        break;
                    case 540:
                        if (hasValue != 0) {
                            try {
                                // For example, 150 sets point to 150 and "150" does too, but 150.5
                                // ends the parse with JsonSyntaxException.
                                point = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 626:
                        if (hasValue != 0) {
                            mainSkuCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        mainSkuCode = null;
                        break;
                    case 718:
                        if (hasValue != 0) {
                            try {
                                giftSalesType = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 741:
                        if (hasValue != 0) {
                            giftName = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        giftName = null;
                        break;
                    case 744:
                        if (hasValue != 0) {
                            giftSkuAttributes = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        giftSkuAttributes = null;
                        break;
                    case 797:
                        if (hasValue != 0) {
                            orderProductCode = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        orderProductCode = null;
                        break;
                    case 872:
                        if (hasValue != 0) {
                            weight = reader.peek() != JsonToken.BOOLEAN ? reader.nextString()
                                    : Boolean.toString(reader.nextBoolean());
                            continue fields;
                        }
                        weight = null;
                        break;
                    case 883:
                        if (hasValue != 0) {
                            try {
                                // A missing giftQuantity stays 0 on a fresh object, and a null
                                // leaves it unchanged, so 0 cannot tell the two cases apart from
                                // an explicit zero.
                                giftQuantity = reader.nextInt();
                                continue fields;
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        }
                        break;
                    case 983:
                        // This index is read and discarded, null or not, without touching any
                        // field.
                        reader.skipValue();
                        continue fields;
                    default:
                        // readField must consume the value itself, because the loop moves straight
                        // on to the next name.
                        readField(gson, reader, fieldIndex);
                        continue fields;
                }
                // Reached only after a case saw a null and broke. It consumes that null so the
                // reader sits at the next name.
                reader.nextNull();
                break;
            }
        }
        // Reached once hasNext reports no more names. Every value must have been consumed by then,
        // or the reader cannot close the object.
        reader.endObject();
    }

}
