/*
 * A ListView that asks an OnLoadMoreListener for more data when scrolling stops at the last
 * position, with a footer that shows either a progress bar or a tip text. Two public flags control
 * requests. loading blocks repeat requests until setLoadCompleted clears it. allLoaded blocks
 * requests after setAllLoaded or setNoData. onScroll records the item count that
 * onScrollStateChanged compares the last visible position against.
 */
package com.dorbebex.global.product.view;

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

import com.dorbebex.global.R;

import o.OnLoadMoreListener;

/**
 * 自定义加载更多ListView.
 *
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener
{
    private View footView;
    
    private ProgressBar progressBar;
    
    private View dividerLine;
    
    private ImageView iconUp;
    
    private Context context;
    
    /**
     * The item count last reported by onScroll; it stays 0 until the first onScroll call.
     */
    private int totalItemCount;
    
    private ViewGroup tipLayout;
    
    private TextView tipsText;

    /**
     * 是否正在加载.
     */
    public boolean loading = false;
    
    /**
     * 是否全部加载完成.
     */
    public boolean allLoaded = false;
    
    private OnLoadMoreListener loadMoreListener;
    
    public LoadMoreListView(Context context)
    {
        super(context);
        init(context);
    }
    
    public LoadMoreListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    
    public LoadMoreListView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }
    
    /**
     * 初始化控件.
     * 
     * @param context context
     */
    private void init(Context context)
    {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The footer is inflated without a parent and added hidden and not selectable. It stays
        // hidden until a load starts.
        footView = inflater.inflate(R.layout.footview_pb, null);
        addFooterView(footView, null, false);
        footView.setVisibility(View.GONE);
        progressBar = (ProgressBar)footView.findViewById(R.id.foot_pb);
        dividerLine = findViewById(R.id.divide_line);
        tipLayout = (ViewGroup)findViewById(R.id.tip_layout);
        tipsText = (TextView)findViewById(R.id.foot_tipsTextView);
        iconUp = (ImageView)findViewById(R.id.icon_up);
        // The list is its own scroll listener, so if a caller later sets a different scroll
        // listener, it replaces this one and load-more stops firing.
        setOnScrollListener(this);
    }
    
    /**
     * footView是否显示分割线.
     * 
     * @param showDivideLine true 显示，false 不显示
     */
    public void setFootViewDivideLine(boolean showDivideLine) {
        if (showDivideLine) {
            dividerLine.setVisibility(View.VISIBLE);
        }
        else {
            dividerLine.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        int lastVisiblePosition = getLastVisiblePosition();
        // Both flags must be false: loading prevents a second request while one is running, and
        // allLoaded prevents requests until setLoadCompleted clears it.
        if (!loading && !allLoaded)
        {
            // A request starts only when scrolling has come to rest and the last position is on
            // screen; for example, with totalItemCount 21, the last visible position must be 20.
            if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && lastVisiblePosition == totalItemCount - 1)
            {
                // The flag is set before the listener is called, so scroll events during the load
                // cannot start another request.
                loading = true;
                // 加载更多时，显示底部加载提示栏
                footView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.GONE);
                if (null != loadMoreListener)
                {
                    loadMoreListener.loadMore();
                }
            }
        }
    }
    
    /**
     * 加载更多完成时回调方法.
     * 
     */
    public void setLoadCompleted()
    {
        // Both flags are cleared so that the next stop at the bottom can request again; the footer
        // stays visible and shows the loading text instead of the progress bar.
        loading = false;
        allLoaded = false;
        footView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        tipsText.setText(context.getResources().getString(R.string.loading));
        iconUp.setVisibility(View.GONE);
    }
    
    /**
     * 全部加载完成时回调方法.
     * 
     */
    public void setAllLoaded()
    {
        // loading is left unchanged; allLoaded alone is enough to block further requests in
        // onScrollStateChanged.
        allLoaded = true;
        footView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        tipsText.setText(context.getResources().getString(R.string.finish_load));
        iconUp.setVisibility(View.GONE);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
        // Only the total is kept, and it feeds the bottom check in onScrollStateChanged.
        this.totalItemCount = totalItemCount;
    }
    
    /**
     * 设置加载更多的监听器.
     * 
     * @param loadMoreListener loadMoreListener
     */
    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener)
    {
        this.loadMoreListener = loadMoreListener;
    }
    
    /**
     * 无数据设置方法.
     * 
     */
    public void setNoData ()
    {
        // This stops loading like setAllLoaded but removes the footer and leaves the tip views
        // untouched.
        allLoaded = true;
        footView.setVisibility(View.GONE);
        this.removeFooterView(footView);
    }
}
