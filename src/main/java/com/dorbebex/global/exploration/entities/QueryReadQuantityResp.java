/*
 * Extends the shared HTTP response base with a string-to-string map and a typeId string, both
 * plain get/set fields.
 */
package com.dorbebex.global.exploration.entities;

import com.android.vmalldata.bean.BaseHttpResp;

import java.util.Map;

public class QueryReadQuantityResp extends BaseHttpResp {


	/**
	 * Keys and values are both strings; the field is null until set.
	 */
	private Map<String, String> readQuantity;

	private String typeId;

	public Map<String, String> getReadQuantity() {
		return readQuantity;
	}

	public void setReadQuantity(Map<String, String> readQuantity) {
		this.readQuantity = readQuantity;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

}
