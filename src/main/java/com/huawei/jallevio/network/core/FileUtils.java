package com.huawei.jallevio.network.core;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Checks of the download engine: whether a target path may be written, and a downloaded file's type
 * read from its first bytes (its header), not from its name.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * A usable download path: not empty, no parent-directory step ("..") and not a directory.
     */
    public static boolean isFilePathValid(String path) {
        if (TextUtils.isEmpty(path) || path.contains("..")) {
            return false;
        }
        return !new File(path).isDirectory();
    }

    /**
     * The type a file's header names: "apk" (zip), "png", "jpg", "gif", "pdf"; "" when the header is
     * none of these or the file cannot be read.
     */
    public static String getFileType(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        byte[] head = new byte[4];
        int read;
        try (InputStream in = new FileInputStream(path)) {
            read = in.read(head);
        } catch (IOException e) {
            return "";
        }
        if (read < 3) {
            return "";
        }
        int b0 = head[0] & 0xFF;
        int b1 = head[1] & 0xFF;
        int b2 = head[2] & 0xFF;
        int b3 = read > 3 ? head[3] & 0xFF : -1;
        if (b0 == 0x50 && b1 == 0x4B && b2 == 0x03 && b3 == 0x04) {
            return "apk";
        }
        if (b0 == 0x89 && b1 == 0x50 && b2 == 0x4E && b3 == 0x47) {
            return "png";
        }
        if (b0 == 0xFF && b1 == 0xD8 && b2 == 0xFF) {
            return "jpg";
        }
        if (b0 == 0x47 && b1 == 0x49 && b2 == 0x46) {
            return "gif";
        }
        if (b0 == 0x25 && b1 == 0x50 && b2 == 0x44 && b3 == 0x46) {
            return "pdf";
        }
        return "";
    }
}
