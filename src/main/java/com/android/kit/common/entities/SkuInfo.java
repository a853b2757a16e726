/*
 * Parcelable SKU model that adds selection state on top of BaseSkuInfo: which gifts and which
 * add-on packages have been picked. Each selection lives in a LinkedHashMap keyed by
 * String.valueOf of the item's promotion product id, so one pick is kept per id and iteration
 * follows insertion order. initSelectedGift fills the gift map with in-stock gifts when nothing is
 * picked yet; the set, clear, get and is-selected methods then read and change the maps. All
 * state, both maps included, crosses component boundaries through writeToParcel and the Parcel
 * constructor, which must keep the same field order.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.utils.BaseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SkuInfo extends BaseSkuInfo implements Parcelable {
    private DepositActivityInfo depositActivityInfo;

    /**
     * Rebuilds the package list from bundle data, one Package per BundleInfo in input order; a
     * null or empty input sets the list to null, not to an empty list.
     */
    public void setSbomPackageListWithBundle(List<BundleInfo> bundleInfoList) {
        if (isListEmpty(bundleInfoList)) {
            this.sbomPackageList = null;
            return;
        }

        List<Package> sbomPackages = new ArrayList<Package>();
        for (BundleInfo bundleInfo : bundleInfoList) {
            sbomPackages.add(Package.instanceOfBundleInfo(bundleInfo));
        }

        this.sbomPackageList = sbomPackages;
    }

    /**
     * 初始化设置，默认第一选中可以领取的赠品
     */
    public void initSelectedGift() {
        List<GiftInfo> gifts = getGiftList();
        if (BaseUtils.isListEmpty(gifts)) {
            return;
        }
        // Runs only when no selection exists yet, so earlier picks are never overwritten; a null
        // map is created here before filling.
        if (selectedGiftMap != null && !selectedGiftMap.isEmpty()) {
            return;
        } else if (selectedGiftMap == null) {
            selectedGiftMap = new LinkedHashMap<String, GiftInfo>();
        }

        // Adds each gift with inventory above zero unless its id is already a key, so for
        // duplicate ids the first in-stock gift in list order wins. Example: A(id 7, stock 0),
        // B(id 7, stock 2), C(id 9, stock 1) gives {"7": B, "9": C}.
        for (GiftInfo g : gifts) {
            if (selectedGiftMap.get(String.valueOf(g.getDisPrdId())) == null) {
                if (g.getInventory() > 0) {
                    selectedGiftMap.put(String.valueOf(g.getDisPrdId()), g);
                }
            }
        }
    }

    public LinkedHashMap<String, GiftInfo> getSelectedGiftMap() {
        return selectedGiftMap;
    }

    /**
     * Returns a new list copied from the map values in insertion order; null only when no map was
     * ever created, and an empty list after clearSelectedGiftMap.
     */
    public List<GiftInfo> getSelectedGift() {
        if (selectedGiftMap == null) {
            return null;
        }

        List<GiftInfo> selectedGift = new ArrayList<GiftInfo>();
        selectedGift.addAll(selectedGiftMap.values());
        return selectedGift;
    }

    /**
     * A gift counts as selected only if the stored gift for its id has a non-null code equal to
     * this gift's code; the same id with a different code gives false.
     */
    public boolean isGiftSelected(GiftInfo gift) {
        if (selectedGiftMap == null || gift == null) {
            return false;
        }

        GiftInfo selectedGift = selectedGiftMap.get(String.valueOf(gift.getDisPrdId()));
        if (selectedGift == null) {
            return false;
        }

        if (selectedGift.getSbomCode() == null) {
            return false;
        }

        return selectedGift.getSbomCode().equals(gift.getSbomCode());
    }

    /**
     * Creates the map before the null checks, so even a call with null leaves a non-null map and
     * getSelectedGift then returns an empty list instead of null. A gift whose id is already a key
     * replaces the earlier one but keeps its original position.
     */
    public void setSelectedGiftMap(GiftInfo gift) {
        if (selectedGiftMap == null) {
            selectedGiftMap = new LinkedHashMap<String, GiftInfo>();
        }

        if (gift == null) {
            return;
        }

        if (gift.getDisPrdId() == null) {
            return;
        }
        selectedGiftMap.put(String.valueOf(gift.getDisPrdId()), gift);
    }

    public void clearSelectedGiftMap() {
        if (selectedGiftMap != null) {
            selectedGiftMap.clear();
        }
    }

    /**
     * Same contract as getSelectedGift: a copy in insertion order, or null if the map was never
     * created.
     */
    public List<SbomPackageInfo> getSelectedPackage() {
        if (selectedPackageMap == null) {
            return null;
        }

        List<SbomPackageInfo> selectedPackages = new ArrayList<SbomPackageInfo>();
        selectedPackages.addAll(selectedPackageMap.values());
        return selectedPackages;
    }

    public void clearSelectedPackageMap() {
        if (selectedPackageMap != null) {
            selectedPackageMap.clear();
        }
    }

    /**
     * Same matching rule as isGiftSelected, but packageInfo must be non-null because its id is
     * read without a check.
     */
    public boolean isPackageSelected(SbomPackageInfo packageInfo) {
        if (selectedPackageMap == null) {
            return false;
        }

        SbomPackageInfo selectedPackage = selectedPackageMap.get(String.valueOf(packageInfo.getDisPrdId()));
        if (selectedPackage == null) {
            return false;
        }

        if (selectedPackage.getSbomCode() == null) {
            return false;
        }

        return selectedPackage.getSbomCode().equals(packageInfo.getSbomCode());
    }

    /**
     * Like setSelectedGiftMap: the map is created first, and a package whose id is already a key
     * replaces the earlier one.
     */
    public void setSelectedPackageMap(SbomPackageInfo packageInfo) {
        if (selectedPackageMap == null) {
            selectedPackageMap = new LinkedHashMap<String, SbomPackageInfo>();
        }

        if (packageInfo == null) {
            return;
        }

        if (packageInfo.getDisPrdId() == null) {
            return;
        }
        selectedPackageMap.put(String.valueOf(packageInfo.getDisPrdId()), packageInfo);
    }

    /**
     * True as soon as one gift has inventory above zero; for stocks [0, 0, 3] the loop stops at
     * the third gift. A null or empty list gives false.
     */
    public boolean isGiftListValid() {
        if (isListEmpty(giftList)) {
            return false;
        }

        boolean hasValid = false;
        for (GiftInfo giftInfo : giftList) {
            if (giftInfo.getInventory() > 0) {
                hasValid = true;
                break;
            }
        }

        return hasValid;
    }

	/**
	 * 是否为无价商品类型
     */
    public boolean isNoPriceMode() {
        // Only the exact value "2" selects this mode; null, empty or any other value gives false.
        return !TextUtils.isEmpty(priceMode) && "2".equals(priceMode);
    }

    private boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }

    public DepositActivityInfo getDepositActivityInfo() {
        return depositActivityInfo;
    }

    public void setDepositActivityInfo(DepositActivityInfo depositActivityInfo) {
        this.depositActivityInfo = depositActivityInfo;
    }

    public SkuInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the Parcel constructor reads back one for one; adding a
     * field means adding it at the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sbomCode);
        dest.writeString(this.name);
        dest.writeString(this.sbomPromWord);
        dest.writeString(this.sbomPromWordLink);
        dest.writeString(this.microPromWord);
        dest.writeString(this.saleType);
        dest.writeString(this.priceMode);
        dest.writeString(this.buttonMode);
        dest.writeValue(this.defaultSbom);
        dest.writeString(this.seoTitle);
        dest.writeString(this.seoKeyword);
        dest.writeString(this.seoDescription);
        dest.writeValue(this.limitedQuantity);
        dest.writeString(this.photoName);
        dest.writeString(this.photoPath);
        dest.writeTypedList(this.groupPhotoList);
        dest.writeTypedList(this.gbomAttrList);
        dest.writeString(this.startTime);
        dest.writeValue(this.status);
        dest.writeList(this.bundleList);
        dest.writeTypedList(this.giftList);
        // Both selection maps and the BigDecimal prices go through Java serialization rather than
        // Parcelable, and LinkedHashMap keeps its insertion order across the trip.
        dest.writeSerializable(this.selectedGiftMap);
        dest.writeSerializable(this.selectedPackageMap);
        dest.writeTypedList(this.combList);
        dest.writeTypedList(this.extendList);
        dest.writeSerializable(this.price);
        dest.writeString(this.timerPromWord);
        dest.writeString(this.timerPromStartTime);
        dest.writeString(this.timerPromEndTime);
        dest.writeString(this.timerPromLink4PC);
        dest.writeString(this.timerPromLink4WAP);
        dest.writeString(this.timerPromLink4APP);
        dest.writeString(this.endTime);
        dest.writeValue(this.isShowReminder);
        dest.writeString(this.buttonText);
        dest.writeString(this.appUrl);
        dest.writeString(this.wapUrl);
        dest.writeString(this.pcUrl);
        dest.writeList(this.sbomPackageList);
        dest.writeValue(this.inventory);
        dest.writeSerializable(this.promPrice);
        dest.writeString(this.isCod);
        dest.writeParcelable(this.depositActivityInfo, flags);
        dest.writeParcelable(this.timingRushBuyRule, flags);
        dest.writeString(this.promotionWord);
        dest.writeString(this.promoLabel);
    }

    protected SkuInfo(Parcel in) {
        this.sbomCode = in.readString();
        this.name = in.readString();
        this.sbomPromWord = in.readString();
        this.sbomPromWordLink = in.readString();
        this.microPromWord = in.readString();
        this.saleType = in.readString();
        this.priceMode = in.readString();
        this.buttonMode = in.readString();
        this.defaultSbom = (Integer) in.readValue(Integer.class.getClassLoader());
        this.seoTitle = in.readString();
        this.seoKeyword = in.readString();
        this.seoDescription = in.readString();
        this.limitedQuantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.photoName = in.readString();
        this.photoPath = in.readString();
        this.groupPhotoList = in.createTypedArrayList(Photo.CREATOR);
        this.gbomAttrList = in.createTypedArrayList(SkuAttrValue.CREATOR);
        this.startTime = in.readString();
        this.status = (Integer) in.readValue(Integer.class.getClassLoader());
        // The list is allocated before readList, which appends into it; a list written as null
        // therefore comes back empty, not null.
        this.bundleList = new ArrayList<BundleInfo>();
        in.readList(this.bundleList, BundleInfo.class.getClassLoader());
        this.giftList = in.createTypedArrayList(GiftInfo.CREATOR);
        // Unchecked casts: the stream holds whatever writeSerializable wrote, and a null map comes
        // back as null.
        this.selectedGiftMap = (LinkedHashMap<String, GiftInfo>) in.readSerializable();
        this.selectedPackageMap = (LinkedHashMap<String, SbomPackageInfo>) in.readSerializable();
        this.combList = in.createTypedArrayList(CombInfo.CREATOR);
        this.extendList = in.createTypedArrayList(ExtendInfo.CREATOR);
        this.price = (BigDecimal) in.readSerializable();
        this.timerPromWord = in.readString();
        this.timerPromStartTime = in.readString();
        this.timerPromEndTime = in.readString();
        this.timerPromLink4PC = in.readString();
        this.timerPromLink4WAP = in.readString();
        this.timerPromLink4APP = in.readString();
        this.endTime = in.readString();
        this.isShowReminder = (Integer) in.readValue(Integer.class.getClassLoader());
        this.buttonText = in.readString();
        this.appUrl = in.readString();
        this.wapUrl = in.readString();
        this.pcUrl = in.readString();
        // Same pattern as bundleList: a null package list written out is read back as an empty
        // list.
        this.sbomPackageList = new ArrayList<Package>();
        in.readList(this.sbomPackageList, Package.class.getClassLoader());
        this.inventory = (Integer) in.readValue(Integer.class.getClassLoader());
        this.promPrice = (BigDecimal) in.readSerializable();
        this.isCod = in.readString();
        this.depositActivityInfo = in.readParcelable(DepositActivityInfo.class.getClassLoader());
        this.timingRushBuyRule = in.readParcelable(TimingRushBuyRule.class.getClassLoader());
        this.promotionWord = in.readString();
        this.promoLabel = in.readString();
    }

    public static final Creator<SkuInfo> CREATOR = new Creator<SkuInfo>() {
        @Override
        public SkuInfo createFromParcel(Parcel source) {
            return new SkuInfo(source);
        }

        @Override
        public SkuInfo[] newArray(int size) {
            return new SkuInfo[size];
        }
    };
}
