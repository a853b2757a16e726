/*
 * Single-method contract that receives a LogEvent to change and returns nothing.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import androidx.annotation.Keep;

/**
 * 修改器接口
 * 对原始日志进行修改
 * 
 */
@Keep
public interface IModifier {
    
    void onModify(LogEvent logEvent);
}
