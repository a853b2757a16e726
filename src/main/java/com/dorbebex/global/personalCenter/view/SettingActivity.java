/*
 * Settings screen that shows the installed version name, marks when a newer version is known, and
 * opens the agreement, policy and app-sharing actions. Tapping check update asks CommonService for
 * a version check with target 2. The answer comes back as an UpdateInfo event on the main thread,
 * which stores the new-version flag in preferences and refreshes the tag. The preferences field is
 * set by refreshUpdateTag from onStart, so onStart must have run before an UpdateInfo event is
 * handled. A cart count event keeps the shared cart number and the title bar in step.
 */
package com.dorbebex.global.personalCenter.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.kit.common.service.CommonService;
import com.android.kit.common.service.DownLoadApkService;
import com.android.kit.common.utils.RawShareUtils;
import com.android.kit.common.view.SearchBar;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.UpdateInfo;
import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.dorbebex.global.policy.fragment.PolicyWebActivity;
import com.ixlavik.framework.utils.ProgressDialogUtil;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.EcommerceTracker;
import app.core.LogMaker;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Download URL from the last UpdateInfo that reported a newer version; it is passed to the
     * update dialog.
     */
    private String downloadUrl;
    /**
     * Stays empty if the package lookup fails, so the version label then shows an empty string.
     */
    String versionName = "";
    private TextView newVersionText;
    private SearchBar titleBar;
    private SharedPerformanceManager preferences;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setImmersionWhite(this);
        x.view().inject(this);
        EventBus.getDefault().register(this);
        try {
            versionName = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogMaker.getInstance().logError("SettingActivity", "getVersion NameNotFoundException:");
        }
        titleBar = findViewById(R.id.title_bar);
        TextView versionView = findViewById(R.id.tv_version);
        // Each row is looked up and wired only if it is present in the layout, so a layout without
        // one of these rows still works.
        if (null != versionView) {
            versionView.setText(versionName);
        }
        ViewGroup checkUpdateLayout = findViewById(R.id.rl_check_update);
        if (null != checkUpdateLayout) {
            checkUpdateLayout.setOnClickListener(this);
        }
        ViewGroup agreementLayout = findViewById(R.id.rl_agreement);
        if (null != agreementLayout) {
            agreementLayout.setOnClickListener(this);
        }
        ViewGroup policyLayout = findViewById(R.id.rl_policy);
        if (null != policyLayout) {
            policyLayout.setOnClickListener(this);
        }
        newVersionText = findViewById(R.id.tv_is_new);

        ViewGroup shareAppLayout = findViewById(R.id.rl_share_app);
        View shareAppLine = findViewById(R.id.share_app_line);
        if (shareAppLayout != null && shareAppLine != null) {
            shareAppLayout.setOnClickListener(this);
            // Read once at creation. An empty stored download URL hides the share row and its
            // divider, while the row keeps its click listener.
            String downloadUrl = SharedPerformanceManager.newInstance().getString("APP_SHARE_DOWNLOADURL", "");
            if (TextUtils.isEmpty(downloadUrl)) {
                shareAppLayout.setVisibility(View.GONE);
                shareAppLine.setVisibility(View.GONE);
            }
        }

        EcommerceTracker eTracker = EcommerceTracker.Holder.getInstance();
        Bundle b = new Bundle();
        b.putString("screenName", "AboutHonorStoreSettingPage");
        eTracker.logEvent("screenView", b);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Run on every start, so the tag shows the currently stored flag each time the screen
        // becomes visible.
        refreshUpdateTag();
    }

    private void refreshUpdateTag() {
        // This also sets the preferences field that the UpdateInfo handler writes to; until
        // onStart has run, that field is null.
        preferences = SharedPerformanceManager.newInstance();
        boolean isNewVersion = preferences.getBoolean("is_there_new_version", false);
        if(isNewVersion) {

            LogMaker.getInstance().logError("SettingActivity", "true");
            newVersionText.setVisibility(View.VISIBLE);
        }else {

            LogMaker.getInstance().logError("SettingActivity", "false");
            newVersionText.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_check_update:
                // While an APK download is under way, a toast is shown instead of starting a
                // second check.
                if (DownLoadApkService.isHasClickUpdate()) {
                    ToastUtils.getInstance().showLongToast(this, R.string.downloading_apk);
                } else {
                    ProgressDialogUtil.showProgress(this, R.string.checkNewVer);
                    // Target 2 is the value the UpdateInfo handler filters on, so only responses
                    // to this request change this screen.
                    CommonService.checkNewVersion(this, 2);
                }
                break;
            case R.id.rl_agreement:
                // Agreement and policy open the same web activity, told apart only by the flag
                // extra: 2 here and 0 below.
                Intent agreementIntent = new Intent();
                agreementIntent.setClass(this, PolicyWebActivity.class);
                agreementIntent.putExtra("flag", 2);
                startActivity(agreementIntent);
                break;
            case R.id.rl_policy:
                Intent intent = new Intent();
                intent.setClass(this, PolicyWebActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                break;
            case R.id.rl_share_app:
                // Read again at click time, so it can differ from the value checked in onCreate;
                // the stored string is what gets shared.
                String downloadUrl = SharedPerformanceManager.newInstance().getString("APP_SHARE_DOWNLOADURL", "");
                if (TextUtils.isEmpty(downloadUrl)) {
                    ToastUtils.getInstance()
                            .showImageToast(this, getResources().getString(R.string.net_error_toast), null, 0);
                } else {
                    RawShareUtils.rawShare(this, SharedPerformanceManager.newInstance().getString("APP_SHARE_DOWNLOADURL", ""));
                }
                break;

            default:
                break;

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // After unregistering, the update dialog kept for this activity is cleared.
        CommonService.clearUpdateDialog(SettingActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateInfo updateInfo) {
        LogMaker.getInstance().logInfo("SettingActivity", "onEvent(UpdateInfo updateInfo)");
        // The dialog is dismissed before the target check, so an UpdateInfo for any target closes
        // the checking dialog.
        ProgressDialogUtil.dismissProgress();
        if (2 != updateInfo.obtainTarget()) {
            return;
        }

        int type = updateInfo.obtainNotifyType();
        switch (type) {
            // A newer version is available
            case 55:
            case 62:
                // The flag is saved before the dialog is shown, so a null download URL or an
                // exception while showing it still leaves the new-version tag set.
                preferences.saveBoolean("is_there_new_version", true);
                try {
                    downloadUrl = updateInfo.obtainDownLoadUrl();
                    if (null != downloadUrl) {
                        CommonService.showUpdataDialog(this, updateInfo.getVersionName(),updateInfo.getNotifyType(),
                                updateInfo.obtainUpdateDescription(), downloadUrl, false);
                    }
                } catch (Exception e) {
                    LogMaker.getInstance().logError("SettingActivity", "exception");
                }
                refreshUpdateTag();
                break;
            // Codes 56, 58 and 60 each clear the flag and show their own toast:
            // get_version_failed, versionEqual and get_version_error in that order.
            case 56:
                preferences.saveBoolean("is_there_new_version", false);
                ToastUtils.getInstance().showImageToast(
                        this, getResources().getString(R.string.get_version_failed), null, 0);
                refreshUpdateTag();
                break;

            case 58:
                preferences.saveBoolean("is_there_new_version", false);
                ToastUtils.getInstance().showImageToast(
                        this, getResources().getString(R.string.versionEqual), null, 0);
                refreshUpdateTag();
                break;
            case 60:
                preferences.saveBoolean("is_there_new_version", false);
                ToastUtils.getInstance()
                        .showImageToast(this, getResources().getString(R.string.get_version_error), null, 0);
                refreshUpdateTag();
                break;
            // Unlisted notify types leave the stored flag as it was and only refresh the tag.
            default:
                refreshUpdateTag();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        int number = event.obtainCartnum();
        if (number != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = number;
            cartNumberManager.notifyNumChange();
        }
        titleBar.setCartNum(event.obtainCartnum());
    }

}
