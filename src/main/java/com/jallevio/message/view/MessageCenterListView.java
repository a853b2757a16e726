/*
 * A pull-to-refresh ListView. Its header is measured and added with negative top padding equal to
 * its height, so it sits out of sight above the first row. Once setonRefreshListener enables
 * pulling, onTouchEvent follows a drag that starts while the first visible position is 0. It moves
 * state among DONE, PULL_To_REFRESH, RELEASE_TO_REFRESH and REFRESHING and grows the header
 * padding and progress bar with the drag. updateHeaderState gives each state its look, animating
 * to a resting padding or collapsing back out of sight. Scroll events go to an optional
 * ScrollCallback, and onScroll records the first visible position the touch logic needs.
 */
package com.jallevio.message.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.vmalldata.utils.UIUtils;
import com.jallevio.message.R;

import app.core.LogMaker;

import org.xutils.x;

public class MessageCenterListView extends ListView implements AbsListView.OnScrollListener {
    private LinearLayout headView;
    private TextView headTipsText;
    private ProgressBar headProgressBar;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    /**
     * Y of the previous processed move event, compared with the new Y to tell pulling down from
     * pushing back up; reset to 0 on release.
     */
    private int lastY;
    /**
     * Origin of the current drag; drag distance is always tempY minus this value, and it is
     * shifted when the header stops growing.
     */
    private int touchStartY;
    /**
     * Set by onScroll; the header itself is position 0, so a drag can only begin when the list is
     * scrolled to its top.
     */
    private int firstVisibleItem;
    /**
     * Also the hidden padding is its negative; it is re-measured during the drag, so the collapse
     * end uses the latest measurement.
     */
    private int headHeight;
    /**
     * Drag distance at the last move that resized the header, used to re-anchor touchStartY once
     * the header stops growing.
     */
    private int dragOffset;
    /**
     * False after init, so onTouchEvent only defers to the list until setonRefreshListener sets
     * it.
     */
    public boolean pullRefreshEnabled;

    /**
     * True once touchStartY was recorded for the current gesture, so later events in the gesture
     * don't move the origin.
     */
    private boolean startRecorded ;
    private boolean isMoving;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds one of the constants at the end of the class. It is public, and within this class no
     * code assigns LOADING or moves state out of REFRESHING.
     */
    public int state;

    public MessageCenterListView(Context context) {
        super(context);
        init(context);
        // Registers the view as its own scroll listener; onScroll must run for firstVisibleItem to
        // be updated.
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor turns off over-scroll effects.
        this.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
        init(context);
        super.setOnScrollListener(this);
    }

