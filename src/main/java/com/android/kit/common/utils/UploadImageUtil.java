/*
 * Lets the user pick an image and uploads it. toChooseImg checks the storage write permission
 * through PermissionUtils with request code 0 and, when it passes, opens an image chooser with
 * request code 99. dealPermissionResult opens the chooser once that permission result comes back
 * granted. getImageAbsolutePath, called from onActivityResult, turns the picked image upright and
 * queues an upload limited to jpg, jpeg and png. Codes 0 and 99 must stay matched between the
 * request side and the result side.
 */
package com.android.kit.common.utils;

import android.net.Uri;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.android.vmalldata.utils.PermissionUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.example.vmallcommonkit.R;

import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.UploadImageRunnable;

/**
 * 上传图片的工具类
 *
 */
public class UploadImageUtil {

    private static final String TAG = "UploadImageUtil";

    /**
     * 去选择图片
     */
    public static void toChooseImg(Activity activity) {
        if (PermissionUtils.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE", 0)) {
            uploadImg(activity);
        }
    }

    /**
     * 上传图片：会打开外部应用进行选择图片
     */
    private static void uploadImg(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // getImageAbsolutePath tests for request code 99, so changing one side without the
            // other drops every result.
            activity.startActivityForResult(
                    Intent.createChooser(intent, activity.getResources().getString(R.string.choose_album_title)),
                    99);
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError(TAG, "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "exception");
        }
    }

    /**
     * 处理选图结果：在onActivityResult中进行调用
     *
     * @param context     上下文
     * @param requestCode 必须要是99才有后续用意（ 原因是：代码中有写外部应用请求的识别码）
     * @param resultCode  必须要是 Activity.RESULT_OK才起作用。
     * @param data        外部应用返回而来的有效数据
     */
    public static void getImageAbsolutePath(Context context, int requestCode, int resultCode, Intent data) {
        if (99 != requestCode || Activity.RESULT_OK != resultCode) {
            return;
        }
        Uri imageUri = ImageUtils.rotateBitmapToUpright(context, data);
        // The upright image URI is what gets uploaded, not the original pick.
        BaseHttpClient.runTask(new UploadImageRunnable(context, imageUri, ".jpg|.jpeg|.png"));
    }

    /**
     * 处理权限结果
     */
    public static void dealPermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            return;
        }
        if (0 == requestCode) {
            // Only the first grant result is read, which matches the single permission requested
            // with code 0.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                uploadImg(activity);
            }
        }
    }
}
