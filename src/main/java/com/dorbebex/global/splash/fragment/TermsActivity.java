/*
 * Shows the consent screen for a chosen country and reports the user's decision to the calling
 * activity through an activity result. onCreate reads the country extras, picks a compact or a
 * normal layout from the display metrics, and builds one of two flows. Countries accepted by
 * isEuropeCountryDouble get a privacy page followed by a user-terms page; all others get one
 * combined page. Agreeing saves the country, language, cookie and marketing-notification state,
 * then either opens a cookie consent dialog or finishes at once with result 2 or 3, depending on
 * countryIsSwap; disagreeing finishes with result 1. finishWithResult is the shared exit, used by
 * the cookie dialog buttons and by a TermsEntity event with code 1000 that arrives over EventBus,
 * which onCreate registers for.
 */
package com.dorbebex.global.splash.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.AgreementState;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.dorbebex.global.JallevioApplication;
import com.dorbebex.global.common.entities.Controller;
import com.dorbebex.global.personalCenter.view.SettingCookieActivity;
import com.dorbebex.global.policy.fragment.PolicyWebActivity;
import com.dorbebex.global.splash.entities.TermsEntity;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.HashMap;
import java.util.Locale;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import app.core.CookieUtils2;
import app.core.AlertDialogUtils;
import app.core.GlobalConfigSharedManager;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.SiteNameTable;
import app.core.SysConfigCookieRunnable;
import app.core.TemplateTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

/**
 * The country fields below are filled once in onCreate, and the click handlers created there read
 * them when tapped, so they must stay valid for the life of the screen.
 */
public class TermsActivity extends BaseActivity {
    /**
     * Read from the countryCode extra. When the user agrees it is saved under cookie_country_code,
     * upper-cased with the English locale.
     */
    String countryCode = "";//区分swap 后的国家
    /**
     * Read from the countryLang extra and applied through switchLanguage in both onCreate and
     * onResume. It is saved with hyphens replaced by underscores, so "en-GB" is stored as "en_GB".
     */
    String countryLang = "";//区分swap 后的国家
    /**
     * When true, agreeing returns result 3 with the launching intent's extras plus the code, this
     * flag and countryInfo, and it also stores key_url. When false, agreeing returns result 2
     * carrying only countryCode.
     */
    boolean countryIsSwap;

    /**
     * Combined with the is_first_open_app preference in the agree handlers: on a first launch from
     * the splash screen, the checkbox state is always saved as the notification choice.
     */
    boolean isFromSplashActivity = false;
    /**
     * The three page layouts. In the European flow, the buttons and onKeyUp toggle their
     * visibility so that one page shows at a time.
     */
    LinearLayout agreementProvideServiceLayout;
    RelativeLayout europeanPrivacyTermsLayout;
    /**
     * The marketing-notification opt-in, looked up inside whichever page the branch uses. At agree
     * time its state is compared with the stored AgreementState.
     */
    CheckBox checkBox;
    TextView checkboxText;
    /**
     * Taken from the countryinfo extra, or looked up by countryCode when that extra is absent. It
     * supplies dap_url, the country URL, the domain for cookies and the OpenAPI values.
     */
    CountryInfo countryInfo;

    /**
     * Only bound in the non-European branch, where both containers get 5dp of side padding when
     * getScreenType returns 2.
     */
    private ViewGroup termsContainer;
    private ViewGroup checkboxLayout;

    /**
     * Filled only when Controller.CONTROLLER.getController finds an entry for countryCode, and
     * then formatted into the data-controller paragraph.
     */
    private String controllerName;
    /**
     * Assigned by showCookieDialog. Its accept handlers dismiss it before calling
     * finishWithResult.
     */
    private Dialog cookieDialog;
    LinearLayout europeanUserTermsLayout;

