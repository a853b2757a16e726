/*
 * Shows three cookie-consent switches (functional, analytical, marketing), stores each change as a
 * boolean in the global config store, and writes cookies into the WebView CookieManager when the
 * screen is left. onCreate picks the starting state. When launched with non-empty "form",
 * "country_code" and "country_lang" extras, it saves the country values and presets the switches
 * from the new-country "cookie.set.switch" value; otherwise it restores the three stored booleans.
 * Switch listeners, row taps and the accept-all button all write the same three preference keys.
 * Both back paths call syncCookies, post a TermsEntity on EventBus in the launch-with-extras case,
 * and finish.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;
import com.dorbebex.global.splash.entities.TermsEntity;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.Locale;

import app.core.CookieUtils2;
import org.greenrobot.eventbus.EventBus;
import app.core.GlobalConfigSharedManager;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 描述：cookie管理
 */

@ContentView(R.layout.activity_setting_cookie)
public class SettingCookieActivity extends BaseActivity implements SearchBar.OnBackClickListener {

    /**
     * Filled by xUtils injection in onCreate; the checked state of these three switches is what
     * syncCookies encodes into the choice cookie.
     */
    @ViewInject(R.id.setting_cookie_btn_function)
    Switch functionSwitch;

    @ViewInject(R.id.setting_cookie_btn_analytical)
    Switch analyticalSwitch;

    @ViewInject(R.id.setting_cookie_btn_marketing)
    Switch marketingSwitch;

    @ViewInject(R.id.analytical_text)
    private CustomFontTextView analyticalText;

    @ViewInject(R.id.function_text)
    private CustomFontTextView functionText;

    @ViewInject(R.id.marketing_text)
    private CustomFontTextView marketingText;

    @ViewInject(R.id.search_bar)
    private SearchBar searchBar;

    private Context context;

    /**
     * Code set on the TermsEntity that is posted on exit when the screen was opened with all three
     * country extras.
     */
    private int termsCode = 1000;

    private SharedPerformanceManager preferenceManager = null;

    private CountryInfo countryInfo;

    /**
     * Non-empty only when the "form" extra was passed. Together with countryCode and countryLang
     * it selects the extras path in onCreate and both exit methods, and when empty syncCookies
     * looks up countryInfo itself.
     */
    private String form;

    private String countryCode;

