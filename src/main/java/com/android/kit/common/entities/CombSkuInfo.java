/*
 * Holds one SKU's display, price, purchase-limit, sale-status and reservation data inside a
 * combination product or cart, and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same 30 fields in the same order, and
 * CREATOR calls that constructor, so the two lists must always be edited together. Apart from
 * accessors, the only logic is canSupportCOD, which reads the string flag isCod. The isChecked
 * selection flag is the one field callers change in place.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixlavik.framework.entities.GbomAttr;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Sku bean in combination product or combination cart
 */

public class CombSkuInfo implements Parcelable {
    private String sbomAbbr;// sku缩写
    private String sbomName; // sku名称
    private String microPromWord; // 微广告词
    private BigDecimal price; // 价格
    private String photoName;
    private String photoPath;
    private Long disPrdId; // 展示产品ID
    private String sbomCode;// skuCode
    private String categoryCode;
    private String saleType; // 销售类型
    private String carrierCode;
    private String priceMode; // 价格类型
    private Integer productType; // 产品类型
    private Integer sbomLimit; // sku限购
    private Integer productLimit; // 产品限购
    private String disPrdStatus; // 展示产品销售状态
    private String sbomStatus; // sku销售状态
    private List<String> salePortalList;
    private List<GbomAttr> gbomAttrList;
    private String promotionWord; //促销信息
    private String disPrdName; //展示产品名称
    private Integer isVirtual; //0：非虚拟商品 1：虚拟商品
    private String buttonMode; //预约按钮显示逻辑  YYING(有预约且当前时间在预约时间段内) YYEND(有预约且超过预约时间) NYY(无预约有库存) NYN(无预约无库存)
    private String startTime; //预约开始时间字段
    private String endTime;//预约结束时间字段
    private Integer defaultSbom;//是否为配置中代表自己的sku
    private Integer consignment;//是否LBC
    private String buttonText; //按钮文字
    /**
     * Local selection state, changed through setChecked; it is also parcelled, as a single byte.
     */
    private boolean isChecked; // 是否被选中

    /**
     * 是否支持cod 1:可以，0：不可以
     */
    private String isCod;

    public String getIsCod() {
        return isCod;
    }

    public void setIsCod(String isCod) {
        this.isCod = isCod;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getSbomName() {
        return sbomName;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public Integer getProductType() {
        return productType;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public List<GbomAttr> getGbomAttrList() {
        return gbomAttrList;
    }

    public Long getDisPrdId() {
        return disPrdId;
    }

    /**
     * 是否支持cod
     *
     * @return true : 支持, false : 不支持
     */
    public boolean canSupportCOD() {
        // TextUtils.equals accepts null, so a missing flag gives false rather than throwing. Only
        // the exact string "1" gives true; "0", "" or "true" all give false.
        return TextUtils.equals(getIsCod(), "1");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sbomAbbr);
        dest.writeString(this.sbomName);
        dest.writeString(this.microPromWord);
        // BigDecimal goes through Java serialization, and a null price is written and read back as
        // null.
        dest.writeSerializable(this.price);
        dest.writeString(this.photoName);
        dest.writeString(this.photoPath);
        // writeValue is used for the boxed Long and Integer fields so that a null survives the
        // round trip, which writeLong or writeInt could not express.
        dest.writeValue(this.disPrdId);
        dest.writeString(this.sbomCode);
        dest.writeString(this.categoryCode);
        dest.writeString(this.saleType);
        dest.writeString(this.carrierCode);
        dest.writeString(this.priceMode);
        dest.writeValue(this.productType);
        dest.writeValue(this.sbomLimit);
        dest.writeValue(this.productLimit);
        dest.writeString(this.disPrdStatus);
        dest.writeString(this.sbomStatus);
        dest.writeStringList(this.salePortalList);
        dest.writeList(this.gbomAttrList);
        dest.writeString(this.promotionWord);
        dest.writeString(this.disPrdName);
        dest.writeValue(this.isVirtual);
        dest.writeString(this.buttonMode);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeValue(this.defaultSbom);
        dest.writeValue(this.consignment);
        dest.writeString(this.buttonText);
        // The boolean is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        // Last field written. A new field must be added here and read at the same position at the
        // end of the Parcel constructor, or every later read shifts.
        dest.writeString(this.isCod);
    }

    public CombSkuInfo() {
    }

    /**
     * Reads must mirror writeToParcel exactly in order and type. For example, swapping the first
     * two reads would silently exchange sbomAbbr and sbomName after unparcelling.
     */
    protected CombSkuInfo(Parcel in) {
        this.sbomAbbr = in.readString();
        this.sbomName = in.readString();
        this.microPromWord = in.readString();
        this.price = (BigDecimal) in.readSerializable();
        this.photoName = in.readString();
        this.photoPath = in.readString();
        // readValue returns Object, so each boxed value is cast back; the class loader argument
        // lets Parcel rebuild the value.
        this.disPrdId = (Long) in.readValue(Long.class.getClassLoader());
        this.sbomCode = in.readString();
        this.categoryCode = in.readString();
        this.saleType = in.readString();
        this.carrierCode = in.readString();
        this.priceMode = in.readString();
        this.productType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sbomLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.productLimit = (Integer) in.readValue(Integer.class.getClassLoader());
        this.disPrdStatus = in.readString();
        this.sbomStatus = in.readString();
        this.salePortalList = in.createStringArrayList();
        // readList appends into a list that the caller supplies, so an empty ArrayList is created
        // first. After unparcelling, this field therefore holds this new list.
        this.gbomAttrList = new ArrayList<>();
        in.readList(this.gbomAttrList,GbomAttr.class.getClassLoader());
        this.promotionWord = in.readString();
        this.disPrdName = in.readString();
        this.isVirtual = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buttonMode = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.defaultSbom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.consignment = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buttonText = in.readString();
        this.isChecked = in.readByte() != 0;
        this.isCod = in.readString();
    }

    /**
     * Used by the Android framework to rebuild single instances and arrays of this type from a
     * Parcel.
     */
    public static final Creator<CombSkuInfo> CREATOR = new Creator<CombSkuInfo>() {
        @Override
        public CombSkuInfo createFromParcel(Parcel source) {
            return new CombSkuInfo(source);
        }

        @Override
        public CombSkuInfo[] newArray(int size) {
            return new CombSkuInfo[size];
        }
    };
}
