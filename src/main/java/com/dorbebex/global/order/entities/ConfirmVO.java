/*
 * Holds the priced summary of an order being confirmed: BigDecimal amounts, carrier and coupon
 * details, gift-card and petal figures, product and SKU lists, deposit, balance and tax. It moves
 * that state in two ways. writeToParcel and the Parcel constructor copy every field in one fixed
 * order for Android IPC, with CREATOR calling that constructor. writeFields and readFields stream
 * the same fields as one JSON object through Gson, with each key handled as a number by
 * FieldNameWriter on output and FieldIndexReader on input. The static packageByBundleList reshapes
 * bundles into package items with child items; getters hand back stored references, and
 * packagePrdList is the only field with a setter.
 */
package com.dorbebex.global.order.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.order.CouponInfo;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.utils.BaseUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import o.BundleProductListAdapter;
import o.BundleSkuCodeListAdapter;
import o.CouponInfoListAdapter;
import o.FieldIndexReader;
import o.FieldNameWriter;
import o.InvalidCouponListAdapter;
import o.PackageProductListAdapter;
import o.SingleProductListAdapter;
import o.SingleSkuCodeListAdapter;
import o.TypeAdapterHelper;

/**
 * @Description 订单确认实体
 */
public class ConfirmVO implements Parcelable {

    //商品总价
    private BigDecimal originalPrice;
    //应付总金额
    private BigDecimal cashPay;
    //订单优惠金额
    private BigDecimal discount;
    //商品优惠金额
    private BigDecimal prdDiscount;
    //配送方式（物流商名称）
    private String carrierName;
    //配送方式code（物流商code）
    private String carrierCode;
    //商品总重量
    private String totalWeight;
    //是否支持使用优惠券
    private boolean couponDisable;
    //是否支持使用礼品卡和花瓣
    private boolean pointAndPetalUsable;
    /**使用的优惠券名称（若使用了优惠券，且优惠券仍有效）*/
    private String couponName;
    /**
     * 使用的优惠券编码（若使用了优惠券，且优惠券仍有效）
     */
    private String couponCode;
    //运费
    private BigDecimal deliveryFee;
    //使用的优惠券减免金额（若使用了优惠券，且优惠券仍有效）
    private BigDecimal couponDeduct;
    //优惠券描述
    private String couponDescription;
    //礼品卡抵扣金额
    private float pointPay;
    //花瓣抵扣金额
    private long pointConsumed;
    //包邮标识
    private boolean deliveryFeeDisable;
    //包邮活动名称
    private String deliveryFreeCampaignName;
    //优惠券列表（有效）
    private List<CouponInfo> effectiveCoupons;
    //优惠券列表（无效）
    private List<CouponInfo> invalidCoupons;
    //积分赠送
    private long pointGift;
    //单品列表
    private List<SingleProductVO> singlePrdList;
    /**
     * Has no existing description; it is carried through both parcel and JSON like the other lists
     * and can be replaced wholesale through setPackagePrdList.
     */
    private List<SingleProductVO> packagePrdList;
    //套装商品列表
    private List<BundleProductVO> bundlePrdList;
    //单品
    private List<String> siglePrdSkuCodes;
    //套装
    private List<String> bundlePrdSkuCodes;
    //商品小计
    private BigDecimal subtotal;
    //使用的优惠券信息(有效)
    private CouponInfo usedCouponInfo;
    //预购订单的定金金额
    private BigDecimal depositAmount;
    //预购订单的尾款金额
    private BigDecimal balanceAmount;
    //当前订单的总税费,包含订单里所有的商品税费累加（物流商额外收取的税费）
    private BigDecimal totalTaxAmount;
    //配送费税税费
    private BigDecimal deliveryFeeTax;
    //配送费税税率
    private BigDecimal deliveryFeeTaxRate;
    //配送费税号
    private String deliveryFeeTaxCode;
    //订单总优惠，包含商品优惠和订单优惠
    private BigDecimal orderDiscount;

    public String getCarrierCode() {
        // Returns the stored string as is; it can be null when the parcel or JSON source held no
        // value.
        return carrierCode;
    }

    public BigDecimal getOrderDiscount() {
        // Returns the same BigDecimal reference that was parceled or parsed, so callers must allow
        // for null when the source omitted the value or sent JSON null.
        return orderDiscount;
    }

