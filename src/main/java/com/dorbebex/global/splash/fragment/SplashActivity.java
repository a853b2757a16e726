/*
 * Runs the launch screen: it clears per-session values, reads push-link extras and the deep-link
 * URI, restores each country's agreement state, then looks up a country code and lets resolveSite
 * choose the next step. The country code comes from the account service, then the ROM region, then
 * the SIM. resolveSite may ask for network consent, reload startup data, switch to a pulled or
 * detected country, show an agreement dialog or terms screen, or call startLoading. Startup data
 * comes back as three EventBus events. QuerySiteEntity drives country selection, SystemConfig
 * triggers the ad request, and OpenScreenInfosEntity shows an ad whose countdown, like the
 * 8-second timeout, ends in goToHome. The activity's fields carry the shared state, and isPaused
 * and exitedByUser decide whether finish() and the jump home take effect.
 */
package com.dorbebex.global.splash.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BadParcelableException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.kit.common.manager.DapReportManager;
import com.android.kit.common.service.CommonService;
import com.android.kit.common.service.DownLoadApkService;
import com.android.kit.common.utils.LocationUtils;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.AgreementState;
import com.android.vmalldata.bean.ScrollAdsBean;
import com.android.vmalldata.bean.SystemConfig;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.ActivityUtils;
import com.android.vmalldata.utils.AppUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.PermissionUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.CustomFontButton;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonSyntaxException;
import com.dorbebex.global.R;
import com.dorbebex.global.JallevioApplication;
import com.dorbebex.global.firebase.manager.FireBaseManager;
import com.dorbebex.global.home.entities.AdvertisementInfo;
import com.dorbebex.global.home.entities.HomeAdContentEntity;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.personalCenter.view.CountrySelectorActivity;
import com.dorbebex.global.splash.entities.OpenScreenAd;
import com.dorbebex.global.splash.entities.OpenScreenAdEntity;
import com.dorbebex.global.splash.entities.OpenScreenInfos;
import com.dorbebex.global.splash.entities.OpenScreenInfosEntity;
import com.dorbebex.global.utils.PullManager;
import com.dorbebex.global.utils.common.LiveActivityManager;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.entities.CountryInfo;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.CookieShareManager;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import o.AgreementStateTypeToken;
import app.core.AppLaunchState;
import app.core.BaseHttpClient;
import app.core.CookieUtils2;
import app.core.CountrySelector;
import app.core.CsrfTokenTask;
import app.core.AlertDialogUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;
import app.core.EcommerceTracker;
import org.greenrobot.eventbus.EventBus;
import app.core.IntentUriParser;
import app.core.IoScheduler;
import app.core.LocationSubscribeTask;
import app.core.LogMaker;
import app.core.MainScheduler;
import app.core.OpenScreenAdTask;
import app.core.RootChecker;
import app.core.SiteSettings;
import app.core.SplashAdManager;
import app.core.StateHolder;
import org.greenrobot.eventbus.Subscribe;
import app.core.UIKitDataManager;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SplashActivity extends BaseActivity {

    /**
     * Message codes handled by MainHandler: MSG_SHOW_AD is one countdown tick, MSG_SHOW_DIALOG
     * opens the network consent dialog, and MSG_OT_LOAD_DATA is the load timeout that sends the
     * user home.
     */
    private static final int MSG_SHOW_AD = 1;
    private static final int MSG_SHOW_DIALOG = 2;
    private static final int MSG_OT_LOAD_DATA = 3;
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them, and this class
     * itself starts only REQUEST_TERMS_ACTIVITY, from openTermsActivity.
     */
    private static final int REQUEST_TERMS_ACTIVITY = 118;
    private static final int REQUEST_COUNTRY_ACTIVITY = 117;
    private static final int REQUEST_PRIVACY_POLICY = 116;
    /**
     * Shares the value 1 with MSG_SHOW_AD, but it is only compared with permission request codes
     * in onRequestPermissionsResult, so the two never meet.
     */
    private static final int READ_WRITE_PERMISSION = 1;

    /**
     * Delay in milliseconds that startLoading gives MSG_OT_LOAD_DATA; if no ad image has loaded by
     * then, the timeout message calls goToHome.
     */
    private final int splashTimeout = 8 * 1000;
    private final int countDownInterval = 1 * 1000;

    /**
     * Site-routing data, taken from CommonUtils in onCreate or from the QuerySiteEntity event;
     * while it is null, resolveSite reloads startup data instead of picking a site.
     */
    private QuerySiteEntity querySiteEntity = null;
    /**
     * Set by onPause and cleared by onResume and by every flow that means to leave; finish() does
     * nothing while it is true, so handlers clear it before finishing.
     */
    boolean isPaused = false;
    /**
     * Once true, goToHome, onCountryConfirmed, resolveSite and the failed SystemConfig path skip
     * the jump to the home screen and only finish.
     */
    boolean exitedByUser = false;

    private RelativeLayout openScreenLayout;

    private LinearLayout splashPageLayout;

    private ViewGroup networkErrorLayout;

    private TextView copyRightText;

    private ImageView openScreenImage;

    private TextView openScreenText;

    /**
     * Set when the ad image loads; startLoading then returns at once, so a second call cannot post
     * a new timeout over a running countdown.
     */
    private boolean adShown = false;

    /**
     * Set by a tap on the ad image so goToHome passes that ad's product URL under
     * "splash_prd_url".
     */
    private boolean adClicked = false;

    /**
     * Chooses the 189-ratio ad lists instead of the standard ones in the OpenScreenInfosEntity
     * handler.
     */
    private boolean is189Screen = false;

    /**
     * Picks a random ad index once every current ad URL has already been shown (see
     * pickNewAdIndex).
     */
    private SecureRandom random = new SecureRandom();

    /**
     * Index into both adPicUrls and adPrdUrls, so the image shown and the product URL opened on a
     * tap come from the same ad.
     */
    private int adIndex = 0;

    /**
     * Ads parsed from the open-screen response; replaced on each response and may become null if
     * the parsed entity has no list.
     */
    private List<OpenScreenAd> openScreenAds = new ArrayList<>();

    /**
     * Parallel lists: entry i of each comes from the same OpenScreenAd, in response order.
     */
    private ArrayList<String> adPicUrls = new ArrayList<>();

    private ArrayList<String> adPrdUrls = new ArrayList<>();

    /**
     * Seconds shown on the ad. Trace: the image loads and shows 3, then ticks one second apart
     * show 2, 1 and 0, and the tick after that sees 0 and calls goToHome, about four seconds after
     * the image loaded.
     */
    private int countDown = 3;

    private static int activityHashCode;

    /**
     * Network consent dialog; kept so the key listener, onKeyDown and onDestroy can dismiss it.
     */
    private Dialog networkDialog;

    /**
     * Created lazily before every loadStartupData call; the SystemConfig handler also takes its
     * context to run OpenScreenAdTask.
     */
    SplashAdManager domainLoader;

    /**
     * Agreement update dialog from resolveSite, kept so its buttons can dismiss it.
     */
    Dialog policyDialog;

    private LinearLayout domainFailedLayout;

    private CustomFontButton tryAgainButton;

    /**
     * Set to null by goToHome, onDestroy and the failed SystemConfig path, which is why most
     * callers check it before posting.
     */
    @SuppressLint("HandlerLeak")
    Handler mainHandler = new MainHandler(this);

    /**
     * Link taken from push extras and handed to the home screen; kept as "" rather than the text
     * "null" when absent.
     */
    String fcmUrl = "";

    /**
     * Product link from the "news_detail1" extra, passed to the home screen as "fcm_prd_url".
     */
    private String fcmPrdUrl = "";

    /**
     * Upper-cased country code found by fetchCountryCode; may stay null or empty when no source
     * gives one.
     */
    private String countryCode;

    /**
     * True once this instance has committed to a site, from the QuerySiteEntity event or the
     * saved-site branch of resolveSite; while true, further QuerySiteEntity events are ignored,
     * and onPause resets it.
     */
    private boolean countryResolved = false;

    CountrySelector countrySelectHelper;

    /**
     * Region read from the ROM when it is not CN; used as the country code only if the SIM gives
     * nothing either.
     */
    String romCountryCode;

    /**
     * Preference store; readIntentData fills it before the first use, because onCreate reads it
     * before its own assignment.
     */
    SharedPerformanceManager preferences;

    /**
     * Holds the activity only weakly so delayed messages cannot keep a closed activity alive, and
     * drops any message that arrives once the activity is finishing or destroyed.
     */
    static final class MainHandler extends Handler {

        WeakReference<SplashActivity> activityRef;

        MainHandler(SplashActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            final SplashActivity splashActivity = activityRef.get();
            if (splashActivity == null || splashActivity.isDestroyed() || splashActivity.isFinishing()) {
                return;
            }

            if (msg.what == MSG_SHOW_DIALOG) {
                // Builds the consent dialog with an allow button and a deny button.
                splashActivity.networkDialog = AlertDialogUtils.showNetworkDialog(splashActivity,
                        splashActivity.getResources().getString(R.string.require_access_of_network),
                        splashActivity.getResources().getString(R.string.require_access_of_network_allow),
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving consent stops resolveSite from showing this dialog again, and
                        // lets onCreate send the pull-up report on later launches.
                        splashActivity.preferences.saveBoolean("network_access_given_by_user", true);
                        splashActivity.networkDialog.dismiss();
                        // With either GRS flag on, the open API URL for the detected country is
                        // cached before startup data is requested.
                        if (SiteSettings.grsDomainEnabled || SiteSettings.grsApiEnabled) {
                            if (splashActivity.domainLoader == null) {
                                splashActivity.domainLoader = new SplashAdManager(splashActivity);
                            }
                            String country = splashActivity.countryCode;
                            GlobalDomainManager.getInstance().cachedOpenApiUrl = CommonUtils.getOpenApiFromGrs(JallevioApplication.getInstance(), country);
                        }
                        com.ixlavik.framework.utils.AppUtils.isApkDebugable();
                        if (splashActivity.domainLoader == null) {
                            splashActivity.domainLoader = new SplashAdManager(splashActivity);
                        }
                        // Starts the startup requests whose results come back as the
                        // QuerySiteEntity and SystemConfig events.
                        splashActivity.domainLoader.loadStartupData();
                    }
                },
                        splashActivity.getResources().getString(R.string.require_access_of_network_deny),
                        new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Denying quits: the flag stops any later jump home, and the activity
                        // manager closes the other tracked activities.
                        splashActivity.networkDialog.dismiss();
                        splashActivity.exitedByUser = true;
                        LiveActivityManager.getInstance().finishActivity();
                        splashActivity.finish();
                        splashActivity.isPaused = false;
                    }
                });

                // Back is allowed but a touch outside is not; the key listener below turns back
                // into the same exit as the deny button.
                splashActivity.networkDialog.setCancelable(true);
                splashActivity.networkDialog.setCanceledOnTouchOutside(false);
                splashActivity.networkDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Acts on the first back press only; returning false lets the dialog's own
                        // back handling run as well.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                            if (splashActivity.networkDialog != null) {
                                splashActivity.networkDialog.dismiss();
                                splashActivity.networkDialog = null;
                            }
                            splashActivity.exitedByUser = true;
                            LiveActivityManager.getInstance().finishActivity();
                            splashActivity.finish();
                            splashActivity.isPaused = false;
                        }
                        return false;
                    }
                });
            } else if (msg.what == MSG_SHOW_AD) {
                // Each tick counts down one second and posts the next tick; the tick that finds 0
                // ends the ad.
                if (splashActivity.countDown > 0) {
                    splashActivity.countDown -= 1;
                    splashActivity.openScreenText.setText(splashActivity.getResources()
                            .getString(R.string.open_screen_count_down_time, splashActivity.countDown));
                    if (splashActivity.mainHandler != null) {
                        splashActivity.mainHandler.sendEmptyMessageDelayed(MSG_SHOW_AD, splashActivity.countDownInterval);
                    }
                } else {
                    splashActivity.goToHome();
                }
            } else if (msg.what == MSG_OT_LOAD_DATA) {
                // Timeout from startLoading: no ad image loaded in time, so go straight home.
                splashActivity.goToHome();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Wraps the result intent so extras are read through SafeIntentEx even when data is null.
        SafeIntentEx safeIntentEx = new SafeIntentEx(data);
        if (requestCode == REQUEST_PRIVACY_POLICY) {
            isPaused = false;
            return;
        } else if (requestCode == REQUEST_COUNTRY_ACTIVITY) {
            isPaused = false;
            // Country picker result 2 confirms the current country; 3 switches to the web-site
            // country carried in the "countryinfo" extra, using its normalised language code.
            if (resultCode == 2) {
                countrySelectHelper.confirmCurrentCountry();
                return;
            } else if (resultCode == 3) {
                CountryInfo countryInfo = safeIntentEx.getParcelableExtra("countryinfo");
                String lang = LocationUtils.modifyCountryLangStr(countryInfo.getLang_code());
                String cc = safeIntentEx.getStringExtra("countryCode");
                countrySelectHelper.switchToWapCountry(countryInfo, cc, lang);
                return;
            } else if (resultCode == 1) {
                // Result 1 is ignored when there is no selector or its layout is visible, so the
                // user stays on the picker; otherwise the app exits.
                if (countrySelectHelper == null || countrySelectHelper.mainLayout.getVisibility() == View.VISIBLE) {
                    return;
                }
                exitedByUser = true;
                LiveActivityManager.getInstance().finishActivity();
                finish();
            }
        } else if (requestCode == REQUEST_TERMS_ACTIVITY) {
            isPaused = false;
            // Terms result 2 hides the picker and saves the current country and language as the
            // selection, which continues startup; without a selector the app exits.
            if (resultCode == 2) {
                if (countrySelectHelper != null) {
                    String oldCountry = CommonUtils.getCountry();
                    String oldLanguageCountry = CommonUtils.getLanguageAndCountry();
                    countrySelectHelper.mainLayout.setVisibility(View.GONE);
                    countrySelectHelper.saveCountrySelection(null, oldCountry, oldLanguageCountry);
                } else {
                    exitedByUser = true;
                    LiveActivityManager.getInstance().finishActivity();
                    finish();
                }
            } else if (resultCode == 1) {
                exitedByUser = true;
                LiveActivityManager.getInstance().finishActivity();
                finish();
            } else if (resultCode == 3) {
                // Result 3 switches to the chosen web-site country, or exits if no selector
                // exists.
                CountryInfo countryInfo = safeIntentEx.getParcelableExtra("countryinfo");
                String lang = LocationUtils.modifyCountryLangStr(countryInfo.getLang_code());
                String cc = safeIntentEx.getStringExtra("countryCode");
                if (countrySelectHelper != null) {
                    countrySelectHelper.switchToWapCountry(countryInfo, cc, lang);
                } else {
                    exitedByUser = true;
                    LiveActivityManager.getInstance().finishActivity();
                    finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The app status is set before super.onCreate so code run by the base class already
            // sees it.
            AppUtils.getInstance().setAppStatus(2);
            super.onCreate(savedInstanceState);
            setContentView(R.layout.index_startupads);
            // Registers the three @Subscribe handlers that receive startup results; onDestroy
            // unregisters them.
            EventBus.getDefault().register(this);
            EcommerceTracker.Holder.getInstance().firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            FireBaseManager.initAnalytics(getApplicationContext());

            // Clears pull info, the access token, the mail flag and the cart id so every launch
            // starts a fresh session; readIntentData fills pull info again from the new intent.
            PullManager.getInstance().clearPullInfo();
            CookieShareManager.newInstance(JallevioApplication.getInstance()).deleteValue("accessToken");
            CookieShareManager.newInstance(JallevioApplication.getInstance()).deleteValue("hasmail");
            SharedPerformanceManager.newInstance().deleteValue("cartId");
            PermissionUtils.verifyStoragePermissions(this);
            Utils.isSpecialScreenPhone(this);
            splashPageLayout = findViewById(R.id.splash_page_layout);
            networkErrorLayout = findViewById(R.id.network_error_layout);
            openScreenLayout = findViewById(R.id.open_screen_layout);
            copyRightText = findViewById(R.id.copy_right);
            openScreenImage = findViewById(R.id.open_screen_image);
            openScreenText = findViewById(R.id.open_screen_text);
            domainFailedLayout = findViewById(R.id.global_domain_failed_ll);
            tryAgainButton = findViewById(R.id.try_again_btn);
            copyRightText.setText(String.format(Locale.getDefault(),
                    getString(R.string.copy_right_description), 2017, 2021));

            // The push-link fields are still empty here, so this only checks for a launcher tap on
            // a task that already has activities; that case closes this screen and the home
            // activity.
            if (isLauncherLaunch()) {
                finish();
                LiveActivityManager.getInstance().finishHomeActivity();
                return;
            }
            // Draws behind a transparent status bar, so the countdown text is then pushed down by
            // the status bar height plus 16 dp to stay below it.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            int uiOccratio = window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            window.getDecorView().setSystemUiVisibility(uiOccratio);
            int statusBarHeight = UIUtils.getStatusBarHeight(this);
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) openScreenText.getLayoutParams();
            linearParams.topMargin = statusBarHeight + UIUtils.dpToPx(this, 16);
            openScreenText.setLayoutParams(linearParams);
            // If the installed-APK check succeeds the activity finishes here, but fetchCountryCode
            // and the listeners below still run.
            if (DownLoadApkService.checkInstalledApk(getApplicationContext())) {
                finish();
            } else {
                SafeIntentEx intent = new SafeIntentEx(getIntent());
                readIntentData();

                // A web-site country takes its link from "news_detail5"; a native country takes a
                // product link from "news_detail1" and otherwise tries "news_detail2", 3 and 4 in
                // turn. String.valueOf turns a missing key into "null", which is why "null" is
                // checked. Trace: only "news_detail3" = x gives fcmPrdUrl "null", then fcmUrl
                // "null" from key 2, then x; fcmPrdUrl is reset to "".
                try {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null) {
                        if (SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
                            fcmUrl = String.valueOf(bundle.get("news_detail5"));
                        } else {
                            fcmPrdUrl = String.valueOf(bundle.get("news_detail1"));
                            if (TextUtils.isEmpty(fcmPrdUrl) || fcmPrdUrl.equals("null")) {
                                fcmUrl = String.valueOf(bundle.get("news_detail2"));
                                if ("null".equals(fcmUrl)) {
                                    fcmUrl = String.valueOf(bundle.get("news_detail3"));
                                }
                                if ("null".equals(fcmUrl)) {
                                    fcmUrl = String.valueOf(bundle.get("news_detail4"));
                                }
                            }

                        }
                        if ("null".equals(fcmUrl)) {
                            fcmUrl = "";
                        }
                        if ("null".equals(fcmPrdUrl)) {
                            fcmPrdUrl = "";
                        }
                    }
                } catch (RuntimeException e) {
                    LogMaker.getInstance().logInfo("SplashActivity", "getExtras exception ");
                }
                // A push link marks this launch as a VIEW launch in AppLaunchState before the
                // action is recorded.
                if (!TextUtils.isEmpty(fcmUrl) || !TextUtils.isEmpty(fcmPrdUrl)) {
                    intent.setAction(Intent.ACTION_VIEW);
                    AppLaunchState.hasAction = true;
                }

                // Records the launch URI as a string, or "" when none is parsed; a parse failure
                // is only logged.
                try {
                    Uri uri = IntentUriParser.parseUri(this);
                    AppLaunchState.launchUri = uri == null ? "" : uri.toString();
                } catch (Exception e) {
                    LogMaker.getInstance().logError("SplashActivity", "got error");
                }

                AppLaunchState.launchAction = intent.getAction();

                // The pull-up report is sent only after the user has allowed network access.
                if (preferences.getBoolean("network_access_given_by_user", false)) {
                    DapReportManager.getInstance();
                    DapReportManager.reportPullUp(this, intent);
                }

                // Checked again now that the push links are known: a launcher tap on an existing
                // task with no push link just finishes.
                if (isLauncherLaunch()) {
                    finish();
                } else {
                    setTheme(R.style.NoActionBar);
                    if (getActionBar() != null) {
                        getActionBar().hide();
                    }
                    openScreenImage.setImageBitmap(ImageUtils.
                            readBitMap(getApplicationContext(), R.drawable.open_screen_background));

                    // domainLoader is created here for later loadStartupData calls and for the ad
                    // request in the SystemConfig handler.
                    preferences = SharedPerformanceManager.newInstance();
                    domainLoader = new SplashAdManager(this);

                    // 恢复各站点的协议签署状态，并补齐缺少的国家
                    AgreementStateBase preserver = AgreementStateStore.SingletonHolder.INSTANCE;
                    // Saved agreement states are read from JSON; a syntax error is logged and
                    // leaves the list as it was.
                    SharedPerformanceManager manager = SharedPerformanceManager.newInstance();
                    try {
                        preserver.stateList = (List<AgreementState>) new SafeGsonUtils().fromJson(
                                manager.getString("NATIVE_SITES_AGREEMENT_STATE_LIST", ""),
                                new AgreementStateTypeToken(preserver).getType());
                    } catch (JsonSyntaxException e) {
                        LogMaker.getInstance().logError("AgreementStatePreserver", "exception");
                    }
                    // The list is native codes plus all codes, so a code can appear twice; the map
                    // keeps one entry per code.
                    ArrayList<String> countries = Constants.Country.getNativeCountryCodes();
                    countries.addAll(Constants.Country.getAllCountryCodes());
                    // The map is built only when the shared store has none. It is filled from the
                    // saved list, or when none was saved, with a fresh state for every known
                    // country.
                    if (preserver.stateMap == null) {
                        preserver.stateMap = new HashMap<>();
                        if (!BaseUtils.isListEmpty(preserver.stateList)) {
                            for (int i = 0; i < preserver.stateList.size(); i++) {
                                preserver.stateMap.put(preserver.stateList.get(i).getCountry(), preserver.stateList.get(i));
                            }
                        } else {
                            for (String country : countries) {
                                preserver.stateMap.put(country, new AgreementState(country));
                            }
                        }
                    }
                    // Adds a default state for any country missing from the map, then writes the
                    // store back.
                    for (String country : countries) {
                        if (!preserver.stateMap.containsKey(country)) {
                            preserver.stateMap.put(country, new AgreementState(country));
                        }
                    }
                    preserver.save();

                    // Logs two screen-view events, one for launch and one for the startup ad
                    // screen.
                    EcommerceTracker launchTracker = EcommerceTracker.Holder.getInstance();
                    Bundle launchBundle = new Bundle();
                    launchBundle.putString("screenName", "launch");
                    launchTracker.logEvent("screenView", launchBundle);
                    EcommerceTracker startupTracker = EcommerceTracker.Holder.getInstance();
                    Bundle startupBundle = new Bundle();
                    startupBundle.putString("screenName", "StartupAD/189StarrupAD");
                    startupTracker.logEvent("screenView", startupBundle);
                    querySiteEntity = CommonUtils.getQuerySiteEntity();
                    // With cached site data, the native site is looked up and domain info cleared,
                    // unless a web-site country is set whose code is not native.
                    if (querySiteEntity != null && (!preferences.getBoolean("WAP_COUNTRY", false) || Constants.isNativeCountryCode(CommonUtils.getCountry()))) {
                        LocationUtils.findNativeSite(CommonUtils.getCountry(), querySiteEntity.getAll_Sites());
                        LocationUtils.clearDomainInfo();
                    }
                    is189Screen = UIUtils.isScreen189(this);
                    openScreenLayout.setVisibility(View.VISIBLE);
                    // Stores this instance's hash code in the static field.
                    activityHashCode = this.hashCode();
                }
            }
            // Runs on every path through onCreate; its observer stops before resolveSite if the
            // activity is already finishing or destroyed.
            fetchCountryCode();
            // A tap on the network error view retries the startup requests, but only while the app
            // is still in its first-open state.
            networkErrorLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    boolean isFirstLoad = preferences.getBoolean("is_first_open_app", true);
                    if (isFirstLoad) {
                        com.ixlavik.framework.utils.AppUtils.isApkDebugable();
                        if (domainLoader == null) {
                            domainLoader = new SplashAdManager(SplashActivity.this);
                        }
                        domainLoader.loadStartupData();
                    }
                }
            });

            Context context = JallevioApplication.getInstance();
            // A rooted device only gets a toast and a log line; startup carries on.
            boolean isRoot = RootChecker.isDeviceRooted();

            if (isRoot) {
                ToastUtils.getInstance().showShortToast(context, context.getString(R.string.device_root_tip));
            }

            LogMaker.AppLogger.logFatal("SplashActivity", "device is root? ---" + isRoot);
        } catch (RuntimeException re) {
            LogMaker.getInstance().logError("SplashActivity", "onCreate RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logDebug("SplashActivity", "onCreate ERROR");
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent hides the country picker, replaces the stored intent and runs the intent
        // parsing and country lookup again, which ends in resolveSite.
        if (countrySelectHelper != null && countrySelectHelper.mainLayout != null) {
            countrySelectHelper.mainLayout.setVisibility(View.GONE);
        }
        setIntent(intent);
        readIntentData();
        fetchCountryCode();
    }

    private void readIntentData() {
        // StateHolder is cleared first so values from an earlier link cannot reach the cookies
        // written in the QuerySiteEntity handler.
        StateHolder.clearAll();
        LogMaker.getInstance().logDebug("SplashActivity", "进入SplashActivity的getIntentData需要先清理cid wi becode");
        if (preferences == null) {
            preferences = SharedPerformanceManager.newInstance();
        }
        parsePullInfoFromIntent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(QuerySiteEntity data) {
        LogMaker.getInstance().logInfo("SplashActivity", "data.mQuerySiteEntity() = " + data.getActivityHashCode() + "|" + "hashCode() = " + hashCode());
        // Each event carries the hash code of the activity that requested it; events meant for
        // another instance are dropped.
        if (data.getActivityHashCode() != hashCode()) {
            return;
        }
        this.querySiteEntity = data;
        com.ixlavik.framework.utils.CommonUtils.setQuerySiteEntity(data);
        LogMaker.getInstance().logInfo("SplashActivity", "mQuerySiteEntity save SplashActivity");
        // Without a connection, the progress dialog closes and the error view is shown; a tap on
        // it retries on first open.
        if (!BaseUtils.isConnectionAvailable(getApplicationContext())) {
            ProgressDialogUtil.dismissProgress();
            networkErrorLayout.setVisibility(View.VISIBLE);
        } else {
            networkErrorLayout.setVisibility(View.GONE);
            // Only the first usable event after a resume drives country selection.
            if (countryResolved) {
                return;
            }
            parsePullInfoFromIntent();
            if (ProgressDialogUtil.isProgressShow()) {
                ProgressDialogUtil.dismissProgress();
            }
            // Empty regions and empty site lists mean the routing lookup failed; the retry button
            // reloads startup data with a progress dialog, and fast repeated taps are ignored.
            if (BaseUtils.isListEmpty(data.getRegions()) && BaseUtils.isListEmpty(data.getAll_Sites())) {
                domainFailedLayout.setVisibility(View.VISIBLE);
                tryAgainButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (UIUtils.isFastClick()) {
                            return;
                        }
                        ProgressDialogUtil.showProgress(SplashActivity.this, R.string.loading);
                        com.ixlavik.framework.utils.AppUtils.isApkDebugable();
                        if (domainLoader == null) {
                            domainLoader = new SplashAdManager(SplashActivity.this);
                        }
                        domainLoader.loadStartupData();
                    }
                });
                return;
            }
            domainFailedLayout.setVisibility(View.GONE);
            countryResolved = true;
            // From here the site data is usable: a selector is created over the splash layout and
            // the four parts of the data are saved to preferences as JSON.
            countrySelectHelper = new CountrySelector(this, splashPageLayout, new CountrySelectListener(), true);
            countrySelectHelper.setSiteEntity(data);
            String allRegions = "";
            String allSites = "";
            String site = "";
            String systemConfigStr = "";
            try {
                SafeGsonUtils sgu = new SafeGsonUtils();
                site = sgu.toJson(data.getSite());
                allRegions = sgu.toJson(data.getRegions());
                allSites = sgu.toJson(data.getAll_Sites());
                systemConfigStr = sgu.toJson(data.getSystemConfig());
            } catch (JsonSyntaxException ex) {
                LogMaker.getInstance().logError("SplashActivity", "onEvent JsonSyntaxException:");
            }
            preferences.saveString("ALL_REGIONS_INFO_SITE", site);
            preferences.saveString("ALL_REGIONS_INFO_REGIONS", allRegions);
            preferences.saveString("ALL_REGIONS_INFO_ALL_SITES", allSites);
            preferences.saveString("ALL_REGIONS_INFO_SYSTEM_CONFIG", systemConfigStr);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // StateHolder was cleared in readIntentData and refilled from the new intent. The
            // cps_wi and cps_id cookies go to the domain of the link's country, found by its code
            // or by the back-end code that code maps to.
            CountryInfo countryInfo = CommonUtils.getCountryInfoByBeCode(StateHolder.getTertiaryValue());
            // If the tertiary value is not itself a back-end code, it is read as a country code
            // and mapped to one.
            if (countryInfo == null) {
                countryInfo = CommonUtils.getCountryInfoByBeCode(
                        Constants.Country.getBeCodeByCountryCode(StateHolder.getTertiaryValue()));
            }
            if (countryInfo != null) {
                CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "cps_wi=" + StateHolder.getSecondaryValue());
                CookieUtils2.setCookieAndFlush(cookieManager, countryInfo.getDomain_url(), "cps_id=" + StateHolder.getPrimaryValue());
                LogMaker.getInstance().logDebug("SplashActivity", "countryInfo1获取成功，将wi cid 写入cookie");
            }
            // A pulled country counts only when PullManager says the country must change.
            String pullCountry = "";
            if (PullManager.getInstance().needChangeCountry()) {
                pullCountry = PullManager.getInstance().getPullCountry();
            }
            // getGoInCountry picks a country from the pulled, stored and detected codes. The
            // result is looked up as a back-end code and then in the regions; if neither finds it,
            // the user sees a "site stopped" toast and the picker.
            String url = CommonUtils.getGoInCountry(pullCountry, CommonUtils.getCountry(), countryCode);
            if (!TextUtils.isEmpty(url)) {
                countryInfo = CommonUtils.getCountryInfoByBeCode(url);

                if (countryInfo == null) {
                    countryInfo = LocationUtils.findCountryInfo(url, "", data.getRegions());
                }
                if (countryInfo == null) {
                    LogMaker.getInstance().logInfo("SplashActivity", "全球路由里找不到识别的国家");
                    ToastUtils.getInstance().showImageToast(SplashActivity.this,
                            getResources().getString(R.string.site_stop_service), null, 1);
                    showRegionSelection();
                    return;
                }
                LogMaker.getInstance().logInfo("SplashActivity", "自动进入国家" + url);
                // Enters the found country directly; the selector's listener then starts loading
                // or goes home.
                countrySelectHelper.onCountryClicked(countryInfo, false);
            } else {
                LogMaker.getInstance().logInfo("SplashActivity", "未识别到国家，让用户自选");
                showRegionSelection();
            }
        }
    }

    private void showRegionSelection() {
        // The picker list is refreshed only when regions exist; with none, nothing more is shown.
        if (!BaseUtils.isListEmpty(querySiteEntity.getRegions())) {
            countrySelectHelper.refreshCountryList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProgressDialogUtil.dismissProgress();
        EventBus.getDefault().unregister(this);
        // Clears pending countdown, timeout and dialog messages so none fire after destruction,
        // and drops the handler.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        ActivityUtils.ActivityReleaseHW(this);
        if (networkDialog != null && networkDialog.isShowing()) {
            networkDialog.dismiss();
        }
    }

    @Override
    public void finish() {
        // Ignored while paused, so a finish requested while another activity is on top has no
        // effect; a BadParcelableException from the platform is logged and swallowed.
        if (isPaused) {
            return;
        }
        try {
            super.finish();
        } catch (BadParcelableException bpe) {
            LogMaker.getInstance().logError("SplashActivity", "finish BadParcelableException:");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isPaused is cleared first so the finish() below takes effect; the key is still
            // passed on to the base class.
            isPaused = false;
            if (networkDialog != null && networkDialog.isShowing()) {
                networkDialog.dismiss();
            }
            exitedByUser = true;
            LiveActivityManager.getInstance().finishActivity();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
        // Resetting countryResolved lets a QuerySiteEntity event that arrives after a resume run
        // country selection again.
        countryResolved = false;
    }

    @Override
    public void onResume() {
        LogMaker.getInstance().logInfo("SplashActivity", "onResume");
        super.onResume();
        isPaused = false;
    }

    /**
     * Called when a site is settled (saved site data in resolveSite, or a switched country). It
     * posts the timeout, starts the location and CSRF token tasks and clears the cached bottom
     * bar. SystemConfig and then the ad follow as events.
     */
    final void startLoading() {
        if (adShown) {
            return;
        }
        mainHandler.sendEmptyMessageDelayed(MSG_OT_LOAD_DATA, splashTimeout);
        BaseHttpClient.runTask(new LocationSubscribeTask(JallevioApplication.getInstance(), "SplashActivity"));
        BaseHttpClient.runTask(new CsrfTokenTask(JallevioApplication.getInstance()));
        UIKitDataManager.getInstance().bottomBarInfo = null;

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SystemConfig data) {
        // Only configs requested by this screen are handled.
        if (!TextUtils.equals(data.getIsFrom(), "SplashActivity")) {
            return;
        }
        if (data.isSuccess()) {
            PathUtils.destroyInstance();
            // With pull info the ad is skipped and the app goes home at once; otherwise the
            // open-screen ad is requested and arrives as OpenScreenInfosEntity.
            if (PullManager.getInstance().hasPullInfo()) {
                goToHome();
                return;
            }

            SplashAdManager loader = domainLoader;
            ArrayMap<String, String> params = SplashAdManager.buildOpenScreenAdParams();
            BaseHttpClient.runTask(new OpenScreenAdTask(loader.context, params));
        } else {
            // Without a system config, the timeout and handler are dropped, and the user goes home
            // unless they already chose to exit.
            if (mainHandler != null) {
                mainHandler.removeMessages(MSG_OT_LOAD_DATA);
                mainHandler = null;
            }

            LogMaker.getInstance().logDebug("SplashActivity", "HAS NOT GOTTEN SYSTEM CONFIG");
            if (!exitedByUser) {
                JumpActivityUtils.jump2HomeFragment(SplashActivity.this, fcmUrl);
            }
            finish();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OpenScreenInfosEntity openScreenInfosEntity) {
        if (openScreenInfosEntity == null) {
            return;
        }
        OpenScreenInfos openScreenInfos = openScreenInfosEntity.getAdvertisementInfos();
        if (openScreenInfos == null) {
            return;
        }
        openScreenAds.clear();
        //189广告文案
        AdvertisementInfo advertisement = !is189Screen ? openScreenInfos.getApp_startup_static_ads() : openScreenInfos.getApp_startup_static_189ads();
        if (advertisement != null) {
            String advertisementJsonStr = advertisement.getContent();
            if (!(advertisementJsonStr == null || advertisementJsonStr.length() == 0)) {
                try {
                    OpenScreenAdEntity openScreenAdEntity = new SafeGsonUtils().fromJson(advertisementJsonStr, OpenScreenAdEntity.class);
                    openScreenAds = !is189Screen ? openScreenAdEntity.getStartupAds() : openScreenAdEntity.getStartupAdsOEN();
                } catch (JsonSyntaxException e) {
                    LogMaker.getInstance().logDebug("SplashActivity", "JsonSyntaxException");
                }
                // The description ad is saved to preferences only when the main ad content was
                // present.
                AdvertisementInfo advertisementInfo = openScreenInfos.getApp_index_desc_ad();
                ScrollAdsBean descAd = parseDescAd(advertisementInfo);
                if (descAd != null) {
                    String sub = "";
                    try {
                        SafeGsonUtils sgu = new SafeGsonUtils();
                        sub = sgu.toJson(descAd);
                    } catch (JsonSyntaxException e) {
                        LogMaker.getInstance().logError("SplashActivity", "exception");
                    }
                    preferences.saveString("brand_service_site_ad", sub);
                }
            }
        }
        // Rebuilds the parallel URL lists so index i refers to the same ad in both.
        if (openScreenAds != null && openScreenAds.size() != 0) {
            adPicUrls.clear();
            adPrdUrls.clear();
            for (OpenScreenAd openScreenAd : openScreenAds) {
                adPicUrls.add(openScreenAd.getAdPicUrl());
                adPrdUrls.add(openScreenAd.getAdPrdUrl());
            }
        }
        if (openScreenAds != null && openScreenAds.size() != 0) {
            if (adPicUrls == null || adPicUrls.size() == 0) {
                return;
            }

            // Prefers the first ad not shown before. Trace: stored [a, b] with current [a, b, c]
            // gives index 2 and stores [a, b, c]; on the next launch every URL is known, so a
            // random index from 0 to 2 is used.
            if (!pickNewAdIndex(adPicUrls)) {
                adIndex = random.nextInt(openScreenAds.size());
            }
            // The background drawable is shown while loading and on failure, and the memory cache
            // is off.
            ImageOptions imageOptions = new ImageOptions.Builder()
                    .setLoadingDrawableId(R.drawable.open_screen_background)
                    .setFailureDrawableId(R.drawable.open_screen_background)
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .setIgnoreGif(false)
                    .setUseMemCache(false)
                    .build();
            x.image().bind(openScreenImage, adPicUrls.get(adIndex), imageOptions, new Callback.CommonCallback<Drawable>() {
                @Override
                public final void onSuccess(Drawable drawable) {
                    // A null handler means goToHome or a failure path already ran, so no countdown
                    // starts.
                    if (mainHandler == null) {
                        return;
                    }
                    //广告图加载成功，关闭超时定时器
                    mainHandler.removeMessages(MSG_OT_LOAD_DATA);
                    adShown = true;
                    openScreenText.setVisibility(View.VISIBLE);
                    openScreenText.setText(getResources()
                            .getString(R.string.open_screen_count_down_time, countDown));
                    // Starts the countdown shown on the text.
                    mainHandler.sendEmptyMessageDelayed(MSG_SHOW_AD, countDownInterval);
                }

                @Override
                public final void onError(Throwable throwable, boolean b) {
                    // A failed image load skips the ad and goes home at once.
                    goToHome();
                }

                @Override
                public final void onCancelled(Callback.CancelledException e) {

                }

                @Override
                public final void onFinished() {

                }
            });

            // A tap on the countdown text skips the ad; a tap on the image also sets adClicked so
            // its product link is passed on.
            openScreenText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    goToHome();
                }
            });
            openScreenImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    adClicked = true;
                    goToHome();
                }
            });
        } else {
            // No ads in the response: go home without waiting for the timeout.
            goToHome();
        }
    }

    private static ScrollAdsBean parseDescAd(AdvertisementInfo advertisementInfo) {
        // Returns null only for a missing info object; content that fails to parse or parses to
        // null gives an empty ScrollAdsBean, which the caller still saves.
        if (advertisementInfo == null) {
            return null;
        }
        ScrollAdsBean bean = new ScrollAdsBean();
        HomeAdContentEntity homeAdContentEntity;
        try {
            homeAdContentEntity = new SafeGsonUtils().fromJson(advertisementInfo.getContent(), HomeAdContentEntity.class);
        } catch (Exception e) {
            homeAdContentEntity = null;
            LogMaker.getInstance().logError("SplashActivity", "exception");
        }
        if (homeAdContentEntity != null) {
            bean = homeAdContentEntity.getSingleAd();
        }
        return bean;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The storage permission result is only logged; startup does not wait for it.
        if (requestCode == READ_WRITE_PERMISSION) {
            LogMaker.getInstance().logDebug("SplashActivity", "[READ_WRITE_PERMISSION]");
        }
    }

    private void goToHome() {
        // Cancels the timeout and drops the handler; later countdown or timeout posts see null and
        // stop.
        if (mainHandler != null) {
            mainHandler.removeMessages(MSG_OT_LOAD_DATA);
            mainHandler = null;

        }
        isPaused = false;
        // Removes the transition animation between this screen and the home screen.
        overridePendingTransition(0, 0);
        Intent intent = new Intent(this, JallevioWapActivity.class);
        // adIndex still points at the ad that was shown, so the product URL matches the image
        // tapped.
        if (adClicked) {
            intent.putExtra("splash_prd_url", adPrdUrls.get(adIndex));
        }
        if (!TextUtils.isEmpty(fcmUrl)) {
            intent.putExtra("fcm_url", fcmUrl);
        }
        if (!TextUtils.isEmpty(fcmPrdUrl)) {
            intent.putExtra("fcm_prd_url", fcmPrdUrl);
        }
        // If this activity is not on top of the stack, the jump home is skipped and the activity
        // only finishes.
        if (!BaseUtils.isStackTop(this)) {
            exitedByUser = true;
        }
        if (!exitedByUser) {
            JumpActivityUtils.backToHome(this, intent);
        }
        finish();
    }

    private void saveLocalSplashUrls(ArrayList<String> splashUrls) {
        // Seen ad URLs are stored as a JSON array string under "LOCAL_SPLASH_URL".
        JsonArray jsonArray = new JsonArray();
        for (String url : splashUrls) {
            jsonArray.add(url);
        }
        preferences.saveString("LOCAL_SPLASH_URL", jsonArray.toString());
    }

    private boolean pickNewAdIndex(ArrayList<String> splashUrls) {
        // Bad or missing stored JSON becomes an empty list, so every current URL then counts as
        // new.
        ArrayList<String> localUrls = null;
        try {
            localUrls = new SafeGsonUtils().fromJson(preferences.getString("LOCAL_SPLASH_URL", ""), ArrayList.class);
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logInfo("SplashActivity", " inisNewPicUrl contains");
        }
        if (localUrls == null) {
            localUrls = new ArrayList<>();
        }

        int urlsSize = splashUrls.size();
        // Returns at the first unseen URL and adds only that one URL to the stored list; false
        // means every current URL was shown before and adIndex is left for the caller to set.
        for (int i = 0; i < urlsSize; i++) {
            if (!localUrls.contains(splashUrls.get(i))) {
                adIndex = i;
                localUrls.add(splashUrls.get(i));
                saveLocalSplashUrls(localUrls);
                return true;
            } else {
                LogMaker.getInstance().logInfo("SplashActivity", " inisNewPicUrl contains");
            }
        }
        return false;
    }

    private boolean isLauncherLaunch() {
        // True only when there is no push link, other activities already exist in the task, and
        // the intent is a MAIN action with the LAUNCHER category.
        if (TextUtils.isEmpty(fcmPrdUrl)
                && TextUtils.isEmpty(fcmUrl) && !isTaskRoot()) {
            SafeIntentEx intent = new SafeIntentEx(getIntent());
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.
                    ACTION_MAIN)) {
                return true;
            }
        }
        return false;
    }

    private void openTermsActivity() {
        // The terms screen is opened for a native country with the stored country and language;
        // its result comes back under REQUEST_TERMS_ACTIVITY.
        Intent intent = new Intent(this, TermsActivity.class);
        intent.putExtra("countryiswap", false);
        intent.putExtra("countryCode", CommonUtils.getCountry());
        intent.putExtra("countryLang", CommonUtils.getLanguageAndCountry());
        startActivityForResult(intent, REQUEST_TERMS_ACTIVITY);
    }

    private void fetchCountryCode() {
        // concat subscribes to the three sources one at a time, the filter drops empty codes, and
        // take(1) stops at the first non-empty one, so later sources are not asked. Trace: the
        // account gives "", the ROM gives "de" (kept as DE and "" emitted), the SIM gives "fr",
        // and the result is FR; with an empty SIM, onComplete falls back to DE.
        Observable.concat(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public final void subscribe(ObservableEmitter<String> callback) throws Exception {
                Bundle param = new Bundle();
                param.putBoolean("AIDL", true);
                try {
                    // The stored login channel is sent as an int; the default "00000000" parses to
                    // 0, and text that is not a number leaves the key out.
                    param.putInt("loginChannel", Integer.parseInt(preferences.getString("loginChannel", "00000000")));
                } catch (NumberFormatException e) {
                    LogMaker.getInstance().logError("SplashActivity", "NumberFormatException");
                }
                param.putBoolean("needAuth", false);
                // HmsCountryCodeCallback emits one code or "" and completes, so concat can move to
                // the next source.
                CloudAccountManager.getAccountsByType(JallevioApplication.getInstance(), getPackageName(), param, new HmsCountryCodeCallback(callback));
            }
        }).subscribeOn(IoScheduler.io()),
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public final void subscribe(ObservableEmitter<String> callback) throws Exception {
                        Process process;
                        // Reads the ROM region property by running getprop and joins all its
                        // output lines.
                        process = Runtime.getRuntime().exec("getprop ro.product.locale.region");
                        StringBuilder builder = new StringBuilder();
                        try {
                            InputStream is = process.getInputStream();
                            InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8);
                            BufferedReader br = new BufferedReader(isr);
                            try {
                                String line;
                                while ((line = br.readLine()) != null) {
                                    builder.append(line);
                                }
                            } finally {
                                br.close();
                            }
                        } finally {
                            process.getErrorStream().close();
                            process.destroy();
                        }
                        // No output emits "", so the SIM source is tried.
                        if (TextUtils.isEmpty(builder)) {
                            LogMaker.getInstance().logInfo("SplashActivity", "从ROM获取国家码失败");
                            callback.onNext("");
                            callback.onComplete();
                            return;
                        }
                        String region = builder.toString().toLowerCase(Locale.ENGLISH);
                        LogMaker.getInstance().logInfo("SplashActivity", "从ROM获取到国家码==" + region);
                        // Only a CN region is accepted here. Any other region is kept in
                        // romCountryCode and "" is emitted, so the SIM answer wins over it.
                        if (TextUtils.equals(region.toUpperCase(Locale.ENGLISH), "CN")) {
                            callback.onNext("CN");
                            callback.onComplete();
                        } else {
                            LogMaker.getInstance().logInfo("SplashActivity", "但是 非中国，再去SIM取");
                            romCountryCode = region.toUpperCase(Locale.ENGLISH);
                            callback.onNext("");
                            callback.onComplete();
                        }
                    }
                }).subscribeOn(IoScheduler.io()),
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public final void subscribe(ObservableEmitter<String> callback) throws Exception {
                        // The SIM country ISO may be empty, which the filter then drops.
                        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                        String countryCodeSIM = telephonyManager.getSimCountryIso();
                        if (TextUtils.isEmpty(countryCodeSIM)) {
                            LogMaker.getInstance().logInfo("SplashActivity", "从SIM获取国家码失败");
                        } else {
                            LogMaker.getInstance().logInfo("SplashActivity", "从SIM获取到国家码==" + countryCodeSIM);
                        }
                        callback.onNext(countryCodeSIM);
                        callback.onComplete();
                    }
                }).subscribeOn(IoScheduler.io())).filter(new Predicate<String>() {
            @Override
            public final boolean test(String s) throws Exception {
                return !TextUtils.isEmpty(s);
            }
        }).take(1).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public final void onSubscribe(Disposable d) {

                    }

                    @Override
                    public final void onNext(String finalCountryCode) {
                        LogMaker.getInstance().logInfo("SplashActivity", "最终获取的国家码是==" + finalCountryCode);
                        // Stored upper-case so it compares with the site codes used in
                        // resolveSite.
                        countryCode = finalCountryCode.toUpperCase(Locale.ENGLISH);
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // resolveSite runs after an error too, unless the activity is going away.
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        resolveSite();
                    }

                    @Override
                    public final void onComplete() {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        // The ROM region is used only when no source gave a code.
                        if (TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(romCountryCode)) {
                            LogMaker.getInstance().logInfo("SplashActivity", "最终用的国家码是从ROM获取到的非中国" + "==" + romCountryCode);
                            countryCode = romCountryCode;
                        }
                        resolveSite();
                    }
                });
    }

    // 根据本地站点、识别到的国家码和协议签署状态决定进入哪个站点
    private void resolveSite() {
        // The detected code is looked up among the routed regions; with no site data or no code,
        // nothing is identified.
        CountryInfo identifyCountryInfo;
        if (querySiteEntity != null && !TextUtils.isEmpty(countryCode)) {
            identifyCountryInfo = LocationUtils.findCountryInfo(countryCode, "", querySiteEntity.getRegions());
        } else {
            identifyCountryInfo = null;
        }
        // Without network consent the dialog is posted after 550 ms and resolution stops; its
        // allow button later starts loadStartupData.
        if (!preferences.getBoolean("network_access_given_by_user", false)) {
            LogMaker.getInstance().logInfo("SplashActivity", "用户还未同意过网络权限" + CommonUtils.getCountry());
            if (mainHandler != null) {
                mainHandler.sendEmptyMessageDelayed(MSG_SHOW_DIALOG, 550L);
            }
            return;
        }
        LogMaker.getInstance().logInfo("SplashActivity", "用户同意过网络权限了");
        String pullCountry;
        if (PullManager.getInstance().needChangeCountry()) {
            pullCountry = PullManager.getInstance().getPullCountry();
        } else {
            pullCountry = "";
        }
        // No stored country means a first run: load startup data, whose QuerySiteEntity event then
        // picks the country.
        if (TextUtils.isEmpty(CommonUtils.getCountry())) {
            LogMaker.getInstance().logInfo("SplashActivity", "本地没有上次站点信息");
            com.ixlavik.framework.utils.AppUtils.isApkDebugable();
            if (domainLoader == null) {
                domainLoader = new SplashAdManager(this);
            }
            domainLoader.loadStartupData();
            return;
        }
        // A pulled country takes priority. It is looked up as a back-end code, then in the
        // regions, and is entered directly; a flag is set when it differs from the current country
        // code.
        if (!TextUtils.isEmpty(pullCountry)) {
            if (countrySelectHelper == null) {
                countrySelectHelper = new CountrySelector(this, splashPageLayout, new CountrySelectListener(), true);
            }
            CountryInfo pullCountryInfo = CommonUtils.getCountryInfoByBeCode(pullCountry);
            if (pullCountryInfo == null && querySiteEntity != null) {
                pullCountryInfo = LocationUtils.findCountryInfo(pullCountry, "", querySiteEntity.getRegions());
            }
            if (pullCountryInfo != null) {
                countrySelectHelper.setSiteEntity(querySiteEntity);
                CountrySelector selector = countrySelectHelper;
                String currentCountry = selector.preferences.getString("CURRENT_COUNTRY_CODE", "");
                selector.countryCode = pullCountryInfo.getCountry_code().toUpperCase(Locale.ENGLISH);
                if (!TextUtils.equals(currentCountry, selector.countryCode)) {
                    SharedPerformanceManager.newInstance().saveBoolean("isNoficationChangeCountry", true);
                }
                selector.onCountryClicked(pullCountryInfo, false);
                return;
            }
        }
        // The web-site flag is recomputed from the stored country: any code that is not native
        // counts as a web site.
        preferences.saveBoolean("WAP_COUNTRY", !Constants.isNativeCountryCode(CommonUtils.getCountry()));
        LogMaker.getInstance().logInfo("SplashActivity", "本地有上次站点信息==" + CommonUtils.getCountry());
        if (querySiteEntity == null) {
            LogMaker.getInstance().logInfo("SplashActivity", "有本地站点信息，但是却没有获取到保存到全球路由站点信息,这里就联网重新获取一下");
            com.ixlavik.framework.utils.AppUtils.isApkDebugable();
            if (domainLoader == null) {
                domainLoader = new SplashAdManager(this);
            }
            domainLoader.loadStartupData();
            return;
        }
        // The stored country is no longer in the regions. The detected country is entered if it is
        // still listed; otherwise the full picker is shown.
        if (LocationUtils.findCountryInfo("", CommonUtils.getCountry(), querySiteEntity.getRegions()) == null) {
            LogMaker.getInstance().logInfo("SplashActivity", "本地的上次站点" + CommonUtils.getCountry() + "已下线");
            if (identifyCountryInfo == null) {
                LogMaker.getInstance().logInfo("SplashActivity", "识别的站点" + countryCode + "已下线");
                if (countrySelectHelper == null) {
                    countrySelectHelper = new CountrySelector(this, splashPageLayout, new CountrySelectListener(), true);
                }
                countrySelectHelper.setSiteEntity(querySiteEntity);
                countrySelectHelper.refreshCountryList();
                return;
            }
            LogMaker.getInstance().logInfo("SplashActivity", "识别的站点" + countryCode + "在线");
            LogMaker.getInstance().logInfo("SplashActivity", "使用识别的站点" + countryCode + "作为当前站点");
            if (countrySelectHelper == null) {
                countrySelectHelper = new CountrySelector(this, splashPageLayout, new CountrySelectListener(), true);
            }
            countrySelectHelper.setSiteEntity(querySiteEntity);
            countrySelectHelper.onCountryClicked(identifyCountryInfo, false);
            return;
        }
        LogMaker.getInstance().logInfo("SplashActivity", "本地的上次站点" + CommonUtils.getCountry() + "服务在线");
        // When the detected country differs from the stored one, as both a country code and a
        // back-end code, and the tip has not been set to "0", a tip for the home screen is
        // flagged. The part of the detected name before the first "-" is saved as the
        // recommendation, for example "Alpha-X" gives "Alpha"; a name with no "-", or with "-" at
        // the start, saves nothing.
        if (identifyCountryInfo != null) {
            if (!TextUtils.equals(preferences.getString("is_show_country_select_tip_snackbar", ""), "0")
                    && !TextUtils.equals(countryCode, Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))
                    && !TextUtils.equals(countryCode, CommonUtils.getCountry())) {
                LogMaker.getInstance().logInfo("SplashActivity", "本地的上次站点" + CommonUtils.getCountry()
                        + "和识别的站点" + countryCode + "不一样，首页要给提示");
                preferences.saveString("is_show_country_select_tip_snackbar", "1");
                String countryName = identifyCountryInfo.getCountry_name();
                if (countryName.indexOf("-") > 0) {
                    String recommendCountry = countryName.substring(0, countryName.indexOf("-"));
                    preferences.saveString("recommend_country", recommendCountry);
                }
            }
        } else {
            LogMaker.getInstance().logInfo("SplashActivity", "identifyCountryInfo == null");
        }
        // A web-site country goes home when a saved URL exists; otherwise the routing data is
        // fetched again.
        if (preferences.getBoolean("WAP_COUNTRY", false)) {
            if (!TextUtils.isEmpty(preferences.getString("CURRENT_WAP_COUNTRY_URL", ""))) {
                LogMaker.getInstance().logInfo("SplashActivity", "是wap站点，并且有链接，直接进去");
                if (!exitedByUser) {
                    JumpActivityUtils.jump2HomeFragment(this, fcmUrl);
                }
                finish();
                return;
            }
            LogMaker.getInstance().logInfo("SplashActivity", "是wap站点，但是没有链接，获取全球路由");
            com.ixlavik.framework.utils.AppUtils.isApkDebugable();
            if (domainLoader == null) {
                domainLoader = new SplashAdManager(this);
            }
            domainLoader.loadStartupData();
            return;
        }
        LogMaker.getInstance().logInfo("SplashActivity", "是Native站点，接着考虑协议签署的情况");
        // A native country whose agreement is not recorded gets an agreement step. Countries
        // flagged by isEuropeCountryDouble always get the full terms screen.
        if (!AgreementStateStore.SingletonHolder.INSTANCE.isAgreed(Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))
                && !TextUtils.isEmpty(Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()))) {
            countrySelectHelper = new CountrySelector(this, splashPageLayout, new CountrySelectListener(), true);
            if (CommonUtils.isEuropeCountryDouble(CommonUtils.getCountry())) {
                openTermsActivity();
                return;
            }
            AgreementStateBase policyPreserver = AgreementStateStore.SingletonHolder.INSTANCE;
            String policyCountry = Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry());
            boolean policyAgrNew = false;
            // Each flag is read only if the map has an entry for the country; otherwise it stays
            // false.
            if (!TextUtils.isEmpty(policyCountry) && policyPreserver.stateMap != null
                    && policyPreserver.stateMap.containsKey(policyCountry)) {
                policyAgrNew = policyPreserver.stateMap.get(policyCountry).isPolicyAgrNew();
            }
            AgreementStateBase userPreserver = AgreementStateStore.SingletonHolder.INSTANCE;
            String userCountry = Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry());
            boolean userAgrNew = false;
            if (!TextUtils.isEmpty(userCountry) && userPreserver.stateMap != null
                    && userPreserver.stateMap.containsKey(userCountry)) {
                userAgrNew = userPreserver.stateMap.get(userCountry).isUserAgrNew();
            }
            String title;
            CharSequence terms;
            // Both flags give the combined update dialog, policy only the privacy dialog, and user
            // only the user dialog. Neither flag, for example a first agreement, opens the full
            // terms screen.
            if (policyAgrNew && userAgrNew) {
                title = getString(R.string.update_all_title);
                terms = getText(R.string.update_all_terms);
            } else if (policyAgrNew && !userAgrNew) {
                title = getString(R.string.update_privacy_title);
                terms = getText(R.string.update_privacy_terms);
            } else {
                if (policyAgrNew || !userAgrNew) {
                    openTermsActivity();
                    return;
                }
                title = getString(R.string.update_user_title);
                terms = getText(R.string.update_user_terms);
            }
            policyDialog = AlertDialogUtils.showAgreementDialog(this, title, terms, getString(R.string.agree),
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // Taps within 800 ms of the last are ignored so one agreement is not
                            // handled twice.
                            if (UIUtils.isFastClick(800L)) {
                                return;
                            }
                            if (policyDialog != null) {
                                policyDialog.dismiss();
                            }
                            LogMaker.getInstance().logInfo("SplashActivity", "不需要设置营销消息");
                            preferences.saveBoolean("whether_set_sale_info", false);
                            // Records the agreement for the current country, hides the picker and
                            // saves the current selection, which continues into loading.
                            AgreementStateStore.SingletonHolder.INSTANCE.setAgreed(Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()), false);
                            CountrySelector selector = countrySelectHelper;
                            String country = CommonUtils.getCountry();
                            String languageAndCountry = CommonUtils.getLanguageAndCountry();
                            selector.mainLayout.setVisibility(View.GONE);
                            selector.saveCountrySelection(null, country, languageAndCountry);
                        }
                    }, getString(R.string.order_detail_cancel_btn),
                    new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            if (UIUtils.isFastClick(800L)) {
                                return;
                            }
                            if (policyDialog != null) {
                                policyDialog.dismiss();
                            }
                            // Cancelling the agreement quits the app.
                            exitedByUser = true;
                            LiveActivityManager.getInstance().finishActivity();
                            finish();
                        }
                    });
            policyDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back is handled on key-up, consumed, and treated like cancel.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        dialog.dismiss();
                        exitedByUser = true;
                        LiveActivityManager.getInstance().finishActivity();
                        finish();
                        return true;
                    }
                    return false;
                }
            });
            return;
        }
        // A saved value under the stored country's key means the site is ready, so loading starts
        // directly; otherwise startup data is fetched.
        if (!TextUtils.isEmpty(preferences.getString(CommonUtils.getCountry(), ""))) {
            countryResolved = true;
            startLoading();
            return;
        }
        com.ixlavik.framework.utils.AppUtils.isApkDebugable();
        if (domainLoader == null) {
            domainLoader = new SplashAdManager(this);
        }
        domainLoader.loadStartupData();
    }

    /**
     * Receives the outcome of CountrySelector: a switch re-initialises the app for the new country
     * and starts loading, while a confirmation goes home.
     */
    final class CountrySelectListener implements CountrySelector.Listener {

        @Override
        public final void onCountrySwitched() {
            if (countrySelectHelper != null) {
                CountrySelector selector = countrySelectHelper;
                // Clears login state and re-initialises the app with mode 5 before loading the new
                // country's startup data.
                CountrySelector.clearLoginState();
                CommonService.initializingApp((Activity) selector.context, 5, true, "SelectCountryEvent",
                        selector.context instanceof CountrySelectorActivity);
            }
            startLoading();
            AgreementStateStore.SingletonHolder.INSTANCE.setAgreed(Constants.Country.getCountryCodeByBeCode(CommonUtils.getCountry()), false);
            isPaused = false;
        }

        @Override
        public final void onCountryConfirmed() {
            // A confirmed country goes home unless the user already chose to exit.
            if (!exitedByUser) {
                JumpActivityUtils.jump2HomeFragment(SplashActivity.this, fcmUrl);
            }
            finish();
        }
    }

    /**
     * Turns the account service callback into a single emission on the emitter: the service
     * country code, or "" on error or when no account is returned.
     */
    static final class HmsCountryCodeCallback implements LoginHandler {
        private ObservableEmitter<String> callback;

        public HmsCountryCodeCallback(ObservableEmitter<String> callback) {
            this.callback = callback;
        }

        @Override
        public final void onLogin(CloudAccount[] accounts, int result) {
            if (accounts != null && accounts.length > 0 && result >= 0) {
                // The result value is used as the index of the chosen account in the returned
                // array.
                CloudAccount account = accounts[result];
                LogMaker.getInstance().logInfo("SplashActivity", "从HMS获取到国家码==" + account.getServiceCountryCode());
                callback.onNext(account.getServiceCountryCode());
                callback.onComplete();
            } else {
                callback.onNext("");
                callback.onComplete();
            }
        }

        @Override
        public final void onError(ErrorStatus errorStatus) {
            LogMaker.getInstance().logInfo("SplashActivity", "从HMS获取国家码失败" + "errorStatus =" + errorStatus);
            callback.onNext("");
            callback.onComplete();
        }

        /**
         * Logout and finish emit nothing; only onLogin and onError complete the emitter.
         */
        @Override
        public final void onLogout(CloudAccount[] accounts, int result) {

        }

        @Override
        public final void onFinish(CloudAccount[] accounts) {

        }

    }

    private void parsePullInfoFromIntent() {
        // Existing pull info is kept; only a VIEW intent's data URI is parsed when none is stored
        // yet.
        if (PullManager.getInstance().hasPullInfo()) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                SafeIntentEx intentEx = new SafeIntentEx(intent);
                PullManager.getInstance().parsePullInfo(this, intentEx.getData());
            }
        }
    }

}
