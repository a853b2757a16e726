package com.android.logmaker.interfaces;

import androidx.annotation.Keep;

/**
 * 写日志接口
 * 日志最终输出接口
 * 
 */
@Keep
public interface IWriter {
    
    /**
     * 写
     *
     * @param data 日志具体内容
     */
    void write(String data);
    
    /**
     * 刷新写
     */
    void blink();
}
