/*
 * Drives a country-picker list: it flattens the regions of a site query into one alphabetically
 * sorted country list, shows it, and turns a tap into a saved site choice. A tap goes through
 * onCountryClicked, which stores the country's URLs and codes, then saves a native site via
 * saveCountrySelection, switches to a WAP site via switchToWapCountry, or first asks for agreement
 * through a dialog or TermsActivity. setSiteEntity must run before refreshCountryList, because the
 * adapter and the name map both read the countries list it fills. After a save the class either
 * calls the Listener (splash flow) or clears login state and jumps to home, writing WebView
 * cookies for the site along the way.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.CookieManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.kit.common.manager.DapReportManager;
import com.android.kit.common.service.CommonService;
import com.android.kit.common.utils.LocationUtils;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.personalCenter.entities.SiteSelectEntity;
import com.dorbebex.global.personalCenter.view.CountrySelectorActivity;
import com.dorbebex.global.splash.fragment.TermsActivity;
import com.dorbebex.global.utils.ClickUtils;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.entities.RegionsInfo;
import com.ixlavik.framework.entities.Site;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.login.LoginManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 国家选择辅助类
 * 提供国家选择的业务逻辑和辅助功能
 */
public final class CountrySelector {
    /**
     * Cast to Activity wherever the screen is finished or TermsActivity is started, so it must be
     * an Activity on those paths.
     */
    public Context context;
    /**
     * Holds the chosen site under keys such as CURRENT_COUNTRY_CODE, CURRENT_LANG and WAP_COUNTRY,
     * and also holds per-country site values keyed by the country code itself.
     */
    public SharedPerformanceManager preferences;
    private List<RegionsInfo> regions = new ArrayList<>();
    /**
     * Filled and sorted by setSiteEntity; after refreshCountryList the adapter holds this same
     * list object, and list click positions index into it.
     */
    List<CountryInfo> countries = new ArrayList<>();
    /**
     * Passed to LocationUtils.findNativeSite when no site is stored under the chosen country code.
     */
    private List<Site> sites = new ArrayList<>();
    private Listener listener;
    /**
     * When false, a header row is added to the list, so click positions shift by one, and a save
     * finishes the screen instead of calling the listener.
     */
    boolean fromSplash = false;
    /**
     * Maps an upper-cased country code to its display name; showSelectedCountry reads it to label
     * the header row.
     */
    private HashMap<String, String> countryNames = new HashMap<>();
    Dialog dialog;
    /**
     * Last country passed to onCountryClicked; confirmCurrentCountry reads it, and setCookies only
     * calls CookieUtils2.setupCookies when it is non-null.
     */
    private CountryInfo selectedCountryInfo;
    /**
     * This and the next header views are only created when fromSplash is false.
     */
    private LinearLayout gpsLocatedLayout;
    private View gpsHeaderView;
    private ImageView locateIcon;
    private TextView countryNameText;
    private View lineView;
    /**
     * These two keys serve both as config lookup keys and as cookie names in setDomainCookies.
     */
    private String acceptCookieChooseKey = "_accept_cookie_choose";
    private String acceptCookieFlagKey = "_accept_cookie_flag";
    private CountryListAdapter adapter;
    private ListView countryListView;
    private CustomFontTextView selectCountryText;

    /**
     * Upper-cased code of the last clicked country, compared against the stored
     * CURRENT_COUNTRY_CODE.
     */
    public String countryCode = null;
    public SearchBar searchBar;
    public LinearLayout mainLayout;