    public BigDecimal getTotalTaxAmount() {
        // May be null for the same reason as the other BigDecimal totals; no default of zero is
        // filled in anywhere in this class.
        return totalTaxAmount;
    }

    public List<SingleProductVO> getPackagePrdList() {
        // Returns the list object itself, not a copy, so changes a caller makes to it change this
        // instance and whatever is parceled or written afterwards.
        return packagePrdList;
    }

    public void setPackagePrdList(List<SingleProductVO> packagePrdList) {
        // Stores the caller's reference directly; later edits to that list by the caller show
        // through this object.
        this.packagePrdList = packagePrdList;
    }

    /**
     * 获取商品总价
     */
    public BigDecimal getOriginalPrice() {
        // Null whenever the source carried no originalPrice, since neither deserialization path
        // substitutes a value.
        return originalPrice;
    }

    /**
     * 获取应付总金额
     */
    public BigDecimal getCashPay() {
        return cashPay;
    }

    /**
     * 获取订单优惠金额
     */
    public BigDecimal getDiscount() {
        return discount;
    }

    /**
     * 获取商品总重量
     */
    public String getTotalWeight() {
        return totalWeight;
    }

    /**
     * 获取是否支持优惠券
     */
    public boolean isCouponDisable() {
        return couponDisable;
    }

    /**
     * 获取是否支持礼品卡和花瓣
     */
    public boolean isPointAndPetalUsable() {
        return pointAndPetalUsable;
    }

    /**
     * 获取运费
     */
    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    /**
     * 获取优惠券扣减金额
     */
    public BigDecimal getCouponDeduct() {
        return couponDeduct;
    }

    /**
     * 获取礼品卡抵扣金额
     */
    public float getPointPay() {
        // A float, so gift-card amounts lose decimal exactness here even though the other money
        // fields are BigDecimal; the parcel copies it with writeFloat and readFloat.
        return pointPay;
    }

    /**
     * 获取花瓣抵扣金额
     */
    public long getPointConsumed() {
        // Stays at its last value, 0 for a new instance, when the JSON holds null, because
        // readFields only consumes the null token for this primitive.
        return pointConsumed;
    }

    /**
     * 获取有效优惠券列表
     */
    public List<CouponInfo> getEffectiveCoupons() {
        // May be null rather than empty: a null list survives parceling as null, and JSON null is
        // assigned as null.
        return effectiveCoupons;
    }

    /**
     * 获取无效优惠券列表
     */
    public List<CouponInfo> getInvalidCoupons() {
        return invalidCoupons;
    }


    /**
     * 获取单品列表
     */
    public List<SingleProductVO> getSinglePrdList() {
        // Returns the live list; packageByBundleList does not touch this field, so single products
        // and bundle-derived items are kept apart.
        return singlePrdList;
    }

    /**
     * 获取套装列表
     */
    public List<BundleProductVO> getBundlePrdList() {
        // The returned list is the input packageByBundleList expects, and running that helper on
        // it changes the SingleProductVO objects held inside these bundles.
        return bundlePrdList;
    }

    /**
     * 获取已使用优惠券详情
     */
    public CouponInfo getUsedCouponInfo() {
        // Parceled through writeParcelable, so this object must itself be Parcelable for the
        // parcel round trip to work.
        return usedCouponInfo;
    }

   /**
     * 获取预购定金金额
     */
    public BigDecimal getDepositAmount() {
        return depositAmount;
    }

    /**
     * 获取预购尾款金额
     */
    public BigDecimal getBalanceAmount() {
        return balanceAmount;
    }

