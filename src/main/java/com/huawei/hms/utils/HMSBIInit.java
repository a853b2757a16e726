/*
 * Sets up and updates analytics for the fixed tag "_hms_config_tag". init builds operation and
 * maintenance configs from the device-id flags and the collect URL, creates an AnalyticsInstance,
 * and stores the context once each in DataManager, ContextHolder and EventServer under their
 * locks. It then registers the instance in InstanceRegistry. refresh rebuilds the same configs and
 * applies them to that registered instance, so it needs init to have run first. With its clear
 * flag set, refresh can also remove stored data for the tag's keys. isInit only reports SdkStatus.
 */
package com.huawei.hms.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hianalytics.ab.bc.bc.ab;

import o.EventServer;
import o.AnalyticsInstance;
import o.SdkStatus;
import o.AnalyticsConfig;
import o.InstanceRegistry;
import o.HiLogger;
import o.StorageHelper;
import app.core.EventReporter;
import o.StringChecker;
import app.core.ContextHolder;
import o.DataManager;
import o.ConfigWrapper;
import o.AnalyticsGlobalState;

public class HMSBIInit {
    /**
     * These three keys are removed from the "stat_v2_1" and "cached_v2_1" stores when refresh is
     * called with openClearFlag.
     */
    private static final String OPS_TAG = "_hms_config_tag-oper";
    private static final String MAINTENANCE_TAG = "_hms_config_tag-maint";
    private static final String DIFF_PRIVACY_TAG = "_hms_config_tag-diffprivacy";

    public void init(Context context, boolean openImeiFlag, boolean openUdidFlag, boolean openSNFlag, String serverUrl) {
        a.a(context, "context must not be null.");
        h.a(context.getApplicationContext());
        AnalyticsConfig.AnalyticsConfigBuilder configBuilder = new AnalyticsConfig.AnalyticsConfigBuilder(context);
        HiLogger.i("hmsSdk", "Builder.setEnableImei(boolean isReportAndroidImei) is execute.");
        // Each device-id flag is applied to both the oper and maint configs. The collect URL below
        // is set on the oper config only.
        configBuilder.operConfig.deviceIdConfig.enableImei = openImeiFlag;
        configBuilder.maintConfig.deviceIdConfig.enableImei = openImeiFlag;
        HiLogger.i("hmsSdk", "Builder.setEnableUDID(boolean isReportUDID) is execute.");
        configBuilder.operConfig.deviceIdConfig.enableUdid = openUdidFlag;
        configBuilder.maintConfig.deviceIdConfig.enableUdid = openUdidFlag;
        HiLogger.i("hmsSdk", "Builder.setEnableSN(boolean isReportSN) is execute.");
        configBuilder.operConfig.deviceIdConfig.enableSn = openSNFlag;
        configBuilder.maintConfig.deviceIdConfig.enableSn = openSNFlag;
        HiLogger.i("hmsSdk", "Builder.setCollectURL(int type,String collectURL) is execute.TYPE : 0");
        // A URL rejected by StringChecker becomes an empty string rather than null.
        String finalServerUrl = !StringChecker.isValidUrl(serverUrl) ? "" : serverUrl;
        configBuilder.operConfig.collectUrl = finalServerUrl;
        // If the builder holds no context, the method returns before any instance is created or
        // registered.
        if (configBuilder.context == null) {
            HiLogger.e("hmsSdk", "analyticsConf create(): context is null,create failed!");
            return;
        }
        HiLogger.i("hmsSdk", "Builder.create() is execute.");
        AnalyticsInstance instance = new AnalyticsInstance("_hms_config_tag");
        instance.setOperConfig(new ConfigWrapper(configBuilder.operConfig));
        instance.setMaintConfig(new ConfigWrapper(configBuilder.maintConfig));
        DataManager dataManager = DataManager.getInstance();
        Context builderContext = configBuilder.context;
        // The labeled break skips only the global-state setup when DataManager already has a
        // context. Execution still continues to the EventServer step and to registration.
        initDataManager: {
            // The check and the assignment share one lock, so only the first caller stores its
            // context. The writes to global state that follow are done outside the lock.
            synchronized (DataManager.LOCK) {
                if (dataManager.context != null) {
                    HiLogger.w("HiAnalyticsDataManager", "DataManager already initialized.");
                    break initDataManager;
                }
                dataManager.context = builderContext;
            }
            AnalyticsGlobalState.getInstance().globalInfo.appContext = dataManager.context;
            AnalyticsGlobalState.getInstance().globalInfo.packageName = builderContext.getPackageName();
            ContextHolder contextHolder = ContextHolder.getInstance();
            // An existing ContextHolder context is kept. Only an empty one is filled.
            if (contextHolder.context == null) {
                contextHolder.context = builderContext;
            }
        }
        EventServer eventServer = EventServer.getInstance();
        Context serverContext = configBuilder.context;
        // This whole block runs only for the first call that finds EventServer without a context.
        // Later init calls skip the version check.
        synchronized (eventServer.lock) {
            if (eventServer.context == null) {
                eventServer.context = serverContext;
                EventReporter.getInstance().context = serverContext;
                String appVersion = ab.ॱ(serverContext);
                // The stored value must be read before the new one is written. Otherwise
                // lastAppVersion would equal appVersion, and a change would never be reported.
                String lastAppVersion = StorageHelper.getString(serverContext, "global_v2", "app_ver", "");
                StorageHelper.putString(serverContext, "global_v2", "app_ver", appVersion);
                AnalyticsGlobalState.getInstance().globalInfo.appVersion = appVersion;
                AnalyticsGlobalState.getInstance().globalInfo.lastAppVersion = lastAppVersion;
                // An empty previous value is logged as a first save. A different value triggers
                // reportEvents with the old version. An equal value does nothing.
                if (TextUtils.isEmpty(lastAppVersion)) {
                    HiLogger.i("HiAnalyticsEventServer", "app ver is first save!");
                } else if (!lastAppVersion.equals(appVersion)) {
                    HiLogger.i("HiAnalyticsEventServer", "the appVers are different!");
                    EventReporter.getInstance().reportEvents("", "alltype", lastAppVersion);
                }
                AnalyticsGlobalState.getInstance().globalInfo.systemInfo = ab.ˊ();
            }
        }
        // This registration is what refresh reads, and it happens on every successful init,
        // replacing any earlier instance.
        InstanceRegistry.getInstance().hmsInstance = instance;
        // The appId is set even when DataManager was already initialized. refresh sets it only
        // when it is non-null.
        DataManager.getInstance().setAppId(configBuilder.appId);
    }

