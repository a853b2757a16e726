/*
 * Response bean pairing an int activity hashcode with a map from string keys to TemplateInfo; the
 * map has a getter but no setter here.
 */
package com.android.vmalldata.bean;

import java.util.Map;

public class Template extends BaseHttpResp {
    private int activityHashcode;
    private Map<String, TemplateInfo> templateMapping;

    public int getActivityHashcode() {
        return activityHashcode;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public Map<String, TemplateInfo> getTemplateMapping() {
        return templateMapping;
    }

}
