/*
 * Manages one exception layout that tells server errors from network errors. The constructor looks
 * up the refresh text and the two alert views inside that layout and sends clicks on the whole
 * layout to the given listener. showView picks which alert is visible from the current
 * connectivity, and hideView hides the layout.
 */
package com.jallevio.uikit.utils;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.uikit.R;

/**
 * 带exceptionLayout的页面异常处理
 */
public class ErrorHandler {
    private TextView mRefresh;

    private RelativeLayout mServerErrorAlert;

    private RelativeLayout mNetworkErrorAlert;

    private View exceptionLayout;

    private Context mContext;

    private View.OnClickListener onClickListener;

    /**
     * ErrorHandler
     *
     * @param context           mContext
     * @param exceptionLayout   exceptionLayout
     * @param onClickListener   onClickListener
     */
    public ErrorHandler(Context context, View exceptionLayout, View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.mContext = context;
        this.exceptionLayout = exceptionLayout;
        // The three ids must be present in exceptionLayout, since showView uses the found views
        // without null checks.
        mRefresh = exceptionLayout.findViewById(R.id.refresh);
        mServerErrorAlert = exceptionLayout.findViewById(R.id.honor_channel_server_error);
        mNetworkErrorAlert = exceptionLayout.findViewById(R.id.honor_channel_network_error);
        this.exceptionLayout.setOnClickListener(this.onClickListener);
    }

    /**
     * 显示异常页面
     */
    public void showView() {
        exceptionLayout.setVisibility(View.VISIBLE);
        mRefresh.setVisibility(View.VISIBLE);
        // With a connection, the failure is shown as a server error; without one, it is shown as a
        // network error. In both cases exactly one of the two alerts ends up visible.
        if (BaseUtils.isConnectionAvailable(mContext)) {
            mServerErrorAlert.setVisibility(View.VISIBLE);
            mNetworkErrorAlert.setVisibility(View.GONE);
        } else {
            mNetworkErrorAlert.setVisibility(View.VISIBLE);
            mServerErrorAlert.setVisibility(View.GONE);
        }
    }

    /**
     * 隐藏异常页面
     */
    public void hideView() {
        if (this.exceptionLayout != null) {
            this.exceptionLayout.setVisibility(View.GONE);
        }
    }
}
