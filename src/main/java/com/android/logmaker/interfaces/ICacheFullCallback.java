package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import java.util.concurrent.ConcurrentLinkedQueue;

import androidx.annotation.Keep;

/**
 * 缓存满回调接口
 * 日志缓存满后，将缓存的日志交给统一的地方输出
 * 
 */
@Keep
public interface ICacheFullCallback {
    
    /**
     * 日志缓存满时回调缓存的日志事件
     * 
     * @param cacheEvents 缓存的日志事件
     */
    void onCacheFull(ConcurrentLinkedQueue<LogEvent> cacheEvents);
}
