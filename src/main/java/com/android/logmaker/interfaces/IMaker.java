/*
 * Generic maker contract: LogEvents arrive through onLog and onFormat, while onWrite takes data of
 * type T.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import androidx.annotation.Keep;

/**
 * 日志创建器接口
 * 
 */
@Keep
public interface IMaker<T> {
    
    void onLog(LogEvent event);
    
    void onWrite(T data);
    
    void onFlush();
    
    void onFormat(LogEvent event);
    
    void onStop();

    void onBlink();
}
