/*
 * Lets a list ask a registered callback for more rows when a scroll comes to rest on its last
 * position, with a footer that shows progress or status. onScroll records the item count, and
 * onScrollStateChanged compares it with the last visible position and sets isLoading before
 * calling back. The caller ends each load with setLoadCompleted, setAllLoaded or setNoData, whose
 * flags decide whether the next scroll to the bottom can trigger.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.product.R;

import app.core.ActionCallback;

public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener{

    private View footView;
    private ProgressBar footProgressBar;
    private ImageView upIcon;
    private ViewGroup tipLayout;
    private View divideLine;
    private TextView footTipsTextView;

    private int totalItemCount;
    private Context context;

    /**
     * Public, so callers can read or reset them; while either is true, reaching the bottom starts
     * no load.
     */
    public boolean isLoading = false;
    public boolean noMoreData = false;

    private ActionCallback loadMoreListener;

    public LoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }
    
    /**初始化视图和事件*/
    private void initView(Context context) {
        this.context = context;
        // The footer is added once here and stays hidden until the first load starts. It is not
        // selectable, so a list outside touch mode does not select it and scroll to the end.
        footView = LayoutInflater.from(context).inflate(R.layout.footview_pb, null);
        addFooterView(footView, null, false);
        footView.setVisibility(View.GONE);
        footProgressBar = footView.findViewById(R.id.foot_pb);
        divideLine = this.findViewById(R.id.divide_line);
        tipLayout = this.findViewById(R.id.tip_layout);
        footTipsTextView = this.findViewById(R.id.foot_tipsTextView);
        upIcon = this.findViewById(R.id.icon_up);
        setOnScrollListener(this);
    }

    public void setFootViewDivideLine(boolean isShow){
        if(isShow){
            divideLine.setVisibility(View.VISIBLE);
        }else{
            divideLine.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // totalItemCount includes the footer, because adding a footer makes the list wrap its
        // adapter. With 20 rows onScroll reports 21, so a load starts only when position 20 is
        // last visible and the scroll is idle.
        int lastVisibleItemPosition = this.getLastVisiblePosition();
        //停止滑动且到达底部时加载更多
        if (!isLoading && !noMoreData && scrollState == SCROLL_STATE_IDLE
                && lastVisibleItemPosition == totalItemCount - 1) {
            // Set before the callback so another idle event during the load cannot start a second
            // one; only setLoadCompleted clears it.
            isLoading = true;
            footView.setVisibility(View.VISIBLE);
            footProgressBar.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.GONE);
            // With no listener the spinner still shows and isLoading stays true, so nothing more
            // loads until setLoadCompleted runs.
            if (loadMoreListener != null) {
                loadMoreListener.onAction();
            }
        }
    }

    /** 加载完成*/
    public void setLoadCompleted(){
        // Clearing both flags lets the next scroll to the bottom start another load; the footer
        // stays visible with tip text in place of the spinner.
        isLoading = false;
        noMoreData = false;
        footView.setVisibility(View.VISIBLE);
        footProgressBar.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        footTipsTextView.setText(context.getResources().getString(R.string.loading));
        upIcon.setVisibility(View.GONE);
    }

    /** 全部加载完成*/
    public void setAllLoaded() {
        // isLoading keeps its value here, but noMoreData alone already blocks further triggers
        // until setLoadCompleted clears it.
        noMoreData = true;
        footView.setVisibility(View.VISIBLE);
        footProgressBar.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        footTipsTextView.setText(context.getResources().getString(R.string.finish_load));
        upIcon.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
        // Cached for onScrollStateChanged, which receives no item count of its own.
        this.totalItemCount = totalItemCount;
    }

    /** 设置接口回调*/
    public void setOnLoadMoreListener(ActionCallback listener){
        this.loadMoreListener = listener;
    }

    public void setNoData(){
        // Unlike setAllLoaded, this detaches the footer entirely, so no tip is shown.
        noMoreData = true;
        footView.setVisibility(View.GONE);
        removeFooterView(footView);
    }
}
