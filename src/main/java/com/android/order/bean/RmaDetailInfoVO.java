/*
 * Bundles the full detail of one after-sales request so it can be sent through an Android Parcel.
 * The fields cover process steps, refund amount, proof photos, returned and exchange products,
 * address, status codes and logistics numbers. They also include the nested RmaBaseInfoVO and the
 * pick-up information. writeToParcel and the protected Parcel constructor walk the twenty-two
 * fields in lockstep, and the nested RmaBaseInfoVO, RmaPickUpInfoVO and RmaPhotoInfoVO objects are
 * written and rebuilt by their own Parcel code. Any change to the field list has to be made in
 * both places at the same position.
 */
package com.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.order.entities.RmaAppAddress;
import com.android.order.entities.RmaProduct;
import com.android.order.info.ProcessTimeInfo;

import java.math.BigDecimal;
import java.util.List;

/**
 * RMA详情信息
 */
public class RmaDetailInfoVO implements Parcelable {
    /**
     * RMA流程
     */
    public List<ProcessTimeInfo> processTimes;

    /**
     * 退款金额
     */
    private BigDecimal refundAmount;

    /**
     * 证明材料
     */
    private List<RmaPhotoInfoVO> photos;

    /**
     * 售后商品
     */
    private List<RmaProduct> products;

    /**
     * 换货商品
     */
    private List<RmaProduct> exchangeProducts;

    /**
     * 申请时间
     */
    private long applyTime;

    /**
     * 收货地址
     */
    private RmaAppAddress address;

    /**
     * rma状态值
     */
    private int state;

    /**
     * 售后类型
     */
    private int type;

    /**
     * 售后来源渠道
     */
    private int source;

    /**
     * 销售渠道
     */
    private int channel;

    /**
     * 售后支付方式
     */
    private int payType;

    /**
     * 主订单号
     */
    private String orderNo;

    /**
     * 退款原因
     */
    private String reasonText;

    /**
     * 售后备注
     */
    private String remark;

    /**
     * 联系人姓名
     */
    private String contactName;

    /**
     * 售后标识
     */
    private int flag;

    /**
     * 售后物流单号
     */
    private String trackingNo;

    /**
     * 售后物流公司
     */
    private String logisticsCompany;

    /**
     * 退回物流单号
     */
    private String returnTrackingNo;

    /**
     * RMA基础信息
     */
    public RmaBaseInfoVO baseInfo;

    /**
     * 上门取件信息
     */
    private RmaPickUpInfoVO pickUpInfo;

    public RmaDetailInfoVO() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.processTimes);
        // BigDecimal is not Parcelable, so the refund amount goes through Java serialization. This
        // keeps its exact scale and digits, so 12.50 comes back as 12.50 rather than as a rounded
        // double.
        dest.writeSerializable(this.refundAmount);
        dest.writeTypedList(this.photos);
        dest.writeTypedList(this.products);
        dest.writeTypedList(this.exchangeProducts);
        dest.writeLong(this.applyTime);
        dest.writeParcelable(this.address, flags);
        dest.writeInt(this.state);
        dest.writeInt(this.type);
        dest.writeInt(this.source);
        dest.writeInt(this.channel);
        dest.writeInt(this.payType);
        dest.writeString(this.orderNo);
        dest.writeString(this.reasonText);
        dest.writeString(this.remark);
        dest.writeString(this.contactName);
        dest.writeInt(this.flag);
        dest.writeString(this.trackingNo);
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.returnTrackingNo);
        dest.writeParcelable(this.baseInfo, flags);
        dest.writeParcelable(this.pickUpInfo, flags);
    }

    protected RmaDetailInfoVO(Parcel in) {
        this.processTimes = in.createTypedArrayList(ProcessTimeInfo.CREATOR);
        // readSerializable returns Object, hence the cast. It matches the writeSerializable call
        // in writeToParcel.
        this.refundAmount = (BigDecimal) in.readSerializable();
        this.photos = in.createTypedArrayList(RmaPhotoInfoVO.CREATOR);
        this.products = in.createTypedArrayList(RmaProduct.CREATOR);
        this.exchangeProducts = in.createTypedArrayList(RmaProduct.CREATOR);
        this.applyTime = in.readLong();
        this.address = in.readParcelable(RmaAppAddress.class.getClassLoader());
        this.state = in.readInt();
        this.type = in.readInt();
        this.source = in.readInt();
        this.channel = in.readInt();
        this.payType = in.readInt();
        this.orderNo = in.readString();
        this.reasonText = in.readString();
        this.remark = in.readString();
        this.contactName = in.readString();
        this.flag = in.readInt();
        this.trackingNo = in.readString();
        this.logisticsCompany = in.readString();
        this.returnTrackingNo = in.readString();
        // The nested RmaBaseInfoVO is rebuilt through its own Parcel constructor, which consumes
        // its nineteen values from this same Parcel before pickUpInfo is read.
        this.baseInfo = in.readParcelable(RmaBaseInfoVO.class.getClassLoader());
        this.pickUpInfo = in.readParcelable(RmaPickUpInfoVO.class.getClassLoader());
    }

    public static final Parcelable.Creator<RmaDetailInfoVO> CREATOR = new Parcelable.Creator<RmaDetailInfoVO>() {
        @Override
        public RmaDetailInfoVO createFromParcel(Parcel source) {
            return new RmaDetailInfoVO(source);
        }

        @Override
        public RmaDetailInfoVO[] newArray(int size) {
            return new RmaDetailInfoVO[size];
        }
    };
}
