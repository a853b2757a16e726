/*
 * Version-guarded wrappers over AppOpsManager: on API 23 and later they delegate to it, while on
 * older releases toAppOp yields null and noteProxyOp reports MODE_IGNORED.
 */
package app.core;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;

public final class AppOps {

    public static String toAppOp(String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return AppOpsManager.permissionToOp(permission);
        }
        return null;
    }

    public static int noteProxyOp(Context context, String op, String callingPackage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
            // The NoThrow variant reports a denied check as a mode value instead of throwing a
            // SecurityException.
            return appOpsManager.noteProxyOpNoThrow(op, callingPackage);
        }
        return AppOpsManager.MODE_IGNORED;
    }
}
