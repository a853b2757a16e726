/*
 * Single-method contract that receives the name of a directory to clear.
 */
package com.android.logmaker.interfaces;

import androidx.annotation.Keep;

/**
 * 清除接口
 * 清除目录下的文件
 * 
 */
@Keep
public interface IClearer {
    
    void onClear(String dirName);
}
