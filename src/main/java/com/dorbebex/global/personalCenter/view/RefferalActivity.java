/*
 * Opens the referral link passed in the refferal_url intent extra in a web page that has a back
 * icon.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.common.view.BaseWebActivity;
import com.ixlavik.framework.base.SafeIntentEx;

@Route( path = "/page/refferal" )
public class RefferalActivity extends BaseWebActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.needInitBackIcon = true;
        Utils.setImmersionWhite(this);
        Intent intent = new SafeIntentEx(getIntent());
        // Without that extra no page is loaded. SafeIntentEx wraps the incoming intent before it
        // is read.
        if (intent.getStringExtra("refferal_url") != null)
        {
            this.baseUrl = intent.getStringExtra("refferal_url");
            loadUrl(this.baseUrl);
        }
    }

}
