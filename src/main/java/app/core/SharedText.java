/*
 * Process-wide mutable string that starts empty; clear restores the empty value, and setText may
 * store null.
 */
package app.core;

/**
 * 全局保存的一个字符串状态
 */
public final class SharedText {

    private static String text = "";

    public static void setText(String t) { text = t; }

    public static String getText() { return text; }

    public static void clear() {text = "";
    }
}
