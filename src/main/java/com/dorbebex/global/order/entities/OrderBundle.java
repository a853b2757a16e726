/*
 * Describes a bundle inside an order. It extends Merchandise with an order code, a sales type, two
 * discount amounts, weight, points, a bundle code and a list of OrderProduct entries.
 * writeToParcel and the Parcel constructor move these own fields in one fixed order, with the
 * product list going through Parcel list support. writeJson always writes the four numeric fields,
 * writes the strings only when non-null, and then appends the Merchandise fields. readJson maps
 * each member name to an index, converts the value by its type, and hands unmatched indices to the
 * inherited readField. Both JSON methods need the Gson instance for the double and list adapters.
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
import java.util.ArrayList;
import java.util.List;

import o.FieldIndexReader;
import o.FieldNameWriter;
import o.OrderProductListAdapter;
import o.TypeAdapterHelper;

public class OrderBundle extends Merchandise implements Parcelable {
    /**
     * 订单编号
     */
    private String orderCode;

    private int salesType;

    /**
     * 优惠金额
     */
    private double totalDiscount;

    /**
     * 重量
     */
    private String weight;

    /**
     * 积分
     */
    private int point;

    /**
     * 积分类型
     */
    private String pointType;

    /**
     * 花瓣金额
     */
    private double petalDiscount;

    /**
     * 捆绑编号
     */
    private String bundleCode;

    private List<OrderProduct> prdList;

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

    public String getBundleCode() {
        return bundleCode;
    }

    public void setBundleCode(String bundleCode) {
        this.bundleCode = bundleCode;
    }

    public List<OrderProduct> getPrdList() {
        return prdList;
    }

    public void setPrdList(List<OrderProduct> prdList) {
        this.prdList = prdList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderCode);
        dest.writeInt(this.salesType);
        dest.writeDouble(this.totalDiscount);
        dest.writeString(this.weight);
        dest.writeInt(this.point);
        dest.writeString(this.pointType);
        dest.writeDouble(this.petalDiscount);
        dest.writeString(this.bundleCode);
        // Must stay last so that it lines up with the readList call at the end of the Parcel
        // constructor; elements are read back with OrderProduct's class loader.
        dest.writeList(this.prdList);
    }

    public OrderBundle() {
    }

    protected OrderBundle(Parcel in) {
        this.orderCode = in.readString();
        this.salesType = in.readInt();
        this.totalDiscount = in.readDouble();
        this.weight = in.readString();
        this.point = in.readInt();
        this.pointType = in.readString();
        this.petalDiscount = in.readDouble();
        this.bundleCode = in.readString();
        // A fresh ArrayList is assigned before readList fills it, so prdList is never null after
        // unparceling.
        this.prdList = new ArrayList<>();
        in.readList(this.prdList, OrderProduct.class.getClassLoader());
    }
    public final void writeJson(Gson gson, JsonWriter writer, FieldNameWriter gsons) throws IOException {
        writer.beginObject();
        if (this.orderCode != null) {
            gsons.writeName(writer, 1166);
            writer.value(this.orderCode);
        }
        // salesType, totalDiscount, point and petalDiscount are primitives, so they are always
        // written, zero included, unlike the string fields.
        gsons.writeName(writer, 825);
        writer.value(Integer.valueOf(this.salesType));
        gsons.writeName(writer, 604);
        // The primitive is boxed so it can be passed to TypeAdapterHelper.getAdapter and to the
        // returned adapter's write.
        Double totalDiscount = this.totalDiscount;
        TypeAdapterHelper.getAdapter(gson, double.class, totalDiscount).write(writer, totalDiscount);
        if (this.weight != null) {
            gsons.writeName(writer, 325);
            writer.value(this.weight);
        }
        gsons.writeName(writer, 1050);
        writer.value(Integer.valueOf(this.point));

        if (this.pointType != null) {
            gsons.writeName(writer, 1068);
            writer.value(this.pointType);
        }
        gsons.writeName(writer, 966);
        Double petalDiscount = this.petalDiscount;
        TypeAdapterHelper.getAdapter(gson, double.class, petalDiscount).write(writer, petalDiscount);
        if (this.bundleCode != null) {
            gsons.writeName(writer, 820);
            writer.value(this.bundleCode);
        }

        if (this != this.prdList) {
            gsons.writeName(writer, 711);
            // The list is written with the adapter for OrderProductListAdapter, the same token
            // readJson uses to read it back.
            var read = new OrderProductListAdapter();
            TypeAdapterHelper.getListAdapter(gson, read, this.prdList).write(writer, this.prdList);
        }
        // Merchandise's fields are appended to this same object, after all of the bundle's own
        // fields and before endObject.
        this.writeFields(gson, writer, gsons);
        writer.endObject();
    }
    public final void readJson(Gson gson, JsonReader reader, FieldIndexReader gson2) throws IOException {
        reader.beginObject();
        while(reader.hasNext()) {
            // readIndex must leave the reader on the member's value, since each branch below
            // consumes exactly one value.
            var readIndex = gson2.readIndex(reader);
            while (true) {
                var isNotNull = (reader.peek() != JsonToken.NULL);
                switch (readIndex) {
                    // This index is recognised but its value is discarded and never passed to the
                    // Merchandise reader.
                    case 983:
                        reader.skipValue();
                        break;
                    case 66:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.orderCode = reader.nextString();
                            } else {
                                this.orderCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.orderCode = null;
                            reader.nextNull();
                        }
                        break;
                    case 962:
                        if (isNotNull) {
                            // Gson's Double adapter reads the number, and the result is unboxed
                            // into the primitive field; the non-null check above keeps null away
                            // from that unboxing.
                            this.totalDiscount = gson.getAdapter(Double.class).read(reader);
                        } else {
                            // For numeric fields, JSON null only consumes the token, so the
                            // previous value (0.0 on a new object) is kept.
                            reader.nextNull();
                        }
                        break;
                    case 540:
                        if (isNotNull) {
                            // nextInt accepts 3 or "3", but throws NumberFormatException for 2.5
                            // or "abc", which is rethrown as Gson's JsonSyntaxException.
                            try {
                                this.point = reader.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 264:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.pointType = reader.nextString();
                            } else {
                                this.pointType = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.pointType = null;
                            reader.nextNull();
                        }
                        break;
                    case 954:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.bundleCode = reader.nextString();
                            } else {
                                this.bundleCode = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.bundleCode = null;
                            reader.nextNull();
                        }
                        break;
                    case 493:
                        if (isNotNull) {
                            this.petalDiscount = gson.getAdapter(Double.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 872:
                        if (isNotNull) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.weight = reader.nextString();
                            } else {
                                this.weight = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.weight = null;
                            reader.nextNull();
                        }
                        break;
                    case 306:
                        if (isNotNull) {
                            try {
                                this.salesType = reader.nextInt();
                            } catch (NumberFormatException e) {
                                throw new JsonSyntaxException(e);
                            }
                        } else {
                            reader.nextNull();
                        }
                        break;
                    case 1167:
                        if (isNotNull) {

                            // OrderProductListAdapter is passed as a Gson type token, and the
                            // adapter Gson builds for that type produces the list. Unlike the
                            // numeric fields, JSON null here does clear prdList.
                            this.prdList = gson.getAdapter(new OrderProductListAdapter()).read(reader);
                        } else {
                            this.prdList = null;
                            reader.nextNull();
                        }
                        break;
                    default:
                        // Unmatched indices go to Merchandise's readField, which must consume the
                        // value so the next member name lines up.
                        this.readField(gson, reader, readIndex);
                        break;
                }
                break;
            }
        }
        reader.endObject();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild single instances and arrays of OrderBundle from a parcel.
     */
    public static final Parcelable.Creator<OrderBundle> CREATOR = new Parcelable.Creator<OrderBundle>() {
        @Override
        public OrderBundle createFromParcel(Parcel source) {
            return new OrderBundle(source);
        }

        @Override
        public OrderBundle[] newArray(int size) {
            return new OrderBundle[size];
        }
    };
}
