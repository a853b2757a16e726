/*
 * Wraps Android runtime permission checks. On API 23 and above it tests permissions with
 * checkSelfPermission and, for any that are missing, calls requestPermissions, whose answer
 * arrives later in the activity's onRequestPermissionsResult with the given request code. Below
 * API 23 the checks report the permissions as granted. checkPermission handles one permission with
 * a READ_PHONE_STATE shortcut for system apps, checkPermissions handles several in one request,
 * and verifyStoragePermissions asks for the storage pair through ActivityCompat.
 * createPermissionText maps numeric permission types to explanation strings.
 */
package com.android.vmalldata.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.hw.vmalldata.R;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import app.core.LogMaker;
import androidx.core.app.ActivityCompat;

/**
 * Permission check
 */
public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    /**
     * Request code sent with the storage request and handed back to the activity's result
     * callback.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * Runtime permissions exist from API 23; earlier versions grant them at install time, so the
     * checks are skipped there.
     */
    private static boolean isNeedCheck() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Check permission boolean.
     *
     * @param activity    the activity
     * @param permission  the permission
     * @param requestCode the request code
     * @return the boolean
     */
    @SuppressLint("NewApi")
    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        if (!isNeedCheck()) {
            LogMaker.Companion.getInstance().logInfo("checkSelfPermission", "isNeedCheck noDialog");
            return true;
        }
        // READ_PHONE_STATE counts as granted without asking when the app is a system app and
        // BaseUtils.supportNewPermissionCheck() is true; otherwise it takes the normal check
        // below.
        if (permission.equals("android.permission.READ_PHONE_STATE")){
            if(isSystemApp(activity)&& BaseUtils.supportNewPermissionCheck()){
                return true;
            }
        }
        // A missing permission shows the system dialog and returns false at once, so the caller
        // must wait for the result callback with requestCode before going on.
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{permission}, requestCode);
            return false;
        }
        LogMaker.Companion.getInstance().logInfo("checkSelfPermission", "true");
        return true;
    }

    /**
     * 判断是否是系统应用
     * @param context
     * @return
     */
    public static boolean isSystemApp(Context context){
        // FLAG_SYSTEM is set for apps installed on the system image. If the app's own package
        // cannot be found, the error is logged and false is returned.
        try {
            String packageName = context.getPackageName();
            ApplicationInfo appInfo =  context.getPackageManager().getApplicationInfo(packageName, 0);
            if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogMaker.Companion.getInstance().logError(TAG, "isSystemApp.NameNotFoundException = ");
        }
        return false;
    }

    /**
     * Check permissions boolean.
     *
     * @param activity    the activity
     * @param requestCode the request code
     * @param permission  the permission
     * @return the boolean
     */
    @SuppressLint("NewApi")
    public static boolean checkPermissions(Activity activity, int requestCode, String... permission) {
        // Returns true when nothing needs asking: below API 23, or when every permission is
        // already granted. It returns false when a request is sent or when permission is null.
        boolean statue = false;
        if (!isNeedCheck()) {
            return true;
        }
        List<String> permissionList = new ArrayList<>();
        List<String> rationalePermissionLists = new ArrayList<>();
        if (permission != null) {
            for (String tmpPerm : permission) {
                if (addPermissionAndShouldShowRationale(activity, permissionList, tmpPerm)) {
                    rationalePermissionLists.add(tmpPerm);
                }
            }
            // For example, with CAMERA granted and RECORD_AUDIO missing, only RECORD_AUDIO is
            // requested and the method returns false.
            if( permissionList.size() == 0){
                return true;
            }
            activity.requestPermissions(
                    permissionList.toArray(new String[permissionList.size()]), requestCode);
        }
        return statue;
    }

    /**
     * Create permission text
     *
     * @param context        the context
     * @param permissionType the permission type
     * @return the string
     */
    public static String createPermissionText(Context context, int permissionType) {
        // Types 0 to 3 give the storage text, 16 and 32 to 34 give the phone text, 48 and 64 the
        // location text, 80 the multiple-permission text and 96 the camera text; any other type
        // returns an empty string.
        String permissionText = "";
        if (permissionType == 0 || permissionType == 1 || permissionType == 2 || permissionType ==3) {
            permissionText = context.getString(R.string.permission_storage);
        } else if (permissionType == 16 || permissionType == 32 || permissionType == 33
                || permissionType == 34) {
            permissionText = context.getString(R.string.permission_phone);
        } else if (permissionType == 48 || permissionType == 64) {
            permissionText = context.getString(R.string.permission_location);
        } else if (permissionType == 80) {
            permissionText = context.getString(R.string.permission_multiple);
        } else if (permissionType == 96) {
            permissionText = context.getString(R.string.camera_no_permission);
        }

        return permissionText;
    }

    /**
     * Is activity permission result empty boolean.
     *
     * @param permissionRet the permission ret
     * @return the boolean
     */
    public static boolean isActivityPermissionResultEmpty(int[] permissionRet) {
        // A cancelled request delivers an empty result array, so callers should check this before
        // reading index 0.
        return (permissionRet == null || permissionRet.length == 0);
    }

    /**
     * Add permission and should show rationale boolean.
     *
     * @param activity       the activity
     * @param permissionList the permission list
     * @param tmpPerm        the tmp perm
     * @return the boolean
     */
    @SuppressLint("NewApi")
    private static boolean addPermissionAndShouldShowRationale(Activity activity,
                                                               List<String> permissionList, String tmpPerm) {
        // Adds tmpPerm to permissionList only when it is not granted. The return value is
        // shouldShowRequestPermissionRationale, which is true after an earlier denial without
        // "don't ask again"; a granted permission always gives false.
        if (activity.checkSelfPermission(tmpPerm) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(tmpPerm);
            return activity.shouldShowRequestPermissionRationale(tmpPerm);
        }
        return false;
    }

    public static void verifyStoragePermissions(Activity activity) {
        try {
            // Check if we have write permission
            int permission = ActivityCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");

            // Only WRITE_EXTERNAL_STORAGE is checked, but when it is missing both storage
            // permissions are requested under REQUEST_EXTERNAL_STORAGE.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(
                        activity, PERMISSIONS_STORAGE,
                        REQUEST_EXTERNAL_STORAGE
                );
            }
        }catch (Exception e){
            // Any exception from the check or the request is logged without its message, and the
            // method returns normally.
            LogMaker.Companion.getInstance().logError(TAG, "exception");
        }

    }
}
