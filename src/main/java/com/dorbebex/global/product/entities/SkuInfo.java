/*
 * Extends BaseSkuInfo with a deposit activity and with the buyer's current gift and package
 * choices, kept in LinkedHashMaps keyed by the text form of each item's disPrdId, so at most one
 * item per disPrdId is chosen and insertion order is kept. The init, set, query and clear methods
 * all work on those two maps, which are created lazily and stay null until first touched. The
 * whole object is flattened to a Parcel in one fixed order and rebuilt by the protected
 * constructor. JSON reading and writing handle depositActivityInfo here and hand every other field
 * to writeFields and readField.
 */
package com.dorbebex.global.product.entities;

import com.android.kit.common.entities.DepositActivityInfo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.utils.BaseUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import o.FieldIndexReader;
import o.TypeAdapterHelper;
import o.FieldNameWriter;

public class SkuInfo extends BaseSkuInfo implements Parcelable {

    private DepositActivityInfo depositActivityInfo;

    /**
     * Turns each bundle, in list order, into a Package through Package.instanceOfBundleInfo; a
     * null or empty input sets sbomPackageList to null rather than to an empty list.
     */
    public void setSbomPackageListWithBundle(List<BundleInfo> bundleInfoList) {
        if (isListEmpty(bundleInfoList)) {
            this.sbomPackageList = null;
            return;
          }
        List<Package> packages = new ArrayList<>();
        for (BundleInfo bundleInfo : bundleInfoList) {
            packages.add(Package.instanceOfBundleInfo(bundleInfo));
          }
        this.sbomPackageList = packages;
      }

    /**
     * Preselects gifts only when there are gifts and nothing is selected yet, picking each gift
     * with positive inventory and keeping the first one per disPrdId. Example: A (id 7, inventory
     * 0), B (id 7, inventory 3), C (id 9, inventory 1) gives "7" mapped to B and "9" mapped to C,
     * because A is passed over for having no stock.
     */
    public void initSelectedGift() {
        List<GiftInfo> giftInfoList = getGiftList();
        if (BaseUtils.isListEmpty(giftInfoList)) {
            return;
        }
        // An existing non-empty selection is left untouched, so calling this again does not
        // overwrite the buyer's choices.
        if (selectedGiftMap != null && !selectedGiftMap.isEmpty()) {
            return;
        }
        if (selectedGiftMap == null) {
            selectedGiftMap = new LinkedHashMap<>();
        }
        for (GiftInfo gift : giftInfoList) {
            // Unlike setSelectedGiftMap, a null disPrdId is not filtered here; String.valueOf
            // turns it into the key "null".
            if (selectedGiftMap.get(String.valueOf(gift.getDisPrdId())) == null) {
                if (gift.getInventory() > 0) {
                    selectedGiftMap.put(String.valueOf(gift.getDisPrdId()), gift);
                }
            }
        }
    }

    public LinkedHashMap<String, GiftInfo> getSelectedGiftMap() {
        return selectedGiftMap;
    }
    /**
     * Builds a fresh list in selection order; returns null if the map was never created and an
     * empty list after clearSelectedGiftMap.
     */
    public List<GiftInfo> getSelectedGift() {
        if (selectedGiftMap == null) {
            return null;
        }
        List<GiftInfo> selectedGifts = new ArrayList<>();
        for (String key : selectedGiftMap.keySet()) {
            selectedGifts.add(selectedGiftMap.get(key));
        }
        return selectedGifts;
    }

    /**
     * A match needs both the same disPrdId key and an equal sbomCode, so a different SKU of the
     * same gift product counts as not selected; a stored gift with a null sbomCode never matches.
     */
    public boolean isGiftSelected(GiftInfo gift) {
        if (selectedGiftMap == null || gift == null) {
            return false;
        }
        GiftInfo selectedGift = selectedGiftMap.get(String.valueOf(gift.getDisPrdId()));
        if (selectedGift != null && selectedGift.getSbomCode() != null) {
            return selectedGift.getSbomCode().equals(gift.getSbomCode());
        }
        return false;
    }