    /**
     * Builds a new flat list with one package item per bundle that has products. Each bundle's
     * first product becomes the package item, and the remaining products become its children. The
     * shared bundle price is copied onto every item, and quantities are scaled by the bundle
     * quantity. The SingleProductVO objects are changed in place, not copied, so calling this
     * twice on the same bundles applies the price and quantity changes twice.
     */
    public static List<SingleProductVO> packageByBundleList(List<BundleProductVO> bundlePrdList){
        List<SingleProductVO> singleProductVOList = new ArrayList<SingleProductVO>();
        // An empty or absent input gives back the fresh empty list, not null, so callers can
        // iterate the result without a check.
        if (BaseUtils.isListEmpty(bundlePrdList)){
            return singleProductVOList;
        }
        for (BundleProductVO bundleProductVO : bundlePrdList){
            List<SingleProductVO> productList = bundleProductVO.getProductList();
            // A bundle with no products contributes nothing, so the result can be shorter than the
            // input; for example, three bundles with one empty give two package items.
            if (BaseUtils.isListEmpty(productList)){
                continue;
            }
            // The first product stands for the whole bundle; which product is first is decided
            // entirely by the order of getProductList.
            SingleProductVO packageItem = productList.get(0);
            List<SingleProductVO> childrenItems = new ArrayList<SingleProductVO>();
            // The size check repeats what i < size already guarantees. A bundle with exactly one
            // product runs no iterations and ends up with an empty children list rather than null.
            for (int i=1;productList.size() >= 2 && i < productList.size();i++){
                SingleProductVO subVo = productList.get(i);
                // Every child is given the bundle price, not its own share, so adding up child
                // prices would count the bundle price once per child.
                subVo.setPackageOrderPrice(bundleProductVO.getBundlePrice());
                subVo.setPackageSkuPrice(bundleProductVO.getBundlePrice());
                // The child's own quantity is combined with the bundle's quantity through
                // BaseUtils.mul, and the result overwrites the child's quantity in the original
                // bundle object.
                subVo.setQuantity(BaseUtils.mul(bundleProductVO.getQuantity(),subVo.getQuantity()));
                childrenItems.add(subVo);
            }
            // The package item gets the same bundle price as its children, through both the
            // order-price and SKU-price setters.
            packageItem.setPackageOrderPrice(bundleProductVO.getBundlePrice());
            packageItem.setPackageSkuPrice(bundleProductVO.getBundlePrice());
            // Same quantity scaling as the children, applied after the loop so the first product
            // is not visited twice.
            packageItem.setQuantity(BaseUtils.mul(bundleProductVO.getQuantity(),packageItem.getQuantity()));
            // Attaches the children list built above; a single-product bundle still gets an empty
            // list attached.
            packageItem.setSubOrderItemVOs(childrenItems);
            singleProductVOList.add(packageItem);
        }
        return  singleProductVOList;
    }

