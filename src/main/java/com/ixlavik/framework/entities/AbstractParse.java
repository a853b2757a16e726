/*
 * Static helpers for parsers that read org.json objects and string fields, turning missing, empty
 * or "null" values into defaults instead of exceptions. The string converters map empty text or
 * "null" in any case to "", false or zero, and otherwise parse normally. The JSONObject readers
 * catch lookup failures and return null or false.
 */
package com.ixlavik.framework.entities;

import android.text.TextUtils;

import com.ixlavik.framework.utils.BaseUtils;

import java.util.Locale;

import app.core.LogMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbstractParse {
    /**
     * Fixed at -1 and exposed through getErrorCode.
     */
    protected static final int errorCode = -1;

    protected static final String errorMsg = "";

    /**
     * The check lowercases in the default locale, so "null", "NULL" and "Null" all return ""; any
     * other text, including " null" with a leading space, is returned as is.
     */
    protected static String dealwithNull(final String value) {
        if (TextUtils.isEmpty(value)
                || "null".equals(value.toLowerCase(Locale.getDefault()))) {
            return "";
        } else {
            return value;
        }

    }

    /**
     * Returns null when the key is absent or its value is not an array, because the lookup
     * exception is swallowed.
     */
    protected static JSONArray dealwithNullJsonArray(JSONObject json,
                                                     String value) {
        try {
            return json.getJSONArray(value);
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Boolean.parseBoolean is true only for "true" in any case, so "1" or "yes" give false.
     */
    protected static Boolean dealwithNullBoolean(final String value) {
        if (TextUtils.isEmpty(value)
                || "null".equals(value.toLowerCase(Locale.getDefault()))) {
            return false;
        } else {
            return Boolean.parseBoolean(value);
        }

    }

    /**
     * Once past the null check, a non-integer such as "12.5" throws NumberFormatException to the
     * caller.
     */
    protected static Long dealwithNullLong(final String value) {
        if (TextUtils.isEmpty(value)
                || "null".equals(value.toLowerCase(Locale.getDefault()))) {
            return 0l;
        } else {
            return Long.parseLong(value);
        }

    }

    /**
     * Same null check; text that is not a number, such as "abc", throws NumberFormatException.
     */
    protected static Double dealwithNullDouble(final String value) {
        if (TextUtils.isEmpty(value)
                || "null".equals(value.toLowerCase(Locale.getDefault()))) {
            return 0.0;
        } else {
            return Double.parseDouble(value);
        }

    }

    protected static float dealwithNullFloat(final String value) {
        if (TextUtils.isEmpty(value)
                || "null".equals(value.toLowerCase(Locale.getDefault()))) {
            return 0.0f;
        } else {
            return Float.parseFloat(value);
        }

    }

    /**
     * Empty or "null" gives 0; any other text is converted by BaseUtils.string2Int.
     */
    protected static int dealwithNullInt(final String value) {
        if (TextUtils.isEmpty(value)
                || "null".equals(value.toLowerCase(Locale.getDefault()))) {
            return 0;
        } else {
            return BaseUtils.string2Int(value);
        }

    }

    protected static JSONObject dealwithNullJsonObject(JSONObject json,
                                                       String value) {
        try {
            return json.getJSONObject(value);
        } catch (Exception e) {
        }
        return null;

    }

    /**
     * Starts from false and returns it when the key is missing or getBoolean rejects the value;
     * org.json's getBoolean also accepts the strings "true" and "false".
     */
    protected static Boolean dealwithNullBoolean(JSONObject json, String value) {
        Boolean boolen = false;
        try {
            boolen = json.getBoolean(value);
        } catch (JSONException e) {
            return boolen;
        } catch (Exception e) {
            return boolen;
        }
        return boolen;

    }

    /**
     * Unlike the string converters above, a missing key gives null rather than "", and an error is
     * logged first.
     */
    protected static String dealwithNullString(JSONObject json, String value) {
        String text;
        try {
            text = json.getString(value);
        } catch (JSONException e) {
            LogMaker.getInstance().logError("AbstractParse","dealwithNullString JSONException e");
            return null;
        } catch (Exception e) {
            LogMaker.getInstance().logError("AbstractParse","dealwithNullString Exception e");
            return null;
        }
        return text;

    }

    /**
     * @return the errorCode
     */
    public static int getErrorCode() {
        return errorCode;
    }

    /**
     * @return the errorMsg
     */
    public static String getErrorMsg() {
        return errorMsg;
    }

}
