/*
 * A list footer that starts hidden and is switched by the caller between three looks. setLoading
 * shows only the progress bar. setLoadCompleted and setAllLoaded show the tip row with different
 * text and the up icon hidden. Every setter makes the footer visible, and only init hides it.
 */
package com.jallevio.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jallevio.message.R;

/**
 * Paged-list footer with three visible states: spinner while loading, a tip row after a page, and
 * the finished tip once everything is loaded.
 */
public class LoadFootView extends LinearLayout {
    Context context;
    /**
     * setLoadCompleted clears both flags, setLoading only sets this one, and setAllLoaded only
     * sets allLoaded, so loading can stay true after setAllLoaded.
     */
    private boolean loading = false;//是否正加载
    private boolean allLoaded = false;//是否全部加载
    private ProgressBar footProgressBar;
    private ViewGroup tipLayout;
    private TextView tipsText;
    private ImageView iconUp;
    public LoadFootView(Context context) {
        super(context);
        init(context);
    }

    public LoadFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    //初始化
    private void init(Context context) {
        this.context = context;
        // Inflated with this as root, so the layout's children attach directly to this
        // LinearLayout and the findViewById calls below search them.
        LayoutInflater.from(this.context).inflate(R.layout.footview_pb, this);

        footProgressBar = (ProgressBar) findViewById(R.id.foot_pb);
        tipLayout = (ViewGroup) findViewById(R.id.tip_layout);
        tipsText = (TextView) findViewById(R.id.foot_tipsTextView);
        iconUp = (ImageView)findViewById(R.id.icon_up);
        // The footer stays hidden until one of the state methods is called.
        setVisibility(View.GONE);
    }

    //设置为加载中
    public void setLoading(){
        loading = true;
        footProgressBar.setVisibility(View.VISIBLE);
        // The tip row is hidden so that only the spinner shows while loading.
        tipLayout.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }


    //设置为加载完毕
    public void setLoadCompleted(){
        loading = false;
        allLoaded = false;
        footProgressBar.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        // The tip shows the R.string.loading text after a page has loaded.
        tipsText.setText(context.getResources().getString(R.string.loading));
        iconUp.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    //设置为全部加载完毕
    public void setAllLoaded(){
        allLoaded = true;
        footProgressBar.setVisibility(View.GONE);
        tipLayout.setVisibility(View.VISIBLE);
        // Same layout as setLoadCompleted but with the R.string.finish_load text; loading is left
        // as it was.
        tipsText.setText(context.getResources().getString(R.string.finish_load));
        iconUp.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }
}
