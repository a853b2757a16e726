/*
 * Shows the confirmation after a return or replace request is submitted, titled by the "applyType"
 * extra, with one button that goes to the home screen and one that goes to the request list.
 */
package com.dorbebex.global.rma.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.android.kit.common.view.SearchBar;
import com.android.order.view.RmaListActivity;
import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.bean.TabShowEventEntity;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.R;
import com.ixlavik.framework.base.SafeIntentEx;

public class RmaRequestSuccessActivity extends BaseActivity implements View.OnClickListener {

    private Button continueShoppingButton;
    private Button viewDetailsButton;
    private SearchBar searchBar;

    private String applyType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_rma_req_success);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        SafeIntentEx intent = new SafeIntentEx(getIntent());
        applyType = intent.getStringExtra("applyType");

        continueShoppingButton = findViewById(R.id.rma_continue_shopping_btn);
        viewDetailsButton = findViewById(R.id.rma_view_details_btn);
        searchBar = findViewById(R.id.rma_success_search_bar);
        continueShoppingButton.setOnClickListener(this);
        viewDetailsButton.setOnClickListener(this);

        // Only "2" gives the replace title; any other value, including a missing extra, shows the
        // return title.
        if ("2".equals(applyType)) {
            searchBar.setTitleText(getString(R.string.rma_order_title_replace));
        } else {
            searchBar.setTitleText(getString(R.string.rma_order_title_return));
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks that UIUtils.isFastClick(800L) reports as too quick are dropped, so a rapid
        // double tap does not start two navigations.
        if (UIUtils.isFastClick(800L)) {
            return;
        }
        switch (view.getId()) {
            case R.id.rma_continue_shopping_btn:
                // A tab event is posted before the jump to the home fragment; this page is not
                // finished here, unlike on the details path.
                TabShowEventEntity tabItemEvent = new TabShowEventEntity(18);
                tabItemEvent.sendToTarget();
                JumpActivityUtils.jump2HomeFragment(this, true, true);
                break;
            case R.id.rma_view_details_btn:
                // Opens the request list and closes this page, so Back does not return to the
                // confirmation.
                Intent intent = new Intent(RmaRequestSuccessActivity.this, RmaListActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
