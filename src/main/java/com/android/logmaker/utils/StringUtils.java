/*
 * Masks log text by replacing every second letter, digit or CJK character with '*', leaving all
 * other characters in place. It also joins a plain message with a masked one. Null or empty input
 * always yields an empty string.
 */
package com.android.logmaker.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

import app.core.LogMaker;

public final class StringUtils {
    private static int LEN_CONST = 2;
    public static final StringUtils INSTANCE = new StringUtils();
    /**
     * Each character is tested on its own. It matches if it is a digit, an ASCII letter, '|', or a
     * character in U+4E00 to U+9FA5.
     */
    private static final Pattern M_PATTERN = 
        Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    private static int DEFAULT_CAPACITY_SIZE = 512;
    private static char STAR = '*';

    private StringUtils() {
    }

    public boolean isEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * format log print with star
     *
     * @param logStr log string
     * @return formatted log string
     */
    public String formatLogWithStar(String logStr) {
        if (isEmpty(logStr)) {
            return "";
        }

        int logLen = logStr.length();
        // A single character is masked completely, whether or not it matches.
        if (1 == logLen) {
            return String.valueOf(STAR);
        }

        StringBuilder retStr = new StringBuilder(logLen);

        // The counter advances only on matched characters, and every even count is starred. For
        // example, "ab-12" becomes "a*-1*".
        int strLenConstFlag = 1;
        for (int i = 0; i < logLen; ++i) {
            char cha = logStr.charAt(i);
            boolean matched = true;

            try {
                matched = M_PATTERN.matcher(String.valueOf(cha)).matches();
            } catch (Exception e) {
                LogMaker.getInstance().logError("LogMaker", "formatLogWithStar error");
            }

            if (matched) {
                if (strLenConstFlag % LEN_CONST == 0) {
                    cha = STAR;
                }
                strLenConstFlag += 1;
            }
            retStr.append(cha);
        }
        return retStr.toString();
    }

    /**
     * Puts the unmasked part first and the masked part after it. Either part may be empty, and the
     * capacity of 512 is only the starting size.
     */
    public String getLogMsg(String noProguardMsg, String needProguardMsg) {
        StringBuilder retStr = new StringBuilder(DEFAULT_CAPACITY_SIZE);
        if (!isEmpty(noProguardMsg)) {
            retStr.append(noProguardMsg);
        }

        if (!isEmpty(needProguardMsg)) {
            retStr.append(formatLogWithStar(needProguardMsg));
        }

        return retStr.toString();
    }

    public String getLogMsg(String msg, boolean needFormat) {
        StringBuilder retStr = new StringBuilder(DEFAULT_CAPACITY_SIZE);

        if (!isEmpty(msg)) {
            if (needFormat) {
                retStr.append(formatLogWithStar(msg));
            } else {
                retStr.append(msg);
            }
        }

        return retStr.toString();
    }
}
