/*
 * Static helpers for subclasses that parse JSON, turning missing, empty or "null" values into
 * fixed defaults instead of failing. String-based helpers treat an empty string or any case of
 * "null" as absent; JSONObject-based helpers catch lookup failures and return null or false.
 * errorCode and errorMsg are static, so every subclass and caller shares one value of each.
 */
package com.dorbebex.global.share.entities;

import android.text.TextUtils;

import com.ixlavik.framework.utils.BaseUtils;

import java.util.Locale;

import app.core.LogMaker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AbstractParse {
    protected static int errorCode = 0;
    protected static String errorMsg = null;

    public static int getErrorCode() {
        return errorCode;
    }

    public static String getErrorMsg() {
        return errorMsg;
    }

    protected static String dealwithNull(String str) {
        // For example "NULL" and "" both become "", while any other text is returned as it is.
        return (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase(Locale.getDefault()))) ? "" : str;
    }

    protected static JSONArray dealwithNullJsonArray(JSONObject jSONObject, String str) {
        try {
            // A missing key, a value that is not an array or a null object all end in the catch
            // and return null.
            return jSONObject.getJSONArray(str);
        } catch (Exception unused) {
            return null;
        }
    }

    protected static Boolean dealwithNullBoolean(String str) {
        // Boolean.parseBoolean is true only for "true" in any case, so "yes" or "1" give false.
        return (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase(Locale.getDefault()))) ? Boolean.FALSE : Boolean.valueOf(Boolean.parseBoolean(str));
    }

    protected static Long dealwithNullLong(String str) {
        // Text that is present but not a number still reaches parseLong and throws
        // NumberFormatException.
        return (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase(Locale.getDefault()))) ? 0L : Long.valueOf(Long.parseLong(str));
    }

    protected static Double dealwithNullDouble(String str) {
        return (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase(Locale.getDefault()))) ? Double.valueOf(0.0d) : Double.valueOf(Double.parseDouble(str));
    }

    protected static float dealwithNullFloat(String str) {
        return (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase(Locale.getDefault()))) ? 0.0f : Float.parseFloat(str);
    }

    protected static int dealwithNullInt(String str) {
        if (TextUtils.isEmpty(str) || "null".equals(str.toLowerCase(Locale.getDefault()))) {
            return 0;
        }
        return BaseUtils.string2Int(str);
    }

    protected static JSONObject dealwithNullJsonObject(JSONObject jSONObject, String str) {
        try {
            return jSONObject.getJSONObject(str);
        } catch (Exception unused) {
            return null;
        }
    }

    protected static Boolean dealwithNullBoolean(JSONObject jSONObject, String str) {
        try {
            return Boolean.valueOf(jSONObject.getBoolean(str));
        } catch (JSONException unused) {
            return Boolean.FALSE;
        } catch (Exception unused2) {
            return Boolean.FALSE;
        }
    }

    protected static String dealwithNullString(JSONObject jSONObject, String str) {
        try {
            // Unlike dealwithNull, failure here yields null rather than an empty string, so
            // callers must check for it.
            return jSONObject.getString(str);
        } catch (JSONException unused) {
            LogMaker.getInstance().logInfo("AbstractParse", "dealwithNullString JSONException e");
            return null;
        } catch (Exception unused2) {
            LogMaker.getInstance().logInfo("AbstractParse", "dealwithNullString Exception e");
            return null;
        }
    }
}
