/*
 * Stage contract: LogEvents enter through onLogout, while flush, stop and blink take no arguments.
 */
package com.android.logmaker.interfaces;

import com.android.logmaker.beans.LogEvent;

import androidx.annotation.Keep;

@Keep
public interface ILogFlow {
    
    void onLogout(LogEvent logEvent);
    
    void onFlush();
    
    void onStop();
    
    void onBlink();
}
