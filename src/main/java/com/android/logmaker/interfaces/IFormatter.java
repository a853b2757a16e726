/*
 * Single-method contract that turns a LogEvent into a String.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import androidx.annotation.Keep;

/**
 * 格式化接口
 * 
 */
@Keep
public interface IFormatter {
    
    String onFormat(LogEvent logEvent);
}
