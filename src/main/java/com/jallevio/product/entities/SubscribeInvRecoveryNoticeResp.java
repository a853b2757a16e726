/*
 * Response with a single isSet flag, which is false until setSet is called.
 */
package com.jallevio.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;

public class SubscribeInvRecoveryNoticeResp extends BaseHttpResp {


    private boolean isSet;

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }
}
