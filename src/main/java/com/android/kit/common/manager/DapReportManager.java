/*
 * Builds analytics events and queues each one, alone in a one-item list, as a ReportBatchTask run
 * through BaseHttpClient. Each public report method fills an ordered map of content fields and
 * passes it to reportEvent, which adds time, device and network fields, plus identity fields only
 * when the cookieanalyticalSwitch flag is on. As an activity lifecycle callback, the enum
 * singleton reports a page load when any activity is created and a page exit when it is destroyed,
 * keyed by the activity's simple class name. The singleton also keeps the last SKU lists given to
 * reportSkuInfo in public fields.
 */
package com.android.kit.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.kit.common.entities.SKUGroupBean;
import com.android.vmalldata.bean.report.ReportInfo;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.utils.DateUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.Utils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.BuildEx;
import com.ixlavik.framework.utils.CommonUtils;
import com.ixlavik.framework.utils.NetUtil;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.login.LoginManager;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import app.core.AppLaunchState;
import app.core.LogMaker;
import app.core.GlobalConfigSharedManager;
import app.core.BaseHttpClient;
import app.core.ReportBatchTask;
import app.core.StateHolder;

/**
 * A single-element enum, so every caller shares one instance; its lifecycle methods run only after
 * it is registered with Application.registerActivityLifecycleCallbacks.
 */
public enum DapReportManager implements Application.ActivityLifecycleCallbacks {
    instance;
    /**
     * Starts empty, but reportSkuInfo replaces this reference with the caller's list, so it may
     * become null or change when the caller changes its list.
     */
    public List<SKUGroupBean> skuGroups = new LinkedList<>();
    public List<String> skuCodes = new LinkedList<>();

    /**
     * Sends one event. Identity fields are filled only when the "cookieanalyticalSwitch" config
     * flag is true; otherwise they are blank strings. If eventId is null the action code is never
     * set. With a null context the event is built but never sent.
     */
    public static void reportEvent(Context context, String eventId, LinkedHashMap<String, Object> linkedHashMap) {
        // Stays blank unless the analytics switch is on and the device passes Utils.isEmui().
        String udid = "";
        ReportInfo reportInfo = new ReportInfo();
        // Read on every call and defaulting to false, so a missing config entry leaves all six
        // identity fields blank.
        if (GlobalConfigSharedManager.getInstance().getBoolean("cookieanalyticalSwitch", false)) {
            if (context != null) {
                LoginManager.getInstance();
                reportInfo.setUid(LoginManager.getUserId());
                // The TID is made once as a random UUID with its dashes removed (32 hex
                // characters) and stored, so later events reuse the same value.
                String tid = SharedPerformanceManager.newInstance().getString("TID", "");
                if (TextUtils.isEmpty(tid)) {
                    tid = UUID.randomUUID().toString().replaceAll("-", "");
                    SharedPerformanceManager.newInstance().saveString("TID", tid);
                }
                reportInfo.setTid(tid);
            }
            // This and the UDID lookup sit outside the context null check, so they also run with a
            // null context.
            reportInfo.setDeviceId(Utils.getIMEI(context));
            // UDID order: non-EMUI gives "", EMUI with a non-empty Utils.obtainUdid() uses that,
            // and otherwise the login session key is used.
            if (!Utils.isEmui()) {
                udid = "";
            } else if (!BaseUtils.isEmpty(Utils.obtainUdid())) {
                udid = Utils.obtainUdid();
            } else {
                LoginManager.getInstance();
                udid = LoginManager.getSessionKey(context);
            }
            reportInfo.setUdid(udid);
            reportInfo.setCpsId(StateHolder.getPrimaryValue());
            reportInfo.setWi(StateHolder.getSecondaryValue());
        } else {
            reportInfo.setUid("");
            reportInfo.setTid("");
            reportInfo.setDeviceId("");
            reportInfo.setUdid("");
            reportInfo.setCpsId("");
            reportInfo.setWi("");
        }
        if (eventId != null) {
            reportInfo.setActionCode(eventId);
            LogMaker.getInstance().logInfo("DapReportManager", "saveReportInfo eventID=" + eventId);
        }
        // The time is the current clock, formatted by DateUtils when the event is built rather
        // than when it is sent.
        reportInfo.setTime(DateUtils.millisToTimeStrByFormat(System.currentTimeMillis()));
        reportInfo.setAppVersionName(CommonUtils.getAppVersionName(context));
        reportInfo.setChannel(Utils.getChannelMsg(context));
        reportInfo.setDeviceType(Build.MODEL);
        reportInfo.setCo(com.android.vmalldata.utils.CommonUtils.getCountry());
        reportInfo.setDat(Utils.getTimeZone());
        reportInfo.setOs("Android");
        reportInfo.setOsv(Build.VERSION.RELEASE);
        reportInfo.setDm(Build.BRAND);
        reportInfo.setOuv(BuildEx.EMUI_VERSION);
        reportInfo.setSr(UIUtils.getResolution(context));
        reportInfo.setLn(Utils.getLanguage());
        reportInfo.setIa(Utils.getIpAddress(context));
        reportInfo.setWf(Utils.obtainIsWifi());
        // Network type and operator are filled only when NetUtil.hasSimQ is true, and empty
        // results are stored as "".
        if (NetUtil.hasSimQ(context)) {
            reportInfo.setNt(!TextUtils.isEmpty(NetUtil.getNetworkState(context)) ? NetUtil.getNetworkState(context) : "");
            reportInfo.setNn(!TextUtils.isEmpty(NetUtil.getCellularOperatorType(context)) ? NetUtil.getCellularOperatorType(context) : "");
        } else {
            reportInfo.setNt("");
            reportInfo.setNn("");
        }
        // Holds the same country value as co.
        reportInfo.setAc(com.android.vmalldata.utils.CommonUtils.getCountry());
        reportInfo.setContent(linkedHashMap);
        // ReportBatchTask takes a list, so the single event is wrapped in one.
        List<ReportInfo> linkedList = new LinkedList<>();
        linkedList.add(reportInfo);
        // With a null context every field is still computed, but the event is silently dropped
        // here.
        if (context != null) {
            BaseHttpClient.runTask(new ReportBatchTask(context, linkedList));
        }
    }

