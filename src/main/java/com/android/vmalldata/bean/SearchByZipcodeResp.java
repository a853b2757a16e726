/*
 * A server reply that lists the regions returned for a zip code, plus a same-day delivery flag.
 */
package com.android.vmalldata.bean;

import android.annotation.SuppressLint;

import java.util.List;

/**
 * Silences Android lint's ParcelCreator check, since this class declares no CREATOR of its own.
 */
@SuppressLint("ParcelCreator")
public class SearchByZipcodeResp extends BaseHttpResp {
	//查询返回的地址
	private List<RegionRelVO> regionRelInfoList;
	
	public List<RegionRelVO> getRegionRelList() {
		return regionRelInfoList;
	}
	public void setRegionRelList(List<RegionRelVO> regionRelInfoList) {
		this.regionRelInfoList = regionRelInfoList;
	}

	//zip当日配送标志,1:为当日配送，0：为非当日配送，不传，默认为非当日配送
	private boolean immediate;

	public boolean isImmediate() {
        return immediate;
    }

    public void setImmediate(boolean immediate) {
        this.immediate = immediate;
    }
}
