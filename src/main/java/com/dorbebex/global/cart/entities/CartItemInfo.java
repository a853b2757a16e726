/*
 * Holds one shopping-cart line for parceling between Android components, with optional child lines
 * of the same type stored in subItems. Child lines whose itemType is "G" get special handling in
 * three places. getSubItems copies this line's quantity onto them. The two total-price getters
 * leave them out of the sums. isOutofStock ignores their invalid state. Field values cross a
 * Parcel in a fixed positional order, so writeToParcel and the Parcel constructor must list fields
 * identically.
 */
package com.dorbebex.global.cart.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.AttrsInfo;
import com.android.vmalldata.bean.CopyTax;
import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.List;

@SuppressWarnings("unused")
public class CartItemInfo implements Parcelable {
    // 选择项
    private boolean selected;
    // 商品的sku编码
    private String itemCode;
    // 数字编码
    private String itemId;
    // 商品类型
    private String itemType;
    // 商品id
    private Long skuId;
    // 商品名称
    private String itemName;
    // 主商品编码
    private String mainItemCode;
    // sbom信息
    private CartSbomInfo sbom;
    // 子商品
    private List<CartItemInfo> subItems;
    private List<CopyTax> copyTaxes;
    // 原价
    private BigDecimal originalPrice;
    // 售价
    private BigDecimal salePrice;
    // 小计
    private BigDecimal subtotal;
    // 优惠额
    private BigDecimal discount;
    // 失效理由
    private int invalidCauseReason;
    private int invalidCauseLeftValue;
    // 更新时间
    private String updateTime;
    // 数量
    private String qty;
    // 税额
    private BigDecimal taxAmount;
    // 税率
    private BigDecimal taxRate;
    //总原价
    private BigDecimal totalOriginalPrice;
    //总售价
    private BigDecimal totalSalePrice;
    //attrs 信息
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
     * Each call changes the list in place and then returns the stored list itself, so callers see
     * and share the changed children. Example: this qty "3", a "G" child with qty "1" and a "P"
     * child with qty "2" gives "3" for the G child; the P child keeps "2". A qty set directly on a
     * G child is overwritten on the next read.
     */
    public List<CartItemInfo> getSubItems() {
        if (!BaseUtils.isListEmpty(subItems)) {
            for (CartItemInfo subItem : subItems) {
                // Null entries in the list are skipped rather than failing.
                if (subItem != null) {
                    // G 类子商品的数量使用本商品的数量
                    if ("G".equals(subItem.getItemType())) {
                        subItem.setQty(getQty());
                    }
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
     * Rebuilt on every call from originalPrice and subItems, overwriting the stored field. A value
     * passed to the setter only lasts until the next read. The method reads the subItems field
     * directly, so it does not trigger the G quantity copy in getSubItems. Prices are summed
     * without multiplying by qty. Example: own 100, "P" child 20, "G" child 5, a child with null
     * price gives 120.
     */
    public BigDecimal getTotalOriginalPrice() {
        // 总价为本商品价格与非 G 类子商品价格之和
        totalOriginalPrice = new BigDecimal(0);
        // A null own price counts as zero, so the result is never null.
        if (originalPrice != null) {
            totalOriginalPrice = totalOriginalPrice.add(originalPrice);
        }
        // A null or empty child list leaves the total at the item's own price.
        if (subItems != null && subItems.size() > 0) {
            for (CartItemInfo subItem : subItems) {
                if (subItem != null && !"G".equals(subItem.getItemType())) {
                    if (subItem.getOriginalPrice() != null) {
                        totalOriginalPrice = totalOriginalPrice.add(subItem.getOriginalPrice());
                    }
                }
            }
        }
        return totalOriginalPrice;
    }

    /**
     * writeToParcel sends whatever value this field holds when it runs. If neither this setter nor
     * the getter has run, that value comes from the constructor or a previous parcel.
     */
    public void setTotalOriginalPrice(BigDecimal totalOriginalPrice) {
        this.totalOriginalPrice = totalOriginalPrice;
    }

    /**
     * Same rule as the original-price total but over salePrice: own price plus non-"G" children,
     * nulls skipped, recomputed and stored on every call. Example: own 80, "P" child 15, "G" child
     * 10 gives 95.
     */
    public BigDecimal getTotalSalePrice() {
        // 总价为本商品价格与非 G 类子商品价格之和
        totalSalePrice = new BigDecimal(0);
        if (salePrice != null) {
            totalSalePrice = totalSalePrice.add(salePrice);
        }
        if (subItems != null && subItems.size() > 0) {
            for (CartItemInfo subItem : subItems) {
                if (subItem != null && !"G".equals(subItem.getItemType())) {
                    if (subItem.getSalePrice() != null) {
                        totalSalePrice = totalSalePrice.add(subItem.getSalePrice());
                    }
                }
            }
        }
        return totalSalePrice;
    }

    public void setTotalSalePrice(BigDecimal totalSalePrice) {
        this.totalSalePrice = totalSalePrice;
    }

    /**
     * Lazily creates an empty AttrsInfo, so this getter never returns null. writeToParcel reads
     * the field directly, though, so it can still parcel null if the getter was never called.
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

    // 本商品或任一非 G 类子商品失效时返回 true
    public boolean isOutofStock() {
        // Any nonzero reason code counts as invalid; the specific value is not examined here.
        // Children are only checked when this line itself is valid.
        if (invalidCauseReason == 0) {
            if (!BaseUtils.isListEmpty(subItems)) {
                for (CartItemInfo child : subItems) {
                    // Example: this line reason 0, children [G with reason 3, P with reason 0]
                    // gives false. Adding a P child with reason 2 gives true.
                    if (child.getInvalidCauseReason() != 0 && !"G".equals(child.getItemType())) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data is positional, so this order must match the Parcel constructor exactly.
        // Inserting, removing or reordering a field on one side only shifts every later read. The
        // boolean travels as a single byte, 1 or 0.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.itemCode);
        dest.writeString(this.itemId);
        dest.writeString(this.itemType);
        // writeValue is used for the boxed Long so a null skuId survives the round trip; writeLong
        // would need a primitive.
        dest.writeValue(this.skuId);
        dest.writeString(this.itemName);
        dest.writeString(this.mainItemCode);
        dest.writeParcelable(this.sbom, flags);
        // Children are written with the same writeToParcel, so a whole tree of nested items is
        // parceled recursively.
        dest.writeTypedList(this.subItems);
        dest.writeTypedList(this.copyTaxes);
        // BigDecimal is not Parcelable, so each amount goes through Java serialization; null
        // amounts round-trip as null.
        dest.writeSerializable(this.originalPrice);
        dest.writeSerializable(this.salePrice);
        dest.writeSerializable(this.subtotal);
        dest.writeSerializable(this.discount);
        dest.writeInt(this.invalidCauseReason);
        dest.writeInt(this.invalidCauseLeftValue);
        dest.writeString(this.updateTime);
        dest.writeString(this.qty);
        dest.writeSerializable(this.taxAmount);
        dest.writeSerializable(this.taxRate);
        // The stored total fields are sent as they are, without recomputing them.
        dest.writeSerializable(this.totalOriginalPrice);
        dest.writeSerializable(this.totalSalePrice);
        dest.writeParcelable(this.attrsMap, flags);
    }

    public CartItemInfo() {
    }

    /**
     * Restores fields in the same sequence writeToParcel wrote them. Only CREATOR and subclasses
     * call this constructor.
     */
    protected CartItemInfo(Parcel in) {
        this.selected = in.readByte() != 0;
        this.itemCode = in.readString();
        this.itemId = in.readString();
        this.itemType = in.readString();
        // The class loader argument lets readValue rebuild the boxed Long written by writeValue,
        // including null.
        this.skuId = (Long) in.readValue(Long.class.getClassLoader());
        this.itemName = in.readString();
        this.mainItemCode = in.readString();
        this.sbom = in.readParcelable(CartSbomInfo.class.getClassLoader());
        // Uses this class's own CREATOR, so each nested child is rebuilt through this same
        // constructor.
        this.subItems = in.createTypedArrayList(CREATOR);
        this.copyTaxes = in.createTypedArrayList(CopyTax.CREATOR);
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
    }

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the parceled contents.
        return 0;
    }

    /**
     * Android calls this factory when unparceling, and the Parcel constructor uses it for nested
     * children.
     */
    public static final Creator<CartItemInfo> CREATOR = new Creator<CartItemInfo>() {
        @Override
        public CartItemInfo createFromParcel(Parcel source) {
            return new CartItemInfo(source);
        }

        @Override
        public CartItemInfo[] newArray(int size) {
            return new CartItemInfo[size];
        }
    };

    /**
     * True for any nonzero reason code, matching the own-line test in isOutofStock but ignoring
     * children. Example: reason 0 gives false even when a non-"G" child is invalid.
     */
    public boolean isInvalidCauseReasonOutTime() {
        if (invalidCauseReason != 0) {
            return true;
        }
        return false;
    }
}
