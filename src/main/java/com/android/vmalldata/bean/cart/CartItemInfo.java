/*
 * Model of one cart line, which can nest sub-items of the same type such as accessories and gifts,
 * and is Parcelable so a whole item tree can be passed around. Several getters do work instead of
 * just returning a field. getSubItems copies the parent quantity onto gift sub-items, the two
 * total getters recompute their sums from the item and its non-gift sub-items and overwrite the
 * cached field, and getAttrsMap creates an empty AttrsInfo on first use. isOutofStock and
 * isInvalidCauseReasonOutTime both read invalidCauseReason, where zero is the valid state.
 */
package com.android.vmalldata.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.AttrsInfo;
import com.android.vmalldata.bean.CopyTax;
import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车商品明细
 */

public class CartItemInfo implements Parcelable {
    private boolean selected;
    /**
     * 商品编码
     */
    private String itemCode;
    /**
     * 商品id
     */
    private String itemId;
    /**
     * 商品SKU ID
     */
    private Long skuId;
    /**
     * 商品名称
     */
    private String itemName;
    private String mainItemCode;
    /**
     * Sbom
     */
    private CartSbomInfo sbom;
    /**
     * 子商品列表（含赠品）
     */
    private List<CartItemInfo> subItems;
    /**
     * 商品原价
     */
    private BigDecimal originalPrice;
    /**
     * 商品售价
     */
    private BigDecimal salePrice;
    /**
     * 小计
     */
    private BigDecimal subtotal;
    /**
     * 优惠价格
     */
    private BigDecimal discount;
    /**
     * 商品无效原因代码 (0:有效)
     */
    private int invalidCauseReason;
    /**
     * 库存或购买数量剩余值
     */
    private int invalidCauseLeftValue;
    /**
     * 当前更新时间
     */
    private String updateTime;
    /**
     * 商品数量
     */
    private String qty;
    /**
     * 商品类型
     */
    private String itemType;
    /**
     * copyTax参数
     */
    private List<CopyTax> copyTaxes;

    /**
     * 三方服务费taxAmount
     */
    private BigDecimal taxAmount;

    /**
     * 三方服务费taxRate
     */
    private BigDecimal taxRate;

    /**
     * 这个sku下的总的原价
     */
    private BigDecimal totalOriginalPrice;

    /**
     * 这个sku下的总的售价
     */
    private BigDecimal totalSalePrice;

    /**
     * 这个sku下的属性集合
     */
    private AttrsInfo attrsMap;

    public List<CopyTax> getCopyTaxes() {
        return copyTaxes;
    }

