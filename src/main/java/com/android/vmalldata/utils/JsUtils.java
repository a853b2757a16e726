package com.android.vmalldata.utils;

import android.text.TextUtils;

/**
 * Cleans values that the app writes into "javascript:" URLs.
 */
public final class JsUtils {
    private JsUtils() {
    }

    /**
     * A page's callback, e.g. "shareDone()" or "app.done('x')": kept only when it is a dotted name
     * followed by an argument list without quotes' escapes, brackets or statement separators;
     * anything else gives "".
     */
    public static String filterXssMethod(String method) {
        if (TextUtils.isEmpty(method)) {
            return "";
        }
        String trimmed = method.trim();
        if (trimmed.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*(\\([\\w$.,' \"-]*\\))?")) {
            return trimmed;
        }
        return "";
    }

    /**
     * A value put between single quotes in a script: backslashes, quotes, angle brackets and line
     * breaks are escaped so it can't end the string.
     */
    public static String filterXssParam(String param) {
        if (param == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(param.length());
        for (int i = 0; i < param.length(); i++) {
            char c = param.charAt(i);
            switch (c) {
                case '\\':
                    out.append("\\\\");
                    break;
                case '\'':
                    out.append("\\'");
                    break;
                case '"':
                    out.append("\\\"");
                    break;
                case '<':
                    out.append("\\x3C");
                    break;
                case '>':
                    out.append("\\x3E");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                default:
                    out.append(c);
                    break;
            }
        }
        return out.toString();
    }
}
