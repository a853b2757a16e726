/*
 * A list footer that shows a loading spinner, a pull-up hint, a finished message or nothing, all
 * chosen by setStatus. A handler on the main looper turns the pull-up hint into the spinner 200 ms
 * after it appears. LOADING_FINISH and LOADING_END remove pending hint messages so a late message
 * cannot show the spinner again. The Status values double as the handler's message codes.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorbebex.global.R;

public class LoadFootView extends LinearLayout {
    public enum Status {
        LOADING(1), // 加载中
        LOADING_MORE(2),    //向上拖动加载更多
        LOADING_FINISH(3),  //加载完成
        LOADING_END(4);     //没有更多数据

        /**
         * Used as the Handler message code for each status.
         */
        private final int value;

        Status(int value) {
            this.value = value;
        }
    }

    private ProgressBar progressBar;
    private LinearLayout footLayout;
    private View tipLayout;
    private TextView tipsTextView;
    private ImageView iconUp;
    /**
     * The last value passed to setStatus.
     */
    public Status status;
    Context context;

    /**
     * Acts only on LOADING_MORE messages, which switch to LOADING; any other code is ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == Status.LOADING_MORE.value) {
                setStatus(Status.LOADING);
            }
        }
    };

    public LoadFootView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LoadFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public LoadFootView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }



    private void initViews() {
        // Inflates footview_pb into this layout; every branch of setStatus uses the views found
        // below.
        inflate(getContext(), R.layout.footview_pb, this);

        footLayout = (LinearLayout) findViewById(R.id.foot_layout);
        progressBar = (ProgressBar) findViewById(R.id.foot_pb);
        tipLayout = findViewById(R.id.tip_layout);
        tipsTextView = (TextView) findViewById(R.id.foot_tipsTextView);
        iconUp = (ImageView) findViewById(R.id.icon_up);
    }

    public final void setStatus(Status status) {
        // Drops pending delayed messages so a queued hint cannot switch to LOADING after the end
        // state.
        if (status == Status.LOADING_END) {
            //没有更多数据时,移除尚未处理的提示消息
            handler.removeMessages(Status.LOADING_MORE.value);
            handler.removeMessages(Status.LOADING_FINISH.value);
        }
        this.status = status;
        switch (this.status) {
            case LOADING: {
                setFootViewVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.GONE);
            }
            break;
            case LOADING_MORE: {
                setFootViewVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipsTextView.setText(context.getResources().getString(R.string.pull_up_more));
                iconUp.setVisibility(View.VISIBLE);
                tipLayout.setVisibility(View.VISIBLE);
                // After 200 ms the handler calls setStatus(LOADING), unless LOADING_FINISH or
                // LOADING_END removes the message first.
                handler.sendEmptyMessageDelayed(Status.LOADING_MORE.value, 200);
            }
            break;

            case LOADING_FINISH: {
                // The tip text and layout are set up while the footer itself goes GONE.
                setFootViewVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                iconUp.setVisibility(View.GONE);
                tipsTextView.setText(context.getResources().getString(R.string.finish_load));
                tipLayout.setVisibility(View.VISIBLE);
                // Cancels a pending hint so it cannot bring back the spinner after finishing.
                handler.removeMessages(Status.LOADING_MORE.value);
                handler.sendEmptyMessageDelayed(Status.LOADING_FINISH.value, 200);
            }
            break;
            case LOADING_END:
                // Only hides the footer; the spinner and tip views keep their last state until the
                // next status.
                setFootViewVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // 控制foot显示或者不显示
    public void setFootViewVisibility(int visi) {
        // Hides or shows both the inner layout and this view, so a hidden footer takes no space.
        footLayout.setVisibility(visi);
        setVisibility(visi);
    }
}
