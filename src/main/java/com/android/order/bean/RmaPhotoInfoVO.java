/*
 * Describes one proof photo of an after-sales request, either built locally from a file path and
 * URL or restored from an Android Parcel. The three-argument constructor fills everything except
 * photoId and stamps the upload time. writeToParcel and the Parcel constructor copy all six
 * strings in the same order.
 */
package com.android.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.utils.DateUtils;

import java.util.Calendar;

public class RmaPhotoInfoVO implements Parcelable {

    /**
     * 照片类型
     */
    private String photoType;

    /**
     * 照片ID
     */
    private String photoId;

    /**
     * 照片路径
     */
    private String photoUrl;

    /**
     * 照片名称
     */
    private String photoName;

    /**
     * 上传时间
     */
    private String uploadTime;

    /**
     * 照片本地路径
     */
    public String photoPath;

    public RmaPhotoInfoVO() {}

    /**
     * Sets photoType to the fixed value "1" and leaves photoId null. The upload time is the
     * current epoch milliseconds, converted to a string and passed to DateUtils with a
     * year-month-day hour:minute:second pattern.
     */
    public RmaPhotoInfoVO(String photoPath, String photoUrl, String photoName) {
        this.photoType = "1";
        this.photoUrl = photoUrl;
        this.photoName = photoName;
        this.photoPath = photoPath;
        this.uploadTime = DateUtils.getCustomizedPicDateFormat(String.valueOf(Calendar.getInstance().getTime().getTime()), "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The six strings are written in a fixed order. The local photoPath is included, so a
        // photo still refers to its file after crossing a Parcel.
        dest.writeString(this.photoType);
        dest.writeString(this.photoId);
        dest.writeString(this.photoUrl);
        dest.writeString(this.photoName);
        dest.writeString(this.uploadTime);
        dest.writeString(this.photoPath);
    }

    protected RmaPhotoInfoVO(Parcel in) {
        this.photoType = in.readString();
        this.photoId = in.readString();
        this.photoUrl = in.readString();
        this.photoName = in.readString();
        this.uploadTime = in.readString();
        this.photoPath = in.readString();
    }

    public static final Creator<RmaPhotoInfoVO> CREATOR = new Creator<RmaPhotoInfoVO>() {
        @Override
        public RmaPhotoInfoVO createFromParcel(Parcel source) {
            return new RmaPhotoInfoVO(source);
        }

        @Override
        public RmaPhotoInfoVO[] newArray(int size) {
            return new RmaPhotoInfoVO[size];
        }
    };
}
