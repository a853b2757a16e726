package com.ixlavik.framework.entities;

/**
 * What a web page asks to share: title, link, text and the page's JS function to call afterwards.
 */
public class WebShareEntity {
    private String title;
    private String url;
    private String content;
    private String callbackFunction;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCallbackFunction() {
        return callbackFunction;
    }

    public void setCallbackFunction(String callbackFunction) {
        this.callbackFunction = callbackFunction;
    }
}
