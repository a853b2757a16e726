/*
 * Checks files by counting their bytes through a stream, matching their extension against a
 * comma-separated allow list and testing path validity. It also creates directories and files and
 * builds random hex names. Every size check ends in the stream overload; the path and File
 * overloads open a FileInputStream and close it in a finally block. Extension parsing relies on
 * indexOfExtension and indexOfLastSeparator, so a dot inside a directory name is not taken as an
 * extension.
 */
package com.ixlavik.framework.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;

import app.core.FileOps;
import app.core.LogMaker;

/**
 * 文件校验与创建工具类
 */
public class FileUtils {

    /**
     * Default limit is 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private static final long MAX_FILE_SIZE = 10 * 1024 * 1024;

    /**
     * Chunk size of 102,400 bytes only sets how often the running total is compared, not the limit
     * itself.
     */
    private static final int BUFFER_SIZE = 100 * 1024;

    /**
     * Entries are compared exactly against the lowercased text after the last dot, so they must be
     * lowercase and have no spaces.
     */
    private static String WHITE_LIST = "jpeg,jpg,png,xlsx,docx,doc,xls,gz,tar.gz,rar,zip";

    /**
     * 16 random bytes give a 32-character hex name.
     */
    private static final int BYTE_SIZE = 16;

    public static boolean checkFileSize(String filePath, long maxFileSize) throws IOException {
        // A null or empty path fails the check instead of throwing.
        if (filePath == null || "".equals(filePath)) {
            return false;
        }
        return checkFileSize(new File(filePath), maxFileSize);
    }

    public static boolean checkFileSize(String filePath) throws IOException {
        return checkFileSize(filePath, MAX_FILE_SIZE);
    }

    public static boolean checkFileSize(File file) throws IOException {
        return checkFileSize(file, MAX_FILE_SIZE);
    }

    public static boolean checkFileSize(File file, long maxFileSize) throws IOException {
        FileInputStream inputStream = null;
        try {
            // For a missing file no stream is opened, so safeClose receives null and does nothing.
            if (!file.exists()) {
                return false;
            }
            inputStream = new FileInputStream(file);
            return checkFileSize(inputStream, maxFileSize);
        } finally {
            safeClose(inputStream);
        }
    }

    private static void safeClose(InputStream input) {
        if (input != null) {
            try {
                FileOps.closeQuietly(input);
            } catch (IOException e) {
                LogMaker.getInstance().logError(FileUtils.class.getSimpleName(), "io close exception");
            }
        }
    }

    /**
     * Counts bytes actually read instead of trusting available() or a file length, and stops early
     * once the total passes the limit. Example with limit 150,000: the first read totals 102,400,
     * the second 204,800, which exceeds the limit, so it returns false and leaves the rest unread.
     * A stream of exactly the limit passes. The stream is not closed here; the caller owns it.
     */
    public static boolean checkFileSize(InputStream inputStream, long maxFileSize) throws IOException {
        if (inputStream == null) {
            return false;
        }
        int available = BUFFER_SIZE;
        byte[] bytes = new byte[available];
        int count;
        long read = 0;
        while ((count = inputStream.read(bytes, 0, available)) != -1) {
            read += count;
            if (read > maxFileSize) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkSuffix(String filePath) {
        return checkSuffix(filePath, WHITE_LIST);
    }

    public static boolean checkSuffix(String filePath, String whiteList) {
        if (filePath == null || "".equals(filePath)) {
            return false;
        }
        // A null or empty list turns the filter off, so any non-empty path passes.
        if (whiteList == null || "".equals(whiteList)) {
            return true;
        }
        String type = FileUtils.getExtension(filePath);
        String[] abbs = whiteList.split(",");
        // Only the file side is lowercased, so "PHOTO.JPG" yields "jpg" and matches. A name with
        // no extension gives "", which the default list does not contain.
        return Arrays.asList(abbs).contains(type.toLowerCase(Locale.ENGLISH));
    }

    public static boolean checkPathValid(String filePath) {
        try {
            return FileOps.isPathValid(filePath);
        } catch (UnsupportedEncodingException e) {
            LogMaker.getInstance().logError("filePath valid failed:", e.getMessage() == null ? "" : e.getMessage());
            return false;
        }
    }

    public static String getRandomFileName() {
        return getRandomFileName(BYTE_SIZE);
    }

    /**
     * Returns null when SHA1PRNG is unavailable, because bb stays null and byteArrayToHexString
     * passes null through.
     */
    public static String getRandomFileName(int byteSize) {
        byte[] bb = null;

        try {
            SecureRandom sc = SecureRandom.getInstance("SHA1PRNG");
            bb = new byte[byteSize];
            sc.nextBytes(bb);
        } catch (NoSuchAlgorithmException e) {
            LogMaker.getInstance().logError(FileUtils.class.getSimpleName(), "got secure error");
        }

        return byteArrayToHexString(bb);
    }

    public static void createDirectory(File dirFile) {
        // createDir reports true for a directory that already exists, so this throws only when
        // mkdirs fails.
        if (!createDir(dirFile)) {
            throw new IllegalStateException("create dir is failed");
        }
    }

    public static void createDirectory(String dirPath) {
        File file = new File(dirPath);
        FileUtils.createDirectory(file);
    }

    public static void delDirContent(String dirPath) {
        FileOps.deleteDirContent(dirPath);
    }
    

    public static void createFile(String dirPath, String fileName) throws IOException {
        File dirFile = new File(dirPath);
        // If the directory cannot be made, the failure shows up later as an IOException from
        // createNewFile.
        createDir(dirFile);
        File file = new File(dirPath, fileName);
        if (file.exists()) {
            throw new IllegalStateException("create file failed, file is exist");
        }
        file.createNewFile();
    }

    private static boolean createDir(File dirFile) {
        boolean result = true;
        if (!dirFile.exists()) {
            result = dirFile.mkdirs();
        }
        return result;
    }

    private static String byteArrayToHexString(byte[] bb) {
        if (bb == null) {
            return null;
        }

        int len = bb.length;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < len; i++) {
            // Bytes below 0x10 get a leading zero so each byte is exactly two characters: 0x0A
            // becomes "0a" and then "0A" after the final uppercase.
            if ((bb[i] & 0xFF) < 0x10) {
                buffer.append("0" + Integer.toHexString(bb[i] & 0xFF));
            } else {
                buffer.append(Integer.toHexString(bb[i] & 0xFF));
            }
        }
        return buffer.toString().toUpperCase(Locale.ENGLISH);
    }

    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = indexOfExtension(filename);
        if (index == -1) {
            return "";
        } else {
            return filename.substring(index + 1);
        }
    }

    /**
     * The last dot counts only if it comes after the last path separator. "dir.v2/readme" has a
     * dot at 3 and a separator at 6, giving -1. "a/b.txt" gives 3.
     */
    public static int indexOfExtension(String filename) {
        if (filename == null) {
            return -1;
        }
        int extensionPos = filename.lastIndexOf('.');
        int lastSeparator = indexOfLastSeparator(filename);
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    public static int indexOfLastSeparator(String filename) {
        if (filename == null) {
            return -1;
        }
        // Both separator styles are checked on every platform.
        int lastUnixPos = filename.lastIndexOf('/');
        int lastWindowsPos = filename.lastIndexOf('\\');
        return Math.max(lastUnixPos, lastWindowsPos);
    }
}
