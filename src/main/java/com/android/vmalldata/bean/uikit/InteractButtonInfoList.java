/*
 * Holds the five string attributes of one interactive button: type, display value, title, jump
 * link and event. Each attribute is read and written without checks.
 */
package com.android.vmalldata.bean.uikit;

public class InteractButtonInfoList {

    /**
     * All fields start null and getters return null for anything never set; the class holds one
     * set of values, not a collection.
     */
    private String buttonType;
    private String buttonDisplay;
    private String buttonTitle;
    private String buttonJumpUrl;
    private String buttonEvent;

    public String getButtonType() {
        return buttonType;
    }

    public String getButtonDisplay() {
        return buttonDisplay;
    }
    public void setButtonDisplay(String buttonDisplay) {
        this.buttonDisplay = buttonDisplay;
    }


    public void setButtonType(String buttonType) {
        this.buttonType = buttonType;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public String getButtonJumpUrl() {
        return buttonJumpUrl;
    }

    public void setButtonJumpUrl(String buttonJumpUrl) {
        this.buttonJumpUrl = buttonJumpUrl;
    }

    public String getButtonEvent() {
        return buttonEvent;
    }

    public void setButtonEvent(String buttonEvent) {
        this.buttonEvent = buttonEvent;
    }
}
