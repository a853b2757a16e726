/*
 * Template record with id, type, code, content and description; only the content is exposed,
 * through getContent.
 */
package com.android.vmalldata.bean;

public class TemplateInfo {
    // 模版业务id
    private Long id;
    private String type;
    private String code;
    // 模版内容
    private String content;
    // 模版描述
    private String description;

    public String getContent() {
        return content;
    }
}