    /**
     * Leaves every reference field null, booleans false and numeric primitives 0, which is the
     * state readFields starts from when filling a new instance.
     */
    public ConfirmVO(){

    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<ConfirmVO> CREATOR = new Creator<ConfirmVO>() {
        @Override
        public final ConfirmVO createFromParcel(Parcel source){
            return new ConfirmVO(source);
        }

        @Override
        public final ConfirmVO[] newArray(int size){
            // Only allocates the array; its slots stay null until the framework fills them.
            return new ConfirmVO[size];
        }
    };

    @Override
    public int describeContents(){
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags){
        // The write order here is the wire format. The Parcel constructor reads the same sequence
        // positionally, so any field added, removed or reordered must change both methods in step,
        // or every later value is read into the wrong field.
        dest.writeSerializable(this.originalPrice);
        dest.writeSerializable(this.cashPay);
        dest.writeSerializable(this.discount);
        dest.writeSerializable(this.prdDiscount);
        dest.writeString(this.carrierName);
        dest.writeString(this.carrierCode);
        dest.writeString(this.totalWeight);
        // Booleans travel as one byte, 1 or 0, which the constructor turns back into a boolean by
        // testing for a nonzero value.
        dest.writeByte(this.couponDisable ? (byte)1 : (byte)0);
        dest.writeByte(this.pointAndPetalUsable ? (byte)1 : (byte)0);
        dest.writeString(this.couponName);
        dest.writeString(this.couponCode);
        dest.writeSerializable(this.deliveryFee);
        dest.writeSerializable(this.couponDeduct);
        dest.writeString(this.couponDescription);
        dest.writeFloat(this.pointPay);
        dest.writeLong(this.pointConsumed);
        dest.writeByte(this.deliveryFeeDisable ? (byte)1 : (byte)0);
        dest.writeString(this.deliveryFreeCampaignName);
        // writeTypedList accepts a null list and records it so that createTypedArrayList on the
        // reading side returns null, which keeps null and empty apart.
        dest.writeTypedList(effectiveCoupons);
        dest.writeTypedList(invalidCoupons);
        dest.writeLong(pointGift);
        dest.writeTypedList(singlePrdList);
        dest.writeTypedList(packagePrdList);
        dest.writeTypedList(bundlePrdList);
        // The SKU code lists are plain strings, so the string-list calls are used instead of the
        // typed-list calls.
        dest.writeStringList(siglePrdSkuCodes);
        dest.writeStringList(bundlePrdSkuCodes);
        dest.writeSerializable(this.subtotal);
        // The flags are passed through so nested parcelables follow the same return-value rules as
        // this object.
        dest.writeParcelable(this.usedCouponInfo,flags);
        dest.writeSerializable(this.depositAmount);
        dest.writeSerializable(this.balanceAmount);
        dest.writeSerializable(this.totalTaxAmount);
        dest.writeSerializable(this.deliveryFeeTax);
        dest.writeSerializable(this.deliveryFeeTaxRate);
        dest.writeString(this.deliveryFeeTaxCode);
        // Last field written; the constructor also reads it last, and that pairing must stay
        // intact.
        dest.writeSerializable(this.orderDiscount);
    }

    protected ConfirmVO(Parcel in){
        // Reads the fields positionally, mirroring writeToParcel exactly. The casts assume each
        // serializable slot holds a BigDecimal or null, which only holds while both sides keep the
        // same order.
        this.originalPrice = (BigDecimal)in.readSerializable();
        this.cashPay = (BigDecimal)in.readSerializable();
        this.discount = (BigDecimal)in.readSerializable();
        this.prdDiscount = (BigDecimal)in.readSerializable();
        this.carrierName = in.readString();
        this.carrierCode = in.readString();
        this.totalWeight = in.readString();
        // Any nonzero byte counts as true; writeToParcel only ever writes 1 or 0.
        this.couponDisable = in.readByte() != 0;
        this.pointAndPetalUsable = in.readByte() != 0;
        this.couponName = in.readString();
        this.couponCode = in.readString();
        this.deliveryFee = (BigDecimal)in.readSerializable();
        this.couponDeduct = (BigDecimal)in.readSerializable();
        this.couponDescription = in.readString();
        this.pointPay = in.readFloat();
        this.pointConsumed = in.readLong();
        this.deliveryFeeDisable = in.readByte() != 0;
        this.deliveryFreeCampaignName = in.readString();
        // Each list uses the CREATOR of its element type; using the wrong creator would misread
        // every field after this one.
        this.effectiveCoupons = in.createTypedArrayList(CouponInfo.CREATOR);
        this.invalidCoupons = in.createTypedArrayList(CouponInfo.CREATOR);
        this.pointGift = in.readLong();
        this.singlePrdList = in.createTypedArrayList(SingleProductVO.CREATOR);
        this.packagePrdList = in.createTypedArrayList(SingleProductVO.CREATOR);
        this.bundlePrdList = in.createTypedArrayList(BundleProductVO.CREATOR);
        // Restores the SKU code lists as new ArrayLists, or null when null was written.
        this.siglePrdSkuCodes = in.createStringArrayList();
        this.bundlePrdSkuCodes = in.createStringArrayList();
        this.subtotal = (BigDecimal)in.readSerializable();
        // Passes CouponInfo's class loader so the nested object can be rebuilt; a null written
        // above comes back as null.
        this.usedCouponInfo = in.readParcelable(CouponInfo.class.getClassLoader());
        this.depositAmount = (BigDecimal) in.readSerializable();
        this.balanceAmount = (BigDecimal) in.readSerializable();
        this.totalTaxAmount = (BigDecimal)in.readSerializable();
        this.deliveryFeeTax = (BigDecimal)in.readSerializable();
        this.deliveryFeeTaxRate = (BigDecimal)in.readSerializable();
        this.deliveryFeeTaxCode = in.readString();
        this.orderDiscount = (BigDecimal)in.readSerializable();
    }

    /**
     * Writes the fields as one JSON object in a fixed order, with each key handed to
     * fieldNameWriter as a number. Primitive fields are always written. Reference fields are
     * written inside guards that compare the field's identity with this instance, and no field
     * here can be the same object as this, so null fields still reach the writer.
     */
    public final void writeFields(final Gson gson,
                                  final JsonWriter out,
                                  final FieldNameWriter fieldNameWriter) throws IOException
    {
        out.beginObject();
        // BigDecimal values go through the Gson adapter that TypeAdapterHelper picks for the
        // declared type and value, so number formatting follows whatever adapter the supplied Gson
        // has registered.
        if ((Object) this != originalPrice) { // NOPMD
            fieldNameWriter.writeFieldName(out, 1004);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                originalPrice).write(out, originalPrice);
        }
        if ((Object) this != cashPay) { // NOPMD
            fieldNameWriter.writeFieldName(out, 832);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                cashPay).write(out, cashPay);
        }
        if ((Object) this != discount) { // NOPMD
            fieldNameWriter.writeFieldName(out, 621);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                discount).write(out, discount);
        }
        if ((Object) this != prdDiscount) { // NOPMD
            fieldNameWriter.writeFieldName(out, 1010);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                prdDiscount).write(out, prdDiscount);
        }
        if ((Object) this != carrierName) { // NOPMD
            fieldNameWriter.writeFieldName(out, 930);
            // Strings use JsonWriter.value directly, which writes a JSON null when the field is
            // null.
            out.value(carrierName);
        }
        if ((Object) this != carrierCode) { // NOPMD
            fieldNameWriter.writeFieldName(out, 1131);
            out.value(carrierCode);
        }
        if ((Object) this != totalWeight) { // NOPMD
            fieldNameWriter.writeFieldName(out, 433);
            out.value(totalWeight);
        }
        // Booleans have no guard, so the key is always present with true or false, including false
        // on a new instance.
        fieldNameWriter.writeFieldName(out, 509);
        out.value(couponDisable);
        fieldNameWriter.writeFieldName(out, 286);
        out.value(pointAndPetalUsable);
        if ((Object) this != couponName) { // NOPMD
            fieldNameWriter.writeFieldName(out, 371);
            out.value(couponName);
        }
        if ((Object) this != couponCode) { // NOPMD
            fieldNameWriter.writeFieldName(out, 725);
            out.value(couponCode);
        }
        if ((Object) this != deliveryFee) { // NOPMD
            fieldNameWriter.writeFieldName(out, 80);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                deliveryFee).write(out, deliveryFee);
        }
        if ((Object) this != couponDeduct) { // NOPMD
            fieldNameWriter.writeFieldName(out, 386);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                couponDeduct).write(out, couponDeduct);
        }
        if ((Object) this != couponDescription) { // NOPMD
            fieldNameWriter.writeFieldName(out, 523);
            out.value(couponDescription);
        }
        // pointPay is written through the adapter for float.class, so its output format depends on
        // the supplied Gson's float handling; NaN or infinity would fail unless that Gson permits
        // special floating-point values.
        fieldNameWriter.writeFieldName(out, 919);
        TypeAdapterHelper.adapterOf(gson,
            float.class,
            pointPay).write(out, pointPay);
        // Like pointPay, pointConsumed and pointGift are primitives and are always written, as 0
        // when never set.
        fieldNameWriter.writeFieldName(out, 1154);
        TypeAdapterHelper.adapterOf(gson,
            long.class,
            pointConsumed).write(out, pointConsumed);
        fieldNameWriter.writeFieldName(out, 1015);
        out.value(deliveryFeeDisable);
        if ((Object) this != deliveryFreeCampaignName) { // NOPMD
            fieldNameWriter.writeFieldName(out, 667);
            out.value(deliveryFreeCampaignName);
        }
        if (this != effectiveCoupons) { // NOPMD
            fieldNameWriter.writeFieldName(out, 775);
            // A new list adapter instance is built on every call and handed to TypeAdapterHelper
            // together with the list value.
            CouponInfoListAdapter adapter = new CouponInfoListAdapter();
            TypeAdapterHelper.listAdapterOf(gson, adapter,
                effectiveCoupons).write(out, effectiveCoupons);
        }
        if (this != invalidCoupons) { // NOPMD
            fieldNameWriter.writeFieldName(out, 671);
            InvalidCouponListAdapter adapter = new InvalidCouponListAdapter();
            TypeAdapterHelper.listAdapterOf(gson, adapter,
                invalidCoupons).write(out, invalidCoupons);
        }
        fieldNameWriter.writeFieldName(out, 354);
        TypeAdapterHelper.adapterOf(gson,
            long.class,
            pointGift).write(out, pointGift);
        if (this != singlePrdList) { // NOPMD
            fieldNameWriter.writeFieldName(out, 531);
            SingleProductListAdapter adapter = new SingleProductListAdapter();
            TypeAdapterHelper.listAdapterOf(gson, adapter,
                singlePrdList).write(out, singlePrdList);
        }
        if (this != packagePrdList) { // NOPMD
            // The number passed for this key is fieldNameWriter's concern; this method does not
            // itself know what name is emitted for it.
            fieldNameWriter.writeFieldName(out, 1);
            PackageProductListAdapter adapter = new PackageProductListAdapter();
            TypeAdapterHelper.listAdapterOf(gson, adapter,
                packagePrdList).write(out, packagePrdList);
        }
        if (this != bundlePrdList) { // NOPMD
            fieldNameWriter.writeFieldName(out, 905);
            BundleProductListAdapter adapter = new BundleProductListAdapter();
            TypeAdapterHelper.listAdapterOf(gson, adapter,
                bundlePrdList).write(out, bundlePrdList);
        }
        if (this != siglePrdSkuCodes) { // NOPMD
            fieldNameWriter.writeFieldName(out, 97);
            SingleSkuCodeListAdapter adapter = new SingleSkuCodeListAdapter();
            TypeAdapterHelper.listAdapterOf(gson, adapter,
                siglePrdSkuCodes).write(out, siglePrdSkuCodes);
        }
        if (this != bundlePrdSkuCodes) { // NOPMD
            fieldNameWriter.writeFieldName(out, 494);
            BundleSkuCodeListAdapter adapter = new BundleSkuCodeListAdapter();
            TypeAdapterHelper.listAdapterOf(gson, adapter,
                bundlePrdSkuCodes).write(out, bundlePrdSkuCodes);
        }
        if ((Object) this != subtotal) { // NOPMD
            fieldNameWriter.writeFieldName(out, 752);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                subtotal).write(out, subtotal);
        }
        if ((Object) this != usedCouponInfo) { // NOPMD
            fieldNameWriter.writeFieldName(out, 640);
            // The nested coupon goes through whatever adapter the supplied Gson resolves for
            // CouponInfo, so its inner layout is set there, not here.
            TypeAdapterHelper.adapterOf(gson,
                CouponInfo.class,
                usedCouponInfo).write(out, usedCouponInfo);
        }
        if ((Object) this != depositAmount) { // NOPMD
            fieldNameWriter.writeFieldName(out, 942);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                depositAmount).write(out, depositAmount);
        }
        if ((Object) this != balanceAmount) { // NOPMD
            fieldNameWriter.writeFieldName(out, 813);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                balanceAmount).write(out, balanceAmount);
        }
        if ((Object) this != totalTaxAmount) { // NOPMD
            fieldNameWriter.writeFieldName(out, 406);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                totalTaxAmount).write(out, totalTaxAmount);
        }
        if ((Object) this != deliveryFeeTax) { // NOPMD
            fieldNameWriter.writeFieldName(out, 603);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                deliveryFeeTax).write(out, deliveryFeeTax);
        }
        if ((Object) this != deliveryFeeTaxRate) { // NOPMD
            fieldNameWriter.writeFieldName(out, 438);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                deliveryFeeTaxRate).write(out, deliveryFeeTaxRate);
        }
        if ((Object) this != deliveryFeeTaxCode) { // NOPMD
            fieldNameWriter.writeFieldName(out, 486);
            out.value(deliveryFeeTaxCode);
        }
        if ((Object) this != orderDiscount) { // NOPMD
            fieldNameWriter.writeFieldName(out, 858);
            TypeAdapterHelper.adapterOf(gson,
                BigDecimal.class,
                orderDiscount).write(out, orderDiscount);
        }
        // Closes the object opened at the start; an IOException from any write above leaves the
        // writer part way through an object.
        out.endObject();
    }

    /**
     * Fills this instance from a JSON object, one key at a time. fieldNameWriter and
     * fieldIndexReader must agree on numbering for a written object to read back. Fields whose
     * keys are absent keep whatever value they already had, so reusing an instance can mix old and
     * new data.
     */
    public final void readFields(final Gson gson,
                                 final JsonReader in,
                                 final FieldIndexReader fieldIndexReader) throws IOException
    {
        in.beginObject();
        while (in.hasNext()) {
            // The reader consumes the key and yields a number; the switch below selects the field
            // only by that number.
            final int index = fieldIndexReader.nextFieldIndex(in);
            // Peeked once per value, before the switch, so every case can branch on it. peek does
            // not consume the token, so each branch must still consume the value or the stream
            // falls out of step.
            final boolean notNull = in.peek() != JsonToken.NULL;
            switch (index) {
                // Reference fields are set to null on JSON null; primitive fields below only
                // consume the null and keep their prior value.
                case 501: // "originalPrice"
                    if (notNull) {
                        originalPrice = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        originalPrice = null;
                        in.nextNull();
                    }
                    break;
                case 654: // "cashPay"
                    if (notNull) {
                        cashPay = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        cashPay = null;
                        in.nextNull();
                    }
                    break;
                case 680: // "discount"
                    if (notNull) {
                        discount = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        discount = null;
                        in.nextNull();
                    }
                    break;
                case 538: // "prdDiscount"
                    if (notNull) {
                        prdDiscount = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        prdDiscount = null;
                        in.nextNull();
                    }
                    break;
                case 251: // "carrierName"
                    if (notNull) {
                        // A JSON boolean is accepted for a string field and stored as its text, so
                        // true becomes "true". Other tokens go through nextString, which also
                        // accepts numbers, so 12.5 becomes "12.5"; an object or array here throws.
                        carrierName = in.peek() != JsonToken.BOOLEAN?in.nextString():Boolean.toString(in.nextBoolean());
                    } else {
                        carrierName = null;
                        in.nextNull();
                    }
                    break;
                case 410: // "carrierCode"
                    if (notNull) {
                        carrierCode = in.peek() != JsonToken.BOOLEAN?in.nextString():Boolean.toString(in.nextBoolean());
                    } else {
                        carrierCode = null;
                        in.nextNull();
                    }
                    break;
                case 657: // "totalWeight"
                    if (notNull) {
                        totalWeight = in.peek() != JsonToken.BOOLEAN?in.nextString():Boolean.toString(in.nextBoolean());
                    } else {
                        totalWeight = null;
                        in.nextNull();
                    }
                    break;
                case 139: // "couponDisable"
                    if (notNull) {
                        // The adapter result is unboxed into the primitive; the null case is
                        // already routed to the other branch, so a JSON null never reaches
                        // unboxing.
                        couponDisable = gson.getAdapter(Boolean.class).read(in);
                    } else {
                        // Consuming the null token is required even though nothing is assigned, or
                        // the next key read would land on this value.
                        in.nextNull();
                    }
                    break;
                case 1145: // "pointAndPetalUsable"
                    if (notNull) {
                        pointAndPetalUsable = gson.getAdapter(Boolean.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 838: // "couponName"
                    if (notNull) {
                        couponName = in.peek() != JsonToken.BOOLEAN?in.nextString():Boolean.toString(in.nextBoolean());
                    } else {
                        couponName = null;
                        in.nextNull();
                    }
                    break;
                case 204: // "couponCode"
                    if (notNull) {
                        couponCode = in.peek() != JsonToken.BOOLEAN?in.nextString():Boolean.toString(in.nextBoolean());
                    } else {
                        couponCode = null;
                        in.nextNull();
                    }
                    break;
                case 459: // "deliveryFee"
                    if (notNull) {
                        deliveryFee = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        deliveryFee = null;
                        in.nextNull();
                    }
                    break;
                case 850: // "couponDeduct"
                    if (notNull) {
                        couponDeduct = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        couponDeduct = null;
                        in.nextNull();
                    }
                    break;
                case 38: // "couponDescription"
                    if (notNull) {
                        couponDescription = in.peek() != JsonToken.BOOLEAN?in.nextString():Boolean.toString(in.nextBoolean());
                    } else {
                        couponDescription = null;
                        in.nextNull();
                    }
                    break;
                case 1046: // "pointPay"
                    if (notNull) {
                        // Read as a boxed Float and then unboxed; a number too precise for float
                        // is rounded on the way in.
                        pointPay = gson.getAdapter(Float.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 1032: // "pointConsumed"
                    if (notNull) {
                        // A long read through Gson's Long adapter; a fractional value such as 3.5
                        // makes that adapter throw rather than truncate.
                        pointConsumed = gson.getAdapter(Long.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 965: // "deliveryFeeDisable"
                    if (notNull) {
                        deliveryFeeDisable = gson.getAdapter(Boolean.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 532: // "deliveryFreeCampaignName"
                    if (notNull) {
                        deliveryFreeCampaignName = in.peek() != JsonToken.BOOLEAN?in.nextString():Boolean.toString(in.nextBoolean());
                    } else {
                        deliveryFreeCampaignName = null;
                        in.nextNull();
                    }
                    break;
                case 1001: // "effectiveCoupons"
                    if (notNull) {
                        // The list comes from Gson's adapter lookup for the supplied
                        // CouponInfoListAdapter instance, and it replaces any earlier list rather
                        // than merging with it.
                        effectiveCoupons = gson.getAdapter(new CouponInfoListAdapter()).read(in);
                    } else {
                        effectiveCoupons = null;
                        in.nextNull();
                    }
                    break;
                case 1131: // "invalidCoupons"
                    if (notNull) {
                        // A repeated key in the input overwrites the earlier value, so the last
                        // occurrence wins for this and every other field.
                        invalidCoupons = gson.getAdapter(new InvalidCouponListAdapter()).read(in);
                    } else {
                        invalidCoupons = null;
                        in.nextNull();
                    }
                    break;
                case 900: // "pointGift"
                    if (notNull) {
                        pointGift = gson.getAdapter(Long.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 1022: // "singlePrdList"
                    if (notNull) {
                        singlePrdList = gson.getAdapter(new SingleProductListAdapter()).read(in);
                    } else {
                        singlePrdList = null;
                        in.nextNull();
                    }
                    break;
                case 737: // "packagePrdList"
                    if (notNull) {
                        packagePrdList = gson.getAdapter(new PackageProductListAdapter()).read(in);
                    } else {
                        packagePrdList = null;
                        in.nextNull();
                    }
                    break;
                case 118: // "bundlePrdList"
                    if (notNull) {
                        bundlePrdList = gson.getAdapter(new BundleProductListAdapter()).read(in);
                    } else {
                        bundlePrdList = null;
                        in.nextNull();
                    }
                    break;
                case 757: // "siglePrdSkuCodes"
                    if (notNull) {
                        siglePrdSkuCodes = gson.getAdapter(new SingleSkuCodeListAdapter()).read(in);
                    } else {
                        siglePrdSkuCodes = null;
                        in.nextNull();
                    }
                    break;
                case 106: // "bundlePrdSkuCodes"
                    if (notNull) {
                        bundlePrdSkuCodes = gson.getAdapter(new BundleSkuCodeListAdapter()).read(in);
                    } else {
                        bundlePrdSkuCodes = null;
                        in.nextNull();
                    }
                    break;
                case 98: // "subtotal"
                    if (notNull) {
                        subtotal = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        subtotal = null;
                        in.nextNull();
                    }
                    break;
                case 1034: // "usedCouponInfo"
                    if (notNull) {
                        // The nested coupon object is read entirely by the Gson adapter for
                        // CouponInfo.
                        usedCouponInfo = gson.getAdapter(CouponInfo.class).read(in);
                    } else {
                        usedCouponInfo = null;
                        in.nextNull();
                    }
                    break;
                case 210: // "depositAmount"
                    if (notNull) {
                        depositAmount = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        depositAmount = null;
                        in.nextNull();
                    }
                    break;
                case 906: // "balanceAmount"
                    if (notNull) {
                        balanceAmount = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        balanceAmount = null;
                        in.nextNull();
                    }
                    break;
                case 781: // "totalTaxAmount"
                    if (notNull) {
                        totalTaxAmount = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        totalTaxAmount = null;
                        in.nextNull();
                    }
                    break;
                case 363: // "deliveryFeeTax"
                    if (notNull) {
                        deliveryFeeTax = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        deliveryFeeTax = null;
                        in.nextNull();
                    }
                    break;
                case 286: // "deliveryFeeTaxRate"
                    if (notNull) {
                        deliveryFeeTaxRate = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        deliveryFeeTaxRate = null;
                        in.nextNull();
                    }
                    break;
                case 611: // "deliveryFeeTaxCode"
                    if (notNull) {
                        // Same rule as the other strings: a boolean token is turned into its text,
                        // and any other scalar is read as a string.
                        deliveryFeeTaxCode = in.peek() != JsonToken.BOOLEAN?in.nextString():Boolean.toString(in.nextBoolean());
                    } else {
                        deliveryFeeTaxCode = null;
                        in.nextNull();
                    }
                    break;
                case 666: // "orderDiscount"
                    if (notNull) {
                        orderDiscount = gson.getAdapter(BigDecimal.class).read(in);
                    } else {
                        orderDiscount = null;
                        in.nextNull();
                    }
                    break;
                // Numbers that match no case have their value skipped, so unknown keys are ignored
                // instead of failing the parse.
                default:
                    in.skipValue();
                    break;
            }
        }
        // Requires the object to end here; trailing content after the object is left for the
        // caller's reader.
        in.endObject();
    }
}