    /**
     * Set by the list click handler and later handed to jumpToHome by startApp.
     */
    CountryInfo pendingCountryInfo;

    
    /**
     * The stub is inflated first so that the list, search bar and main layout exist when they are
     * looked up below; a null stub means the layout is expected to be present already.
     */
    public CountrySelector(Context context, View rootView, Listener listener, boolean fromSplash) {
        this.context = context;
        this.listener = listener;
        this.fromSplash = fromSplash;
        preferences = SharedPerformanceManager.newInstance();

        // 初始化UI组件
        ViewStub countryListViewStub = (ViewStub) rootView.findViewById(R.id.country_list_view_stub);
        if (countryListViewStub != null) {
            countryListViewStub.setLayoutResource(R.layout.view_stub_select_country);
            countryListViewStub.inflate();
        }

        adapter = new CountryListAdapter(context);
        mainLayout = (LinearLayout) rootView.findViewById(R.id.main_layout);
        // Hidden until refreshCountryList has data to show.
        mainLayout.setVisibility(View.GONE);
        searchBar = (SearchBar) rootView.findViewById(com.jallevio.login.R.id.search_bar);
        countryListView = (ListView) rootView.findViewById(R.id.country_lv);
        selectCountryText = rootView.findViewById(R.id.tvSelectCountry);

        if (!fromSplash) {
            gpsHeaderView = LayoutInflater.from(context).inflate(R.layout.header_country_gps_located, countryListView, false);
            gpsLocatedLayout = (LinearLayout) gpsHeaderView.findViewById(R.id.gps_located_layout);
            locateIcon = (ImageView) gpsHeaderView.findViewById(R.id.locate_icon);
            countryNameText = (TextView) gpsHeaderView.findViewById(R.id.country_name_tv);
            lineView = gpsHeaderView.findViewById(R.id.line_view);
            // The header occupies position 0 and is selectable, so onItemClick sees position 0 for
            // it and returns early there.
            countryListView.addHeaderView(gpsHeaderView, null, true);
        }

        countryListView.setAdapter(adapter);
        countryListView.setOnItemClickListener(new CountryItemClickListener());
        countryListView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
    }
    
    /**
     * 国家选择监听器
     */
    public interface Listener {
        // 保存原生站点国家后回调
        void onCountrySwitched();

        // 保存WAP站点国家后回调
        void onCountryConfirmed();
    }
    
    /**
     * 设置站点实体
     */
    public final void setSiteEntity(QuerySiteEntity entity) {
        // A null entity leaves the previous lists untouched.
        if (entity == null) {
            return;
        }

        // Lists are cleared and refilled in place rather than replaced, so any holder of the same
        // list object sees the new contents.
        if (!BaseUtils.isListEmpty(regions)) {
            regions.clear();
        }

        if (!BaseUtils.isListEmpty(entity.getRegions())) {
            regions.addAll(entity.getRegions());
        }

        if (!BaseUtils.isListEmpty(sites)) {
            sites.clear();
        }

        if (!BaseUtils.isListEmpty(entity.getAll_Sites())) {
            sites.addAll(entity.getAll_Sites());
        }

        // countries is rebuilt from every region's countries; an entity with no regions leaves it
        // empty.
        countries.clear();
        for (int i = 0; i < regions.size(); i++) {
            countries.addAll(regions.get(i).getCountries());
        }

        // 移除"Rest of the Region"选项
        for (int i = countries.size() - 1; i >= 0; i--) {
            if (countries.get(i).getCountry_name().contains("Rest of the Region")) {
                countries.remove(i);
            }
        }

        // 按国家名称排序
        Collections.sort(countries, new Comparator<CountryInfo>() {
            public int compare(CountryInfo countryInfo, CountryInfo otherCountryInfo) {
                return countryInfo.getCountry_name().compareToIgnoreCase(otherCountryInfo.getCountry_name());
            }
        });
    }
    
    /**
     * 刷新国家列表
     */
    public final void refreshCountryList() {
        // The adapter takes the same list object, so later in-place changes by setSiteEntity show
        // after the next notifyDataSetChanged.
        adapter.countryList = countries;
        adapter.notifyDataSetChanged();
        mainLayout.setVisibility(View.VISIBLE);
        // The name map is only added to, never cleared, so an entry stays until a country with the
        // same code overwrites it.
        fillCountryNames(countryNames, countries);

        if (!fromSplash) {
            selectCountryText.setVisibility(View.GONE);
            showSelectedCountry();
        }
    }

