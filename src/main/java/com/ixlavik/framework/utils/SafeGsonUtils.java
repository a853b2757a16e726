/*
 * Wraps Gson conversions so that malformed JSON is logged at debug level and turned into a null
 * result instead of an exception. Each call builds its own Gson instance. The Class-based fromJson
 * and the one-argument toJson are static, while the Type-based overloads need an instance.
 */
package com.ixlavik.framework.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.StringWriter;
import java.lang.reflect.Type;

import app.core.LogMaker;

public class SafeGsonUtils {
    private static final String TAG = "SafeGsonUtils";

    public SafeGsonUtils() {
    }

    public static <T> T fromJson(String json, Class<T> classOfT){
        try {
            Gson gson = new Gson();
            // Only JsonSyntaxException is caught, so callers must handle a null result for bad
            // input.
            return gson.fromJson(json, classOfT);
        } catch (JsonSyntaxException jsonSyntaxException) {
            LogMaker.getInstance().logDebug(TAG, "fromJson JsonSyntaxException");
        }
        return null;
    }

    /**
     * Taking a Type lets generic targets such as lists be parsed, which a plain Class cannot
     * describe.
     */
    public <T> T fromJson(String json, Type typeOfT) {
        try {
            Gson gson = new Gson();
            return gson.fromJson(json, typeOfT);
        } catch (JsonSyntaxException jsonSyntaxException) {
            LogMaker.getInstance().logDebug(TAG, "fromJson JsonSyntaxException");
        }
        return null;
    }

    public static String toJson(Object src) {
        try {
            Gson gson = new Gson();
            return gson.toJson(src);
        } catch (JsonSyntaxException jsonSyntaxException) {
            LogMaker.getInstance().logDebug(TAG, "fromJson JsonSyntaxException");
        }
        return null;
    }


    public String toJson(Object src, Type typeOfSrc) {
        String jsonString = null;
        try {
            Gson gson = new Gson();
            StringWriter writer = new StringWriter();
            // Writing through a StringWriter with the declared type serialises src as typeOfSrc;
            // after a caught failure jsonString stays null.
            gson.toJson(src, typeOfSrc, writer);
            jsonString = writer.toString();
        } catch (JsonSyntaxException jsonSyntaxException) {
            LogMaker.getInstance().logDebug(TAG, "fromJson JsonSyntaxException");
        }
        return jsonString;

    }
}
