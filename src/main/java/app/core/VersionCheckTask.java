/*
 * Asks the server for version update info and posts an UpdateInfo carrying the caller's target id
 * and a notify type chosen from the outcome. The constructor reads the installed version name and
 * code; execute fetches and parses the reply, then classifies it as failed, lacking a download
 * URL, forcing the installed version, or newer or not. Some paths also store whether a new version
 * exists under is_there_new_version.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.vmalldata.bean.ForceUpdateVersion;
import com.android.vmalldata.bean.UpdateInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Checks the server for a newer app version and posts the resulting {@link UpdateInfo}.
 *
 * @see UpdateInfo
 */
public final class VersionCheckTask extends ApiTask {

   
    private int targetId;

    private String currentVersionName = "";

    private Integer currentVersionCode = 0;

    private boolean manualCheck = false;

    public SharedPerformanceManager preferences;


    /**
     * With a null context the constructor returns early, so the name stays empty and the code
     * stays 0, which sends execute into its zero-code branch; a failed package lookup leaves the
     * same defaults.
     */
    public VersionCheckTask(Context context, int targetId, boolean manualCheck) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryVersionUpdateInfo", URLUtils.initRequestParams()));
        this.targetId = targetId;
        this.manualCheck = manualCheck;
        preferences = SharedPerformanceManager.newInstance();

        if (this.context == null) {
            return;
        }

        PackageManager pm = this.context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(this.context.getPackageName(), 0);
            currentVersionName = info.versionName;
            currentVersionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogMaker.getInstance().logError("CheckVersionRunable", e.getMessage() != null ? e.getMessage() : "");
        }
    }

    @Override
    public final void execute() {
        // versionCode 是0
        if (Integer.compare(currentVersionCode, 0) == 0) {
            // 保存版本检测结果
            preferences.saveBoolean("is_there_new_version", false);
            // With code 0 it stores false and posts type 60 (91 for an automatic check); it does
            // not return, so the fetch below still runs and a second UpdateInfo is posted.
            final UpdateInfo info = applyNotifyType(new UpdateInfo(), 60);
            EventBus.getDefault().post(info);
        }
        UpdateInfo updateInfo = fetchUpdateInfo();
        EventBus.getDefault().post(updateInfo);
    }

    private UpdateInfo fetchUpdateInfo() {
        UpdateInfo result = null;
        String responseData = null;

        try {
            RequestParams params = new RequestParams(url);
            URLUtils.initCookies(params);
            // Any Throwable from the request is logged and leaves responseData null, which leads
            // to type 56.
            responseData = BaseHttpManager.getRequest(params, String.class);
        } catch (Throwable t) {
            LogMaker.getInstance().logError("CheckVersionRunable", "exception");
        }

        UpdateInfo updateInfo = null;
        if (responseData != null) {
            updateInfo = parseUpdateInfo(responseData);
        }

        if (updateInfo != null) {
            // A reply without a download URL gets type 58 before any version comparison, and the
            // stored flag is not touched.
            if (BaseUtils.isEmpty(updateInfo.obtainDownLoadUrl())) {
                result = applyNotifyType(updateInfo, 58);
            } else {
                // The forced-version check runs only for automatic checks; a manual check goes
                // straight to the comparison.
                if (!manualCheck && isCurrentVersionForced(updateInfo)) { // check force update
                    result = applyNotifyType(updateInfo, 62);
                } else {
                    boolean hasNewVersion = hasNewerVersion(updateInfo);
                    // The comparison result is stored before choosing type 55 for a newer version
                    // or 58 otherwise.
                    preferences.saveBoolean("is_there_new_version", hasNewVersion);
                    result = hasNewVersion ?
                            applyNotifyType(updateInfo, 55) :
                            applyNotifyType(updateInfo, 58);
                }
            }
        } else {
            result = applyNotifyType(null, 56);
            preferences.saveBoolean("is_there_new_version", false);
        }
        return result;
    }

    /**
     * 封装检测更新接口返回的结果
     */
    private static UpdateInfo parseUpdateInfo(String response) {
        UpdateInfo updateInfo = null;
        try {
            if (!BaseUtils.isEmpty(response)) {
                updateInfo = SafeGsonUtils.fromJson(response, UpdateInfo.class);
                // A reply whose success flag is false is discarded; any exception while parsing or
                // checking success, including one from a null parse result, is logged and also
                // gives null.
                if (!updateInfo.isSuccess()) {
                    updateInfo = null;
                }
            }
        } catch (Exception e) {
            LogMaker.getInstance().logError("CheckVersionRunable", "exception");
        }
        return updateInfo;
    }

    private UpdateInfo applyNotifyType(UpdateInfo updateInfo, int type) {
        if (null == updateInfo) {
            updateInfo = new UpdateInfo();
        }
        updateInfo.setTarget(this.targetId);
        updateInfo.setNotifyType(type);

        // For an automatic check, types 56, 58 and 60 are overwritten with 91; types 55 and 62 and
        // all manual-check types are kept. Example: an automatic check with no reply ends as 91, a
        // manual one as 56.
        if ((type == 56
                || type == 58
                || type == 60)
                && !manualCheck) {
            updateInfo.setNotifyType(91);
        }

        return updateInfo;
    }

    private boolean isCurrentVersionForced(UpdateInfo updateInfo) {
        List<ForceUpdateVersion> forceUpdateVersionList = updateInfo.getForceUpdateVersionList();
        if (null != forceUpdateVersionList && forceUpdateVersionList.size() > 0) {
            for (ForceUpdateVersion version : forceUpdateVersionList) {
                if (null != version) {
                    String forceVCode = version.getVersionCode();
                    String forceVName = version.getVersionName();
                    try {
                        // An entry is compared only when its code, its name and the current name
                        // are non-empty; a non-integer code is logged and the loop moves on.
                        if (!BaseUtils.isEmpty(forceVCode) && !BaseUtils.isEmpty(forceVName)
                                && !BaseUtils.isEmpty(currentVersionName) && currentVersionCode != null) {
                            int forceVersionCode = Integer.parseInt(forceVCode);
                            // Both must match exactly: installed 110 named 2.1.0 is forced by an
                            // entry 110 with 2.1.0, but not by 110 with 2.1.1.
                            if (currentVersionCode == forceVersionCode && currentVersionName.equals(forceVName)) {
                                return true;
                            }
                        }
                    } catch (NumberFormatException e) {
                        LogMaker.getInstance().logError("CheckVersionRunable", "exception");
                    }
                }
            }
        }
        return false;
    }

    private boolean hasNewerVersion(UpdateInfo result) {
        try {
            // An empty update description means no new version, whatever code the server sends.
            if (BaseUtils.isEmpty(result.obtainUpdateDescription())) {
                return false;
            }
            // Newer means the server code as an integer is strictly greater: 120 against installed
            // 110 gives true, 110 against 110 false; a non-numeric code falls to false.
            if (currentVersionCode != null && !BaseUtils.isEmpty(result.getVersionCode()) && Integer.parseInt(result.getVersionCode()) > currentVersionCode) {
                return true;
            }
        } catch (NumberFormatException ignored) {

        }
        return false;
    }
}
