/*
 * Sets up the app process. onCreate runs the start-up steps in a fixed order: routing, logging,
 * account and login settings, the HTTP client, the WebView data directory, the GRS SDK, Tangram
 * layout and page reporting. Most steps write static or singleton fields that other modules read
 * later. attachBaseContext installs multidex before onCreate runs, and getInstance returns this
 * application once onCreate has stored it. ARouter's route table names are written to its
 * preference cache before ARouter starts. The activity create and destroy callbacks report native
 * page load and exit, keyed by the activity's simple class name.
 */
package com.dorbebex.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.android.kit.common.manager.DapReportManager;
import com.android.kit.common.manager.H5PageLoadReporter;
import com.dorbebex.global.common.constants.EnvConstants;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.AppUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.UrlReporterUtils;
import com.huawei.hms.framework.network.grs.GrsApi;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.jallevio.network.HttpConfigs;
import com.huawei.jallevio.network.HttpManager;
import com.tmall.wireless.tangram.TangramBuilder;
import com.jallevio.login.LoginManager;
import com.jallevio.uikit.utils.LayoutUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import app.core.CookieInterceptor;
import app.core.ErrorInterceptor;
import app.core.ExceptionHandlers;
import app.core.HeaderInterceptor;
import app.core.LogMaker;
import app.core.MultiDexInstaller;
import app.core.PageProviders;
import app.core.ProviderRegistry;
import app.core.RetryInterceptor;
import app.core.ServiceLocator;
import app.core.ShopUrls;
import app.core.TangramHelper;
import app.core.GlideImageSetter;
import app.core.UpAccountConfig;
import app.core.JallevioModuleManager;
import app.core.LoginReportCallback;
import app.core.UserTokenSupplier;
import app.core.LoginNeededCallback;
import app.core.PageLifecycleCallbackHandler;
import app.core.HttpLogForwarder;
import app.core.LogFileCompletionListener;
import app.core.ScreenViewReporter;
import app.core.ConfirmDialogProvider;
import app.core.ModuleLoginLauncher;

import org.xutils.x;

