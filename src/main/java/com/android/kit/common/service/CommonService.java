/*
 * Runs the app's update flow: it starts the version check and startup network tasks, shows the
 * optional and forced update dialogs and a mobile-data confirmation, and hands downloads to
 * DownLoadApkService. State is shared through static fields: the update dialog, the mobile-data
 * dialog and the hash of the activity that owns them, plus the hasClickUpdate and updateBy4G flags
 * kept on DownLoadApkService. The usual order is showUpdataDialog, then an Update click, then
 * showContinueDownloadDialog on a mobile network, then downLoadAPK, then
 * DownLoadApkService.downLoadApk. The owning activity calls clearUpdateDialog to dismiss and
 * release both dialogs.
 */
package com.android.kit.common.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.hw.vmalldata.R;
import com.android.kit.common.utils.LocationUtils;
import com.android.vmalldata.bean.UpdateInfo;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.PermissionUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.NetUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import app.core.CommonDialogFactory;
import app.core.AlertDialogUtils;
import app.core.DownloadMessageHandler;
import org.greenrobot.eventbus.EventBus;
import app.core.BaseHttpClient;
import app.core.LocationSubscribeTask;
import app.core.LogMaker;
import app.core.RequestConfig;
import app.core.TemplateRequest;
import app.core.VersionCheckTask;
import app.core.WapCountryTask;

/**
 * Every member is static, so each field holds one dialog reference that all activities share.
 */
public class CommonService {
    private static final String TAG = "CommonService";

    /**
     * update
     */
    private static Dialog updateJallevioDialog = null;
    /**
     * Set by showContinueDownloadDialog and replaced on each call without dismissing the previous
     * one; it is nulled only by clearUpdateDialog or clearContinueDownloadDialog, and only when it
     * was showing.
     */
    private static Dialog continueDownloadDialog = null;
    /**
     * Hash code of the activity that owns updateJallevioDialog, or -1 when there is none.
     * clearUpdateDialog acts only when the caller's hash matches.
     */
    private static int updateContextHash = -1;
    /**
     * Margin in dp taken off the shorter screen side to size the optional update dialog's width.
     */
    private static int UPDATE_DIALOG_MARGIN = 40;

    /**
     * check new version
     *
     * @param context
     */
    public static void checkNewVersion(Context context, int versionCheckType) {
        // A null context does nothing. Otherwise a VersionCheckTask built from the config for this
        // check type is run on BaseHttpClient.
        if (context != null) {
            RequestConfig config = new RequestConfig(versionCheckType);
            config.listener = new VersionCheckTask(context, config.type, config.enabled);
            BaseHttpClient.runTask(config.listener);
        }
    }

    /**
     * State for exitDialog's double back press: time holds the last accepted press in ms and
     * starts at 0, so the first press always counts as a first press.
     */
    private static boolean isExit = false;
    private static long time;

    /**
     * initializing APP
     *
     * @param context
     * @param versioninfo
     * @param isManualCheck
     * @param activityName
     */
    public static void initializingApp(Activity context, int versioninfo, boolean isManualCheck,
                                       String activityName, boolean isLocationSubscribeSwitchOn) {
        // Screen size goes into Constants before any of the tasks below are queued.
        initApp(context);

        // The startup tasks run only while the "WAP_COUNTRY" preference is false, which is also
        // the default when it is unset. The location subscription is added only when the switch
        // argument is on, and every task gets the application context rather than the passed
        // activity.
        if (!SharedPerformanceManager.newInstance().getBoolean("WAP_COUNTRY", false)) {
            if (isLocationSubscribeSwitchOn) {
                BaseHttpClient.runTask(new LocationSubscribeTask(CommonApplication.getApplication(), activityName));
            }
            BaseHttpClient.runTask(new TemplateRequest(CommonApplication.getApplication()));
            BaseHttpClient.runTask(new WapCountryTask(CommonApplication.getApplication()));
        }
        // This runs on every call, whatever the preference above says.
        LocationUtils.setSubscribeSwitch(SharedPerformanceManager.newInstance());
    }

    /**
     * initial APP
     *
     * @param context
     */
    private static void initApp(Activity context) {
        Constants.setScreenWidth(UIUtils.screenWidth(context));
        Constants.setScreenHeight(UIUtils.screenHeight(context));
    }


