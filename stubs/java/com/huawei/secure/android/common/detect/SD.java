package com.huawei.secure.android.common.detect;

import android.os.Build;

import java.io.File;

/**
 * Stand-in for the Huawei secure SDK's device check (not served): irpj() tells whether the device
 * looks rooted (an su binary on the usual paths, or a test-keys build).
 */
public final class SD {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"};

    private SD() {
    }

    public static boolean irpj() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
