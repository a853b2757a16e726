package com.jallevio.uikit.manager;

import com.android.vmalldata.bean.BaseHttpResp;

/**
 * 订阅通知新增订阅结果返回类
 */

public class InsertNewSubscribeResp extends BaseHttpResp {
    /**
     * 成功返回值
     */
    public String subscribeId;

}