    /**
     * Pixel size of the default display, read before the layout is chosen.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * The order of the steps matters. switchLanguage runs before setContentView, so the layout is
     * inflated after the language change, and the layout must exist before any findViewById. The
     * extras read are countryinfo, countryiswap, countryCode, countryLang and
     * isFromSplashActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for TermsEntity events, which onEvent handles on the main thread.
        EventBus.getDefault().register(this);
        BaseUtils.setDisplaySideMode(this);
        Utils.setImmersionWhite(this);
        Intent intent = new SafeIntentEx(getIntent());
        countryInfo = intent.getParcelableExtra("countryinfo");
        countryIsSwap = intent.getBooleanExtra("countryiswap", false);
        countryCode = intent.getStringExtra("countryCode");
        countryLang = intent.getStringExtra("countryLang");
        CommonUtils.switchLanguage(this, countryLang);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        screenWidth = metric.widthPixels;
        screenHeight = metric.heightPixels;
        // The compact layout is used when the density is above 3 or the height is at most 1794 px.
        // For example, a 1080x1794 display at density 3 gets activity_terms_samll, while 1080x2340
        // at density 3 gets activity_terms.
        if(metric.density > 3 || screenHeight <=1794){
            LogMaker.getInstance().logInfo("TermsActivity", "调整了显示模式大小并且是调大, 换行展示");
            setContentView(R.layout.activity_terms_samll);
        }else{
            setContentView(R.layout.activity_terms);
        }
       europeanPrivacyTermsLayout = (RelativeLayout)findViewById(R.id.european_privacy_terms_layout);
       europeanUserTermsLayout = (LinearLayout)findViewById(R.id.european_user_terms_layout);
       agreementProvideServiceLayout = (LinearLayout)findViewById(R.id.agreement_provide_service_layout);

       // needOpenApi stays false when countryCode is null. Otherwise isNativeCountryCode decides
       // whether the two background tasks at the end of onCreate run.
       if(null != countryCode) {
           needOpenApi = Constants.isNativeCountryCode(countryCode);
       }
        // Falls back to a lookup by code, so that countryInfo is usually present for the
        // getDap_url, getCountry_url and getDomain_url calls made later.
        if(countryInfo == null){
            countryInfo = com.android.vmalldata.utils.CommonUtils.getCountryInfoByBeCode(countryCode);
        }
        isFromSplashActivity = intent.getBooleanExtra("isFromSplashActivity", false);
        // European countries get two pages: privacy first, then user terms, which are reached by
        // agreeing. The provide-service page is hidden.
        if(com.android.vmalldata.utils.CommonUtils.isEuropeCountryDouble(countryCode)){
            europeanPrivacyTermsLayout.setVisibility(View.VISIBLE);
            europeanUserTermsLayout.setVisibility(View.GONE);
            agreementProvideServiceLayout.setVisibility(View.GONE);


            TextView controllerTextView = (TextView) europeanPrivacyTermsLayout.findViewById(R.id.tv_data_controller);
            Controller.CONTROLLER controller = Controller.CONTROLLER.getController(countryCode);
            // Without a controller entry, the paragraph keeps the text from the layout.
            if (null != controller) {
                controllerName = controller.getController();
                controllerTextView.setText(String.format(Locale.getDefault(), getResources().getString(R.string.privacy_dialog_seventh_paragraph_new), controllerName));
            }
            TextView privacyTermUserTermTv = (TextView) europeanPrivacyTermsLayout.findViewById(R.id.tv_link);
            setupLinkSpans(privacyTermUserTermTv);

            checkBox = (CheckBox)europeanPrivacyTermsLayout.findViewById(R.id.checkbox);
            if(null != countryCode) {
                if(countryCode.equalsIgnoreCase("MY") || countryCode.equalsIgnoreCase("MYHW") || countryCode.equalsIgnoreCase("MXHW")) {
                    checkBox.setChecked(true);
                }
            }
            // The checkbox is checked only when the state map exists, contains this exact
            // countryCode, and that state wants notifications. An empty or unknown code leaves it
            // unchecked.
            AgreementStateBase stateStore = AgreementStateStore.SingletonHolder.INSTANCE;
            checkBox.setChecked(!TextUtils.isEmpty(countryCode) && stateStore.stateMap != null
                    && stateStore.stateMap.containsKey(countryCode)
                    ? stateStore.stateMap.get(countryCode).isNeedReceivingNotification() : false);

            checkboxText = (TextView)europeanPrivacyTermsLayout.findViewById(R.id.checkbox_text);
            checkboxText.setOnClickListener(checkboxClickListener);
            // The subscribe text depends on the site flag. The FR check below then overrides it.
            if(SiteNameTable.isAlternateSite) {
                checkboxText.setText(R.string.subscribe_information02);
            }else {
                checkboxText.setText(R.string.subscribe_information01);
            }

            // Any code containing FR replaces the subscribe text just set with
            // discount_information.
            if(countryCode.contains("FR")){
                checkboxText.setText(R.string.discount_information);
            }

            // 不同意与同意 授权按钮
            TextView disagreeTv = (TextView)europeanPrivacyTermsLayout.findViewById(R.id.disagree_tv);
            // Disagreeing on the privacy page ends the screen with result code 1, the same result
            // as pressing back on this page.
            disagreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1);
                    finish();

                }
            });

            TextView agree_tv = (TextView)europeanPrivacyTermsLayout.findViewById(R.id.agree_tv);
            // Agreeing to privacy saves nothing yet. It only moves to the user-terms page, where
            // the final agreement is taken.
            agree_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    europeanPrivacyTermsLayout.setVisibility(View.GONE);
                    europeanUserTermsLayout.setVisibility(View.VISIBLE);
                    agreementProvideServiceLayout.setVisibility(View.GONE);
                }
            });
            // Each button's text is measured with its own paint and max width. Both buttons are
            // passed to setAgreementVerticalLayout together, even if only one of them measures
            // above 11.
            int disTvLineNum = Utils.getLineMaxNumber(disagreeTv.getText().toString(),disagreeTv.getPaint(),disagreeTv.getMaxWidth());
            int argTvLineNum = Utils.getLineMaxNumber(agree_tv.getText().toString(), agree_tv.getPaint(), agree_tv.getMaxWidth());
            if (disTvLineNum > 11 || argTvLineNum > 11) {// 按钮文字过长时改为上下排列
                UIUtils.setAgreementVerticalLayout(this, disagreeTv, agree_tv, 36, 10, 0);
            }



            // The user-terms page uses its own link text and buttons, found by the same ids but
            // looked up inside europeanUserTermsLayout.
            TextView termUserTermTv = (TextView) europeanUserTermsLayout.findViewById(R.id.tv_link);
            setupLinkSpans(termUserTermTv);
            TextView disagree_tv = (TextView)europeanUserTermsLayout.findViewById(R.id.disagree_tv);
            // Disagreeing on the user-terms page returns to the privacy page instead of finishing.
            disagree_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    europeanPrivacyTermsLayout.setVisibility(View.VISIBLE);
                    europeanUserTermsLayout.setVisibility(View.GONE);
                    agreementProvideServiceLayout.setVisibility(View.GONE);
                }
            });

            TextView agree_tv1 = (TextView)europeanUserTermsLayout.findViewById(R.id.agree_tv);
            // Final agreement, in this order: save the cookie country and language, read
            // cookie.set.switch, record the notification choice, mark the agreement and save the
            // country preferences, then either show the cookie dialog and stop, or finish with a
            // result.
            agree_tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = TermsActivity.this.checkBox;
                    // Upper-casing with Locale.ENGLISH keeps the stored code independent of the
                    // device locale, so "de" always becomes "DE".
                    com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                            .saveString("cookie_country_code", countryCode.toUpperCase(Locale.ENGLISH));
                    com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                            .saveString("cookie_country_lang", countryLang.replace("-", "_"));
                    // cookie.set.switch is read once here and reused both for the dialog decision
                    // and as the argument to showCookieDialog. An unset value reads as "", which
                    // shows no dialog.
                    String cookieSwitch = GlobalConfigSharedManager.getInstanceForNewCountry().getString("cookie.set.switch", "");
                    // Switch value 2 turns the analytical cookie switch on before any dialog
                    // appears.
                    if("2".equals(cookieSwitch)) {
                        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieanalyticalSwitch", true);
                    }
                    AgreementStateBase stateStore = AgreementStateStore.SingletonHolder.INSTANCE;
                    // There are three cases. A first launch from the splash screen always saves
                    // the checkbox and clears is_first_open_app. Otherwise the choice is saved
                    // only when it differs from the stored value, using the same expression that
                    // set the checkbox initially. When it is unchanged, whether_set_sale_info
                    // becomes false and a fresh AgreementState is stored instead.
                    if(isFromSplashActivity && performanceManager.getBoolean("is_first_open_app", true)) {
                        LogMaker.getInstance().logInfo("TermsActivity", "第一次打开app,根据用户选择需要设置营销消息");
                        performanceManager.saveBoolean("is_first_open_app", false);
                        performanceManager.saveBoolean("whether_set_sale_info", true);
                        stateStore.setNotificationStatus(countryCode, checkBox.isChecked());
                    }else if(checkBox.isChecked() != (!TextUtils.isEmpty(countryCode) && stateStore.stateMap != null
                            && stateStore.stateMap.containsKey(countryCode)
                            ? stateStore.stateMap.get(countryCode).isNeedReceivingNotification() : false)){
                        LogMaker.getInstance().logInfo("TermsActivity", "需要设置营销消息");
                        performanceManager.saveBoolean("whether_set_sale_info", true);
                        stateStore.setNotificationStatus(countryCode, checkBox.isChecked());
                    }else {
                        LogMaker.getInstance().logInfo("TermsActivity", "不需要设置营销消息");
                        performanceManager.saveBoolean("whether_set_sale_info", false);
                        // The new state replaces any earlier entry. The same object is stored
                        // under countryCode and under the code from getCountryCodeByBeCode, so a
                        // lookup by either key returns it.
                        AgreementState state = new AgreementState(countryCode);
                        // The map is created lazily when no state has been stored yet.
                        if (stateStore.stateMap == null) {
                            stateStore.stateMap = new HashMap<>();
                        }
                        stateStore.stateMap.put(countryCode, state);
                        stateStore.stateMap.put(Constants.Country.getCountryCodeByBeCode(countryCode), state);
                    }
                    // Swap branch: stores key_url as the country URL with an appversioncode
                    // parameter appended, then returns result 3 built on the launching intent.
                    if(countryIsSwap) {
                        // Both branches call setAgreed with false for the mapped country code,
                        // then save CURRENT_COUNTRY_CODE and dap_url from countryInfo.
                        AgreementStateStore.SingletonHolder.INSTANCE.setAgreed(Constants.Country.getCountryCodeByBeCode(countryCode), false);
                        performanceManager.saveString("CURRENT_COUNTRY_CODE", countryCode);
                        performanceManager.saveString("dap_url", countryInfo.getDap_url());
                        CookieShareManager.newInstance(TermsActivity.this).saveString("key_url", countryInfo.getCountry_url()
                                + "&appversioncode=" + com.android.vmalldata.utils.CommonUtils.getAppVersionCode(TermsActivity.this));
                        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                .saveString("cookie_country_code", countryCode.toUpperCase(Locale.ENGLISH));
                        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                .saveString("cookie_country_lang", countryLang.replace("-", "_"));

                        // The dialog is offered only for switch values 0, 1 or 2, and only while
                        // the cookieDialog flag is false. showCookieDialog sets that flag, so
                        // later agrees skip the dialog. The return leaves the screen open, and the
                        // dialog's buttons finish it through finishWithResult.
                        if("0".equals(cookieSwitch)
                                || "1".equals(cookieSwitch)
                                || "2".equals(cookieSwitch)) {
                            if (!GlobalConfigSharedManager.getInstanceForNewCountry().getBoolean("cookieDialog", false)) {
                                showCookieDialog(cookieSwitch);
                                return;
                            }
                        }
                        Intent intent = new SafeIntentEx(getIntent());
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("countryiswap", countryIsSwap);
                        intent.putExtra("countryinfo", countryInfo);
                        setResult(3, intent);
                        finish();
                    }else {

                        // Non-swap branch: saves the cookie code and language from countryInfo
                        // rather than from the extras, replacing the values saved at the top of
                        // the handler, then returns result 2 with only countryCode.
                        AgreementStateStore.SingletonHolder.INSTANCE.setAgreed(Constants.Country.getCountryCodeByBeCode(countryCode), false);
                        performanceManager.saveString("CURRENT_COUNTRY_CODE", countryCode);
                        performanceManager.saveString("dap_url", countryInfo.getDap_url());

                        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                .saveString("cookie_country_code", countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH));
                        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                .saveString("cookie_country_lang", countryInfo.getLang_code().replace("-", "_"));

                        if("0".equals(cookieSwitch)
                                || "1".equals(cookieSwitch)
                                || "2".equals(cookieSwitch)) {
                            if (!GlobalConfigSharedManager.getInstanceForNewCountry().getBoolean("cookieDialog", false)) {
                                showCookieDialog(cookieSwitch);
                                return;
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("countryCode", countryCode);
                        setResult(2, intent);
                        finish();
                    }
                }
            });
            // Same measurement as on the privacy page: both user-terms buttons are restacked
            // together when either one measures above 11.
            int disagreeTvLineNum1 = Utils.getLineMaxNumber(disagree_tv.getText().toString(),disagree_tv.getPaint(),disagree_tv.getMaxWidth());
            int argTvLineNum1 = Utils.getLineMaxNumber(agree_tv1.getText().toString(), agree_tv1.getPaint(), agree_tv1.getMaxWidth());
            if (disagreeTvLineNum1 > 11 || argTvLineNum1 > 11) {// 按钮文字过长时改为上下排列
                UIUtils.setAgreementVerticalLayout(this, disagree_tv, agree_tv1, 36, 10, 0);
            }
        }else{
            // Single-page flow on agreementProvideServiceLayout. Here the checkbox starts only
            // from the MY, MYHW and MXHW preset, not from the stored AgreementState.
            TextView termUserTermTv = (TextView) agreementProvideServiceLayout.findViewById(R.id.tv_link);
            setupLinkSpans(termUserTermTv);

            checkBox = (CheckBox) agreementProvideServiceLayout.findViewById(R.id.checkbox);
            checkboxText = (TextView)agreementProvideServiceLayout.findViewById(R.id.checkbox_text);
            checkboxText.setOnClickListener(checkboxClickListener);
            if(null != countryCode) {
                if(countryCode.equalsIgnoreCase("MY") || countryCode.equalsIgnoreCase("MYHW") || countryCode.equalsIgnoreCase("MXHW")) {
                    checkBox.setChecked(true);
                }
            }
            if(SiteNameTable.isAlternateSite) {
                checkboxText.setText(R.string.subscribe_information02);
            }else {
                checkboxText.setText(R.string.subscribe_information01);
            }

            TextView disagree_tv = (TextView) agreementProvideServiceLayout.findViewById(R.id.disagree_tv);
            // Disagreeing finishes with result code 1.
            disagree_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(1);
                    finish();
                }
            });
            TextView agree_tv = (TextView) agreementProvideServiceLayout.findViewById(R.id.agree_tv);
            // Repeats the agreement steps of the European user-terms handler line for line, so a
            // change to either handler needs the same change in the other.
            agree_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckBox checkBox = TermsActivity.this.checkBox;
                    com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                            .saveString("cookie_country_code", countryCode.toUpperCase(Locale.ENGLISH));
                    com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                            .saveString("cookie_country_lang", countryLang.replace("-", "_"));

                    // An unset switch reads as "", which matches none of 0, 1 or 2, so no dialog
                    // is shown and the screen finishes directly.
                    String cookieSwitch = GlobalConfigSharedManager.getInstanceForNewCountry().getString("cookie.set.switch", "");
                    if("2".equals(cookieSwitch)) {
                        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieanalyticalSwitch", true);
                    }
                    AgreementStateBase stateStore = AgreementStateStore.SingletonHolder.INSTANCE;
                    // First launch from the splash screen: the checkbox is always saved and
                    // is_first_open_app is cleared, so later visits take the comparison path.
                    if(isFromSplashActivity && performanceManager.getBoolean("is_first_open_app", true)) {
                        LogMaker.getInstance().logInfo("TermsActivity", "第一次打开app,根据用户选择需要设置营销消息");
                        performanceManager.saveBoolean("is_first_open_app", false);
                        performanceManager.saveBoolean("whether_set_sale_info", true);
                        stateStore.setNotificationStatus(countryCode, checkBox.isChecked());
                    }else if(checkBox.isChecked() != (!TextUtils.isEmpty(countryCode) && stateStore.stateMap != null
                            && stateStore.stateMap.containsKey(countryCode)
                            ? stateStore.stateMap.get(countryCode).isNeedReceivingNotification() : false)){
                        LogMaker.getInstance().logInfo("TermsActivity", "需要设置营销消息");
                        performanceManager.saveBoolean("whether_set_sale_info", true);
                        stateStore.setNotificationStatus(countryCode, checkBox.isChecked());
                    }else {
                        LogMaker.getInstance().logInfo("TermsActivity", "不需要设置营销消息");
                        performanceManager.saveBoolean("whether_set_sale_info", false);
                        AgreementState state = new AgreementState(countryCode);
                        if (stateStore.stateMap == null) {
                            stateStore.stateMap = new HashMap<>();
                        }
                        stateStore.stateMap.put(countryCode, state);
                        stateStore.stateMap.put(Constants.Country.getCountryCodeByBeCode(countryCode), state);
                    }

                    // Swap branch: result 3 plus key_url, as in the European handler.
                    if(countryIsSwap) {
                        AgreementStateStore.SingletonHolder.INSTANCE.setAgreed(Constants.Country.getCountryCodeByBeCode(countryCode), false);
                        performanceManager.saveString("CURRENT_COUNTRY_CODE", countryCode);
                        performanceManager.saveString("dap_url", countryInfo.getDap_url());
                        CookieShareManager.newInstance(TermsActivity.this).saveString("key_url", countryInfo.getCountry_url()
                                + "&appversioncode=" + com.android.vmalldata.utils.CommonUtils.getAppVersionCode(TermsActivity.this));
                        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                .saveString("cookie_country_code", countryCode.toUpperCase(Locale.ENGLISH));
                        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                .saveString("cookie_country_lang", countryLang.replace("-", "_"));
                        if("0".equals(cookieSwitch)
                                || "1".equals(cookieSwitch)
                                || "2".equals(cookieSwitch)) {
                            if (!GlobalConfigSharedManager.getInstanceForNewCountry().getBoolean("cookieDialog", false)) {
                                showCookieDialog(cookieSwitch);
                                return;
                            }
                        }
                        Intent intent = new SafeIntentEx(getIntent());
                        intent.putExtra("countryCode", countryCode);
                        intent.putExtra("countryiswap", countryIsSwap);
                        intent.putExtra("countryinfo", countryInfo);
                        setResult(3, intent);
                        finish();
                    }else {

                        // Non-swap branch: the cookie code and language come from countryInfo, and
                        // the result is 2 with only countryCode.
                        AgreementStateStore.SingletonHolder.INSTANCE.setAgreed(Constants.Country.getCountryCodeByBeCode(countryCode), false);
                        performanceManager.saveString("CURRENT_COUNTRY_CODE", countryCode);
                        performanceManager.saveString("dap_url", countryInfo.getDap_url());

                        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                .saveString("cookie_country_code", countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH));
                        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                .saveString("cookie_country_lang", countryInfo.getLang_code().replace("-", "_"));

                        if("0".equals(cookieSwitch)
                                || "1".equals(cookieSwitch)
                                || "2".equals(cookieSwitch)) {
                            if (!GlobalConfigSharedManager.getInstanceForNewCountry().getBoolean("cookieDialog", false)) {
                                showCookieDialog(cookieSwitch);
                                return;
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("countryCode", countryCode);
                        setResult(2, intent);
                        finish();
                    }
                }
            });

            // Both buttons are restacked vertically together when either one measures above 11.
            int disagreeTvLine = Utils.getLineMaxNumber(disagree_tv.getText().toString(),disagree_tv.getPaint(),disagree_tv.getMaxWidth());
            int agrTvLine = Utils.getLineMaxNumber(agree_tv.getText().toString(), agree_tv.getPaint(), agree_tv.getMaxWidth());
            if (disagreeTvLine > 11 || agrTvLine > 11) {// 按钮文字过长时改为上下排列
                UIUtils.setAgreementVerticalLayout(this, disagree_tv, agree_tv, 36, 10, 0);
            }
            // DensityUtil.dip2px converts 5dp to pixels, which is 15 px at density 3. The padding
            // is applied only when getScreenType returns 2.
            termsContainer = (ViewGroup) agreementProvideServiceLayout.findViewById(R.id.ll_terms);
            checkboxLayout = (ViewGroup) agreementProvideServiceLayout.findViewById(R.id.rl_checkbox);
            if (2 == Utils.getScreenType()) {
                termsContainer.setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5), 0);
                checkboxLayout.setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5), 0);
            }
        }
        // Both tasks start only when countryInfo is present and needOpenApi is true. They use the
        // country's OpenAPI URL, code and language, and the cookie task is also given this
        // screen's name.
        if(countryInfo != null) {
            if(needOpenApi) {
                BaseHttpClient.runTask(new TemplateTask(JallevioApplication.getInstance(),
                        countryInfo.getOpenAPIUrl(), countryInfo.getCountry_code(), countryInfo.getLang_code()));
                BaseHttpClient.runTask(new SysConfigCookieRunnable(JallevioApplication.getInstance(), countryInfo.getOpenAPIUrl(), countryInfo.getCountry_code(), countryInfo.getLang_code(), "TermsActivity"));
            }
        }
    }

    /**
     * Set in onCreate from isNativeCountryCode. The default of false keeps the tasks from running
     * when countryCode is null.
     */
    private boolean needOpenApi = false;

