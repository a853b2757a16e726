/*
 * Shows one message list at a time in message_center_container, swapping between an
 * activity-messages fragment and a system-messages fragment as the two tab labels are tapped.
 * currentTab is the only state: it is read from the tab extra at start, and initContainers builds
 * the fragment for it and sets the labels' selected flags, so it must be set before each call.
 */
package com.dorbebex.global.messageCenter.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.vmalldata.base.activity.BaseFragmentActivity;
import com.dorbebex.global.R;

import app.core.ActivityMessageFragment;
import app.core.SystemMessageFragment;

/**
 * The message centre: activity messages and system notifications, one tab each.
 */
@Route(path = "/message/messagecenter")
public class MessageCenterFragmentActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Extra choosing the tab shown first: 0 activities, 1 notifications.
     */
    public static final String EXTRA_TAB = "tab";

    private TextView activityTab;
    private TextView systemTab;
    private int currentTab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        activityTab = findViewById(R.id.tv_tab_activity);
        systemTab = findViewById(R.id.tv_tab_system);
        activityTab.setOnClickListener(this);
        systemTab.setOnClickListener(this);
        findViewById(R.id.iv_message_center_back).setOnClickListener(this);
        currentTab = getIntent().getIntExtra(EXTRA_TAB, 0);
        initContainers();
    }

    /**
     * (Re)creates the fragment of the current tab; the fragments call it to retry after a network
     * error.
     */
    public void initContainers() {
        // Any value other than 1 gets the activity list; an extra of 2, for example, shows
        // activity messages with neither label selected.
        Fragment fragment = currentTab == 1 ? new SystemMessageFragment() : new ActivityMessageFragment();
        activityTab.setSelected(currentTab == 0);
        systemTab.setSelected(currentTab == 1);
        // replace drops the previous tab's fragment. commitAllowingStateLoss lets a retry run even
        // after state is saved, but that change is lost if the activity is later restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_center_container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_message_center_back) {
            finish();
            return;
        }
        // Every view except the back button and the system label maps to tab 0. Tapping the tab
        // already shown does nothing, so its list is not rebuilt.
        int tab = id == R.id.tv_tab_system ? 1 : 0;
        if (tab != currentTab) {
            currentTab = tab;
            initContainers();
        }
    }
}
