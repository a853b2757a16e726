/*
 * Carries the fields of a subscription item: a subscription id, an activity number, privacy
 * statement text and marketing message text. Each has a plain setter and getter with no checks.
 */
package com.android.vmalldata.bean.uikit;

public class SubscribeViewData extends BaseUIData {
    /**
     * The id is a boxed Long, so it reads as null until setSubscribeId runs.
     */
    private Long subscribeId;
    private String activityNo;
    private String privacyStatement;
    private String marketingMessage;

    public void setSubscribeId(Long subscribeId) {
        this.subscribeId = subscribeId;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    public void setPrivacyStatement(String privacyStatement) {
        this.privacyStatement = privacyStatement;
    }

    public void setMarketingMessage(String marketingMessage) {
        this.marketingMessage = marketingMessage;
    }

    public Long getSubscribeId() {
        return subscribeId;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public String getPrivacyStatement() {
        return privacyStatement;
    }

    public String getMarketingMessage() {
        return marketingMessage;
    }
}
