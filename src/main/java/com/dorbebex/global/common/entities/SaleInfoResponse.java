package com.dorbebex.global.common.entities;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 获取用户服务购买信息, Response.
 */
public class SaleInfoResponse extends BaseHttpResp {
}
