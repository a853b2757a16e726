/*
 * Combines pick, filter and modify decisions on one LogEvent, and onModify returns the modified
 * text as a String.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import androidx.annotation.Keep;

/**
 * 复杂策略接口
 * 组合选择、过滤和修改日志
 * 
 */
@Keep
public interface IComplexStrategy {
    
    boolean isPick(LogEvent logEvent);
    
    boolean isFilter(LogEvent logEvent);
    
    String onModify(LogEvent orginLogEvent);
}
