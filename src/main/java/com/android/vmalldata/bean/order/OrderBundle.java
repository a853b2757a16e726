/*
 * Holds an order bundle on top of Merchandise: an order code, sales type, bundle code, two
 * discount figures, points, point type, weight and a list of OrderProduct items. writeToParcel
 * writes these nine fields in a fixed order. The protected Parcel constructor, reached through
 * CREATOR, reads them back in that order. Only orderCode, point and prdList have accessors in this
 * class.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.Merchandise;

import java.util.ArrayList;
import java.util.List;

public class OrderBundle extends Merchandise implements Parcelable {
    /**
     * 订单ID
     */
    private String orderCode;

    /**
     * 订单类型
     */
    private int salesType;

    /**
     * 商品BundleCode
     */
    private String bundleCode;

    /**
     * 折扣
     */
    private double totalDiscount;

    private double petalDiscount;

    /**
     * 赠送积分
     */
    private int point;

    /**
     * 重量
     */
    private String weight;

    /**
     * 赠送积分类型
     */
    private String pointType;

    /**
     * 关联商品
     */
    private List<OrderProduct> prdList;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public List<OrderProduct> getPrdList() {
        return prdList;
    }

    public void setPrdList(List<OrderProduct> prdList) {
        this.prdList = prdList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the field declaration order. The constructor mirrors this
        // exact sequence, so a new field must take the same slot in both methods, or later reads
        // shift onto the wrong values.
        dest.writeString(this.orderCode);
        dest.writeInt(this.salesType);
        dest.writeDouble(this.totalDiscount);
        dest.writeString(this.weight);
        dest.writeInt(this.point);
        dest.writeString(this.pointType);
        dest.writeDouble(this.petalDiscount);
        dest.writeString(this.bundleCode);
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
        // The reader always makes a fresh ArrayList and fills it, so the restored prdList is a new
        // list instance, separate from the one that was written.
        this.prdList = new ArrayList<OrderProduct>();
        // OrderProduct's class loader is passed so the list elements can be rebuilt as
        // OrderProduct objects.
        in.readList(this.prdList, OrderProduct.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderBundle> CREATOR = new Creator<OrderBundle>() {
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
