package com.dorbebex.global.personalCenter.entities;

import android.os.Parcelable;

import com.android.vmalldata.bean.UploadImgBean;

/**
 * 其他字段参见的基类
 */
public class FBUploadImg extends UploadImgBean implements Parcelable {
}
