package com.android.logmaker.interfaces;

import androidx.annotation.Keep;

/**
 * 加密接口
 * 具体加密方式由实现类实现
 * 
 */
@Keep
public interface IEncrypter {
    
    /**
     * 加密日志内容
     * 
     * @param logContent 日志内容
     * @return 加密后的内容
     */
    String encrypt(String logContent);
}
