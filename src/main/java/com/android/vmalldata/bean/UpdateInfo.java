/*
 * Update-check response holding a download link, a version code and name as strings, an int
 * notifyType, an int target, a description and a list of ForceUpdateVersion entries. Four fields
 * have two getters each, an obtain form and a get form, and both return the same field, so callers
 * may use either. No value is checked or converted.
 */
package com.android.vmalldata.bean;

import java.util.List;

public class UpdateInfo extends BaseHttpResp {

    /**
     * Returned by both obtainDownLoadUrl and getDownLoadUrl.
     */
    private String downLoadUrl;

    /**
     * Kept as a String, so any ordering depends on how callers compare it: as text "10" sorts
     * before "9", but as numbers it does not.
     */
    private String versionCode;

    private String versionName;



    /**
     * 更新强度
     */
    private int notifyType;

    /**
     * Target.
     */
    private int target;

    /**
     * updateDescription.
     */
    private String updateDescription;

    /**
     * 强制更新的版本号集合
     */
    private List<ForceUpdateVersion> forceUpdateVersionList;

    public List<ForceUpdateVersion> getForceUpdateVersionList() {
        return forceUpdateVersionList;
    }

    public void setForceUpdateVersionList(List<ForceUpdateVersion> forceUpdateVersionList) {
        this.forceUpdateVersionList = forceUpdateVersionList;
    }

    /**
     * Get downLoadUrl.
     *
     * @return downLoadUrl The downLoadUrl.
     */
    public String obtainDownLoadUrl() {
        return downLoadUrl;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }



    /**
     * Get versionCode.
     *
     * @return versionCode The versionCode.
     */
    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * Get versionName.
     *
     * @return versionName The versionName.
     */
    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Get updateDescription.
     *
     * @return updateDescription The updateDescription.
     */
    public String obtainUpdateDescription() {
        return updateDescription;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }


    /**
     * Get notifyType.
     *
     * @return notifyType The notifyType.
     */
    public int obtainNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    /**
     * Get target.
     *
     * @return target The target.
     */
    public int obtainTarget() {
        return target;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    /**
     * Same value as obtainDownLoadUrl.
     */
    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public int getTarget() {
        return target;
    }

    /**
     * Same value as obtainUpdateDescription.
     */
    public String getUpdateDescription() {
        return updateDescription;
    }
}
