/*
 * Parcelable record of one order line: ids, item and bundle lists, prices, delivery, invoice,
 * after-sales and time data, plus a selected index, deposit promotion, quantity and comment. The
 * protected Parcel constructor, reached through CREATOR, and writeToParcel walk the same 37 fields
 * in the same sequence. Any field that is added, removed or reordered must be changed on both
 * sides together.
 */
package com.android.order.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.order.OrderBundle;
import com.android.vmalldata.bean.order.OrderProduct;
import com.android.vmalldata.bean.order.PromoDepositSku;

import java.util.List;

public class OrderItemInfo implements Parcelable {

    // === 基础信息 ===
    /**
     * 商品或礼包编号
     */
    public String skuId;

    /**
     * 商品或礼包名称
     */
    private String skuName;

    public int skuType;

    /**
     * 商品或礼包图片
     */
    public String skuImage;

    /**
     * 订单状态
     */
    public int skuStatus;

    /**
     * 单价
     */
    private double unitPrice;

    /**
     * 总价
     */
    private double totalPrice;

    /**
     * 应付价格
     */
    public double payPrice;

    /**
     * 预约 送货日期
     */
    public String deliveryDate;

    private String deliveryAddress;

    /**
     * 预约配送名
     */
    private String recipientName;

    // === 商品内容 ===
    public int productCount;

    /**
     * 商品列表
     */
    public List<OrderProduct> products;

    /**
     * 礼包列表
     */
    public List<OrderBundle> bundles;

    private int bundleCount;

    // === 价格信息 ===
    /**
     * 优惠总额
     */
    private double discountAmount;

    /**
     * 运费
     */
    private double freightAmount;

    private String orderStatusText;

    /**
     * 支付方式
     */
    private String paymentMethod;

    // === 发票信息 ===
    /**
     * 发票抬头
     */
    private String invoiceTitle;

    /**
     * 备注
     */
    private String remark;

    /**
     * 税额
     */
    private double taxAmount;

    // === 售后信息 ===
    /**
     * 退款总金额
     */
    private double refundAmount;

    /**
     * 退款状态
     */
    private int refundStatus;

    /**
     * 售后状态
     */
    public int returnStatus;

    /**
     * 物流单号
     */
    private String trackingNo;

    /**
     * 承运商名称
     */
    private String carrierName;

    // === 时间信息 ===
    /**
     * 创建时间
     */
    private String createTime;

    /**
     * 支付时间
     */
    public String payTime;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 完成时间
     */
    private String finishTime;

    /**
     * 是否赠品
     */
    public boolean gift;

    /**
     * 是否可取消
     */
    private boolean cancelable;

    /**
     * Defaults to -1 rather than 0, and it is parceled like every other field, so a restored copy
     * keeps whatever index was set.
     */
    public int selectedIndex = -1;

    public PromoDepositSku promoDeposit;

    public int quantity;

    public String comment;

    /**
     * Reads fields in exactly the order writeToParcel writes them; Parcel data carries no field
     * names, so a misplaced read would load one field's bytes into another.
     */
    protected OrderItemInfo(Parcel in) {
        skuId = in.readString();
        skuName = in.readString();
        skuType = in.readInt();
        skuImage = in.readString();
        skuStatus = in.readInt();
        unitPrice = in.readDouble();
        totalPrice = in.readDouble();
        payPrice = in.readDouble();
        deliveryDate = in.readString();
        deliveryAddress = in.readString();
        recipientName = in.readString();
        productCount = in.readInt();
        // bundleCount is read right after productCount and before both lists, matching the write
        // side rather than the order in which the fields are declared.
        bundleCount = in.readInt();
        // createTypedArrayList rebuilds each list with the element type's CREATOR; a list written
        // as null comes back as null.
        products = in.createTypedArrayList(OrderProduct.CREATOR);
        bundles = in.createTypedArrayList(OrderBundle.CREATOR);
        discountAmount = in.readDouble();
        freightAmount = in.readDouble();
        orderStatusText = in.readString();
        paymentMethod = in.readString();
        invoiceTitle = in.readString();
        remark = in.readString();
        taxAmount = in.readDouble();
        refundAmount = in.readDouble();
        refundStatus = in.readInt();
        returnStatus = in.readInt();
        trackingNo = in.readString();
        carrierName = in.readString();
        createTime = in.readString();
        payTime = in.readString();
        updateTime = in.readString();
        finishTime = in.readString();
        // Any nonzero byte reads as true, while the writer only ever emits 1 or 0.
        gift = in.readByte() != 0;  //将字节转为布尔值
        cancelable = in.readByte() != 0;
        selectedIndex = in.readInt();
        // The deposit class's loader lets readParcelable find its CREATOR; a null deposit reads
        // back as null.
        promoDeposit = in.readParcelable(PromoDepositSku.class.getClassLoader());
        quantity = in.readInt();
        comment = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skuId);
        dest.writeString(skuName);
        dest.writeInt(skuType);
        dest.writeString(skuImage);
        dest.writeInt(skuStatus);
        dest.writeDouble(unitPrice);
        dest.writeDouble(totalPrice);
        dest.writeDouble(payPrice);
        dest.writeString(deliveryDate);
        dest.writeString(deliveryAddress);
        dest.writeString(recipientName);
        dest.writeInt(productCount);
        dest.writeInt(bundleCount);
        // writeTypedList writes a length and then each element through its own writeToParcel; a
        // null list is written as length -1, which createTypedArrayList turns back into null.
        dest.writeTypedList(products);
        dest.writeTypedList(bundles);
        dest.writeDouble(discountAmount);
        dest.writeDouble(freightAmount);
        dest.writeString(orderStatusText);
        dest.writeString(paymentMethod);
        dest.writeString(invoiceTitle);
        dest.writeString(remark);
        dest.writeDouble(taxAmount);
        dest.writeDouble(refundAmount);
        dest.writeInt(refundStatus);
        dest.writeInt(returnStatus);
        dest.writeString(trackingNo);
        dest.writeString(carrierName);
        dest.writeString(createTime);
        dest.writeString(payTime);
        dest.writeString(updateTime);
        dest.writeString(finishTime);
        // Each flag is stored as one byte, 1 for true and 0 for false, which matches the nonzero
        // test on read.
        dest.writeByte((byte) (gift ? 1 : 0));   //将布尔值转为字节
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeInt(selectedIndex);
        // flags are passed on so the nested deposit object is written under the same write flags.
        dest.writeParcelable(promoDeposit, flags);
        dest.writeInt(quantity);
        dest.writeString(comment);
    }

    /**
     * CREATOR is the entry point Android uses to rebuild items from a Parcel, and newArray lets it
     * build typed arrays of them.
     */
    public static final Creator<OrderItemInfo> CREATOR = new Creator<OrderItemInfo>() {
        @Override
        public OrderItemInfo createFromParcel(Parcel source) {
            return new OrderItemInfo(source);
        }

        @Override
        public OrderItemInfo[] newArray(int size) {
            return new OrderItemInfo[size];
        }
    };
}