    public static DapReportManager getInstance() {
        return instance;
    }

    /**
     * Copies 22 fields from the bean into an insertion-ordered map and adds click, so the JSON
     * keeps this key order; a null bean throws NullPointerException on the first getter.
     */
    public static void reportComponentClick(Context context, String eventId, ReportMoudleBean reportMoudleBean) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("pageId", reportMoudleBean.getPageId());
        linkedHashMap.put("pageURL", reportMoudleBean.getPageURL());
        linkedHashMap.put("location", reportMoudleBean.getLocation());
        linkedHashMap.put("comId", reportMoudleBean.getComId());
        linkedHashMap.put("comName", reportMoudleBean.getComName());
        linkedHashMap.put("comType", reportMoudleBean.getComType());
        linkedHashMap.put("comTitle", reportMoudleBean.getComTitle());
        linkedHashMap.put("index", reportMoudleBean.getIndex());
        linkedHashMap.put("imgURL", reportMoudleBean.getImgURL());
        linkedHashMap.put("sbomcode", reportMoudleBean.getSbomcode());
        linkedHashMap.put("title", reportMoudleBean.getTitle());
        linkedHashMap.put("subtitle", reportMoudleBean.getSubtitle());
        linkedHashMap.put("subindex", reportMoudleBean.getSubindex());
        linkedHashMap.put("subcomName", reportMoudleBean.getSubcomName());
        linkedHashMap.put("subcomType", reportMoudleBean.getSubcomType());
        linkedHashMap.put("subcomindex", reportMoudleBean.getSubcomindex());
        linkedHashMap.put("more_index", reportMoudleBean.getMore_index());
        linkedHashMap.put("more_gotoURL", reportMoudleBean.getMore_gotoURL());
        linkedHashMap.put("gotoURL", reportMoudleBean.getGotoURL());
        linkedHashMap.put("couponBatch", reportMoudleBean.getCouponBatch());
        linkedHashMap.put("couponCode", reportMoudleBean.getCouponCode());
        // Stored as the Integer 1, while reportSkuInfo and reportSearch send click as the string
        // "1".
        linkedHashMap.put("click", 1);
        linkedHashMap.put("pageType", reportMoudleBean.getPageType());
        reportEvent(context, eventId, linkedHashMap);
    }

    /**
     * Sends only the page id, URL and type with load set to the Integer 1; a null bean throws
     * NullPointerException.
     */
    public static void reportPageLoad(Context context, String eventId, ReportMoudleBean reportMoudleBean) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("pageId", reportMoudleBean.getPageId());
        linkedHashMap.put("pageURL", reportMoudleBean.getPageURL());
        linkedHashMap.put("load", 1);
        linkedHashMap.put("pageType", reportMoudleBean.getPageType());
        reportEvent(context, eventId, linkedHashMap);
    }

    /**
     * Reports an app launch under a fixed action code; context must not be null, because
     * getPackageName is called on it before reportEvent is reached.
     */
    public static void reportPullUp(Context context, SafeIntent safeIntent) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("start", "1");
        // -1 is returned when no pid has ever been stored, which gives processType 0.
        int lastPid = SharedPerformanceManager.newInstance().getInt("APPPid", -1);
        int myPid = android.os.Process.myPid();
        LogMaker.getInstance().logInfo("PullUpUtils", "lastPid:" + lastPid + " currentProcessId:" + myPid);
        // 0: no previous pid stored, 2: same process as last time, 1: new process
        int processType = lastPid < 0 ? 0 : lastPid == myPid ? 2 : 1;
        // The stored pid is written only when it changes, so repeat reports in one process skip
        // the write.
        if (lastPid != myPid) {
            SharedPerformanceManager.newInstance().saveInt("APPPid", myPid);
        }
        linkedHashMap.put("type", processType);
        linkedHashMap.put("pullUpType", AppLaunchState.getPullUpType());
        linkedHashMap.put("pullUpAPP", context.getPackageName());
        // The title is a fixed string only for pull-up type 2 and is null otherwise.
        linkedHashMap.put("title", AppLaunchState.getPullUpType() == 2 ? "通知栏拉起" : null);
        // The URL is "" when either the intent or its data is null, so no null reaches toString.
        linkedHashMap.put("URL", (safeIntent == null || safeIntent.getData() == null) ? "" : safeIntent.getData().toString());
        reportEvent(context, "100000001", linkedHashMap);
    }

    /**
     * The lists are stored before reportType is checked, so they are kept even when no event is
     * sent. reportType == 1 reports a load, reportType == 2 a click, and any other value sends
     * nothing.
     */
    public final void reportSkuInfo(Context context, List<String> skuCodes, List<SKUGroupBean> skuGroups, int reportType) {
        String skuCodesJson;
        this.skuCodes = skuCodes;
        this.skuGroups = skuGroups;
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        String skuGroupsJson = null;
        // A null list still puts its key, with a null value, so the payload always has both
        // SKUCode and SKUGroup.
        if (skuCodes != null) {
            new SafeGsonUtils();
            skuCodesJson = SafeGsonUtils.toJson(skuCodes);
        } else {
            skuCodesJson = null;
        }
        linkedHashMap.put("SKUCode", skuCodesJson);
        if (skuGroups != null) {
            new SafeGsonUtils();
            skuGroupsJson = SafeGsonUtils.toJson(skuGroups);
        }
        linkedHashMap.put("SKUGroup", skuGroupsJson);
        // Load and click flags are sent as strings here, each under its own fixed action code.
        if (reportType == 1) {
            linkedHashMap.put("load", "1");
            reportEvent(context, "100030001", linkedHashMap);
        } else if (reportType == 2) {
            linkedHashMap.put("click", "1");
            reportEvent(context, "100030401", linkedHashMap);
        }
    }

    /**
     * urlType is always "1", and click is always sent, whatever type the caller passes.
     */
    public static void reportSearch(Context context, String searchWord, String searchType) {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("searchWord", searchWord);
        linkedHashMap.put("click", "1");
        linkedHashMap.put("type", searchType);
        linkedHashMap.put("urlType", "1");
        reportEvent(context, "100090101", linkedHashMap);
    }

    /**
     * Pause, resume, start, stop and state-save callbacks report nothing; only creation and
     * destruction send events.
     */
    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // The application context is passed, and the page name is the simple class name, so two
        // activities with the same simple name in different packages report alike.
        reportNativePageLoad(activity.getApplicationContext(), activity.getClass().getSimpleName());
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        reportNativePageExit(activity.getApplicationContext(), activity.getClass().getSimpleName());
    }

    /**
     * Page load and exit send the same URL and idsite fields and differ only in the flag key and
     * the action code.
     */
    public static void reportNativePageLoad(Context context, String pageName) {
        LogMaker.getInstance().logDebug("DapReportManager", "dapReportCommonNativePageLoading " + pageName);
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("URL", pageName);
        linkedHashMap.put("idsite", com.android.vmalldata.utils.CommonUtils.getCountry());
        linkedHashMap.put("pageLoad", "1");
        reportEvent(context, "100000003", linkedHashMap);
    }

    public static void reportNativePageExit(Context context, String pageName) {
        LogMaker.getInstance().logDebug("DapReportManager", "dapReportCommonNativePageExit " + pageName);
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("URL", pageName);
        linkedHashMap.put("idsite", com.android.vmalldata.utils.CommonUtils.getCountry());
        linkedHashMap.put("pageLeave", "1");
        reportEvent(context, "100000004", linkedHashMap);
    }
}
