package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import androidx.annotation.Keep;

/**
 * 过滤器接口
 * 主要内容以日志内容本身过滤为主
 * 
 */
@Keep
public interface IFilter {
    
    /**
     * 根据日志事件本身的属性进行过滤
     * 
     * @param logEvent 日志事件
     * @return true-过滤；false-不过滤
     */
    boolean needFilter(LogEvent logEvent);
}