    private String countryLang;
    /**
     * Assigned only on the extras path; otherwise it stays null, so syncCookies skips the choice
     * cookie and writes only the flag cookie.
     */
    private String cookieSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        Utils.setImmersionWhite(this);
        // xUtils applies the @ContentView layout and fills the @ViewInject fields here, so every
        // switch access below depends on this call coming first.
        x.view().inject(this);
        Intent intent = new SafeIntentEx(getIntent());
        form = intent.getStringExtra("form");
        countryCode = intent.getStringExtra("country_code");
        countryLang = intent.getStringExtra("country_lang");
        countryInfo = intent.getParcelableExtra("countryinfo");
        if (!TextUtils.isEmpty(form) && !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryLang)) {
            //记录cookie需要
            SharedPerformanceManager.newInstance().saveString("cookie_country_code", countryCode.toUpperCase(Locale.ENGLISH));
            SharedPerformanceManager.newInstance().saveString("cookie_country_lang", countryLang.replace("-", "_"));
            cookieSwitch =  GlobalConfigSharedManager.getInstanceForNewCountry().getString("cookie.set.switch", "");
            // "0" clears all three switches and "2" checks only analytical; any other value,
            // including the empty default, keeps the layout's initial states.
            if("0".equals(cookieSwitch)){
                analyticalSwitch.setChecked(false);
                functionSwitch.setChecked(false);
                marketingSwitch.setChecked(false);
            }else if("2".equals(cookieSwitch)){
                analyticalSwitch.setChecked(true);
                functionSwitch.setChecked(false);
                marketingSwitch.setChecked(false);
            }
        } else {
            // Each stored flag defaults to false, so a first visit on this path shows all three
            // switches off.
            analyticalSwitch.setChecked(GlobalConfigSharedManager.getInstance().getBoolean("cookieanalyticalSwitch", false));
            functionSwitch.setChecked(GlobalConfigSharedManager.getInstance().getBoolean("cookieFunctionSwitch", false));
            marketingSwitch.setChecked(GlobalConfigSharedManager.getInstance().getBoolean("cookieMarketSwitch", false));
        }
        styleLinks(functionText);
        styleLinks(analyticalText);
        styleLinks(marketingText);
        setListener();
    }

    /**
     * Called after the initial setChecked calls in onCreate, so restoring the saved state does not
     * trigger these listeners or write back to preferences.
     */
    private void setListener() {
        searchBar.setOnClickBackIconListener(this);
        /**
         * 分析
         */
        analyticalSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                analyticalSwitch.setChecked(isChecked);
                GlobalConfigSharedManager.getInstance().saveBoolean("cookieanalyticalSwitch", isChecked);
            }
        });

        /**
         * 功能
         */
        functionSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                functionSwitch.setChecked(isChecked);
                GlobalConfigSharedManager.getInstance().saveBoolean("cookieFunctionSwitch", isChecked);
            }
        });
        /**
         * 营销
         */
        marketingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                marketingSwitch.setChecked(isChecked);
                GlobalConfigSharedManager.getInstance().saveBoolean("cookieMarketSwitch", isChecked);
            }
        });
    }

    /**
     * 分析、营销和功能的点击切换
     *
     * @param view
     */
    @Event({R.id.rl_notifications_receive_analytical, R.id.rl_notifications_receive_marketing, R.id.rl_notifications_function})
    private void onReceiveClick(View view) {
        // setChecked fires the matching switch listener because the state changes, so that
        // listener stores the same inverted value that the explicit save here writes.
        switch (view.getId()) {
            case R.id.rl_notifications_receive_analytical:
                //是否分析cookie
                boolean declareIsChecked = analyticalSwitch.isChecked();
                analyticalSwitch.setChecked(!declareIsChecked);
                GlobalConfigSharedManager.getInstance().saveBoolean("cookieanalyticalSwitch", !declareIsChecked);
                break;
            case R.id.rl_notifications_receive_marketing:
                //是否营销cookie
                boolean isChecked = marketingSwitch.isChecked();
                marketingSwitch.setChecked(!isChecked);
                GlobalConfigSharedManager.getInstance().saveBoolean("cookieMarketSwitch", !isChecked);
                break;
            case R.id.rl_notifications_function:
                //是否功能cookie
                boolean functioncock = functionSwitch.isChecked();
                functionSwitch.setChecked(!functioncock);
                GlobalConfigSharedManager.getInstance().saveBoolean("cookieFunctionSwitch", !functioncock);
                break;
        }
    }

    /**
     * Writes cookies for the country's domain. For example, functional on, analytical off and
     * marketing on gives "_accept_cookie_choose=1|0|1", written only when cookieSwitch is "0" or
     * "2". "_accept_cookie_flag=yes" is written whenever countryInfo is non-null; a null
     * countryInfo writes nothing.
     */
    private void syncCookies() {
        CookieManager cookieManager = CookieManager.getInstance();

        //允许接受cookie
        cookieManager.setAcceptCookie(true);

        // Without the "form" extra, the intent's countryinfo is replaced by a lookup from the
        // current country code.
        if (TextUtils.isEmpty(form)) {
            countryInfo = com.ixlavik.framework.utils.CommonUtils.getCountryInfoByBeCode(CommonUtils.getCountry());
        }
        if (countryInfo != null) {
            if ("0".equals(cookieSwitch) || "2".equals(cookieSwitch)) {
                String domainUrl = countryInfo.getDomain_url();

                String setChoose = "_accept_cookie_choose=";

                // The value order is fixed as functional, then analytical, then marketing, each
                // "1" when checked and "0" otherwise.
                String fucntionChoose = functionSwitch.isChecked() ? "1" : "0";
                String analyticalChoose = analyticalSwitch.isChecked() ? "1" : "0";
                String marketingChoose = marketingSwitch.isChecked() ? "1" : "0";

                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(fucntionChoose).append("|");
                stringBuffer.append(analyticalChoose).append("|");
                stringBuffer.append(marketingChoose);

                setChoose += stringBuffer.toString();
                CookieUtils2.setCookieAndFlush(cookieManager, domainUrl, setChoose);
            }
            String flagValue = "_accept_cookie_flag=yes";
            CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), flagValue);
        }
    }

    /**
     * 点击查看cookie说明
     *
     * @param view
     */
    @Event({R.id.rl_cookie_policy})
    private void onSettingCookieClick(View view) {
        startActivity(new Intent(this, SettingCookiePolicyActivity.class));
    }

    /**
     * Checks all three switches and stores true for each; no cookie is written until syncCookies
     * runs on exit.
     */
    @Event({R.id.tv_cookie_accept})
    private void onAllCookieClick(View view) {
        functionSwitch.setChecked(true);
        GlobalConfigSharedManager.getInstance().saveBoolean("cookieFunctionSwitch", true);

        analyticalSwitch.setChecked(true);
        GlobalConfigSharedManager.getInstance().saveBoolean("cookieanalyticalSwitch", true);

        marketingSwitch.setChecked(true);
        GlobalConfigSharedManager.getInstance().saveBoolean("cookieMarketSwitch", true);
    }

    /**
     * The switch states are read only at this point, so changes made on this screen reach the
     * WebView cookie store only when leaving through back or the toolbar icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        syncCookies();
        // The TermsEntity carrying termsCode is posted only when the screen was opened with all
        // three country extras.
        if (!TextUtils.isEmpty(form) && !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryLang)) {
            TermsEntity termsEntity = new TermsEntity();
            termsEntity.setCode(termsCode);
            EventBus.getDefault().post(termsEntity);
        }
        finish();
    }

    @Override
    public void onBackClick() {
        // Runs the same exit sequence as onBackPressed when the toolbar back icon is tapped.
        syncCookies();
        if (!TextUtils.isEmpty(form) && !TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(countryLang)) {
            TermsEntity termsEntity = new TermsEntity();
            termsEntity.setCode(termsCode);
            EventBus.getDefault().post(termsEntity);
        }
        finish();
    }

    /**
     * Only Spannable text is restyled; plain text returns right after the movement method is set.
     * The builder copies the text, clearSpans removes every copied span, and each former URLSpan
     * range then gets a color span that draws without underline, in black_ninty, at 12dp and in
     * the medium asset font.
     */
    private void styleLinks(TextView textView) {

        textView.setMovementMethod(LinkMovementMethod.getInstance());

        CharSequence text = textView.getText();
        if (!(text instanceof Spannable)) {
            return;
        }

        int end = text.length();
        Spannable sp = (Spannable) textView.getText();
        URLSpan[] urlSpans = sp.getSpans(0, end, URLSpan.class);
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.clearSpans();
        for (URLSpan urlSpan : urlSpans) {
            // Captured so the anonymous span can reach resources and assets when it is drawn.
            final Context spanContext = this.context;
            //链接去掉下划线，使用自定义颜色、字号和字体
            style.setSpan(new ForegroundColorSpan(R.color.black_ninty) {
                @Override
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                    textPaint.setColor(spanContext.getResources().getColor(R.color.black_ninty));
                    textPaint.setTextSize(UIUtils.dpToPx(spanContext, 12.0F));
                    textPaint.setTypeface(Typeface.createFromAsset(spanContext.getAssets(), "fonts/Font_Medium.ttf"));
                }
            }, sp.getSpanStart(urlSpan),
                    sp.getSpanEnd(urlSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The rebuilt text replaces the original, so only the spans added in the loop remain.
        textView.setText(style);
    }
}
