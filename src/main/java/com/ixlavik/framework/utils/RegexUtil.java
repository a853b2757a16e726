/*
 * Checks email text against one precompiled pattern; null gives false, and outer spaces are
 * trimmed first.
 */
package com.ixlavik.framework.utils;

import java.util.regex.Pattern;

/**
 * Input checks by regular expression.
 */
public final class RegexUtil {
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private RegexUtil() {
    }

    public static boolean isEmailAddress(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
