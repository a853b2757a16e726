/*
 * Shows the signed-in user's profile with the nickname, email and phone partly masked, hides the
 * email and phone rows when the launching intent has no value for them, and shows the data-sharing
 * rows only when a stored setting equals "1". onCreate registers the activity with EventBus and
 * adds a login observer, and onDestroy removes both again. The observer closes the screen when the
 * session expires, and on a cancelled login it clears the auto-login flag and cookies and runs
 * logout tasks first. Cart-count events update both the shared cart counter and the search bar
 * badge.
 */
package com.jallevio.personalcenter.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.kit.common.view.BaseSearchBar;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginManager;
import com.jallevio.login.utils.LoginUtils;
import com.jallevio.personalcenter.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.android.vmalldata.manager.CartNumberManager;
import org.greenrobot.eventbus.EventBus;
import app.core.HttpClient;
import app.core.LoginObserver;
import app.core.LogMaker;
import app.core.LogoutTask;
import org.greenrobot.eventbus.Subscribe;
import app.core.UnreadMsgTask;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.x;

@Route(path = "/personal/profileactivity")
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the raw nickname from the intent; it stays "" when the extra is absent.
     */
    private String nickname = "";
    /**
     * Kept as a field so the cart-count event handler can update the badge after onCreate has run.
     */
    private SearchBar searchBar;
    /**
     * Kept as a field so onDestroy can remove this exact observer from the login observable.
     */
    private LoginObserver loginObserver;
    /**
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        setContentView(R.layout.my_info_layout);
        x.view().inject(this);
        EventBus.getDefault().register(this);
        // Only onSessionExpired and onLoginCancelled act; the other two callbacks are left empty.
        loginObserver = new LoginObserver() {
            @Override
            public void onTokenReceived(String token) {
            }

            @Override
            public void onSessionExpired() {
                finish();
            }

            @Override
            public void onLoginCancelled() {
                LogMaker.getInstance().logInfo("MyInfoActivity", "login out success!");
                HttpClient.runTask(new UnreadMsgTask(MyInfoActivity.this));
                // Removes the stored auto-login flag and clears every WebView cookie before
                // LogoutTask is queued, so nothing from the old session is sent again.
                performanceManager.deleteValue("is_auto_login");
                CookieManager.getInstance().removeAllCookies(null);
                HttpClient.runTask(new LogoutTask(MyInfoActivity.this));
                finish();
            }

            @Override
            public void onLogout() {

            }
        };
        // Must be paired with the deleteObserver call in onDestroy, or the shared observable keeps
        // a reference to this finished activity.
        LoginManager.INSTANCE.loginObservable.addObserver(loginObserver);

        TextView fullNameTv = findViewById(R.id.personal_center_my_info_full_name_tv);
        TextView emailTv = findViewById(R.id.personal_center_my_info_email_tv);
        TextView email = findViewById(R.id.personal_center_my_info_email);
        View emailLine = findViewById(R.id.personal_center_my_info_email_line);
        TextView phoneTv = findViewById(R.id.personal_center_my_info_phone_tv);
        TextView phone = findViewById(R.id.personal_center_my_info_phone);
        View phoneLine = findViewById(R.id.personal_center_my_info_phone_line);
        searchBar = (SearchBar) findView(R.id.search_bar);
        TextView privacy = findViewById(R.id.privacy);
        TextView privacyTv = findViewById(R.id.privacy_tv);
        Button edit = findViewById(R.id.edit);
        // The intent is wrapped in SafeIntentEx before any extras are read from it.
        Intent intent = new SafeIntentEx(getIntent());
        if (intent.getStringExtra("USER_NICKNAME") != null) {
            nickname = intent.getStringExtra("USER_NICKNAME");
            //默认只显示nickname第一个字，其余字符用*代替
            String hideStr = "*";
            StringBuilder hiddenUserName = new StringBuilder();
            // The nickname keeps its first character and every later character becomes "*":
            // "Alice" becomes "A****", a one-character name becomes "*", and an empty name shows
            // "".
            int length = nickname.length();
            if (length == 0) {//为空
                fullNameTv.setText(hiddenUserName.toString());
            } else if (length == 1) {//长度为1
                hiddenUserName.append("*");
                fullNameTv.setText(hiddenUserName.toString());
            } else {
                for (int i = 0; i < length; i++) {
                    if (i == 0) {
                        hiddenUserName.append(nickname.charAt(i));
                    } else {
                        hiddenUserName.append(hideStr);
                    }
                }
                fullNameTv.setText(hiddenUserName.toString());
            }
        } else {
            fullNameTv.setText("");
        }
        String userEmail = intent.getStringExtra("USER_EMAIL");
        String userPhone = intent.getStringExtra("USER_PHONE");

        // An email or phone that is null or "" hides all three of its views (label, divider and
        // value) together.
        if (!TextUtils.isEmpty(userEmail)) {
            email.setVisibility(View.VISIBLE);
            emailLine.setVisibility(View.VISIBLE);
            emailTv.setVisibility(View.VISIBLE);
            emailTv.setText(maskEmail(userEmail));
        } else {
            email.setVisibility(View.GONE);
            emailLine.setVisibility(View.GONE);
            emailTv.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(userPhone)) {
            phone.setVisibility(View.VISIBLE);
            phoneLine.setVisibility(View.VISIBLE);
            phoneTv.setVisibility(View.VISIBLE);
            // Each word character that has at least three word characters before it and four after
            // it is masked, so "13812345678" becomes "138****5678". A value of seven or fewer
            // characters is shown unchanged, and a non-word character such as "+" or "-" breaks
            // the run that is counted.
            Pattern pattern = Pattern.compile("(?<=\\w{3})\\w(?=\\w{4})");
            Matcher matcher = pattern.matcher(userPhone);
            phoneTv.setText(matcher.replaceAll("*"));
        } else {
            phone.setVisibility(View.GONE);
            phoneLine.setVisibility(View.GONE);
            phoneTv.setVisibility(View.GONE);
        }
        //根据配置控制数据共享入口的显示
        String content = SharedPerformanceManager.newInstance().getString("OAPK_DATACOPY_CONTENT", "");
        // The data-sharing entry is shown only when the stored value is exactly "1"; a missing key
        // gives "" and hides it.
        if (TextUtils.equals(content, "1")) {
            privacy.setVisibility(View.VISIBLE);
            privacyTv.setVisibility(View.VISIBLE);
        } else {
            privacy.setVisibility(View.GONE);
            privacyTv.setVisibility(View.GONE);
        }
        edit.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check and the reset to null keep this cleanup from running twice on the same
        // observer.
        if (loginObserver != null) {
            LoginManager.INSTANCE.loginObservable.deleteObserver(loginObserver);
            loginObserver = null;
        }
        ProgressDialogUtil.dismissProgress();
    }

    @Override
    public void onClick(View view) {
        //编辑
        if (view.getId() == R.id.edit && LoginUtils.Companion.isHMSInstall(this)) {
            LoginUtils.Companion.jump2HMS(this);
        }

    }

    /**
     * 获取邮箱@之前的前缀
     */
    private static String getLocalPart(String email) {
        // Copies characters up to but not including the first "@", so an address with no "@"
        // returns the whole string and "@x.com" returns "".
        StringBuilder localPart = new StringBuilder();
        for (int i = 0; i < email.length(); i++) {
            if (!TextUtils.equals(String.valueOf(email.charAt(i)), "@")) {
                localPart.append(email.charAt(i));
            } else {
                break;
            }
        }
        return localPart.toString();
    }

    /**
     * 获取邮箱的域名（包含@）
     */
    private static String getEmailDomain(String email) {
        StringBuilder domain = new StringBuilder();
        // Once the first "@" has been seen, every character from it to the end is appended, later
        // "@" signs included; an address with no "@" gives "".
        boolean shouldAppendDomain = false;
        for (int i = 0; i < email.length(); i++) {
            if (TextUtils.equals(String.valueOf(email.charAt(i)), "@")) {
                shouldAppendDomain = true;
            }
            if (shouldAppendDomain) {
                domain.append(email.charAt(i));
            }
        }
        return domain.toString();
    }

    /**
     * 邮箱隐式规则
     */
    private static String maskEmail(String email) {
        StringBuilder maskedEmail = new StringBuilder();
        if (getLocalPart(email).length() == 1) {
            maskedEmail.append("*");
        } else {
            int halfLength = getLocalPart(email).length() / 2;

            for (int i = 0; i < getLocalPart(email).length(); i++) {
                if (i < halfLength) {
                    maskedEmail.append(getLocalPart(email).charAt(i));
                } else {
                    maskedEmail.append("*");
                }
            }
        }
        maskedEmail.append(getEmailDomain(email));
        return maskedEmail.toString();
    }

    /*购物车数量*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity shopCartNumEventEntity) {
        // The shared cart count is updated before the null check, so it stays current even when
        // the badge cannot be set.
        CartNumberManager.getInstance().setCartNumber(shopCartNumEventEntity.obtainCartnum());
        BaseSearchBar searchBar = this.searchBar;
        if (searchBar == null) {
            LogMaker.getInstance().logDebug("MyInfoActivity", "MY INFO SEARCH_BAR NULL_EXCEPTION");
            return;
        }
        searchBar.setCartNum(shopCartNumEventEntity.obtainCartnum());
    }
}