    /**
     * Builds configs exactly as init does, but applies them to the registered instance instead of
     * creating one.
     */
    public void refresh(Context context, boolean openImeiFlag, boolean openUdidFlag, boolean openSNFlag, String serverUrl, boolean openClearFlag) {
        a.a(context, "context must not be null.");
        AnalyticsConfig.AnalyticsConfigBuilder configBuilder = new AnalyticsConfig.AnalyticsConfigBuilder(context);
        HiLogger.i("hmsSdk", "Builder.setEnableImei(boolean isReportAndroidImei) is execute.");
        configBuilder.operConfig.deviceIdConfig.enableImei = openImeiFlag;
        configBuilder.maintConfig.deviceIdConfig.enableImei = openImeiFlag;
        HiLogger.i("hmsSdk", "Builder.setEnableUDID(boolean isReportUDID) is execute.");
        configBuilder.operConfig.deviceIdConfig.enableUdid = openUdidFlag;
        configBuilder.maintConfig.deviceIdConfig.enableUdid = openUdidFlag;
        HiLogger.i("hmsSdk", "Builder.setEnableSN(boolean isReportSN) is execute.");
        configBuilder.operConfig.deviceIdConfig.enableSn = openSNFlag;
        configBuilder.maintConfig.deviceIdConfig.enableSn = openSNFlag;
        HiLogger.i("hmsSdk", "Builder.setCollectURL(int type,String collectURL) is execute.TYPE : 0");
        String finalServerUrl = !StringChecker.isValidUrl(serverUrl) ? "" : serverUrl;
        configBuilder.operConfig.collectUrl = finalServerUrl;
        HiLogger.i("hmsSdk", "Builder.refresh() is execute.");
        ConfigWrapper maintWrapper = new ConfigWrapper(configBuilder.maintConfig);
        ConfigWrapper operWrapper = new ConfigWrapper(configBuilder.operConfig);
        AnalyticsInstance instance = InstanceRegistry.getInstance().hmsInstance;
        // A refresh before init logs a warning and returns, so neither the configs nor the
        // clearing are applied.
        if (instance == null) {
            HiLogger.w("hmsSdk",
                    "HiAnalyticsInstance.Builder.Refresh(): calling refresh before create. TAG: _hms_config_tag has no instance. ");
            return;
        }
        // In this code, type 1 goes with the maint wrapper and type 0 with the oper wrapper.
        instance.refreshConfig(1, maintWrapper);
        instance.refreshConfig(0, operWrapper);
        if (configBuilder.appId != null) {
            DataManager.getInstance().setAppId(configBuilder.appId);
        }

        if (openClearFlag) {
            DataManager dataManager = DataManager.getInstance();
            // Clearing needs the context that init stored in DataManager. Without it, clearing is
            // skipped, but the configs above are already applied.
            if (dataManager.context == null) {
                HiLogger.w("HiAnalyticsDataManager", "clearDataByTag() sdk is not init");
                return;
            }
            HiLogger.i("HiAnalyticsDataManager", "HiAnalyticsDataManager.clearDataByTag(String appid) is execute.");
            Context dataContext = dataManager.context;
            if (TextUtils.isEmpty("_hms_config_tag")) {
                HiLogger.w("SharedPreUtils", "clearTypeDataByTag() eventTag is null or empty!");
                return;
            }
            if ("_default_config_tag".equals("_hms_config_tag")) {
                StorageHelper.removeKeys(dataContext, "stat_v2_1", new String[]{"_hms_config_tag"});
                StorageHelper.removeKeys(dataContext, "cached_v2_1", new String[]{"_hms_config_tag"});
                return;
            }
            // Removes each of the oper, maint and diff-privacy keys from both the stat and cached
            // stores.
            StorageHelper.removeKeys(dataContext, "stat_v2_1", new String[]{OPS_TAG});
            StorageHelper.removeKeys(dataContext, "cached_v2_1", new String[]{OPS_TAG});
            StorageHelper.removeKeys(dataContext, "stat_v2_1", new String[]{MAINTENANCE_TAG});
            StorageHelper.removeKeys(dataContext, "cached_v2_1", new String[]{MAINTENANCE_TAG});
            StorageHelper.removeKeys(dataContext, "stat_v2_1", new String[]{DIFF_PRIVACY_TAG});
            StorageHelper.removeKeys(dataContext, "cached_v2_1", new String[]{DIFF_PRIVACY_TAG});
        }

    }

    /**
     * Only reports SdkStatus. It does not check InstanceRegistry or DataManager.
     */
    public boolean isInit() {
        return SdkStatus.isInitialized();
    }
}