    /**
     * wapSwitch only matters for a WAP country: with it true and a stored WAP URL, re-picking the
     * current country just closes the screen.
     */
    public final void onCountryClicked(CountryInfo countryInfo, boolean wapSwitch) {
        selectedCountryInfo = countryInfo;
        // Locale.ENGLISH keeps the upper-casing independent of the device locale, so the
        // comparison with the stored code is stable.
        countryCode = countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH);
        String lang = LocationUtils.modifyCountryLangStr(countryInfo.getLang_code());
        String playUrl = LoginSiteHelper.getSiteName(countryInfo.getUp_site_id());

        // The "&" joins onto a query string the country URL is expected to carry already.
        CookieShareManager.newInstance(context).saveString("key_url", countryInfo.getCountry_url() + "&appversioncode="
                + CommonUtils.getAppVersionCode(context));
        CookieShareManager.newInstance(context).saveString("key_up_url", playUrl);
        CookieShareManager.newInstance(context).saveString("key_login_channel", countryInfo.getLoginChannel());
        CookieShareManager.newInstance(context).saveString("key_req_clienttype", countryInfo.getReqClientType());
        CookieShareManager.newInstance(context).saveString("key_country_code", countryInfo.getCountry_code());
        CookieShareManager.newInstance(context).saveString("key_country_lang_code", countryInfo.getLang_code());
        // Picking a country resets the last-login time to 0 and turns cross-site login off.
        CookieShareManager.newInstance(context).saveLong("key_last_logged_in_time", 0L);
        CookieShareManager.newInstance(context).saveString("dap_url", countryInfo.getDap_url());
        CookieShareManager.newInstance(context).saveBoolean("key_cross_site_login", false);

        // An empty stored code means no country has been saved yet, so the pull-up report is sent
        // only on the first selection.
        String currentCountryCode = preferences.getString("CURRENT_COUNTRY_CODE", "");
        if (TextUtils.isEmpty(currentCountryCode)){
            DapReportManager.getInstance().reportPullUp(context, (SafeIntent) null);
        }

