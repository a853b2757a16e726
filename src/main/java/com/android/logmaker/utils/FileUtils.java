/*
 * Measures files and directory trees by reading every byte, and can narrow a file's permissions to
 * its owner. The size methods recurse into directories and return the sum of their children. Two
 * of them also record each measured regular file in a caller-supplied map, and one counts only
 * names with a given suffix. Read failures are logged rather than thrown, so a result can be a
 * partial count. Callers reach the methods through INSTANCE, because the constructor is private.
 */
package com.android.logmaker.utils;

import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.IoUtil;
import app.core.LogMaker;

/**
 * Tool class for operating files.
 */
public final class FileUtils {
    /**
     * Not final, so the logging calls below fall back to an empty tag if it is ever set to null.
     */
    private static String TAG = "FileUtils";
    /**
     * The buffer is 102400 bytes. Each read loop fills at most this many bytes per call.
     */
    private static int BUFFER_SIZE = 100 * 1024;

    public static final FileUtils INSTANCE = new FileUtils();

    private FileUtils() {
    }

    public String getTAG() {
        return TAG;
    }

    public int getBUFFER_SIZE() {
        return BUFFER_SIZE;
    }

    /**
     * change private file permission
     *
     * @param file the file which wanna change permission
     */
    private void changeFilePermission(String file) {
        // Runs only on API 26 (Android O) and later. On older devices the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setPosixFilePermissions replaces the whole permission set. For example, rw-r--r--
            // becomes rw-------, clearing every group and other bit.
            Set<PosixFilePermission> perms = new HashSet<PosixFilePermission>();
            perms.add(PosixFilePermission.OWNER_READ);
            perms.add(PosixFilePermission.OWNER_WRITE);

            try {
                Files.setPosixFilePermissions(Paths.get(file), perms);
            } catch (Exception e) { // 发现操作文件权限时，不影响主流程，所以只记录异常
                LogMaker.getInstance().logError(TAG == null ? "" : TAG, "changeFilePermission permission failed.");
            }
        }
    }

    /**
     * change private file permission
     *
     * @param file the file which wanna change permission
     */
    public void changeFilePermission(File file) {
        // A null file is ignored silently.
        if (file == null) {
            return;
        }

        try {
            // The canonical path resolves relative segments and links before the permission
            // change. If resolving fails, the error is logged and the permissions stay unchanged.
            String filePathStr = file.getCanonicalPath();
            changeFilePermission(filePathStr);
        } catch (IOException e) {
            LogMaker.getInstance().logError(TAG == null ? "" : TAG, "changeFilePermission permission failed.");
        }
    }

    /**
     * The size comes from the bytes actually read, not from a stored length. It returns 0 for null
     * or missing paths. A file that cannot be opened throws FileNotFoundException to the caller.
     */
    public long getFileSize(File file) throws FileNotFoundException {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }

        if (file.isFile()) {
            InputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            try {
                len = inputStream.read(buffer, 0, BUFFER_SIZE);
                // Sizes add up per chunk: a 250000-byte file reads 102400, 102400 and 45200 bytes,
                // then -1, giving 250000.
                while (len != -1) {
                    size += len;
                    len = inputStream.read(buffer, 0, BUFFER_SIZE);
                }
            } catch (IOException e) {
                // If reading fails partway, the bytes counted so far are returned as the size.
                LogMaker.getInstance().logError(TAG == null ? "" : TAG, "getFileSize fail");
            } finally {
                IoUtil.closeQuietly(inputStream);
            }
            return size;
        }
        // listFiles returns null when the path cannot be listed. In that case the directory counts
        // as 0.
        File[] files = file.listFiles();
        if (files == null) {
            return size;
        }
        for (File f : files) {
            size += getFileSize(f);
        }
        return size;
    }

    /**
     * @param file 文件
     * @Title: getFileSize
     * @Description: 获取目录下所有文件大小
     */
    public long getFileSize(File file, Map<File, Long> childFileSizes) throws FileNotFoundException {
        // Same walk as the one-argument version, but it also records each regular file's byte
        // count in childFileSizes. Directories themselves get no entry.
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }

        if (file.isFile()) {
            InputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            try {
                len = inputStream.read(buffer, 0, BUFFER_SIZE);
                while (len != -1) {
                    size += len;
                    len = inputStream.read(buffer, 0, BUFFER_SIZE);
                }
            } catch (IOException e) {
                LogMaker.getInstance().logError(TAG == null ? "" : TAG, "getFileSize fail");
            } finally {
                IoUtil.closeQuietly(inputStream);
            }

            // If the same file is measured again, its entry is overwritten, not added to.
            childFileSizes.put(file, size);
            return size;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return size;
        }
        for (File f : files) {
            size += getFileSize(f, childFileSizes);
        }
        return size;
    }

    /**
     * Counts only files whose names end with postFix, ignoring case. It records those files in
     * childFileSizes and returns their total. A file that cannot be opened is rethrown through
     * sneakyThrow, although the method declares no checked exception.
     */
    public long getFileSize(File file, Map<File, Long> childFileSizes, String postFix) {
        long size = 0;
        if (file == null || !file.exists()) {
            return size;
        }

        if (file.isFile()) {
            String name = file.getName();
            // case-insensitive suffix match
            if (name.regionMatches(true, name.length() - postFix.length(), postFix, 0, postFix.length())) {
                InputStream inputStream;
                try {
                    inputStream = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    throw sneakyThrow(e);
                }
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                try {
                    len = inputStream.read(buffer, 0, BUFFER_SIZE);
                    while (len != -1) {
                        size += len;
                        len = inputStream.read(buffer, 0, BUFFER_SIZE);
                    }
                } catch (IOException e) {
                    LogMaker.getInstance().logError(TAG == null ? "" : TAG, "getFileSize fail");
                } finally {
                    IoUtil.closeQuietly(inputStream);
                }

                childFileSizes.put(file, size);
            }
            // A file whose name does not match returns 0 and is left out of the map.
            return size;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return size;
        }
        for (File f : files) {
            size += getFileSize(f, childFileSizes, postFix);
        }
        return size;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime. The checked exception therefore propagates
        // unchanged, and the caller's throw statement only tells the compiler that this path ends.
        throw (T) thrown;
    }
}