    /**
     * Putting under an existing disPrdId replaces the earlier gift, which keeps one choice per
     * disPrdId; a null gift or id is ignored, but the map is still created.
     */
    public void setSelectedGiftMap(GiftInfo gift) {
        if (selectedGiftMap == null) {
            selectedGiftMap = new LinkedHashMap<>();
        }
        if (gift != null && gift.getDisPrdId() != null) {
            selectedGiftMap.put(String.valueOf(gift.getDisPrdId()), gift);
        }
    }

    /**
     * Clears in place rather than nulling, so initSelectedGift will preselect again and
     * getSelectedGift returns an empty list.
     */
    public void clearSelectedGiftMap() {
        if (selectedGiftMap != null) {
            selectedGiftMap.clear();
        }
    }

    /**
     * Same pattern as getSelectedGift, for the package selection map.
     */
    public List<SbomPackageInfo> getSelectedPackage() {
        if (selectedPackageMap == null) {
            return null;
        }
        List<SbomPackageInfo> selectedPackage = new ArrayList<>();
        for (String key : selectedPackageMap.keySet()) {
            selectedPackage.add(selectedPackageMap.get(key));
        }
        return selectedPackage;
    }
    public void clearSelectedPackageMap() {
        if (selectedPackageMap != null) {
            selectedPackageMap.clear();
        }
    }
    /**
     * packageInfo must be non-null, since its disPrdId is read without a check; matching follows
     * the same id-plus-sbomCode rule as isGiftSelected.
     */
    public boolean isPackageSelected(SbomPackageInfo packageInfo) {
        if (selectedPackageMap == null) {
            return false;
        }
        SbomPackageInfo sbomPackageInfo = selectedPackageMap.get(String.valueOf(packageInfo.getDisPrdId()));
        if (sbomPackageInfo != null && sbomPackageInfo.getSbomCode() != null) {
            return sbomPackageInfo.getSbomCode().equals(packageInfo.getSbomCode());
        } else {
            return false;
        }
    }
    /**
     * One package per disPrdId: a later package with the same id replaces the earlier one.
     */
    public void setSelectedPackageMap(SbomPackageInfo packageInfo) {
        if (selectedPackageMap == null) {
            selectedPackageMap = new LinkedHashMap<>();
        }
        if (packageInfo != null && packageInfo.getDisPrdId() != null) {
            selectedPackageMap.put(String.valueOf(packageInfo.getDisPrdId()), packageInfo);
          }
    }

    /**
     * True as soon as any gift has positive inventory; a null, empty or fully sold-out list gives
     * false.
     */
    public boolean isGiftListValid() {
        if (isListEmpty(this.giftList)) {
            return false;
          }
        for (GiftInfo gift : this.giftList) {
            if (gift.getInventory() > 0) {
                return true;
              }
          }
        return false;
    }

    public boolean isNoPriceMode() {
        if (TextUtils.isEmpty(priceMode)) {
            return false;
          }
        // Only the exact string "2" counts as no-price mode; null or empty gives false.
        return "2".equals(priceMode);
    }


