/*
 * Shows the points rules, stored as an HTML template, in a web view that is set up on create and
 * released on destroy. A screen-view event is logged, and activity results go to the login
 * manager.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import com.android.vmalldata.base.activity.BaseFragmentActivity;
import com.android.vmalldata.bean.TemplateShared;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.BaseSafeWebView;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.BuildEx;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import app.core.EcommerceTracker;
import app.core.MapUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.nio.charset.StandardCharsets;

/**
 * 积分规则界面
 */

@ContentView(R.layout.activity_points_rule)
public class PointRuleActivity extends BaseFragmentActivity {
    /**
     * Filled by the xutils injection in onCreate; it stays null if the layout lacks the view,
     * which the null check covers.
     */
    @ViewInject(R.id.point_rule_wb)
    private BaseSafeWebView pointRuleWebView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null != getActionBar()) {
            getActionBar().hide();
        }
        // Injection must run before pointRuleWebView is read, or the check below always sees null.
        x.view().inject(this);
        if (pointRuleWebView != null) {
            // A missing template gives "", so the page loads empty.
            String pointRuleContent = TemplateShared.newInstance(this).getTemplateContent(
                    "app_point_rules_aq_description", "");
            new MapUtils(this, pointRuleWebView).start();
            // On EMUI SDK 11 and later the HTML is loaded as is. Older versions get it
            // Base64-encoded, so characters such as '#' and '%' in the rules are not read as URL
            // syntax by loadData.
            if (BuildEx.VERSION.EMUI_SDK_INT >= 11) {
                pointRuleWebView.loadDataWithBaseURL(null,pointRuleContent, "text/html", "utf-8", null);
            }else{
                pointRuleWebView.loadData(Base64.encodeToString(pointRuleContent.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT), "text/html; charset=utf-8", "base64");
            }
        }
        EcommerceTracker instance = EcommerceTracker.Companion.getInstance();
        Bundle bundle = new Bundle();
        bundle.putString("screenName", "PointRulePage");
        instance.logEvent("screenView", bundle);
    }

    @Override
    public void onDestroy() {
        // The web view is released before the field is cleared and before super tears down the
        // activity.
        MapUtils.release(pointRuleWebView);
        pointRuleWebView = null;
        super.onDestroy();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is wrapped and passed to the NATIVE_UP login flow, so a login started from
        // this screen receives its result.
        SafeIntentEx safeIntentEx = new SafeIntentEx(data);
        LoginManager.getInstance().onActivityResult(LoginConstants.LoginFunction.NATIVE_UP, requestCode, resultCode, safeIntentEx);
    }
}
