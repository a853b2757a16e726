/*
 * Groups a data id with the list of BaseUIData items for it. Both are stored and returned as
 * given, and the list stays null until it is set.
 */
package com.android.vmalldata.bean.uikit;

import java.util.List;

public class CardData {

	private String dataId;
	private List<BaseUIData> datas;

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public List<BaseUIData> getDatas() {
		return datas;
	}

	public void setDatas(List<BaseUIData> datas) {
		this.datas = datas;
	}

}
