package com.ixlavik.framework.entities;

/**
 * Event about a web page: 1 when its title arrived, 2 when it finished loading.
 */
public class BasePageEvent {
    private final int eventType;
    private String title;
    private String currentURL;

    public BasePageEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrentURL() {
        return currentURL;
    }

    public void setCurrentURL(String currentURL) {
        this.currentURL = currentURL;
    }
}