    /**
     * Reapplies countryLang whenever the screen returns to the front, for example after
     * PolicyWebActivity or SettingCookieActivity, so the language stays that of the chosen
     * country.
     */
    @Override
    public void onResume(){
        super.onResume();
        CommonUtils.switchLanguage(this, countryLang);
    }

    /**
     * Rebuilds the text's links. A URL of "blod" becomes a non-clickable span in dark text at 14dp
     * with the medium font, and every other URL becomes a ClickableSpan that opens
     * PolicyWebActivity. Text that is not Spannable is left as it is, although the movement method
     * is still set.
     */
    private void setupLinkSpans(TextView textView) {
        // LinkMovementMethod is needed for taps to reach ClickableSpan.onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();

        if (text instanceof Spannable) {
            int end = text.length();
            Spannable spannable = (Spannable) text;
            URLSpan[] urlSpans = spannable.getSpans(0, end, URLSpan.class);
            // The builder copies the text and clearSpans then removes every span, so only the
            // spans added below remain. Start and end offsets are read from the original
            // spannable, and they match the copy one for one.
            SpannableStringBuilder stylesBuilder = new SpannableStringBuilder(text);

            stylesBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                if(TextUtils.equals(urlSpan.getURL(), "blod")){
                    // Draws without an underline. updateDrawState sets the resolved color, a 14dp
                    // size and the medium font on every draw.
                    ForegroundColorSpan clickableSpan = new ForegroundColorSpan(R.color.black_ninty) {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(getResources().getColor(R.color.black_ninty));
                            ds.setTextSize(UIUtils.dpToPx(TermsActivity.this,14));
                            ds.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Font_Medium.ttf"));
                        }
                    };
                    stylesBuilder.setSpan(clickableSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                } else {
                    // The URL is captured so the anonymous span can choose the page when tapped.
                    final String url = urlSpan.getURL();
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View view) {
                            // A tap that isFastClick(800L) rejects opens nothing, so one quick
                            // double tap cannot start two pages.
                            if (UIUtils.isFastClick(800L)) {
                                return;
                            }
                            if (TermsActivity.this != null) {
                                Intent intent = new Intent();
                                intent.setClass(TermsActivity.this, PolicyWebActivity.class);
                                // "privacy_terms" maps to flag 0 and "user_terms" to flag 2. Any
                                // other URL puts no flag extra at all.
                                if (TextUtils.equals(url, "privacy_terms")) {
                                    intent.putExtra("flag", 0);
                                } else if (TextUtils.equals(url, "user_terms")) {
                                    intent.putExtra("flag", 2);
                                }
                                intent.putExtra("country_code_selected", countryCode);
                                intent.putExtra("country_lang_selected", countryLang);
                                TermsActivity.this.startActivity(intent);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                            ds.setColor(getResources().getColor(R.color.prd_tab_selected));
                            // The alternate site uses the system bold typeface; other sites load
                            // Font_Medium.ttf from assets.
                            if (SiteNameTable.isAlternateSite) {
                                ds.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            } else {
                                ds.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Font_Medium.ttf"));
                            }
                        }
                    };
                    stylesBuilder.setSpan(clickableSpan, spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(stylesBuilder);
        }
    }

    /**
     * Lets a tap on the label toggle the checkbox. It reads the checkBox field at click time, so
     * it acts on the checkbox that the active branch bound.
     */
    View.OnClickListener checkboxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            checkBox.setChecked(!checkBox.isChecked());

        }
    };

    /**
     * Shared exit once cookies are settled or after the event. It returns the same results the
     * agree handlers set when no dialog appears: 3 with the launching intent plus the code, swap
     * flag and info when countryIsSwap is true, otherwise 2 with only countryCode.
     */
    public final void finishWithResult(){
        if(countryIsSwap) {
            Intent intent = new SafeIntentEx(getIntent());
            intent.putExtra("countryCode", countryCode);
            intent.putExtra("countryiswap", countryIsSwap);
            intent.putExtra("countryinfo", countryInfo);
            setResult(3, intent);
            finish();
        }else {
            Intent intent = new Intent();
            intent.putExtra("countryCode", countryCode);
            setResult(2, intent);
            finish();
        }
    }

    /**
     * Picks the consent dialog by cookieSwitch. Values 0 and 2 get the dialog from
     * showCookieDialog with three listeners; value 1 gets showUkCookieConsentDialog, whose two
     * listeners act alike. Any other value shows nothing.
     */
    private void showCookieDialog(final String cookieSwitch){
        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                .saveString("cookie_country_code", countryCode.toUpperCase(Locale.ENGLISH));
        com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                .saveString("cookie_country_lang", countryLang.replace("-", "_"));

        // Setting the flag before the dialog is built means any later agree skips the dialog,
        // whichever button the user picks.
        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieDialog", true);

        if("0".equals(cookieSwitch) || "2".equals(cookieSwitch)) {
            String dialogTitle = this.getResources().getString(R.string.cookie_policy_dialog_title);
            CharSequence cookiePoliceDialogMessage = getText(R.string.cookie_policy_dialog_message);
            cookieDialog = AlertDialogUtils.showCookieConsentDialog(this, countryCode, countryLang, dialogTitle,
                    cookiePoliceDialogMessage,
                            getString(R.string.word_accept_cookies), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (UIUtils.isFastClick(800L)) {
                                        return;
                                    }
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                            .saveString("cookie_country_code", countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH));
                                    com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                            .saveString("cookie_country_lang", countryInfo.getLang_code().replace("-", "_"));

                                    // The choose cookie matches the three saved switches. Switch 0
                                    // writes 0|0|0 with all three switches false; switch 2 writes
                                    // 0|1|0 with only the analytical switch true.
                                    if("0".equals(cookieSwitch)) {
                                        CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "_accept_cookie_choose=0|0|0");

                                        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieFunctionSwitch", false);
                                        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieanalyticalSwitch", false);
                                        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieMarketSwitch", false);
                                    }else if("2".equals(cookieSwitch)){
                                        CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "_accept_cookie_choose=0|1|0");

                                        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieFunctionSwitch", false);
                                        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieanalyticalSwitch", true);
                                        GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieMarketSwitch", false);
                                    }
                                    // The flag cookie is written after the choice cookie, and
                                    // every accept path writes it before dismissing the dialog.
                                    CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "_accept_cookie_flag=yes");
                                    // The dialog is dismissed before finishWithResult, so it is
                                    // closed before the activity finishes.
                                    cookieDialog.dismiss();
                                    finishWithResult();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (UIUtils.isFastClick(800L)) {
                                        return;
                                    }
                                    CookieManager cookieManager = CookieManager.getInstance();
                                    cookieManager.setAcceptCookie(true);
                                    com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                            .saveString("cookie_country_code", countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH));
                                    com.ixlavik.framework.utils.SharedPerformanceManager.newInstance()
                                            .saveString("cookie_country_lang", countryInfo.getLang_code().replace("-", "_"));
                                    // This listener writes 1|1|1 and sets all three switches to
                                    // true.
                                    CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "_accept_cookie_choose=1|1|1");

                                    GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieFunctionSwitch", true);
                                    GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieanalyticalSwitch", true);
                                    GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieMarketSwitch", true);

                                    CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "_accept_cookie_flag=yes");
                                    cookieDialog.dismiss();
                                    finishWithResult();
                                }
                            }, getString(R.string.setting_cookie), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (UIUtils.isFastClick(800L)) {
                                        return;
                                    }
                                    // Opens SettingCookieActivity with form "Terms" without
                                    // dismissing the dialog, so the dialog is still open when the
                                    // user returns. The screen then ends through a dialog button
                                    // or a TermsEntity event with code 1000.
                                    if (cookieDialog != null) {
                                        Intent intent = new Intent();
                                        intent.setClass(TermsActivity.this, SettingCookieActivity.class);
                                        intent.putExtra("country_code", countryCode);
                                        intent.putExtra("country_lang", countryLang);
                                        intent.putExtra("countryinfo", countryInfo);
                                        intent.putExtra("form", "Terms");
                                        TermsActivity.this.startActivity(intent);
                                    }
                                }
                            });
        }else if("1".equals(cookieSwitch)){
            // cookie_isuk is saved as true only for switch 1, before the dialog is built.
            GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookie_isuk", true);

            String dialogTitle = this.getResources().getString(R.string.cookie_policy_dialog_title);
            CharSequence cookiePoliceDialogMessage = getText(R.string.cookie_policy_dialog_message);
            cookieDialog = AlertDialogUtils.showUkCookieConsentDialog(this, countryCode, countryLang, dialogTitle,
                    cookiePoliceDialogMessage,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UIUtils.isFastClick(800L)) {
                                return;
                            }
                            // Turns on only the analytical switch and writes only the flag cookie,
                            // with no choice cookie. The second listener does exactly the same.
                            GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieanalyticalSwitch", true);
                            CookieManager cookieManager = CookieManager.getInstance();
                            cookieManager.setAcceptCookie(true);
                            CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "_accept_cookie_flag=yes");
                            cookieDialog.dismiss();
                            finishWithResult();
                        }
                    },
                    getString(R.string.word_i_accept), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (UIUtils.isFastClick(800L)) {
                                return;
                            }
                            GlobalConfigSharedManager.getInstanceForNewCountry().saveBoolean("cookieanalyticalSwitch", true);
                            CookieManager cookieManager = CookieManager.getInstance();
                            cookieManager.setAcceptCookie(true);
                            CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "_accept_cookie_flag=yes");
                            cookieDialog.dismiss();
                            finishWithResult();
                        }
                    });
        }else {
            // Returns before the key listener is attached, since no dialog was created for this
            // value.
            return;
        }
        // Returning true for a back-key release stops the dialog from handling it, so back cannot
        // cancel the consent. Key-down events and all other keys return false.
        cookieDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });
    }

    /**
     * Runs on the main thread. Only a non-null TermsEntity with code 1000 ends the screen through
     * finishWithResult; other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TermsEntity event){
        if(event != null){
            if(1000 == event.getCode()){
                finishWithResult();
            }
        }

    }

    /**
     * Back on the user-terms page steps back to the privacy page instead of leaving. Anywhere
     * else, back finishes with result code 1, like disagree. It returns true for back so the
     * default back handling does not also run, and false for other keys.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if(europeanUserTermsLayout.getVisibility() == View.VISIBLE){
                europeanPrivacyTermsLayout.setVisibility(View.VISIBLE);
                europeanUserTermsLayout.setVisibility(View.GONE);
                agreementProvideServiceLayout.setVisibility(View.GONE);
            }else {
                setResult(1);
                finish();
            }
            return true;
        }
        return false;
    }

}
