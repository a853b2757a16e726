/*
 * Describes one bundle in an order: a name, a quantity held as a string, the bundle price, and the
 * SingleProductVO items it contains. It is Parcelable. ConfirmVO.packageByBundleList reads its
 * product list, price and quantity to turn each bundle into a main product with sub items.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.SingleProductVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class BundleProductVO implements Parcelable {
    private String name;
    private String quantity;
    private List<SingleProductVO> productList;
    private BigDecimal bundlePrice;

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public BundleProductVO() {
    }

    public BigDecimal getBundlePrice() {
        return bundlePrice;
    }

    public void setBundlePrice(BigDecimal bundlePrice) {
        this.bundlePrice = bundlePrice;
    }

    public List<SingleProductVO> getProductList() {
        return productList;
    }

    public void setProductList(List<SingleProductVO> productList) {
        this.productList = productList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.quantity);
        // BigDecimal has no dedicated Parcel method, so the price goes through Java serialization;
        // the reader casts it back at the same position.
        dest.writeSerializable(this.bundlePrice);
        dest.writeList(this.productList);
    }

    protected BundleProductVO(Parcel in) {
        this.name = in.readString();
        this.quantity = in.readString();
        this.bundlePrice = (BigDecimal) in.readSerializable();
        // The list is created fresh and filled using SingleProductVO's class loader, matching the
        // writeList call that comes after the price.
        this.productList = new ArrayList<SingleProductVO>();
        in.readList(this.productList, SingleProductVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<BundleProductVO> CREATOR = new Parcelable.Creator<BundleProductVO>() {
        @Override
        public BundleProductVO createFromParcel(Parcel source) {
            return new BundleProductVO(source);
        }

        @Override
        public BundleProductVO[] newArray(int size) {
            return new BundleProductVO[size];
        }
    };
}
