/*
 * Adds no members; it reuses the upload image bean under this package.
 */
package com.dorbebex.global.rma.entities;

import android.os.Parcelable;

import com.android.vmalldata.bean.UploadImgBean;

public class RmaUploadImg extends UploadImgBean implements Parcelable {
}
