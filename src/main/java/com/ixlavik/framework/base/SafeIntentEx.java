/*
 * Wraps an Intent and keeps the original, then reads string extras straight from it, returning
 * null when the extra is absent or the read throws any exception.
 */
package com.ixlavik.framework.base;

import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeIntent;

/**
 * 拓展自 SafeIntent
 * 覆写 getStringExtra 方法，通过 try catch 避免发生异常
 */
public class SafeIntentEx extends SafeIntent {
    private final Intent mOriginIntent;

    public SafeIntentEx(Intent intent) {
        super(intent);
        this.mOriginIntent = intent;
    }

    @Override
    public String getStringExtra(String name) {
        try {
            return mOriginIntent.getStringExtra(name);
        } catch (Exception e) {
        }
        return null;
    }
}
