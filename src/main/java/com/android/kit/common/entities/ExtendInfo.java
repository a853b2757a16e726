/*
 * Carries one extension item for a SKU and parcels it: codes, name, price and unit price, sale
 * portals, a privilege code, a selection flag and an inventory quantity. The Parcel constructor
 * must follow writeToParcel field for field. Setters exist only for the two prices, the selection
 * flag and the inventory quantity.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.List;

public class ExtendInfo implements Parcelable {
    private String sbomCode;
    private Long sbomId;
    /**
     * A primitive int, so it defaults to 0 and can never be null.
     */
    private int serviceType;
    private String sbomName;
    private BigDecimal price;
    private Long disPrdId;
    private List<String> salePortalList;
    private String privilegeCode;
    private BigDecimal unitPrice;
    private boolean isChecked;
    private int inventoryQty; //包库存

    public String getSbomName() {
        return sbomName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sbomCode);
        dest.writeValue(this.sbomId);
        // The int is autoboxed and written as a value. The reader must therefore use readValue and
        // unbox, not readInt, or the stream goes out of step.
        dest.writeValue(this.serviceType);
        dest.writeString(this.sbomName);
        dest.writeSerializable(this.price);
        dest.writeValue(this.disPrdId);
        dest.writeStringList(this.salePortalList);
        dest.writeString(this.privilegeCode);
        dest.writeSerializable(this.unitPrice);
        // Stored as one byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // Written with writeInt and read with readInt. Mixing writeValue with readInt would
        // misalign every later field.
        dest.writeInt(this.inventoryQty);
    }

    public ExtendInfo() {
    }

    protected ExtendInfo(Parcel in) {
        this.sbomCode = in.readString();
        this.sbomId = (Long) in.readValue(Long.class.getClassLoader());
        // Unboxes the Integer that was read, matching the boxed write of serviceType.
        this.serviceType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sbomName = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.disPrdId = (Long) in.readValue(Long.class.getClassLoader());
        this.salePortalList = in.createStringArrayList();
        this.privilegeCode = in.readString();
        this.unitPrice = (BigDecimal) in.readSerializable();
        this.isChecked = in.readByte() != 0;
        this.inventoryQty = in.readInt();
    }

    public static final Creator<ExtendInfo> CREATOR = new Creator<ExtendInfo>() {
        @Override
        public ExtendInfo createFromParcel(Parcel source) {
            return new ExtendInfo(source);
        }

        @Override
        public ExtendInfo[] newArray(int size) {
            return new ExtendInfo[size];
        }
    };

    /**
     * Boxes the primitive field, so it never returns null; it returns 0 when unset.
     */
    public Integer getServiceType() {
        return serviceType;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setInventoryQty(int inventoryQty) {
        this.inventoryQty = inventoryQty;
    }

    public int getInventoryQty() {
        return inventoryQty;
    }
}
