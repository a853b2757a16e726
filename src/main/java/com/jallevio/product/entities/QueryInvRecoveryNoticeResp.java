/*
 * Response with two flags, isSet and isNotLogin, both false until set. The setters follow bean
 * naming, so setSet pairs with isSet and setNotLogin with isNotLogin.
 */
package com.jallevio.product.entities;

import com.android.vmalldata.bean.BaseHttpResp;

public class QueryInvRecoveryNoticeResp extends BaseHttpResp {

    private boolean isSet;

    private boolean isNotLogin;

    public boolean isSet() {
        return isSet;
    }

    public void setSet(boolean set) {
        isSet = set;
    }

    public boolean isNotLogin() {
        return isNotLogin;
    }

    public void setNotLogin(boolean notLogin) {
        isNotLogin = notLogin;
    }
}
