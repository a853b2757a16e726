/*
 * Extends the shared HTTP response base with one public pageId string.
 */
package com.dorbebex.global.exploration.entities;

import com.android.vmalldata.bean.BaseHttpResp;

public class IncreaseReadQuantityResp extends BaseHttpResp {


	public String pageId;

}