    private boolean isListEmpty(List<?> list) {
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

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order must mirror the Parcel constructor field for field; Integer fields use writeValue
        // so null survives, and the maps and BigDecimals go through Java serialization.
        parcel.writeString(this.sbomCode);
        parcel.writeString(this.name);
        parcel.writeString(this.sbomPromWord);
        parcel.writeString(this.sbomPromWordLink);
        parcel.writeString(this.microPromWord);
        parcel.writeString(this.saleType);
        parcel.writeString(this.priceMode);
        parcel.writeString(this.buttonMode);
        parcel.writeValue(this.defaultSbom);
        parcel.writeString(this.seoTitle);
        parcel.writeString(this.seoKeyword);
        parcel.writeString(this.seoDescription);
        parcel.writeValue(this.limitedQuantity);
        parcel.writeString(this.photoName);
        parcel.writeString(this.photoPath);
        parcel.writeTypedList(this.groupPhotoList);
        parcel.writeTypedList(this.gbomAttrList);
        parcel.writeString(this.startTime);
        parcel.writeValue(this.status);
        // writeList writes each element through writeValue, so each element is tagged with its
        // runtime type.
        parcel.writeList(this.bundleList);
        parcel.writeTypedList(this.giftList);
        parcel.writeSerializable(this.selectedGiftMap);
        parcel.writeSerializable(this.selectedPackageMap);
        parcel.writeTypedList(this.combList);
        parcel.writeTypedList(this.extendList);
        parcel.writeSerializable(this.price);
        parcel.writeString(this.timerPromWord);
        parcel.writeString(this.timerPromStartTime);
        parcel.writeString(this.timerPromEndTime);
        parcel.writeString(this.timerPromLink4PC);
        parcel.writeString(this.timerPromLink4WAP);
        parcel.writeString(this.timerPromLink4APP);
        parcel.writeString(this.endTime);
        parcel.writeValue(this.isShowReminder);
        parcel.writeString(this.buttonText);
        parcel.writeString(this.appUrl);
        parcel.writeString(this.wapUrl);
        parcel.writeString(this.pcUrl);
        parcel.writeList(this.sbomPackageList);
        parcel.writeValue(this.inventory);
        parcel.writeSerializable(this.promPrice);
        parcel.writeString(this.isCod);
        parcel.writeParcelable(this.depositActivityInfo, i);
        parcel.writeParcelable(this.timingRushBuyRule, i);
        parcel.writeString(this.promotionWord);
        parcel.writeString(this.promoLabel);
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
        // readList fills this pre-created list, so a bundle list written as null comes back as an
        // empty list, unlike the typed lists, which come back null.
        this.bundleList = new ArrayList<BundleInfo>();
        in.readList(this.bundleList, BundleInfo.class.getClassLoader());
        this.giftList = in.createTypedArrayList(GiftInfo.CREATOR);
        // Unchecked casts: the runtime types depend on what writeSerializable stored, and a null
        // map reads back as null.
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
        this.sbomPackageList = new ArrayList<Package>();
        in.readList(this.sbomPackageList, Package.class.getClassLoader());
        this.inventory = (Integer) in.readValue(Integer.class.getClassLoader());
        this.promPrice = (BigDecimal) in.readSerializable();
        this.isCod = in.readString();
        this.depositActivityInfo = in.readParcelable(DepositActivityInfo.class.getClassLoader());
        // The class loaders let Android resolve these Parcelable classes when it rebuilds them.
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

    /**
     * depositActivityInfo is written first; writeFields then adds the other fields into the same
     * open object before it is closed.
     */
    public final void writeInfoFields(Gson gson, JsonWriter jsonWriter, FieldNameWriter fieldNameWriter) throws IOException {
        jsonWriter.beginObject();
        // always true: the field is written even when it is null
        if ((Object) this != this.depositActivityInfo) {
            fieldNameWriter.writeName(jsonWriter, 333);
            TypeAdapter<DepositActivityInfo> typeAdapter = TypeAdapterHelper
                    .getAdapter(gson, DepositActivityInfo.class, depositActivityInfo);
            typeAdapter.write(jsonWriter, depositActivityInfo);
        }
        writeFields(gson, jsonWriter, fieldNameWriter);
        jsonWriter.endObject();
    }
    /**
     * Only index 1199 is handled here; any other index goes to readField with the reader
     * positioned at the value, so readField must consume that value itself, null included, because
     * hasValue is not passed on.
     */
    public final void readInfoFields(Gson gson, JsonReader jsonReader, FieldIndexReader fieldIndexReader2) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldIndex = fieldIndexReader2.readIndex(jsonReader);
            boolean hasValue;
            hasValue = jsonReader.peek() != JsonToken.NULL;
            if (fieldIndex != 1199) {
                readField(gson, jsonReader, fieldIndex);
            } else {
                if (hasValue) {
                    depositActivityInfo = gson.getAdapter(DepositActivityInfo.class).read(jsonReader);
                } else {
                    depositActivityInfo = null;
                    jsonReader.nextNull();
                }
            }
        }
        jsonReader.endObject();
    }

}
