/*
 * Holds a deposit activity's code, time window and per-SKU prices, and carries them between
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order: code, start, end, then a count (-1 for a null list) and, per SKU, its code, the deposit
 * and final price as plain decimal strings, and the sure-price int. The time checks compare the
 * device clock with the window.
 */
package com.android.kit.common.entities;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A deposit (pre-sale) activity of a product: its time window (epoch milliseconds) and the deposit
 * and final price of each SKU taking part.
 */
public class DepositActivityInfo implements Parcelable {
    private String activityCode;
    private long startTime;
    private long endTime;
    /**
     * Null and empty lists stay distinct after parceling.
     */
    private List<PromoDepositSkInfo> depositSkuList;

    public DepositActivityInfo() {
    }

    protected DepositActivityInfo(Parcel in) {
        activityCode = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        // A count of -1 restores a null list, and 0 restores an empty one.
        int count = in.readInt();
        if (count >= 0) {
            depositSkuList = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                PromoDepositSkInfo info = new PromoDepositSkInfo();
                info.setSbomCode(in.readString());
                String deposit = in.readString();
                String amount = in.readString();
                // Prices travel as toPlainString text, so 99.90 comes back with its scale kept and
                // a null price stays null.
                info.setDepositPrice(deposit == null ? null : new BigDecimal(deposit));
                info.setAmountPrice(amount == null ? null : new BigDecimal(amount));
                info.setIsSurePrice(in.readInt());
                depositSkuList.add(info);
            }
        }
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<PromoDepositSkInfo> getDepositSkuList() {
        return depositSkuList;
    }

    public void setDepositSkuList(List<PromoDepositSkInfo> depositSkuList) {
        this.depositSkuList = depositSkuList;
    }

    /**
     * The deposit entry of this SKU, or null when the SKU takes no part.
     */
    public PromoDepositSkInfo getDepositSkInfoBySkuCode(String skuCode) {
        // A null list or an empty code returns null without scanning, and null entries are
        // skipped.
        if (depositSkuList == null || TextUtils.isEmpty(skuCode)) {
            return null;
        }
        for (PromoDepositSkInfo info : depositSkuList) {
            if (info != null && skuCode.equals(info.getSbomCode())) {
                return info;
            }
        }
        return null;
    }

    /** The activity has not started yet. */
    public boolean isComing() {
        return System.currentTimeMillis() < startTime;
    }

    /** The activity is over. */
    public boolean isEnd() {
        return System.currentTimeMillis() > endTime;
    }

    /** The activity is running now. */
    public boolean isActivity() {
        // Both ends count as running: at exactly startTime isComing is false, and at exactly
        // endTime isEnd is false.
        return !isComing() && !isEnd();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(activityCode);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        if (depositSkuList == null) {
            // -1 tells the reader the list was null, as opposed to 0 for an empty list.
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(depositSkuList.size());
        for (PromoDepositSkInfo info : depositSkuList) {
            // Entries are read without a null check, so the list must not hold null entries when
            // it is written.
            dest.writeString(info.getSbomCode());
            dest.writeString(info.getDepositPrice() == null ? null : info.getDepositPrice().toPlainString());
            dest.writeString(info.getAmountPrice() == null ? null : info.getAmountPrice().toPlainString());
            dest.writeInt(info.getIsSurePrice());
        }
    }

    /**
     * Android uses this to rebuild instances, and it goes through the protected Parcel
     * constructor.
     */
    public static final Creator<DepositActivityInfo> CREATOR = new Creator<DepositActivityInfo>() {
        @Override
        public DepositActivityInfo createFromParcel(Parcel in) {
            return new DepositActivityInfo(in);
        }

        @Override
        public DepositActivityInfo[] newArray(int size) {
            return new DepositActivityInfo[size];
        }
    };
}
