/*
 * Configuration entry with a key and a value; only the value has a getter.
 */
package com.android.vmalldata.bean;

public class SystemConfigInfo {
    private String systemConfigKey;
    private String systemConfigValue;


    public String getSystemConfigValue() {
        return systemConfigValue;
    }

}