public class JallevioApplication extends CommonApplication
        implements Application.ActivityLifecycleCallbacks {
    /**
     * Assigned in onCreate only after initRouter has run, so it is null before that point, for
     * example during attachBaseContext or inside initRouter.
     */
    private static JallevioApplication instance;

    /**
     * getInstance
     *
     * @return JallevioApplication
     */
    public static JallevioApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Registered before every other set-up step, so it is already in place for each step that
        // follows.
        ExceptionHandlers.setExceptionListener(new JallevioExceptionListener(this));
        initRouter();
        setInstance();
        JallevioModuleManager moduleManager = JallevioModuleManager.Holder.getInstance();
        // The application is stored on the module manager before the callbacks below are built
        // from that manager.
        moduleManager.application = this;
        // Both shop addresses are read from string resources, so they differ per build through
        // resources, not through code.
        ShopUrls.domain = moduleManager.application.getString(R.string.search_address);
        ShopUrls.baseUrl = moduleManager.application.getString(R.string.query_detail_address);
        LogFileCompletionListener initCallback = new LogFileCompletionListener(moduleManager);
        boolean apkDebugable = AppUtils.isApkDebugable();
        // initRouter runs before this init, so its log calls go to LogMaker before init.
        LogMaker.getInstance().init(moduleManager.application, initCallback, apkDebugable,
                moduleManager.application.getPackageName());
        // Integer-keyed host strings read from resources; UpAccountConfig receives this map along
        // with the empty-string account fields set below.
        HashMap<Integer, String> upHosts = new HashMap<>();
        upHosts.put(1, moduleManager.application.getString(R.string.up_host_1));
        upHosts.put(5, moduleManager.application.getString(R.string.up_host_5));
        upHosts.put(7, moduleManager.application.getString(R.string.up_host_7));
        upHosts.put(8, moduleManager.application.getString(R.string.up_host_8));
        UpAccountConfig.userId = "";
        UpAccountConfig.accessToken = "";
        UpAccountConfig.siteId = "";
        UpAccountConfig.useTestEnv = false;
        UpAccountConfig.isOverseas = true;
        UpAccountConfig.upHosts = upHosts;
        UpAccountConfig.appPackageName = "com.dorbebex.global";
        UpAccountConfig.accountPackageName = "com.huawei.cloud.honor";
        // Each provider slot on the shared registry gets an adapter that wraps the module manager,
        // except pageProvider, which gets the shared PageProviders instance.
        ProviderRegistry registry = ProviderRegistry.Holder.getInstance();
        registry.dialogProvider = new ConfirmDialogProvider(moduleManager);
        registry.loginLauncher = new ModuleLoginLauncher(moduleManager);
        registry.screenViewTracker = new ScreenViewReporter(moduleManager);
        registry.pageProvider = PageProviders.instance;
        registry.loginTokenSupplier = new UserTokenSupplier(moduleManager);
        ServiceLocator.Holder.getInstance().callback = new LoginNeededCallback(moduleManager);
        LoginManager loginManager = LoginManager.INSTANCE;
        Application application = moduleManager.application;
        LoginReportCallback loginCallback = new LoginReportCallback(moduleManager);
        loginManager.context = application;
        loginManager.loginCallback = loginCallback;
        // initialize runs only after context and loginCallback are assigned, so both are set when
        // it starts.
        loginManager.initialize();
        // A failure anywhere in HTTP set-up is logged under a fixed tag and not rethrown, so
        // start-up goes on even if HttpManager.init did not complete.
        try {
            HttpConfigs configs = new HttpConfigs();
            configs.addInterceptors(new HeaderInterceptor()).addInterceptors(new CookieInterceptor())
                    .addInterceptors(new ErrorInterceptor()).addInterceptors(new RetryInterceptor());
            configs.setLogger(new HttpLogForwarder(moduleManager));
            configs.setCallbackHandler(new PageLifecycleCallbackHandler(moduleManager));
            HttpManager.init(moduleManager.application, configs);
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError("JallevioModuleManager", "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError("JallevioModuleManager", "com.jallevio.client.JallevioApplication.initHttpManager");
        }
        // 非主进程的WebView使用独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = BaseUtils.getProcessName(this);
            // A process whose name differs from the package name is a secondary process. From
            // Android 9, several processes cannot share one WebView data directory, so each such
            // process gets its own suffix.
            if (!getPackageName().equals(processName)) {
                try {
                    // This call throws IllegalStateException if a WebView was already used in this
                    // process; that exception is ignored and the default directory stays in use.
                    WebView.setDataDirectorySuffix(processName);
                } catch (Exception e) {
                }
            }
        }
        GrsBaseInfo grsBaseInfo = new GrsBaseInfo();
        grsBaseInfo.setAppName("hms");
        GrsApi.grsSdkInit(this, grsBaseInfo);
        // xUtils debug mode follows the same debuggable flag that drives ARouter debugging and
        // LogMaker.
        x.Ext.setDebug(AppUtils.isApkDebugable());
        EnvConstants.initWatcher(this);
        // The context is stored before TangramBuilder.init, which receives GlideImageSetter as its
        // image loader for ImageView targets.
        TangramHelper.context = getApplicationContext();
        TangramBuilder.init(this, new GlideImageSetter(), ImageView.class);
        LayoutUtils.initHwResource(this);
        DapReportManager dapReportManager = DapReportManager.getInstance();
        // The same DapReportManager instance receives activity lifecycle callbacks and also backs
        // the H5 page load reporter, so native and web page events go to one reporter.
        registerActivityLifecycleCallbacks(dapReportManager);
        UrlReporterUtils.setUrlReporter(new H5PageLoadReporter(dapReportManager));
    }

    private void initRouter() {
        Application application = CommonApplication.getApplication();
        // Without an application from CommonApplication, ARouter is not started at all for this
        // process.
        if (application == null) {
            LogMaker.getInstance().logInfo("VMRouter", "initRouter application is null.");
            return;
        }
        // 判断是不是app在debug模式
        if (AppUtils.isApkDebugable()) {
            ARouter.openLog(); // 打印日志
            ARouter.openDebug(); // 开启调试模式
        }
        // A failure while writing the cache or inside ARouter.init is logged at info level and
        // swallowed, so start-up goes on.
        try {
            //初始化路由
            LogMaker.getInstance().logInfo("VMRouter", "init");
            // Kept ahead of ARouter.init so that the cache written here is already present when
            // init loads it.
            registerRouteTables(application);
            ARouter.init(application);
        }
        catch (Exception e) {
            LogMaker.getInstance().logInfo("VMRouter", "catch Exception throw by initRouter ");
        }
    }

    /**
     * ARouter finds its generated route tables by listing the classes of the installed dex files,
     * which a host without them (a JVM) cannot do. So on a new install or version the table names
     * go to ARouter's cache, from which its start then loads them. The names are those the annotation processor writes for this app (module "app") and
     * those arouter-api ships for its own services.
     */
    private static void registerRouteTables(Application application) {
        // Unless the install or version is new, the cache left by an earlier start is kept as it
        // is.
        if (!PackageUtils.isNewVersion(application)) {
            return;
        }
        HashSet<String> tables = new HashSet<>(Arrays.asList(
                "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
                "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                "com.alibaba.android.arouter.routes.ARouter$$Providers$$app"));
        // apply writes to disk asynchronously, but SharedPreferences updates its in-memory copy at
        // once, so ARouter.init reading the same file right afterwards still sees the new set.
        application.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", tables).apply();
        // Recording the current version makes later starts of the same version skip this block.
        PackageUtils.updateVersion(application);
    }

    private void setInstance() {
        instance = this;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Secondary dex files are installed right after the base context is attached, before
        // onCreate runs.
        MultiDexInstaller.install(this);
    }

    @Override
    public File getDatabasePath(String name) {
        // Resolves each database name inside the private directory that getDir("databases")
        // creates (app_databases), not the default databases directory. For example, orders.db
        // becomes <data dir>/app_databases/orders.db.
        return new File(getDir("databases", Context.MODE_PRIVATE).getAbsolutePath()
                .concat("/").concat(name));
    }



    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // TRIM_MEMORY_UI_HIDDEN arrives once all of the app's UI is hidden; here it is only
        // logged, and nothing is released.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            LogMaker.getInstance().logDebug("JallevioApplication", "切到后台");
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The simple class name serves as the page key, so activities with the same simple name in
        // different packages report as the same page.
        if (activity != null) {
            DapReportManager.getInstance();
            DapReportManager.reportNativePageLoad(getApplicationContext(), activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Matches the load report in onActivityCreated and uses the same simple-name page key.
        if (activity != null) {
            DapReportManager.getInstance();
            DapReportManager.reportNativePageExit(getApplicationContext(), activity.getClass().getSimpleName());
        }
    }
}
