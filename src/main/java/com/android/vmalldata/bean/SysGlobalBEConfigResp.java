package com.android.vmalldata.bean;

import java.util.Map;

/**
 * The global back-end settings (/mcp/querySysGlobalBEConfig): each setting by its key, and which
 * screen asked for them.
 */
public class SysGlobalBEConfigResp extends BaseHttpResp {
    private Map<String, SystemConfigInfo> systemConfigInfos;
    private String from;

    public Map<String, SystemConfigInfo> getSystemConfigInfos() {
        return systemConfigInfos;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
