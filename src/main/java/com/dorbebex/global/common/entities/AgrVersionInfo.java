/*
 * Adds the newest version number to the agreement identity inherited from AgreementInfo.
 */
package com.dorbebex.global.common.entities;

public class AgrVersionInfo extends AgreementInfo {
    private long latestVersion;

    public long getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(long latestVersion) {
        this.latestVersion = latestVersion;
    }
}