    public MessageCenterListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        super.setOnScrollListener(this);
    }

    public interface RefreshListener {
    }
    /**
     * Optional and public; both forwarding sites check it for null first.
     */
    public ScrollCallback scrollCallback;


    public interface ScrollCallback {
        /**
         * 滚动状态被改变时回调
         */
        void onStateChanged(AbsListView view, int scrollState);

        void onScrolled(AbsListView view, int firstVisibleItem);
    }

    @Override
    public void onScrollStateChanged(AbsListView view,int scrollState) {
        if (scrollCallback != null) {
            scrollCallback.onStateChanged(view,scrollState);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Inflated without a parent, so the null-params fallback in measureView applies to the
        // header.
        headView = (LinearLayout) inflater.inflate(R.layout.refresh_head, null);
        headView.setBackgroundColor(context.getResources().getColor(R.color.message_main_bg));
        headTipsText = (TextView) headView.findViewById(R.id.head_tipsTextView);
        headProgressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        x.view().inject(this, headView);
        measureView(headView);
        // Measuring before layout gives a height to hide with. Example: a 180 px header gets top
        // padding -180 and is fully out of sight.
        headHeight = headView.getMeasuredHeight();
        headView.setPadding(0, -1 * headHeight, 0, 0);
        headView.invalidate();
        // Added as a non-selectable header, which makes it adapter position 0.
        addHeaderView(headView, null, false);
        // Rotates by -180 degrees around the centre in 250 ms and keeps its end pose;
        // flipDownAnimation turns back in 200 ms.
        flipUpAnimation = new RotateAnimation(0,-180,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180,0,Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);
        state = DONE;
        pullRefreshEnabled = false;
    }

    /**
     *
     * @param firstVisibleItem 第一个可见状态条目
     * @param visibleItemCount 可见条目的数量
     * @param totalItemCount 总数量
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Stored before the callback so the touch logic sees the current top position.
        this.firstVisibleItem = firstVisibleItem;

        if (scrollCallback != null) {
            scrollCallback.onScrolled(view, firstVisibleItem);
        }
    }

    /**
     * 总体状态的改变
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // With pull refresh off, every event goes straight to the list's own handling.
        if (pullRefreshEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // The origin is recorded on down only if the list is at its top and none is
                    // recorded yet for this gesture.
                    if(firstVisibleItem == 0 && !startRecorded) {
                        startRecorded = true;
                        touchStartY = (int) event.getY();
                    }
                }
                break;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP: {
                    // On release a short pull collapses the header and a pull past the threshold
                    // enters REFRESHING; a cancelled gesture always collapses. The gesture fields
                    // are reset in every case so the next gesture starts fresh.
                    if (state != REFRESHING && state!= LOADING) {
                        if (state == PULL_To_REFRESH || (state == RELEASE_TO_REFRESH && event.getAction() == MotionEvent.ACTION_CANCEL)) {
                            state = DONE;
                            updateHeaderState();
                            LogMaker.AppLogger.logTrace("listview", "由下拉刷新状态，到done状态");
                        }
                        // Checked after the first branch, so a cancelled RELEASE_TO_REFRESH,
                        // already set to DONE there, can't reach REFRESHING.
                        if (state == RELEASE_TO_REFRESH) {
                            state = REFRESHING;
                            updateHeaderState();
                            LogMaker.AppLogger.logTrace("listview", "由松开刷新状态，到done状态");
                        }
                    }
                    // Gesture fields are cleared even while refreshing, so a later drag records a
                    // new origin.
                    startRecorded = false;
                    isMoving = false;
                    touchStartY = 0;
                    dragOffset  = 0;
                    lastY = 0;
                }
                break;

                case MotionEvent.ACTION_MOVE: {
                    int tempY = (int) event.getY();
                    // If the finger went down while the list was scrolled, the origin is taken at
                    // the first move that happens at the top.
                    if(!startRecorded && firstVisibleItem == 0) {
                        LogMaker.AppLogger.logTrace("listview", "在move时候记录下位置");
                        startRecorded = true;
                        touchStartY = tempY;
                    }
                    // While refreshing or loading, moves skip the header logic and only scroll the
                    // list.
                    if(state != REFRESHING  && startRecorded && state != LOADING) {
                        // 可以松手去刷新了
                        if(state == RELEASE_TO_REFRESH) {
                            // Holds the list at its first row so the pull moves the header instead
                            // of scrolling.
                            setSelection(0);
                        }
                        if(state == PULL_To_REFRESH || state == RELEASE_TO_REFRESH) {
                            setSelection(0);
                            int diff = tempY - touchStartY;
                            // Threshold is 64 dp. Example at density 3 (192 px): a 200 px drag
                            // enters RELEASE_TO_REFRESH. A 150 px drag sets DONE without updating
                            // the header, and the DONE block below turns it straight back into
                            // PULL_To_REFRESH.
                            if(diff >=UIUtils.dpToPx(context,64)) {
                                state = RELEASE_TO_REFRESH;
                                updateHeaderState();
                                LogMaker.AppLogger.logTrace("listview","由done或者下拉刷新状态转变到松开刷新");
                            }
                            // 还没有到达显示松开刷新的时候
                            else if(diff < UIUtils.dpToPx(context,64)) {
                                state = DONE;
                            }  else if(diff <= 0) {
                                state = DONE;
                                updateHeaderState();
                                LogMaker.AppLogger.logTrace("listview","由DOne或者下拉刷新状态转变到done状态");
                            }
                        }

                        // Covers both a fresh pull from rest and a state just lowered above: a
                        // downward distance enters PULL_To_REFRESH and shows the progress bar.
                        if(state == DONE) {
                            int diff = tempY - touchStartY;
                            if(diff > 0) {
                                state = PULL_To_REFRESH;
                                updateHeaderState();
                            } else if(diff < 0 && headView.getPaddingTop() > -1 * headHeight) {
                                state = DONE;
                                updateHeaderState();
                            }
                        }

                        //不在使用head.getHeight()返回的高吧
                        if(state == RELEASE_TO_REFRESH  || state ==PULL_To_REFRESH) {
                            ViewGroup.LayoutParams params = headProgressBar.getLayoutParams();
                            if(params == null) params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
                            // Re-measured with the current padding, so headHeight grows as the
                            // pull enlarges the header.
                            measureView(headView);
                            headHeight = headView.getMeasuredHeight();
                            // The header grows only while it measures under 128 dp and the finger
                            // is not moving up.
                            if(headHeight < UIUtils.dpToPx(context,128)  && tempY >= lastY){
                                if(params.height < UIUtils.dpToPx(context,32)) {
                                    // Bar size is half the drag. At density 3, 32 dp is 96 px. A
                                    // 150 px drag gives 75, which becomes the new height. A 200 px
                                    // drag gives 100, which is capped at 96 with alpha 1.
                                    int progress = (int)((tempY - touchStartY) / 2.0f);
                                    float progressf = 0.0f;
                                    if(progress > UIUtils.dpToPx(context,32)) {
                                        params.height = UIUtils.dpToPx(context,32);
                                        progressf = 1.0f;
                                    } else {
                                        // Alpha comes from the height before this update,
                                        // truncated to one decimal. Example: 60 / 96 = 0.625,
                                        // times 10 truncates to 6, giving 0.6.
                                        progressf = (((int)((params.height / (UIUtils.dpToPx(context,32) * 1.0f)) * 10)) / 10.0f);
                                        params.height = progress;
                                    }
                                    // Width follows height so the bar stays square.
                                    params.width = params.height;
                                    headProgressBar.setLayoutParams(params);
                                    headProgressBar.setAlpha(progressf);
                                }
                                // Top and bottom padding each take a quarter of the drag. A 200 px
                                // drag gives 50 px each, which is what moves the header into view.
                                headView.setPadding(0, (int) ((tempY - touchStartY) / 4.0f), 0, (int) ((tempY - touchStartY) / 4.0f));
                                dragOffset = tempY -touchStartY;
                                LogMaker.getInstance().logDebug("listview", (tempY - touchStartY) + "向xia滑动"+headHeight+"last Padding = "+((int) ((tempY - touchStartY) / 4.0f)));
                            }else if(tempY >=UIUtils.dpToPx(context,128) && tempY >= lastY) {
                                LogMaker.getInstance().logDebug("refresh", "向xia滑bu动了" + headHeight);
                                touchStartY = tempY - dragOffset;
                            } else if(tempY < lastY) {
                                LogMaker.getInstance().logDebug("refresh",(tempY - touchStartY)+"向上滑动-h:"+headHeight+"First Padding = "+((int) ((tempY - touchStartY) / 4.0f)));
                                headView.setPadding(0, (int) ((tempY - touchStartY) / 4.0f), 0, (int) ((tempY - touchStartY) / 4.0f));
                                int temgProgressHeight = (int)((tempY - touchStartY) / 2.0f);
                                if(temgProgressHeight < params.height){
                                    params.height = temgProgressHeight;
                                    params.width = params.height;
                                    headProgressBar.setLayoutParams(params);
                                }
                            }
                        }
                        // Updated only for moves that passed the state checks.
                        lastY = tempY;
                    }
                }
                break;
            }
        }

        // Always falls through to ListView so normal scrolling and clicks keep working.
        return super.onTouchEvent(event);
    }


    /**
     * 更新刷新列表头的状态
     */
    public void updateHeaderState() {
        // LOADING has no case, so the header is left as it is.
        switch (state) {
            case PULL_To_REFRESH:
            case RELEASE_TO_REFRESH:
                headProgressBar.setVisibility(VISIBLE);
                headTipsText.setVisibility(GONE);
                LogMaker.AppLogger.logTrace("listview","当前状态，下拉刷新");
                break;
            case REFRESHING: //正在刷新
                showRefreshing();
                break;
            case DONE:
                collapseHeader();
                break;
        }
    }

    private void showRefreshing() {
        // From a padding above 16 dp, it animates down to 16 dp over 500 ms. For example, 60 px at
        // density 3 animates to 48 px; a smaller padding is left unchanged.
        int startPadding = headView.getPaddingTop();
        int endPadding = UIUtils.dpToPx(context,16);
        if (startPadding > UIUtils.dpToPx(context,16)) {
            ValueAnimator showValueAni = ValueAnimator.ofInt(startPadding,endPadding);
            showValueAni.setDuration(500);
            showValueAni.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatedValue = (int) animation.getAnimatedValue();
                    headView.setPadding(0, animatedValue, 0, animatedValue);
                    if (animatedValue == endPadding) {
                    }
                }
            });
            showValueAni.start();
        }
        // Applied at once, whether or not the padding animates.
        headProgressBar.setVisibility(View.VISIBLE);
        headTipsText.setVisibility(View.GONE);
        LogMaker.AppLogger.logTrace("listview","当前状态,正在刷新...");
    }



    private void collapseHeader() {
        // Two 500 ms animators run together: one shrinks the progress bar to 0 and one brings the
        // padding to 0. The padding one then hides the header fully.
        int startPadding = headView.getPaddingTop();
        ViewGroup.LayoutParams params = headProgressBar.getLayoutParams();
        // Without layout params, the default is WRAP_CONTENT height, which as a negative value
        // makes the bar animation start from it.
        if(params == null) params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        final ViewGroup.LayoutParams finalParams = params;
        ValueAnimator widthParam = ValueAnimator.ofInt(params.height,0);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startPadding,0);
        valueAnimator.setDuration(500);
        widthParam.setDuration(500);
        widthParam.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                finalParams.height = animatedValue;
                finalParams.width = finalParams.height;
                headProgressBar.setLayoutParams(finalParams);
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                headView.setPadding(0, animatedValue, 0, animatedValue);
            }

        });
        widthParam.start();
        // The reset listener sits only on the padding animator; both run for the same time, so the
        // end-of-animation reset comes after the bar has shrunk.
        valueAnimator.addListener(resetListener);
        valueAnimator.start();
    }
    private Animator.AnimatorListener resetListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) { }
        @Override
        public void onAnimationCancel(Animator animation) { }
        @Override
        public void onAnimationRepeat(Animator animation) { }
        @Override
        public void onAnimationEnd(Animator animation) {
            // Hides the header again using the latest headHeight, which may have been re-measured
            // during the drag.
            headView.setPadding(0, -1 * headHeight, 0, 0);
            headProgressBar.setVisibility(GONE);
            // Only the text is reset; the tip text's visibility is left as the other states set
            // it.
            headTipsText.setText(getContext().getString(R.string.down_refresh));
            LogMaker.AppLogger.logTrace("listview","当前状态，done");
        }
    };

    private RefreshListener refreshListener;

    /**
     * The only place pull refresh gets enabled.
     */
    public void setonRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        pullRefreshEnabled = true;
    }

    /**
     * Measures a view that has no parent yet. Width comes from an unspecified parent spec of size
     * 0, so only an exact width stays exact. Height is exact when positive; otherwise it is
     * unspecified and the content decides.
     */
    private static void measureView(View child) {
        ViewGroup.LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        }
        int lpHeight = params.height;
        int lpWidth = params.width;
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0,0+0, lpWidth);
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    // 松手刷新的状态判断
    private static final int RELEASE_TO_REFRESH = 0;
    // 下拉刷新的状态判断
    private static final int PULL_To_REFRESH = 1;
    // 正在刷新的状态判断
    private static final int REFRESHING = 2;
    // 刷新完毕，即初始状态
    private static final int DONE = 3;
    // 下拉刷新正在加载更多
    private static final int LOADING = 4;
}
