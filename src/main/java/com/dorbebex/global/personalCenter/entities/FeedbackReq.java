/*
 * Carries the list of photos chosen for a feedback request and lets one be dropped by its origin
 * path. It parcels the list as a typed list of FeedbackPhoto.
 */
package com.dorbebex.global.personalCenter.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixlavik.framework.utils.BaseUtils;

import java.util.List;

public class FeedbackReq implements Parcelable {
    List<FeedbackPhoto> fbPhotoList;

    public void setFbPhotoList(List<FeedbackPhoto> photos){
        fbPhotoList=photos;
    }

    public List<FeedbackPhoto> getFbPhotoList(){
        return fbPhotoList;
    }

    /**
     * Removes only the first photo whose origin path equals url. With no match the list is
     * unchanged, and the method returns at once when BaseUtils.isListEmpty reports the list empty.
     */
    public void removeUrl(String url){
        if(BaseUtils.isListEmpty(fbPhotoList))  return;
        for(FeedbackPhoto feedbackPhoto : fbPhotoList){
            if(feedbackPhoto.getOriginPath().equals(url)){
                fbPhotoList.remove(feedbackPhoto);
                // Breaking right after remove keeps the for-each iterator from advancing over the
                // modified list, which can throw ConcurrentModificationException.
                break;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the elements without per-item class names, so the reader must name
        // FeedbackPhoto.CREATOR, as the constructor below does.
        dest.writeTypedList(this.fbPhotoList);
    }

    public FeedbackReq() {}

    protected FeedbackReq(Parcel in) {
        this.fbPhotoList = in.createTypedArrayList(FeedbackPhoto.CREATOR);
    }

    public static final Creator<FeedbackReq> CREATOR = new Creator<FeedbackReq>() {
        @Override
        public FeedbackReq createFromParcel(Parcel source) {
            return new FeedbackReq(source);
        }

        @Override
        public FeedbackReq[] newArray(int size) {
            return new FeedbackReq[size];
        }
    };
}
