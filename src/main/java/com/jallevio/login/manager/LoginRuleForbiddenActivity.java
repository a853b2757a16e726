/*
 * Screen shown when a login is refused by a rule. Cancel simply closes it, while switch account
 * hands off to the HMS account screen via LoginUtils and then closes it.
 */
package com.jallevio.login.manager;

import android.os.Bundle;
import android.view.View;

import com.android.vmalldata.base.activity.BaseActivity;
import com.jallevio.login.R;
import com.jallevio.login.utils.LoginUtils;

public class LoginRuleForbiddenActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_rule_forbidden);

        findView(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findView(R.id.switch_account_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginUtils.Companion.jump2HMS(LoginRuleForbiddenActivity.this);
                finish();
            }
        });
    }
}
