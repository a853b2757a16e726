package com.huawei.jallevio.network;

import android.text.TextUtils;

/**
 * Pairs each supported request body type with its Content-Type string, which toString returns, and
 * offers a check for text-like response types.
 */
public enum MINEType {

    MIME_TYPE_JSON("application/json"),
    MIME_TYPE_FORM("application/x-www-form-urlencoded;charset=UTF-8");

    private final String value;

    MINEType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Uses a case-sensitive substring match, and an empty or null type counts as text:
     * "application/json; charset=utf-8" gives true, "image/png" gives false, and
     * "Application/JSON" also gives false.
     */
    public static boolean isTextStream(String contentType) {
        if (TextUtils.isEmpty(contentType)) return true;
        boolean isTextStream = contentType.contains("json")
                || contentType.contains("text")
                || contentType.contains("xml")
                || contentType.contains("html")
                || contentType.contains("javascript");
        return isTextStream;
    }

}
