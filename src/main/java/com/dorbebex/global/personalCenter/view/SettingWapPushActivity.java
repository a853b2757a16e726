/*
 * Shows a switch for receiving push notifications, starting from the agreement state stored for
 * the current country. Each change, whether from the switch or a tap on its row, writes the new
 * value into the shared AgreementStateStore for that country, sends it through a SaleInfoTask and
 * updates the LocationUtils subscribe switch.
 */
package com.dorbebex.global.personalCenter.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Switch;

import com.android.kit.common.utils.LocationUtils;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.utils.CommonUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.JallevioApplication;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import app.core.ContextHolder;
import app.core.BaseHttpClient;
import app.core.SaleInfoTask;

import org.xutils.view.annotation.Event;

public class SettingWapPushActivity extends BaseActivity {
    private Switch receiveSwitch;

    private boolean receiveEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_wap_push);
        AgreementStateBase state = AgreementStateStore.SingletonHolder.INSTANCE;
        String country = CommonUtils.getCountry();
        // The stored value is used only when the country is non-empty, the state map exists and
        // the map holds that country; otherwise the switch starts off, as it does for an empty
        // country.
        boolean hasCountry = !TextUtils.isEmpty(country) && state.stateMap != null && state.stateMap.containsKey(country);
        receiveEnabled = hasCountry ? state.stateMap.get(country).isNeedReceivingNotification() : false;
        View settingIcon = findViewById(R.id.layout_iv_setting);
        if (settingIcon != null) {
            settingIcon.setVisibility(View.GONE);
        }
        receiveSwitch = (Switch) findViewById(R.id.message_receive_btn);
        receiveSwitch.setChecked(receiveEnabled);
        receiveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> applyReceiveSetting(isChecked));
    }

    /**
     * The country is read again at call time rather than taken from onCreate, and the task's
     * context comes from a ContextHolder around the application instance rather than this
     * activity.
     */
    private static void applyReceiveSetting(boolean enabled) {
        AgreementStateStore.SingletonHolder.INSTANCE.setNotificationStatus(CommonUtils.getCountry(), enabled);
        ContextHolder holder = new ContextHolder(JallevioApplication.getInstance());
        BaseHttpClient.runTask(new SaleInfoTask(holder.context, enabled));
        LocationUtils.setSubscribeSwitch(SharedPerformanceManager.newInstance());
    }

    /**
     * A tap on the row sets the switch to the opposite of its current state and applies that new
     * value.
     */
    @Event({R.id.rl_receive})    private void onReceiveClick(View v) {
        boolean currentState = receiveSwitch.isChecked();
        receiveSwitch.setChecked(!currentState);
        applyReceiveSetting(!currentState);
    }
}
