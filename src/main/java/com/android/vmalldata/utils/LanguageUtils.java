/*
 * Looks up the entry keyed by CommonUtils.getLanguageAndCountry(), turning a null map or a missing
 * key into an empty string so callers never receive null.
 */
package com.android.vmalldata.utils;

import java.util.Map;

/**
 * 按当前语言和国家选取文案的工具类
 */
public class LanguageUtils {

    /**
     * 取当前语言和国家对应的文案
     *
     * @param getInfo 以语言和国家为键的文案
     * @return 对应文案，没有时返回空字符串
     */
    public static String getSuitableCountryText(Map<String, String> getInfo) {
        if (getInfo == null) {
            return "";
        }
        String getText = getInfo.get(CommonUtils.getLanguageAndCountry());
        if (getText == null) {
            return "";
        }
        return getText;
    }
}
