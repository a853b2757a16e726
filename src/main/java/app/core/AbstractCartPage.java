package app.core;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Text helpers of CartPanel: the Kotlin standard library's string functions.
 */
public abstract class AbstractCartPage {

    /**
     * Whether other occurs in text (case-sensitive).
     */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /**
     * Splits text around every occurrence of the delimiters; no limit.
     */
    public static List<String> split(CharSequence text, String[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /**
     * Index of the first occurrence of string in text from startIndex (case-sensitive), or -1.
     */
    public static int indexOf(CharSequence text, String string, int startIndex) {
        return StringsKt.indexOf(text, string, startIndex, false);
    }
}