    @SuppressLint("NewApi")
    public static void showUpdataDialog(final Activity mContext, String virsion, int updateType, final String description,
                                        final String url, final boolean isFromJallevioWapActivity) {
        // A null activity shows nothing and leaves all state unchanged.
        if (mContext == null) {
            return;
        }

        // If an update dialog is already up: when the same activity asks again (compared by
        // hashCode), the existing dialog stays; when another activity asks, it replaces the dialog
        // only if it has window focus, and otherwise it returns and leaves the old dialog showing.
        if (updateJallevioDialog != null && updateJallevioDialog.isShowing()) {
            LogMaker.getInstance().logInfo(TAG, "showUpdataDialog is showing");
            if (updateContextHash == mContext.hashCode()) {
                return;
            }
            if (mContext.hasWindowFocus()) {
                updateJallevioDialog.dismiss();
            } else {
                return;
            }
        }
        // The owner is recorded before the dialog is built, so clearUpdateDialog called from this
        // activity can dismiss it.
        updateContextHash = mContext.hashCode();
        // A null or empty description falls back to the default update text.
        String newdescription = (description == null || description.isEmpty()) ? mContext
                .getString(R.string.update_default_desc) : description;
        updateJallevioDialog = CommonDialogFactory.showUpdateDialog(mContext, virsion, updateType, newdescription,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel resets the click flag that the download code reads.
                        DownLoadApkService.setHasClickUpdate(false);
                        updateJallevioDialog.dismiss();

                    }
                }, mContext.getString(R.string.about), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Dismissing first also fires the dismiss listener below. On a mobile
                        // network the user must confirm before downloading; on any other network
                        // the download starts at once.
                        updateJallevioDialog.dismiss();
                        DownLoadApkService.setHasClickUpdate(true);
                        if (NetUtil.isMobile()) {
                            showContinueDownloadDialog(mContext, url);
                        } else {
                            downLoadAPK(mContext, url);
                        }
                    }
                });
        // This fires on every dismissal, including both buttons. When the dialog was opened from
        // the wap activity, it posts an UpdateInfo with notify type 91 and target 5 on the default
        // EventBus.
        updateJallevioDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isFromJallevioWapActivity) {
                    UpdateInfo updateInfo = new UpdateInfo();
                    updateInfo.setNotifyType(91);
                    updateInfo.setTarget(5);
                    EventBus.getDefault().post(updateInfo);
                }
            }
        });
        WindowManager.LayoutParams params = updateJallevioDialog.getWindow().getAttributes();
        Display display = mContext.getWindowManager().getDefaultDisplay();
        // Width is the shorter display side minus the margin. For example, a 1080x2340 display
        // where dpToPx gives 120 px for 40 dp yields 1080 - 120 = 960 px.
        params.width = Math.min(display.getWidth(), display.getHeight()) - UIUtils.dpToPx(mContext, UPDATE_DIALOG_MARGIN);
        updateJallevioDialog.getWindow().setAttributes(params);
        updateJallevioDialog.show();
    }

    public static void showContinueDownloadDialog(final Context context, final String url) {
        continueDownloadDialog = AlertDialogUtils.createDialog(context,
                context.getString(R.string.update_dialog_title), context.getResources()
                        .getString(R.string.update_apk_not_using_wifi), context.getString(R.string.yes),
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // Yes marks the download as going over mobile data before starting it
                        // through downLoadAPK.
                        DownLoadApkService.setUpdateBy4G(true);
                        continueDownloadDialog.dismiss();
                        downLoadAPK(context, url);
                    }
                }, context.getString(R.string.no), new View.OnClickListener() {
                    public void onClick(View v) {
                        // No clears both flags, so the update counts as not clicked.
                        DownLoadApkService.setHasClickUpdate(false);
                        DownLoadApkService.setUpdateBy4G(false);
                        if (continueDownloadDialog != null) {
                            continueDownloadDialog.dismiss();
                        }
                    }
                }, 12);
        // The first back press, with no repeats, clears the same flags as No. Returning false
        // leaves the event unconsumed, so the dialog's own back handling still runs.
        continueDownloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    DownLoadApkService.setHasClickUpdate(false);
                    DownLoadApkService.setUpdateBy4G(false);
                }
                return false;
            }
        });
        continueDownloadDialog.show();
    }

    /**
     * A non-null notifyManager means a download is running, so a second one is refused with a
     * toast. From API 23 the storage permission must be granted, and if checkPermission returns
     * false (it asks for it) nothing starts here and no download counts as clicked, so a later
     * Update asks again. On that path the context must be an Activity because of the cast.
     */
    public static void downLoadAPK(Context context, String url) {
        if ((DownLoadApkService.notifyManager == null)) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                DownLoadApkService.downLoadApk(context, url, new DownloadMessageHandler(context));
            } else {
                boolean canRead = PermissionUtils.checkPermission(
                        (Activity) context, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        3);
                if (canRead) {
                    DownLoadApkService.downLoadApk(context, url, new DownloadMessageHandler(context));
                } else {
                    DownLoadApkService.setHasClickUpdate(false);
                }
            }
        } else {
            ToastUtils.getInstance().showLongToast(context, R.string.downloading_apk);
        }
    }

    /**
     * force update dialog
     *
     * @param mContext
     * @param version
     * @param forceUpdateVc
     * @param description
     */

    public static void showForceUpdateDialog(final Activity mContext, String version, int forceUpdateVc,
                                             String description, final String downloadUrlJallevioPackage) {
        // A forced update needs both an activity and a download URL; without either, the method
        // only logs.
        if (mContext == null || TextUtils.isEmpty(downloadUrlJallevioPackage)) {
            LogMaker.getInstance().logError(TAG, "showForceUpdateDialog got error");
            return;
        }
        // Unlike showUpdataDialog, another activity's dialog is dismissed here whether or not this
        // activity has window focus.
        if (updateJallevioDialog != null && updateJallevioDialog.isShowing()) {
            LogMaker.getInstance().logInfo(TAG, "showForceUpdateDialog is showing");
            if (updateContextHash == mContext.hashCode()) {
                return;
            } else {
                updateJallevioDialog.dismiss();
            }
        }

        // A pending mobile-data dialog is dismissed, but its reference is kept.
        if (continueDownloadDialog != null && continueDownloadDialog.isShowing()) {
            continueDownloadDialog.dismiss();
        }

        updateContextHash = mContext.hashCode();
        updateJallevioDialog = CommonDialogFactory.showUpdateDialog(mContext, version,
                forceUpdateVc, description, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // The first button only dismisses; no flags change.
                        updateJallevioDialog.dismiss();
                    }
                }, mContext.getString(R.string.about), new View.OnClickListener() {
                    // Debounce kept per listener instance: a click counts only if more than 2000
                    // ms have passed since the last accepted one. Because lastClickTime starts at
                    // 0, the first click always passes; a click at t+1500 after one at t is
                    // ignored.
                    private long lastClickTime = 0;

                    @Override
                    public void onClick(View v) {
                        long currentTime = System.currentTimeMillis();
                        long timeGap = currentTime - lastClickTime;
                        if (2000L < timeGap) {
                            lastClickTime = System.currentTimeMillis();
                            // The dialog is dismissed only when a download actually starts. When
                            // permission is not yet granted it stays open, so the user can press
                            // again after granting.
                            if (DownLoadApkService.notifyManager == null) {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    DownLoadApkService.downLoadApk(mContext, downloadUrlJallevioPackage,
                                            new DownloadMessageHandler(mContext));
                                    updateJallevioDialog.dismiss();
                                } else {
                                    boolean canRead = PermissionUtils
                                            .checkPermission(mContext,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    3);
                                    if (canRead) {
                                        DownLoadApkService.downLoadApk(mContext, downloadUrlJallevioPackage,
                                                new DownloadMessageHandler(mContext));
                                        updateJallevioDialog.dismiss();
                                    }
                                }
                            } else {
                                ToastUtils.getInstance().showLongToast(mContext, R.string.downloading_apk);
                            }
                        }
                    }
                });
        // On a back ACTION_DOWN, exitDialog decides the result. Every event returns the stored
        // isExit value, so returning true consumes the key and keeps the dialog open.
        updateJallevioDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    isExit = exitDialog(mContext);
                }
                return isExit;
            }
        });
    }

    /**
     * Double back press to quit. A first press, or one more than 2000 ms after the last, sets
     * isExit true and records the time. A second press within 2000 ms finishes the activity and
     * ends the process with System.exit(0). For example, presses at 10000 and 11500 ms give a gap
     * of 1500, so the second press exits.
     */
    private static boolean exitDialog(Activity activity) {
        final long loginTimeGap = 2 * 1000;
        if ((System.currentTimeMillis() - time) > loginTimeGap) {
            isExit = true;
            time = System.currentTimeMillis();
        } else {
            isExit = false;
            activity.finish();
            System.exit(0);
        }
        return isExit;
    }

    public static void clearUpdateDialog(Context context) {
        if (context == null) {
            return;
        }
        // Only the activity that owns the dialog can clear it; any other context is a no-op. The
        // mobile-data dialog is nulled only when it was still showing.
        if ((updateContextHash == context.hashCode())) {
            if (updateJallevioDialog != null && updateJallevioDialog.isShowing()) {
                updateJallevioDialog.dismiss();
            }
            updateJallevioDialog = null;
            updateContextHash = -1;
            if (continueDownloadDialog != null && continueDownloadDialog.isShowing()) {
                continueDownloadDialog.dismiss();
                continueDownloadDialog = null;
            }
        }
    }

    /**
     * Unlike clearUpdateDialog, this checks no owner, and it leaves a dialog that is already
     * dismissed referenced.
     */
    public static void clearContinueDownloadDialog() {
        if (continueDownloadDialog != null && continueDownloadDialog.isShowing()) {
            continueDownloadDialog.dismiss();
            continueDownloadDialog = null;
        }
    }

    public static boolean is4GDownloadDialogShowing() {
        // True only while the mobile-data dialog exists and is on screen.
        return continueDownloadDialog != null && continueDownloadDialog.isShowing();
    }
}
