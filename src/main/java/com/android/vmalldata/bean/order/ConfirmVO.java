/*
 * Holds the confirmed pricing and item data for one order: BigDecimal amounts, point usage, coupon
 * lists, carrier details, tax figures, and the single, package and bundle product lists. Only
 * packagePrdList has a setter here; the other fields are exposed through getters or not at all,
 * and the Parcel constructor is the only code shown that fills them. writeToParcel and the Parcel
 * constructor must stay in lockstep, and their order differs from the field declaration order. The
 * static packageByBundleList turns BundleProductVO entries into SingleProductVO main items whose
 * sub items are the other products of each bundle, adjusting prices and quantities in place.
 */
package com.android.vmalldata.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.SingleProductVO;
import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmVO implements Parcelable {

    /** 卡券的总优惠金额 */
    private BigDecimal couponDeduct;

    /** 使用折扣促销金额. */
    private BigDecimal prdDiscount;

    /** 卡券列表描述 */
    private String couponDescription;

    /** 现金支付金额 */
    private BigDecimal cashPay;

    /** 优惠折扣 */
    private BigDecimal discount;

    /** 原始金额 */
    private BigDecimal originalPrice;

    /** 运费 */
    private BigDecimal deliveryFee;

    /** 运费是否不可用 */
    private boolean deliveryFeeDisable;

    /** 免运费促销名称 */
    private String deliveryFreeCampaignName;

    /** 用积分抵扣了多少钱 */
    private float pointPay;

    /** 使用积分的数量 */
    private long pointConsumed;

    /** 可使用的卡券 */
    private List<CouponInfo> effectiveCoupons;

    /** 不可使用的卡券 */
    private List<CouponInfo> invalidCoupons;

    /** 可用的卡券编号 */
    private String couponCode;

    /** 可用的卡券名称 */
    private String couponName;

    /** 物流承运商 */
    private String carrierName;

    /** 物流商代码 */
    private String carrierCode;

    /** 总重量 */
    private String totalWeight;

    /** true 该商品不能使用卡券 false 其余 */
    private boolean couponDisable;

    /** 是否可使用积分和花瓣 */
    private boolean pointAndPetalUsable;

    /** 赠送积分 */
    private long pointGift;

    /** 单品订单详细列表. */
    private List<SingleProductVO> singlePrdList;

    /** 购物车套餐的订单详细列表. */
    private List<SingleProductVO> packagePrdList;

    /** 组合订单详细列表. */
    private List<BundleProductVO> bundlePrdList;

    /**
     * SKU code lists for single and bundle products. Both are parcelled with writeStringList right
     * after bundlePrdList and read back with createStringArrayList.
     */
    private List<String> siglePrdSkuCodes;

    private List<String> bundlePrdSkuCodes;

    /** 单品小计 */
    private BigDecimal subtotal;

    /**
     * The coupon applied to this order, parcelled as a nested Parcelable and read with
     * CouponInfo's class loader.
     */
    private CouponInfo usedCouponInfo;

    /**
     * 尾款金额
     */
    private BigDecimal balanceAmount;

    /**
     * 订金金额
     */
    private BigDecimal depositAmount;

    /**
     * 订单总税额
     */
    private BigDecimal totalTaxAmount;

    /**
     * 配送费税金
     */
    private BigDecimal deliveryFeeTax;

    /**
     * 配送费税率
     */
    private BigDecimal deliveryFeeTaxRate;

    /**
     * 配送费税代码
     */
    private String deliveryFeeTaxCode;

    /**
     * 订单折扣
     */
    private BigDecimal orderDiscount;

    public String getCarrierCode() {
        return carrierCode;
    }

    public BigDecimal getOrderDiscount() {
        return orderDiscount;
    }

    public BigDecimal getTotalTaxAmount() {
        return totalTaxAmount;
    }

    public List<SingleProductVO> getPackagePrdList() {
        return packagePrdList;
    }

    public void setPackagePrdList(List<SingleProductVO> packagePrdList) {
        this.packagePrdList = packagePrdList;
    }


    public ConfirmVO() {
    }

    public static final Parcelable.Creator<ConfirmVO> CREATOR = new Parcelable.Creator<ConfirmVO>() {
        @Override
        public ConfirmVO createFromParcel(Parcel source) {
            return new ConfirmVO(source);
        }

        @Override
        public ConfirmVO[] newArray(int size) {
            return new ConfirmVO[size];
        }
    };

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public BigDecimal getCashPay() {
        return cashPay;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public String getTotalWeight() {
        return totalWeight;
    }

    public boolean isCouponDisable() {
        return couponDisable;
    }

    public boolean isPointAndPetalUsable() {
        return pointAndPetalUsable;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public BigDecimal getCouponDeduct() {
        return couponDeduct;
    }

    public float getPointPay() {
        return pointPay;
    }

    public long getPointConsumed() {
        return pointConsumed;
    }

    public List<CouponInfo> getEffectiveCoupons() {
        return effectiveCoupons;
    }

    public List<CouponInfo> getInvalidCoupons() {
        return invalidCoupons;
    }

    public List<SingleProductVO> getSinglePrdList() {
        return singlePrdList;
    }

    public List<BundleProductVO> getBundlePrdList() {
        return bundlePrdList;
    }

    public CouponInfo getUsedCouponInfo() {
        return usedCouponInfo;
    }

    public BigDecimal getDepositAmount() {
        return depositAmount;
    }

    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout and does not follow declaration order, so a new
        // field must be appended here and read at the same position in the Parcel constructor.
        // BigDecimal values go through writeSerializable because Parcel has no BigDecimal method.
        dest.writeSerializable(this.originalPrice);
        dest.writeSerializable(this.cashPay);
        dest.writeSerializable(this.discount);
        dest.writeSerializable(this.prdDiscount);
        dest.writeString(this.carrierName);
        dest.writeString(this.carrierCode);
        dest.writeString(this.totalWeight);
        // Booleans are written as one byte, 1 for true and 0 for false, and any nonzero byte is
        // read back as true.
        dest.writeByte(couponDisable ? (byte) 0x01 : (byte) 00);
        dest.writeByte(pointAndPetalUsable ? (byte) 0x01 : (byte) 00);
        dest.writeString(this.couponName);
        dest.writeString(this.couponCode);
        dest.writeSerializable(this.deliveryFee);
        dest.writeSerializable(this.couponDeduct);
        dest.writeString(this.couponDescription);
        // pointPay is a float and pointConsumed a long, so they are written with writeFloat and
        // writeLong; reading them with any other type would shift every later field.
        dest.writeFloat(this.pointPay);
        dest.writeLong(this.pointConsumed);
        dest.writeByte(deliveryFeeDisable ? (byte) 0x01 : (byte) 00);
        dest.writeString(this.deliveryFreeCampaignName);
        // writeTypedList stores only each element's contents, not its class, so the reader must
        // use the matching CREATOR for each list.
        dest.writeTypedList(this.effectiveCoupons);
        dest.writeTypedList(this.invalidCoupons);
        dest.writeLong(this.pointGift);
        dest.writeTypedList(this.singlePrdList);
        dest.writeTypedList(this.packagePrdList);
        dest.writeTypedList(this.bundlePrdList);
        dest.writeStringList(this.siglePrdSkuCodes);
        dest.writeStringList(this.bundlePrdSkuCodes);
        dest.writeSerializable(this.subtotal);
        dest.writeParcelable(this.usedCouponInfo, flags);
        dest.writeSerializable(this.depositAmount);
        dest.writeSerializable(this.balanceAmount);
        dest.writeSerializable(this.totalTaxAmount);
        dest.writeSerializable(this.deliveryFeeTax);
        dest.writeSerializable(this.deliveryFeeTaxRate);
        dest.writeString(this.deliveryFeeTaxCode);
        dest.writeSerializable(this.orderDiscount);
    }

    /**
     * Reads back in the exact order of writeToParcel; each cast on readSerializable assumes the
     * BigDecimal slots line up.
     */
    protected ConfirmVO(Parcel in) {
        this.originalPrice = (BigDecimal) in.readSerializable();
        this.cashPay = (BigDecimal) in.readSerializable();
        this.discount = (BigDecimal) in.readSerializable();
        this.prdDiscount = (BigDecimal) in.readSerializable();
        this.carrierName = in.readString();
        this.carrierCode = in.readString();
        this.totalWeight = in.readString();
        this.couponDisable = in.readByte() != 0x00;
        this.pointAndPetalUsable = in.readByte() != 0x00;
        this.couponName = in.readString();
        this.couponCode = in.readString();
        this.deliveryFee = (BigDecimal) in.readSerializable();
        this.couponDeduct = (BigDecimal) in.readSerializable();
        this.couponDescription = in.readString();
        this.pointPay = in.readFloat();
        this.pointConsumed = in.readLong();
        this.deliveryFeeDisable = in.readByte() != 0x00;
        this.deliveryFreeCampaignName = in.readString();
        // Coupon lists are rebuilt with CouponInfo.CREATOR and product lists with the
        // SingleProductVO and BundleProductVO creators, mirroring the writeTypedList calls.
        this.effectiveCoupons = in.createTypedArrayList(CouponInfo.CREATOR);
        this.invalidCoupons = in.createTypedArrayList(CouponInfo.CREATOR);
        this.pointGift = in.readLong();
        this.singlePrdList = in.createTypedArrayList(SingleProductVO.CREATOR);
        this.packagePrdList= in.createTypedArrayList(SingleProductVO.CREATOR);
        this.bundlePrdList = in.createTypedArrayList(BundleProductVO.CREATOR);
        this.siglePrdSkuCodes = in.createStringArrayList();
        this.bundlePrdSkuCodes = in.createStringArrayList();
        this.subtotal = (BigDecimal) in.readSerializable();
        this.usedCouponInfo = in.readParcelable(CouponInfo.class.getClassLoader());
        this.depositAmount = (BigDecimal) in.readSerializable();
        this.balanceAmount = (BigDecimal) in.readSerializable();
        this.totalTaxAmount = (BigDecimal) in.readSerializable();
        this.deliveryFeeTax = (BigDecimal) in.readSerializable();
        this.deliveryFeeTaxRate = (BigDecimal) in.readSerializable();
        this.deliveryFeeTaxCode = in.readString();
        this.orderDiscount = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Turns each bundle into one SingleProductVO: the bundle's first product becomes the main item
     * and the rest become its sub items. The objects taken from each bundle's product list are
     * modified and returned, not copied. For example, a bundle of three products with quantity "2"
     * adds one main item carrying two sub items. All three get the bundle price as package order
     * price and SKU price, and a quantity from BaseUtils.mul of "2" and their own quantity.
     */
    public static List<SingleProductVO> packageByBundleList(List<BundleProductVO> bundlePrdList) {
        List<SingleProductVO> bundle = new ArrayList<SingleProductVO>();
        // When BaseUtils.isListEmpty reports the input as empty, the method returns the new empty
        // list rather than null.
        if (BaseUtils.isListEmpty(bundlePrdList))
            return bundle;
        for (BundleProductVO vo : bundlePrdList) {
            List<SingleProductVO> products = vo.getProductList();
            // A bundle whose product list BaseUtils.isListEmpty reports as empty is skipped, so
            // the result can hold fewer entries than there are bundles.
            if (BaseUtils.isListEmpty(products))
                continue;
            // the first product is the main item; the rest become its sub items
            SingleProductVO mainProduct = products.get(0);
            List<SingleProductVO> subProducts = new ArrayList<SingleProductVO>();
            // Starts at index 1 because index 0 is the main item; a one-product bundle gets an
            // empty sub item list.
            for (int i = 1; products.size() >= 2 && i < products.size(); i++) {
                SingleProductVO v = products.get(i);
                v.setPackageOrderPrice(vo.getBundlePrice());
                v.setPackageSkuPrice(vo.getBundlePrice());
                // Both arguments are strings, with the bundle quantity first, and the result
                // overwrites the item's own quantity.
                v.setQuantity(BaseUtils.mul(vo.getQuantity(), v.getQuantity()));
                subProducts.add(v);
            }
            // The main item gets the same bundle price and quantity treatment as the sub items,
            // then receives the sub item list built above.
            mainProduct.setPackageOrderPrice(vo.getBundlePrice());
            mainProduct.setPackageSkuPrice(vo.getBundlePrice());
            mainProduct.setQuantity(BaseUtils.mul(vo.getQuantity(), mainProduct.getQuantity()));
            mainProduct.setSubOrderItemVOs(subProducts);
            // Output order follows the bundle order of the input.
            bundle.add(mainProduct);
        }
        return bundle;
    }
}