        if (Constants.isNativeCountryCode(countryCode)) {
            // Re-picking the current native country from CountrySelectorActivity just closes it;
            // from any other host the save runs again.
            if (!TextUtils.isEmpty(currentCountryCode) && currentCountryCode.equals(countryCode)) {
                LogMaker.getInstance().logInfo("SelectCountryEvent", "点击的是与当前站点相同的国家");
                if (context instanceof CountrySelectorActivity) {
                    ((Activity) context).finish();
                    return;
                }
            }

            // Agreement state is looked up under the code mapped by getCountryCodeByBeCode;
            // without agreement, Europe countries go to TermsActivity and others to the dialog,
            // which may itself fall back to TermsActivity.
            if (AgreementStateStore.SingletonHolder.INSTANCE.isAgreed(Constants.Country.getCountryCodeByBeCode(countryCode))) {
                LocationUtils.unSubscribeFCMTopic(preferences);
                saveCountrySelection(countryInfo, countryCode, lang);
            } else {
                if (CommonUtils.isEuropeCountryDouble(countryCode)) {
                    openTermsActivity(countryInfo, countryCode, lang, false);
                } else {
                    // The dialog receives the mapped code, unlike openTermsActivity above, which
                    // receives the upper-cased code.
                    showAgreementDialog(countryInfo, Constants.Country.getCountryCodeByBeCode(countryCode), lang, false);
                }
            }
        } else {
            if (!TextUtils.isEmpty(currentCountryCode) && currentCountryCode.equals(countryCode)) {
                LogMaker.getInstance().logInfo("SelectCountryEvent", "点击的是与当前站点相同的国家");
                if (wapSwitch && !TextUtils.isEmpty(preferences.getString("CURRENT_WAP_COUNTRY_URL", ""))) {
                    ((Activity) context).finish();
                    return;
                }
            }
            // An empty mapped code means no agreement is tracked for that country, so the WAP
            // switch goes ahead directly.
            if (Constants.Country.getCountryCodeByBeCode(countryCode).equals("")
                    || AgreementStateStore.SingletonHolder.INSTANCE.isAgreed(Constants.Country.getCountryCodeByBeCode(countryCode))) {
                switchToWapCountry(countryInfo, countryCode, lang);
            } else {
                if (CommonUtils.isEuropeCountryDouble(countryCode)) {
                    openTermsActivity(countryInfo, countryCode, lang, true);
                } else {
                    showAgreementDialog(countryInfo, Constants.Country.getCountryCodeByBeCode(countryCode), lang, true);
                }
            }
            // Runs on every WAP path, including the ones that are still waiting for TermsActivity
            // or the dialog.
            setCookies();
        }
    }

    /**
     * The CountryInfo used for domain cookies comes from the code CommonUtils.getCountry()
     * returns, not from selectedCountryInfo.
     */
    private void setCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (selectedCountryInfo != null) {
            CookieUtils2.setupCookies(context);
            LogMaker.getInstance().logDebug("SelectCountryEvent", "countryInfo1获取成功，cookie中增加以下参数用于OWAP来使用!");
        }

        CountryInfo countryInfo = com.ixlavik.framework.utils.CommonUtils.getCountryInfoByBeCode(CommonUtils.getCountry());
        if (countryInfo != null) {
            CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(),
                    "android_id=" + Utils.getIMEI(context));
            // The TID is made once and persisted; a UUID string is 36 characters, so removing its
            // 4 dashes leaves 32.
            String uuid = SharedPerformanceManager.newInstance().getString("TID", "");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString().replaceAll("-", "");
                SharedPerformanceManager.newInstance().saveString("TID", uuid);
            }
            CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "tid=" + uuid);
            CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(),
                    "udid=" + CookieUtils2.getUdid(context));

            // apk_boot_type is 1 for a native country and 0 for a WAP country.
            if (Constants.isNativeCountryCode(CommonUtils.getCountry())) {
                CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(),
                        "apk_boot_type=1");
                boolean hasValidCountryInfo = true;
                // A missing language or country code stops here, before the cookie_country_*
                // preferences are written.
                if (TextUtils.isEmpty(countryInfo.getLang_code()) || TextUtils.isEmpty(countryInfo.getCountry_code())) {
                    hasValidCountryInfo = false;
                }

                if (!hasValidCountryInfo) {
                    return;
                }

                SharedPerformanceManager.newInstance().saveString("cookie_country_code", countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH));
                // Dashes become underscores, so "en-GB" is stored as "en_GB".
                SharedPerformanceManager.newInstance().saveString("cookie_country_lang", countryInfo.getLang_code().replace("-", "_"));

                boolean needCookieDialog = GlobalConfigSharedManager.getInstanceForNewCountry()
                        .getBoolean("cookieDialog", false);
                if (needCookieDialog) {
                    CookieUtils2.setCountryCookies(countryInfo);
                }
            } else {
                CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(),
                        "apk_boot_type=0");
                setDomainCookies(cookieManager, countryInfo);
            }
        }
    }

    /**
     * The result returns to the hosting activity's onActivityResult under request code 117; the
     * extras carry everything needed to finish the save there.
     */
    private void openTermsActivity(CountryInfo countryinfo, String countryCode, String countryLang,
                                   boolean countryiswap) {
        Intent intent = new Intent(context, TermsActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("countryLang", countryLang);
        intent.putExtra("countryinfo", countryinfo);
        intent.putExtra("countryiswap", countryiswap);
        intent.putExtra("isFromSplashActivity", fromSplash);
        ((Activity) context).startActivityForResult(intent, 117);
    }

    /**
     * countryCode here is the mapped code, and it is mapped back to the upper-cased form before
     * openTermsActivity or switchToWapCountry. Title and text follow which agreements are new:
     * both, privacy only, or user only; with neither new it opens TermsActivity instead of a
     * dialog.
     */
    private void showAgreementDialog(final CountryInfo countryinfo, final String countryCode, final String countryLang, final boolean countryiswap) {
        // 根据协议更新状态决定弹窗内容
        AgreementStateBase policyStates = AgreementStateStore.SingletonHolder.INSTANCE;
        boolean isUpdatePolicy = false;
        if (!TextUtils.isEmpty(countryCode) && policyStates.stateMap != null
                && policyStates.stateMap.containsKey(countryCode)) {
            isUpdatePolicy = policyStates.stateMap.get(countryCode).isPolicyAgrNew();
        }
        AgreementStateBase userStates = AgreementStateStore.SingletonHolder.INSTANCE;
        boolean isUpdateUser = false;
        if (!TextUtils.isEmpty(countryCode) && userStates.stateMap != null
                && userStates.stateMap.containsKey(countryCode)) {
            isUpdateUser = userStates.stateMap.get(countryCode).isUserAgrNew();
        }
        String title = "";
        CharSequence message = "";

        if (isUpdatePolicy && isUpdateUser) {
            title = context.getString(com.jallevio.login.R.string.update_all_title);
            message = context.getText(com.jallevio.login.R.string.update_all_terms);
        } else if (isUpdatePolicy && !isUpdateUser) {
            title = context.getString(com.jallevio.login.R.string.update_privacy_title);
            message = context.getText(com.jallevio.login.R.string.update_privacy_terms);
        } else if (!isUpdatePolicy && isUpdateUser) {
            title = context.getString(com.jallevio.login.R.string.update_user_title);
            message = context.getText(com.jallevio.login.R.string.update_user_terms);
        } else {
            openTermsActivity(countryinfo, Constants.Country.getBeCodeByCountryCode(countryCode), countryLang, countryiswap);
            return;
        }

        dialog = AlertDialogUtils.showDialog(context, title, message,
                context.getString(com.jallevio.login.R.string.agree), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps within 800 ms of the previous one are ignored, so one agreement
                        // cannot trigger two saves.
                        if (UIUtils.isFastClick(800L)) {
                            return;
                        }
                        dialog.dismiss();
                        LogMaker.getInstance().logInfo("SelectCountryEvent", "不需要设置营销消息");
                        // Agreeing here turns marketing messages off for the country as well.
                        preferences.saveBoolean("whether_set_sale_info", false);
                        AgreementStateStore.SingletonHolder.INSTANCE.setNotificationStatus(countryCode, false);
                        // A WAP country is switched through switchToWapCountry. Otherwise agreeing
                        // saves through saveCountrySelection, which sets WAP_COUNTRY false.
                        if (countryiswap) {
                            switchToWapCountry(countryinfo, Constants.Country.getBeCodeByCountryCode(countryCode), countryLang);
                        } else {
                            acceptAgreementsAndSetCountry(countryCode, countryLang);
                        }
                    }
                }, context.getString(com.jallevio.login.R.string.order_detail_cancel_btn),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only closes the dialog; the CookieShareManager values written
                        // at click time stay as they are.
                        if (UIUtils.isFastClick(800L)) {
                            return;
                        }
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Removes the stored login values and every WebView cookie, then refreshes the session and
     * drops the CSRF token; callers write new site cookies only after this.
     */
    public static void clearLoginState() {
        SharedPerformanceManager.newInstance().deleteValue("is_auto_login");
        SharedPerformanceManager.newInstance().deleteValue("login_type");
        SharedPerformanceManager.newInstance().deleteValue("cartId");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookies(null);

        LoginManager.getInstance().refreshSession();
        BaseHttpClient.clearCsrfToken();
    }

    /**
     * Passes a null CountryInfo, so saveCountrySelection looks it up by the upper-cased code
     * mapped back here.
     */
    private void acceptAgreementsAndSetCountry(String countryCode, String countryLang) {
        mainLayout.setVisibility(View.GONE);
        saveCountrySelection(null, Constants.Country.getBeCodeByCountryCode(countryCode), countryLang);
    }

    /**
     * 使用已选择的国家保存站点设置
     */
    public final void confirmCurrentCountry() {
        // 保存当前国家选择
        mainLayout.setVisibility(View.GONE);
        // Needs a prior onCountryClicked, which is what sets selectedCountryInfo.
        CountryInfo countryInfo = selectedCountryInfo;
        String countryCode = countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH);
        String countryLang = LocationUtils.modifyCountryLangStr(countryInfo.getLang_code());
        saveCountrySelection(countryInfo, countryCode, countryLang);
        setCookies();
    }


    /**
     * A null countryInfo is resolved from the code; the site comes from the value stored under the
     * code itself, or from findNativeSite over the sites list when none is stored.
     */
    public final void saveCountrySelection(CountryInfo countryInfo, String countryCode, String countryLang){
        preferences.saveString("CURRENT_COUNTRY_CODE", countryCode);
        preferences.saveString("CURRENT_LANG", countryLang);
        if (countryInfo == null) {
            countryInfo = CommonUtils.getCountryInfoByBeCode(countryCode);
        }
        preferences.saveString("dap_url", countryInfo.getDap_url());
        if (!TextUtils.isEmpty(preferences.getString(countryCode, ""))) {
            preferences.saveString("CURRENT_COUNTRY_SITE", preferences.getString(countryCode, ""));
        } else {
            LocationUtils.findNativeSite(countryCode, sites);
        }

        LocationUtils.clearDomainInfo();

        // False marks the saved site as native; switchToWapCountry sets it true.
        preferences.saveBoolean("WAP_COUNTRY", false);

        if (fromSplash && listener != null) {
            listener.onCountrySwitched();
        } else {
            startApp();
        }
        // Runs after startApp, whose clearLoginState removes all cookies, so the site cookies are
        // written again afterwards.
        setCookies();
    }

    private void startApp() {
        clearLoginState();
        // The last argument tells initialization whether the host is CountrySelectorActivity.
        CommonService.initializingApp((Activity) context, 5, true, "SelectCountryEvent", context instanceof CountrySelectorActivity);
        // Exact class match, so subclasses take the else branch. JallevioWapActivity stays open and
        // is initialized a second time.
        if (context.getClass().equals(JallevioWapActivity.class)) {
            jumpToHome(true, pendingCountryInfo, false);
            CommonService.initializingApp((Activity) context, 5, true, "SelectCountryEvent", true);
        } else {
            jumpToHome(true, pendingCountryInfo, true);
            ((Activity) context).finish();
        }
    }

    /**
     * The SiteSelectEntity is posted before navigating, so subscribers registered at that moment
     * receive it; a null page leaves its country info unset.
     */
    private void jumpToHome(boolean isNative, CountryInfo page, boolean isCleanAp) {
        SiteSelectEntity entity = new SiteSelectEntity();
        entity.setSuccess(true);
        entity.setNative(isNative);
        if (page != null) {
            entity.setCountryInfo(page);
        }
        EventBus.getDefault().post(entity);
        JumpActivityUtils.jump2HomeFragment(context, true, isCleanAp);
    }

    public final void switchToWapCountry(CountryInfo countryInfo, String countryCode, String countryLang) {
        LocationUtils.unSubscribeFCMTopic(preferences);
        preferences.saveBoolean("WAP_COUNTRY", true);
        preferences.saveString("CURRENT_COUNTRY_CODE", countryCode);
        // The site comes from the value stored under the country code and may be empty.
        preferences.saveString("CURRENT_COUNTRY_SITE", preferences.getString(countryCode, ""));
        preferences.saveString("CURRENT_WAP_COUNTRY_URL", countryInfo.getCountry_url());
        preferences.saveString("CURRENT_WAP_UP_URL", LoginSiteHelper.getSiteName(countryInfo.getUp_site_id()));
        preferences.saveString("CURRENT_LANG", countryLang);
        preferences.saveString("dap_url", countryInfo.getDap_url());

        // In the splash flow the first-open flag is cleared and the listener takes over; otherwise
        // login state is cleared before setCookies so the new cookies survive, then the screen
        // jumps home as non-native and finishes.
        if (fromSplash) {
            if (preferences.getBoolean("is_first_open_app", true)) {
                preferences.saveBoolean("is_first_open_app", false);
            }
            if (listener != null) {
                listener.onCountryConfirmed();
            }
        } else {
            clearLoginState();
            setCookies();
            LocationUtils.setSubscribeSwitch(preferences);
            jumpToHome(false, countryInfo, true);
            ((Activity) context).finish();
        }
    }
    
    /**
     * Labels the header with the stored current country; a code missing from countryNames leaves
     * the label empty. Tapping the header closes the screen and keeps the current country.
     */
    private void showSelectedCountry() {
        gpsLocatedLayout.setVisibility(View.VISIBLE);
        lineView.setVisibility(View.VISIBLE);

        String currentCountryCode = preferences.getString("CURRENT_COUNTRY_CODE", "");
        String currentCountryName = countryNames.get(currentCountryCode);
        countryNameText.setText(currentCountryName);
        locateIcon.setImageResource(R.drawable.selected);
        gpsLocatedLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((Activity) CountrySelector.this.context).finish();
            }
        });
    }
    
    /**
     * Codes are upper-cased before insertion; when two countries share a code, the later one's
     * name wins.
     */
    private static void fillCountryNames(HashMap countriesMap, List<CountryInfo> countriesList) {
        for (int i = 0; i < countriesList.size(); i++) {
            CountryInfo countryInfo = countriesList.get(i);
            countriesMap.put(countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH), countryInfo.getCountry_name());
        }
    }

    /**
     * 国家项点击监听器
     */
    final class CountryItemClickListener implements AdapterView.OnItemClickListener {
        private CountryItemClickListener() {
        }

        /**
         * Every list tap passes wapSwitch true. Without splash, the header shifts positions, so
         * tapping position 3 picks countries.get(2).
         */
        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            // 非启动页时列表带有定位头部，位置需减一
            if (!fromSplash) {
                if (position == 0) {
                    return;
                }
                pendingCountryInfo = countries.get(position - 1);
            } else {
                pendingCountryInfo = countries.get(position);
            }
            if (pendingCountryInfo == null) {
                return;
            }

            // After the click is handled, StateHolder.clearAll() runs, as logged below, to clear
            // cid and wi on a manual switch.
            onCountryClicked(pendingCountryInfo, true);
            StateHolder.clearAll();
            LogMaker.getInstance().logDebug("SelectCountryEvent", "手动切换需要清理cid、wi");
        }
    }

    /**
     * Copies the accept-cookie flag and choice from config into cookies on the country domain;
     * empty values are skipped.
     */
    private void setDomainCookies(CookieManager cookieManager, CountryInfo countryInfo) {
        boolean isCountryInfoAvailable = true;
        if (countryInfo == null || TextUtils.isEmpty(countryInfo.getLang_code()) || TextUtils.isEmpty(countryInfo.getCountry_code())) {
            isCountryInfoAvailable = false;
        }

        if (!isCountryInfoAvailable) {
            return;
        }

        if (countryInfo != null) {
            SharedPerformanceManager.newInstance().saveString("cookie_country_code", countryInfo.getCountry_code().toUpperCase(Locale.ENGLISH));
            SharedPerformanceManager.newInstance().saveString("cookie_country_lang", countryInfo.getLang_code().replace("-", "_"));
            String strAcceptCookieFlag = GlobalConfigSharedManager.getInstanceForNewCountry().getString(acceptCookieFlagKey, "");
            String strAcceptCookieChoose = GlobalConfigSharedManager.getInstanceForNewCountry().getString(acceptCookieChooseKey, "");

            if (!TextUtils.isEmpty(strAcceptCookieFlag)) {
                // Written as "_accept_cookie_flag=<value>;Path=/", so the cookie applies to every
                // path of the domain.
                CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), acceptCookieFlagKey + "=" + strAcceptCookieFlag + ";Path=/");
            }

            if (!TextUtils.isEmpty(strAcceptCookieChoose)) {
                CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), acceptCookieChooseKey + "=" + strAcceptCookieChoose + ";Path=/");
            }
        }
    }
}
