/*
 * Carries the list of tag pictures as an HTTP response that can be sent through an Android Parcel.
 * Superclass fields are written first and the TagPhoto list second. The Parcel constructor reads
 * them in the same order, and CREATOR uses that constructor. Both sides must change together if a
 * field is added.
 */
package com.dorbebex.global.home.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

/**
 * 首页标签图片实体类（标签图片列表）
 */
public class TagPhotoEntity extends BaseHttpResp {

    /**
     * TagPhotoEntity
     */
    public static final Parcelable.Creator<TagPhotoEntity> CREATOR =
            new Parcelable.Creator<TagPhotoEntity>() {
                @Override
                public TagPhotoEntity createFromParcel(Parcel source) {
                    return new TagPhotoEntity(source);
                }

                @Override
                public TagPhotoEntity[] newArray(int size) {
                    return new TagPhotoEntity[size];
                }
            };
    private List<TagPhoto> photoList;

    public List<TagPhoto> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<TagPhoto> photoList) {
        this.photoList = photoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeToParcel
     * @param dest Parcel
     * @param flags int
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null list is written as null and comes back as null from createTypedArrayList.
        dest.writeTypedList(this.photoList);
    }

    /**
     * TagPhotoEntity
     */
    public TagPhotoEntity() {
    }

    /**
     * TagPhotoEntity
     *
     * @param in Parcel
     */
    protected TagPhotoEntity(Parcel in) {
        super(in);
        // Must follow super(in), because the list sits after the superclass data in the Parcel.
        this.photoList = in.createTypedArrayList(TagPhoto.CREATOR);
    }
}
