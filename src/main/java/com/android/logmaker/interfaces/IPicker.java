package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import androidx.annotation.Keep;

/**
 * 选择器接口
 * 
 */
@Keep
public interface IPicker {
    
    /**
     * 根据日志事件本身的属性进行选择,符合的才会进行处理
     * 
     * @param logEvent 日志事件
     * @return true-选择；false-不选择
     */
    boolean needPick(LogEvent logEvent);
    
}
