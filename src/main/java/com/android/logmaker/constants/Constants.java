/*
 * Holds the logging module's separators, a file key name, and its cache, file size, retention and
 * space limits as private statics set once in the static block. Each value is read through an
 * instance getter on the single INSTANCE, built by the private constructor. The class has no
 * setters, so the values stay fixed after class initialization.
 */
package com.android.logmaker.constants;

public final class Constants {

    private Constants() {
        return;
    }

    public final int getDEFAULT_CACHE_BUFFER_CAPACITY_EXPAND() {
        return DEFAULT_CACHE_BUFFER_CAPACITY_EXPAND;
    }

    public final int getDEFAULT_CACHE_BUFFER_LEN() {
        return DEFAULT_CACHE_BUFFER_LEN;
    }

    public final int getDEFAULT_CACHE_COUNT() {
        return DEFAULT_CACHE_COUNT;
    }

    public final long getDEFAULT_FILE_REMAIN_TIME() {
        return DEFAULT_FILE_REMAIN_TIME;
    }

    public final long getDEFAULT_FILE_SIZE() {
        return DEFAULT_FILE_SIZE;
    }

    public final long getDEFAULT_MAX_SPACE() {
        return DEFAULT_MAX_SPACE;
    }

    public final long getDEFAULT_REMAIN_SPACE() {
        return DEFAULT_REMAIN_SPACE;
    }

    public final String getKEY_LOG_FILE() {
        return KEY_LOG_FILE;
    }

    public final String getSTRING_COLON() {
        return STRING_COLON;
    }

    public final String getSTRING_LINE() {
        return STRING_LINE;
    }

    public final String getSTRING_SLANT() {
        return STRING_SLANT;
    }

    public final String getSTRING_SPACE() {
        return STRING_SPACE;
    }

    public final String getSTRING_SPIT_LOG() {
        return STRING_SPIT_LOG;
    }

    public final String getSTRING_UNKNOW() {
        return STRING_UNKNOW;
    }

    public static final Constants INSTANCE;
    private static int DEFAULT_CACHE_BUFFER_CAPACITY_EXPAND;
    private static int DEFAULT_CACHE_BUFFER_LEN;
    private static int DEFAULT_CACHE_COUNT;
    private static long DEFAULT_FILE_REMAIN_TIME;
    private static long DEFAULT_FILE_SIZE;
    private static long DEFAULT_MAX_SPACE;
    private static long DEFAULT_REMAIN_SPACE;
    private static String KEY_LOG_FILE;
    private static String STRING_COLON;
    private static String STRING_LINE;
    private static String STRING_SLANT;
    private static String STRING_SPACE;
    private static String STRING_SPIT_LOG;
    private static String STRING_UNKNOW;

    static {
        // Creating INSTANCE before the values are set still works, because the getters read the
        // statics when called, not when INSTANCE is built.
        INSTANCE = new Constants();
        Constants.STRING_SPACE = " ";
        // STRING_SPIT_LOG is two characters, a carriage return followed by a line feed.
        Constants.STRING_SPIT_LOG = "\r\n";
        Constants.STRING_LINE = "-";
        Constants.STRING_SLANT = "/";
        Constants.STRING_COLON = ":";
        Constants.STRING_UNKNOW = "?";
        // In decimal: cache count 200, cache buffer length 204800, buffer capacity expansion
        // 20480.
        Constants.DEFAULT_CACHE_COUNT = 0xc8;
        Constants.DEFAULT_CACHE_BUFFER_LEN = 0x32000;
        Constants.DEFAULT_CACHE_BUFFER_CAPACITY_EXPAND = 0x5000;
        // In decimal: file size 20971520, remain time 604800000, max space 52428800, remain space
        // 20971520. File size and remain space are therefore equal, and max space is 2.5 times the
        // file size.
        Constants.DEFAULT_FILE_SIZE = 0x1400000;
        Constants.DEFAULT_FILE_REMAIN_TIME = 0x240c8400;
        Constants.DEFAULT_MAX_SPACE = 0x3200000;
        Constants.DEFAULT_REMAIN_SPACE = 0x1400000;
        Constants.KEY_LOG_FILE = "key_log_file";
    }
}
