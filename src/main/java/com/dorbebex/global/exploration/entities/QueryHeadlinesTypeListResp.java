/*
 * Extends the shared HTTP response base with a list of NewsTypeVO entries and an int error code,
 * both exposed through plain getters and setters.
 */
package com.dorbebex.global.exploration.entities;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.List;

public class QueryHeadlinesTypeListResp extends BaseHttpResp {
    private List<NewsTypeVO> headlinesTypeList;
	/**
	 * A primitive, so it reads 0 when never set, unlike the list, which stays null.
	 */
	private int errorCode;

    public List<NewsTypeVO> getHeadlinesTypeList() {
        return headlinesTypeList;
    }

    public void setHeadlinesTypeList(List<NewsTypeVO> headlinesTypeList) {
        this.headlinesTypeList = headlinesTypeList;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
