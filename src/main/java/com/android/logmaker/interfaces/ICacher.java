/*
 * Generic cache contract: takes LogEvents through onCache and is paired with an IMaker of the same
 * data type T.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import androidx.annotation.Keep;

/**
 * 缓存器接口
 * 主要提供缓存功能，先缓存到缓存器对象里面，再统一输出日志
 * 
 */
@Keep
public interface ICacher<T> {
    
    void setMaker(IMaker<T> maker);

    void onCache(LogEvent logEvent);

    void onCacheFull(T data);

    void onFlush();
}
