/*
 * Adds to ResponseBean a list of RegionEntity items and an activity hash code, both plain fields
 * with getters and setters.
 */
package com.ixlavik.framework.entities;

import com.ixlavik.framework.bean.ResponseBean;

import java.util.List;

/**地址数据
 *
 */
public class RegionListEntity extends ResponseBean {
    /**
     * Holds 0 until a caller sets it.
     */
    private int mActivityHashCode;

    public int getmActivityHashCode() {
        return mActivityHashCode;
    }

    public void setmActivityHashCode(int activityHashCode) {
        this.mActivityHashCode = activityHashCode;
    }

    //国家地域信息
    private List<RegionEntity> regionInfos;

    public List<RegionEntity> getRegionInfos() {
        return regionInfos;
    }

    public void setRegionInfos(List<RegionEntity> regionInfos) {
        this.regionInfos = regionInfos;
    }
}
