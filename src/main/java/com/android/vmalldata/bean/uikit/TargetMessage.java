/*
 * Holds a targeted push message result: an activity code, a result code, a success flag, and the
 * message body in the nested PageMarketingMessageInfo. That body carries a title, content, two
 * picture URLs and a button list. All members are plain accessors.
 */
package com.android.vmalldata.bean.uikit;

import java.util.List;

/**
 * 定向推送消息
 */
public class TargetMessage {

    private String activityCode;
    private String code;
    /**
     * success starts false, so it reads true only after setSuccess(true).
     */
    private boolean success;

    private PageMarketingMessageInfo pageMarketingMessageInfo;

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PageMarketingMessageInfo getPageMarketingMessageInfo() {
        return pageMarketingMessageInfo;
    }

    public void setPageMarketingMessageInfo(PageMarketingMessageInfo pageMarketingMessageInfo) {
        this.pageMarketingMessageInfo = pageMarketingMessageInfo;
    }

    /**
     * This is an inner, non-static class, so each instance is tied to a TargetMessage. Code that
     * creates one directly needs an outer instance, as in message.new PageMarketingMessageInfo().
     */
    public class PageMarketingMessageInfo {
        private String custContent;
        /**
         * picWebUrl and picAppWapUrl are separate strings; nothing here picks one over the other.
         */
        private String picWebUrl;
        private String custTitle;
        private String picAppWapUrl;

        /**
         * The button list is returned and stored as the same list object, and it is null until
         * set.
         */
        private List<InteractButtonInfoList> interactButtonInfoList;

        public String getCustContent() {
            return custContent;
        }

        public void setCustContent(String custContent) {
            this.custContent = custContent;
        }

        public String getPicWebUrl() {
            return picWebUrl;
        }

        public void setPicWebUrl(String picWebUrl) {
            this.picWebUrl = picWebUrl;
        }

        public String getCustTitle() {
            return custTitle;
        }

        public void setCustTitle(String custTitle) {
            this.custTitle = custTitle;
        }

        public String getPicAppWapUrl() {
            return picAppWapUrl;
        }

        public void setPicAppWapUrl(String picAppWapUrl) {
            this.picAppWapUrl = picAppWapUrl;
        }

        public List<InteractButtonInfoList> getInteractButtonInfoList() {
            return interactButtonInfoList;
        }

        public void setInteractButtonInfoList(List<InteractButtonInfoList> interactButtonInfoList) {
            this.interactButtonInfoList = interactButtonInfoList;
        }
    }
}
