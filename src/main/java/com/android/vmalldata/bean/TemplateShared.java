/*
 * Process-wide singleton over one private SharedPreferences file that stores template content
 * strings by key. newInstance builds it once from the application context, so contexts passed on
 * later calls are ignored. saveTemplateContent writes a TemplateInfo's content, and the getters
 * read it back.
 */
package com.android.vmalldata.bean;

import android.content.Context;
import android.content.SharedPreferences;

/***
 * 功能描述 用来设置shared的辅助类
 */
public class TemplateShared {
    private static final String SHARED_TEMPLATE = "sharedTemplate";

    private static TemplateShared mSharedPfManager;

    private SharedPreferences sharedPreferences;

    /**
     * With a null appCtx no preferences file is opened, and the field stays null.
     */
    private TemplateShared(String spFileName, Context appCtx) {
        if (null != appCtx) {
            sharedPreferences = appCtx.getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        }
    }

    /**
     * 获得单例类
     */
    public synchronized static TemplateShared newInstance(Context context) {
        if (mSharedPfManager == null) {
            mSharedPfManager = new TemplateShared(SHARED_TEMPLATE, context.getApplicationContext());
        }
        return mSharedPfManager;
    }

    /**
     * @param key  保存templateInfo 的content需要用的键
     * @param info 实体类
     */
    public void saveTemplateContent(String key, TemplateInfo info) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, info.getContent());
        // commit writes synchronously and blocks the caller until the write finishes.
        edit.commit();
    }

    public String getTemplateContent(String key) {
        // A key that was never saved gives an empty string.
        return sharedPreferences.getString(key, "");
    }

    public String getTemplateContent(String key, String defValue) {


        return sharedPreferences.getString(key, defValue);
    }

}
