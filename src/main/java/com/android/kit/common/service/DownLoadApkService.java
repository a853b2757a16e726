/*
 * Downloads the update APK asynchronously with xUtils RequestParams sent through BaseHttpClient.
 * It saves the file to app-internal storage on API 24+ or to external storage on older releases.
 * Progress and outcomes go to the caller's Handler as numeric message codes, and a progress
 * notification is posted. After a successful download, the archive's signature is compared with
 * the pkg_sign resource before the package installer is launched. The static notifyManager doubles
 * as the "download running" marker read by CommonService. The flow is downLoadApk, then
 * getFileFromServer, then loadUpdateApk and its callbacks, then installApk and checkArchiveApk.
 */
package com.android.kit.common.service;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.android.vmalldata.utils.ToastUtils;
import com.example.vmallcommonkit.R;
import com.ixlavik.framework.utils.BaseUtils;
import com.huawei.secure.android.common.detect.SD;

import java.io.File;
import java.util.Locale;

import app.core.ApkSignatureUtils;
import app.core.BaseHttpClient;
import app.core.LogMaker;
import app.core.SiteNameTable;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class DownLoadApkService {
    private static final String TAG = "DownLoadApkService";

    /**
     * Non-null means a download is treated as running; CommonService, in the same package, reads
     * it to refuse a second start. It is set by downLoadApk, and also by notificationChanged and
     * cancelNotify when null. It is cleared on each failure path, in installApk and in
     * cancelNotify.
     */
    protected static NotificationManager notifyManager = null;

    /**
     * Built on the first progress update and reused afterwards, so later updates change only the
     * progress and text.
     */
    private static NotificationCompat.Builder updateBuilder;

    /**
     * The authority must match a FileProvider declared for the app, or getUriForFile in installApk
     * throws.
     */
    private static final String FILE_PROVIDER = SiteNameTable.authorityPrefix + ".apkupdate" + ".fileprovider";

    /**
     * True from the start of a download or an Update click until success, error or a caller resets
     * it.
     */
    private static boolean hasClickUpdate = false;

    /**
     * Set by CommonService's mobile-data dialog; this class only stores it.
     */
    private static boolean updateBy4G = false;

    public static boolean isUpdateBy4G() {
        return updateBy4G;
    }

    public static void setUpdateBy4G(boolean updateBy4G) {
        DownLoadApkService.updateBy4G = updateBy4G;
    }

    /**
     * download APK
     *
     * @param context
     * @param url
     */
    public static void downLoadApk(Context context, String url, Handler mHandler) {
        // An empty or null URL returns without touching the flags or sending any message.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        hasClickUpdate = true;
        // notifyManager is set before the connection check, so callers see a download as running
        // from this point.
        notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (BaseUtils.isConnectionAvailable(context)) {
            try {
                // get file from server
                DownLoadApkService.getFileFromServer(context, url, mHandler);
            } catch (Exception e) {
                // A synchronous failure, or having no connection, reports to the handler and
                // clears notifyManager, so a new attempt is allowed.
                mHandler.sendEmptyMessage(57);
                notifyManager = null;
                LogMaker.getInstance().logError(TAG, "error from downLoadApk() ：");
            }
        } else {
            mHandler.sendEmptyMessage(28);
            notifyManager = null;
        }
    }

    public static void notificationChanged(Context context, int total, int read) {
        if (notifyManager == null) {
            notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        try {
            // Integer percent. With total 48 and read 12, the result is 1200 / 48 = 25, giving the
            // text "...25%". A total of 0 throws ArithmeticException, which the RuntimeException
            // branch logs and the notification is skipped; only the generic Exception branch
            // clears notifyManager.
            int curProgress = read * 100 / total;
            String progressText = context.getResources().getString(R.string.downloading) + String.valueOf(curProgress)
                    + "%";
            String tickerText = context.getResources().getString(R.string.up_grade);
            if (updateBuilder == null) {
                updateBuilder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.drawable.ic_launcher).setChannelId(context.getPackageName()) // notify Channel id
                        .setProgress(total, read, false).setContentTitle(tickerText)
                        .setContentText(progressText).setOngoing(true)
                        .setAutoCancel(false);
                // On API 26+ the channel id (the package name) must exist for setChannelId to take
                // effect; it is created once, together with the builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createChannel(context, notifyManager);
                }
            } else {
                updateBuilder.setProgress(total, read, false)
                        .setContentTitle(tickerText).setContentText(progressText);
            }
            // A fixed notification id, so each update replaces the previous progress notification.
            notifyManager.notify(76, updateBuilder.build());
        } catch (RuntimeException e) {
            LogMaker.getInstance().logError(TAG, "RuntimeException");
        } catch (Exception e) {
            LogMaker.getInstance().logError(TAG, "exception");
            notifyManager = null;
        }
    }


    public static void cancelNotify(Context context, int Id) {
        if (notifyManager == null) {
            notifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Cancelling also clears notifyManager, which lets a new download start.
        notifyManager.cancel(Id);
        notifyManager = null;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(Context context, NotificationManager manager) {
        // Low-importance channel with no lights, vibration or sound, so progress updates stay
        // quiet.
        NotificationChannel channel = new NotificationChannel(
                context.getPackageName(), "channel_name", NotificationManager.IMPORTANCE_LOW);
        channel.setShowBadge(true);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
        manager.createNotificationChannel(channel);
    }

    /**
     * get file from server
     *
     * @param context
     * @param url
     * @param mHandler
     */
    private static void getFileFromServer(Context context, String url, Handler mHandler) {
        // On API 24+ the APK goes to filesDir/files/vmallupdate.apk, which is shared through the
        // FileProvider. Older releases use the external storage root, but only if it is mounted;
        // otherwise both markers are cleared and the handler gets 93.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File rootfile = new File(context.getFilesDir(), "files");
            if (!rootfile.exists()) {
                boolean success = rootfile.mkdirs();
                LogMaker.getInstance().logDebug(TAG, "getFileFromServer:" + success);
            }
            File file = new File(rootfile, "vmallupdate.apk");
            loadUpdateApk(context, url, mHandler, file);
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStorageDirectory(), "vmallupdate.apk");
            loadUpdateApk(context, url, mHandler, file);
        } else {
            notifyManager = null;
            hasClickUpdate = false;
            mHandler.sendEmptyMessage(93);
        }
    }


    /**
     * Deletes from the same two locations getFileFromServer writes to; it does nothing if the
     * directory is missing or storage is unmounted.
     */
    public static void deleteApk(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            File rootfile = new File(context.getFilesDir(), "files");
            if (!rootfile.exists()) {
                return;
            }
            File file = new File(rootfile, "vmallupdate.apk");
            if (file.exists()) {
                boolean result = file.delete();
                LogMaker.getInstance().logInfo(TAG, "file.delete:" + result);
            }
        } else if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "vmallupdate.apk");
            if (file.exists()) {
                boolean result = file.delete();
                LogMaker.getInstance().logInfo(TAG, "file.delete:" + result);
            }
        }
    }

    /**
     * Last percent sent to the handler. It is static and not reset between downloads, so a new
     * download sends its first message only once its percent differs from the previous final
     * value.
     */
    private static long mCurrentPercent = 0;

    /**
     * down load APK file from server
     *
     * @param mContext
     * @param url
     * @param mHandler
     * @param file
     */
    private static void loadUpdateApk(final Context mContext, String url, final Handler mHandler, final File file) {
        LogMaker.getInstance().logDebug(TAG, "got apk download url = " + url);
        RequestParams params = new RequestParams(url);
        // Resumes partial files, saves straight to the target file and sends no cookies.
        params.setAutoResume(true);
        params.setCancelFast(true);
        params.setSaveFilePath(file.getPath());
        params.setUseCookie(false);

        params.addHeader("Referer", BaseUtils.getCallerClazzName(TAG));
        BaseHttpClient
                .sendAsync(params, new Callback.ProgressCallback<File>() {

                    @Override
                    public void onSuccess(File result) {
                        // hasClickUpdate is cleared before installing. Message 77 is sent whether
                        // or not installApk passed the signature check.
                        LogMaker.getInstance().logInfo(TAG, "[loadUpdateApk] onSuccess");
                        hasClickUpdate = false;
                        installApk(mContext, result, mHandler);
                        mHandler.sendEmptyMessage(77);

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogMaker.getInstance().logError(TAG, "[loadUpdateApk] onError");
                        // Clearing both markers lets the user retry from the update dialog.
                        notifyManager = null;
                        hasClickUpdate = false;
                        mHandler.sendEmptyMessage(57);
                        LogMaker.getInstance().logError(TAG, "loadUpdateApk error:");
                    }

                    @Override
                    public void onFinished() {
                        LogMaker.getInstance().logInfo(TAG, "[loadUpdateApk] onFinished");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                        LogMaker.getInstance().logError(TAG, "[loadUpdateApk] download apk---cancelled");
                    }

                    @Override
                    public void onWaiting() {
                        LogMaker.getInstance().logInfo(TAG, "[loadUpdateApk] onWaiting");
                    }

                    @Override
                    public void onStarted() {
                        LogMaker.getInstance().logInfo(TAG, "[loadUpdateApk] onStarted");
                        hasClickUpdate = true;
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {

                        LogMaker.getInstance().logInfo(TAG, "[loadUpdateApk] onLoading current = " + current);
                        long current1 = current;
                        hasClickUpdate = true;
                        // Long percent: total 52428800 and current 13107200 give 25. A message
                        // with what 76 is sent only when the percent changes, with arg1 = total MB
                        // (50) and arg2 = current MB (12, truncated from 12.5). A total of 0
                        // throws ArithmeticException here.
                        long currentPercent = (100 * current1) / total;
                        if (mCurrentPercent != currentPercent) {
                            mCurrentPercent = currentPercent;
                            mHandler.sendMessage(mHandler.obtainMessage(76,
                                    (int) (total / (1024 * 1024)), (int) (current1 / (1024 * 1024))));

                        }
                    }
                });
    }

    /**
     * A null file sends 59. Otherwise the installer starts only if checkArchiveApk passes. API 24+
     * needs a content URI with a read grant instead of a file URI, and NEW_TASK lets a
     * non-activity context start it. notifyManager is cleared on every path.
     */
    private static void installApk(Context context, final File file, Handler mHandler) {
        if (file != null) {
            if (checkArchiveApk(context, file.getPath())) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(context, FILE_PROVIDER, file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                try {
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    LogMaker.getInstance().logDebug(TAG, "ActivityNotFoundException");
                }
            }
        } else {
            mHandler.sendEmptyMessage(59);
        }
        notifyManager = null;
    }

    public static boolean isHasClickUpdate() {
        return hasClickUpdate;
    }

    public static void setHasClickUpdate(boolean hasClickUpdate) {
        DownLoadApkService.hasClickUpdate = hasClickUpdate;
    }


    /**
     * Returns true when the check fails, showing a toast: the installed app's signature, as hex,
     * must equal the pkg_sign resource. A missing signature compares as "" and fails.
     */
    public static boolean checkInstalledApk(Context context) {
        final String pkgName = context.getPackageName();
        final String signatureSettings = context.getString(R.string.pkg_sign);
        boolean responseResult = false;

        if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(signatureSettings)) {
            final byte[] signatureReceived = ApkSignatureUtils.getInstalledSignature(context, pkgName);
            responseResult = signatureSettings
                    .equals((signatureReceived != null && signatureReceived.length > 0) ? ApkSignatureUtils
                            .toHexString(signatureReceived) : "");
        }
        // ret is also true whenever SD.irpj() returns true, regardless of the signature match.
        boolean ret = !responseResult || SD.irpj();
        if (ret) {
            ToastUtils.getInstance().showShortToast(context, context.getString(R.string.installed_app_failed));
        }
        return ret;
    }

    private static boolean checkArchiveApk(Context context, String filePath) {
        final String pkgName = context.getPackageName();
        final String signatureSettings = context.getString(R.string.pkg_sign);
        boolean responseResult = false;

        // The archive's hex signature is upper-cased in the English locale before being compared
        // with pkg_sign; an empty or missing signature fails.
        if (!TextUtils.isEmpty(pkgName) && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(signatureSettings)) {
            final String pkgNameArchive = context.getPackageName();
            final byte[] signatureReceived = ApkSignatureUtils.getArchiveSignature(context, filePath);
            final String signatureArchive = (signatureReceived != null && signatureReceived.length > 0) ? ApkSignatureUtils
                    .toHexString(signatureReceived) : "";

            responseResult = !TextUtils.isEmpty(pkgNameArchive) && !TextUtils.isEmpty(signatureArchive)
                    && signatureSettings.equals(signatureArchive.toUpperCase(Locale.ENGLISH));
        }
        boolean ret = !responseResult || SD.irpj();
        if (ret) {
            ToastUtils.getInstance().showShortToast(context, context.getString(R.string.preinstall_app_failed));
        }
        // The sense is the reverse of checkInstalledApk: true means the archive passed and may be
        // installed.
        return !ret;
    }
}
