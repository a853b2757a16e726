package com.android.vmalldata.bean.localAlbum;

import com.android.vmalldata.bean.review.ImagesEntity;

/**
 * The voJson of an image upload's answer: the uploaded image's addresses.
 */
public class UploadVoJsonEntity {
    private ImagesEntity data;

    public ImagesEntity getData() {
        return data;
    }

    public void setData(ImagesEntity data) {
        this.data = data;
    }
}