    public void setCopyTaxes(List<CopyTax> copyTaxes) {
        this.copyTaxes = copyTaxes;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Long getSkuId() {
        return skuId;
    }

    public void setSkuId(Long skuId) {
        this.skuId = skuId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getMainItemCode() {
        return mainItemCode;
    }

    public void setMainItemCode(String mainItemCode) {
        this.mainItemCode = mainItemCode;
    }

    public CartSbomInfo getSbom() {
        return sbom;
    }

    public void setSbom(CartSbomInfo sbom) {
        this.sbom = sbom;
    }

    /**
     * Has a side effect on every call: each gift sub-item (itemType equal to GIFT_TYPE) gets this
     * item's qty. For a parent with qty "3" and a gift holding "1", the gift reads "3" afterwards,
     * while other sub-items keep their own qty. Null entries are skipped, and the returned list is
     * the stored one, not a copy.
     */
    public List<CartItemInfo> getSubItems() {
        if (!BaseUtils.isListEmpty(subItems)) {
            for (CartItemInfo subItem : subItems) {
                if (subItem != null && CartConstants.GIFT_TYPE.equals(subItem.getItemType())) {//修改赠品的数量和父类的一致
                    // The same String is shared with the parent; later changes to the parent qty
                    // reach the gifts only on the next getSubItems call.
                    subItem.setQty(getQty());
                }
            }
        }
        return subItems;
    }

    public void setSubItems(List<CartItemInfo> subItems) {
        this.subItems = subItems;
    }

    public BigDecimal getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public BigDecimal getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(BigDecimal salePrice) {
        this.salePrice = salePrice;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public BigDecimal getDiscount() {
        return discount;
    }

    public void setDiscount(BigDecimal discount) {
        this.discount = discount;
    }

    public int getInvalidCauseReason() {
        return invalidCauseReason;
    }

    public void setInvalidCauseReason(int invalidCauseReason) {
        this.invalidCauseReason = invalidCauseReason;
    }

    public int getInvalidCauseLeftValue() {
        return invalidCauseLeftValue;
    }

    public void setInvalidCauseLeftValue(int invalidCauseLeftValue) {
        this.invalidCauseLeftValue = invalidCauseLeftValue;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(BigDecimal taxAmount) {
        this.taxAmount = taxAmount;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    /**
     * Recomputed on every call and written back into the field, so any value from
     * setTotalOriginalPrice is replaced. The sum is this item's originalPrice plus that of each
     * non-null, non-gift sub-item, with null prices counted as nothing: own 100, accessory 20 and
     * gift 5 give 120. Sub-items' own sub-items are not added.
     */
    public BigDecimal getTotalOriginalPrice() {
        totalOriginalPrice = new BigDecimal(0);
        if (originalPrice != null) {
            totalOriginalPrice = totalOriginalPrice.add(originalPrice);
        }

        if (subItems != null && subItems.size() > 0) {
            for (CartItemInfo cartItemInfo : subItems) {
                if (cartItemInfo != null && !CartConstants.GIFT_TYPE.equals(cartItemInfo.getItemType())
                        && cartItemInfo.getOriginalPrice() != null) {//赠品不计入总原价
                    totalOriginalPrice = totalOriginalPrice.add(cartItemInfo.getOriginalPrice());
                }
            }
        }

        return totalOriginalPrice;
    }

    /**
     * The set value lasts only until the next getTotalOriginalPrice call. writeToParcel sends the
     * field as it stands, so this value is what gets parcelled if the getter is not called first.
     */
    public void setTotalOriginalPrice(BigDecimal totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    /**
     * Same rule as getTotalOriginalPrice, applied to salePrice: own price 80 plus a 15 accessory,
     * with a 0 gift ignored, gives 95. The result overwrites the field each time.
     */
    public BigDecimal getTotalSalePrice() {
        totalSalePrice = new BigDecimal(0);
        if (salePrice != null) {
            totalSalePrice = totalSalePrice.add(salePrice);
        }

        if (subItems != null && subItems.size() > 0) {
            for (CartItemInfo cartItemInfo : subItems) {
                if (cartItemInfo != null && !CartConstants.GIFT_TYPE.equals(cartItemInfo.getItemType())
                        && cartItemInfo.getSalePrice() != null) {//赠品不计入总售价
                    totalSalePrice = totalSalePrice.add(cartItemInfo.getSalePrice());
                }
            }
        }
        return totalSalePrice;
    }

    public void setTotalSalePrice(BigDecimal totalSalePrice) {
        this.totalSalePrice = totalSalePrice;
    }

    /**
     * Never returns null: a missing map is replaced by a new AttrsInfo that stays on the item.
     * writeToParcel reads the field directly, so it can still write null when this getter was
     * never called.
     */
    public AttrsInfo getAttrsMap() {
        if (attrsMap == null) {
            attrsMap = new AttrsInfo();
        }
        return attrsMap;
    }

    public void setAttrsMap(AttrsInfo attrsMap) {
        this.attrsMap = attrsMap;
    }

    /**
     * True whenever this item itself has a nonzero invalidCauseReason. When the item is valid,
     * only a non-gift sub-item with a nonzero reason makes it true. A gift with reason 3 alone
     * leaves the result false, while an accessory with reason 2 makes it true. The loop stops at
     * the first such sub-item.
     */
    public boolean isOutofStock() {
        if (invalidCauseReason == 0) {//有效
            boolean isOutofStock = false;
            if (!BaseUtils.isListEmpty(subItems)) {
                for (CartItemInfo cartItemInfo : subItems) {//无效的赠品不算缺货
                    if (cartItemInfo.getInvalidCauseReason() != 0 && !CartConstants.GIFT_TYPE.equals(cartItemInfo.getItemType())) {
                        isOutofStock = true;
                        break;
                    }
                }
            }
            return isOutofStock;
        } else {
            return true;
        }
    }

    public CartItemInfo() {
    }

    /**
     * Field order here differs from the declaration order (itemType comes fourth), and the Parcel
     * constructor must follow this order exactly. A new field must be appended at the same
     * position in both places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte(this.selected ? (byte) 1 : (byte) 0);
        parcel.writeString(this.itemCode);
        parcel.writeString(this.itemId);
        parcel.writeString(this.itemType);
        // writeValue tags the value with its type, so a null skuId is written as null and
        // readValue reads it back as null.
        parcel.writeValue(this.skuId);
        parcel.writeString(this.itemName);
        parcel.writeString(this.mainItemCode);
        parcel.writeParcelable(this.sbom, flags);
        // Sub-items are written recursively through their own writeToParcel, so the whole tree is
        // stored.
        parcel.writeTypedList(this.subItems);
        parcel.writeSerializable(this.originalPrice);
        parcel.writeSerializable(this.salePrice);
        parcel.writeSerializable(this.subtotal);
        parcel.writeSerializable(this.discount);
        parcel.writeInt(this.invalidCauseReason);
        parcel.writeInt(this.invalidCauseLeftValue);
        parcel.writeString(this.updateTime);
        parcel.writeString(this.qty);
        parcel.writeSerializable(this.taxAmount);
        parcel.writeSerializable(this.taxRate);
        // The cached totals are written as they stand, not recomputed; they hold the value from
        // the last getter call or setter.
        parcel.writeSerializable(this.totalOriginalPrice);
        parcel.writeSerializable(this.totalSalePrice);
        parcel.writeParcelable(this.attrsMap, flags);
        parcel.writeTypedList(this.copyTaxes);
    }

    protected CartItemInfo(Parcel in) {
        this.selected = in.readByte() != 0;
        this.itemCode = in.readString();
        this.itemId = in.readString();
        this.itemType = in.readString();
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.itemName = in.readString();
        this.mainItemCode = in.readString();
        this.sbom = in.readParcelable(CartSbomInfo.class.getClassLoader());
        // Recurses through CREATOR to rebuild nested sub-items in the order they were written.
        this.subItems = in.createTypedArrayList(CartItemInfo.CREATOR);
        this.originalPrice = (BigDecimal) in.readSerializable();
        this.salePrice = (BigDecimal) in.readSerializable();
        this.subtotal = (BigDecimal) in.readSerializable();
        this.discount = (BigDecimal) in.readSerializable();
        this.invalidCauseReason = in.readInt();
        this.invalidCauseLeftValue = in.readInt();
        this.updateTime = in.readString();
        this.qty = in.readString();
        this.taxAmount = (BigDecimal) in.readSerializable();
        this.taxRate = (BigDecimal) in.readSerializable();
        this.totalOriginalPrice = (BigDecimal) in.readSerializable();
        this.totalSalePrice = (BigDecimal) in.readSerializable();
        this.attrsMap = in.readParcelable(AttrsInfo.class.getClassLoader());
        this.copyTaxes = in.createTypedArrayList(CopyTax.CREATOR);
    }

    /**
     * Depends only on this item's invalidCauseReason, unlike isOutofStock, which also inspects
     * sub-items; any nonzero code returns true.
     */
    public boolean isInvalidCauseReasonOutTime(){
        if (invalidCauseReason != 0 ) {
            return true;
        }
        return false;
    }

    public static final Creator<CartItemInfo> CREATOR = new Creator<CartItemInfo>() {
        @Override
        public CartItemInfo createFromParcel(Parcel in) {
            return new CartItemInfo(in);
        }

        @Override
        public CartItemInfo[] newArray(int size) {
            return new CartItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
