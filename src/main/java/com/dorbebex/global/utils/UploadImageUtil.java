/*
 * Lets an activity pick an image from the device gallery and upload it. toChooseImg checks the
 * storage-write permission under request code 0. If the permission is already granted it opens the
 * picker at once; otherwise dealPermissionResult opens it when the grant arrives. The picker
 * starts for a result under request code 99, and the host activity must pass its onActivityResult
 * arguments to getImageAbsolutePath. That method turns the chosen image upright and hands it to a
 * background upload task.
 */
package com.dorbebex.global.utils;

import android.net.Uri;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.android.vmalldata.utils.PermissionUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.dorbebex.global.R;

import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.UploadImageRunnable;

public class UploadImageUtil {
    private static final String  TAG = "UploadImageUtil";
    /**
     * 用户选择相册
     * @param activity
     */
    public static void toChooseImg(Activity activity) {
        // Request code 0 must match the check in dealPermissionResult; when this returns false,
        // the picker opens only from that callback.
        if (PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 0)) {
            uploadImg(activity);
        }
    }

    /**
     * 进入本地相册
     * @param activity
     */
    private static void uploadImg(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // 99 is the request code getImageAbsolutePath checks, so changing one without the
            // other drops every result.
            activity.startActivityForResult(Intent.createChooser(intent,activity.getResources().getString(R.string.choose_album_title)),99);
        }catch (Exception e){
            // Any exception from building or starting the chooser is caught and logged under a
            // fixed message, and the user sees nothing.
            LogMaker.getInstance().logError(TAG,"exception");
        }
    }

    /**
     * 处理相册选择结果，将图片转正后上传
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void getImageAbsolutePath(Context activity, int requestCode, int resultCode, Intent data) {
        if(99 == requestCode && Activity.RESULT_OK == resultCode){
            Uri imageUri = ImageUtils.rotateBitmapToUpright(activity, data);
            // The string lists the accepted file extensions separated by "|", passed to the upload
            // task along with the Uri of the upright image.
            BaseHttpClient.runTask(new UploadImageRunnable(activity, imageUri,".jpg|.jpeg|.png"));

        }
    }

    /**
     * 处理本地文件访问权限回调
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void dealPermissionResult(Activity activity,int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.isActivityPermissionResultEmpty( grantResults)) {
            return;
        }
        // Only the first grant result is read, matching the single permission requested in
        // toChooseImg.
        if (requestCode == 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadImg(activity);
            }
        }
    }
}
