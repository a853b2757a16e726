package app.core;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Secure tool class for printing log
 **/

public final class SecurityLogger {
    /**
     * Applied to one character at a time, so it decides whether that character counts toward
     * masking.
     */
    private static final Pattern PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * print info log
     *
     * @param tag TAG
     * @param log log message
     **/

    public static void info(String tag, String log) {
        // Empty or null messages are dropped without logging anything.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        Log.i("SecurityComp115301: " + tag, buildMessage(log, false));
    }

    /**
     * use secure method to print error log
     *
     * @param tag TAG
     * @param log log message
     **/

    public static void errorMasked(String tag, String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        Log.e("SecurityComp115301: " + tag, buildMessage(log,  true));
    }

    /**
     * print error log with the message of a throwable
     *
     * @param tag TAG
     * @param log log message
     **/

    public static void errorWithThrowable(String tag, String log, Throwable throwable) {
        // The throwable must be non-null. The message is logged as is, without masking.
        if (TextUtils.isEmpty(log)) {
            return;
        }
        Log.e("SecurityComp115301: " + tag, log + " , throwable message : " + throwable.getMessage());
    }

    /**
     * print error log
     *
     * @param tag TAG
     * @param log log message
     **/

    public static void error(String tag, String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        Log.e("SecurityComp115301: " + tag, buildMessage(log, false));
    }

    /**
     * Only errorMasked passes true. Every other path logs the input unchanged.
     */
    private static String buildMessage(String input, boolean isEncryptData) {
        StringBuilder sb = new StringBuilder(512);
        if (!TextUtils.isEmpty(input)) {
            if (isEncryptData) {
                sb.append(maskEveryOther(input));
            } else {
                sb.append(input);
            }
        }
        return sb.toString();
    }

    // replaces every second digit, latin letter or CJK character with '*'
    private static String maskEveryOther(String in) {
        if (TextUtils.isEmpty(in)) {
            return in;
        }
        int len = in.length();
        // A one-character input is always fully hidden, whatever the character is.
        if (1 == len) {
            return "*";
        }
        StringBuilder ret = new StringBuilder(len);
        // Counts only matching characters. Other characters such as '-' are kept and do not
        // advance the count. For example, "ab-cd" becomes "a*-c*".
        int pos = 1;
        for (int i = 0; i < len; i++) {
            char tmp = in.charAt(i);
            Matcher matcher = PATTERN.matcher(String.valueOf(tmp));
            if (matcher.matches()) {
                if (pos % 2 == 0) {
                    tmp = '*';
                }
                pos++;
            }
            ret.append(tmp);
        }
        return ret.toString();
    }
}
