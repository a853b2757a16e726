/*
 * Implements a list with a pull-to-refresh header, hidden by a negative top padding equal to its
 * measured height. Dragging down from the top moves that padding through pullState: 3 hidden, 1
 * pulling below the threshold, 0 past it, and 2 refreshing. applyState switches the header's
 * arrow, progress bar and text for each state. Releasing in state 0 calls
 * RefreshListener.onRefresh, and the host must then call onRefreshComplete to animate the header
 * away. The list is also its own scroll listener: onScroll caches row heights to estimate a pixel
 * scroll offset for offsetListener and forwards scroll-state changes to scrollStateListener.
 */
package com.ixlavik.framework;

import android.animation.ValueAnimator;
import com.android.hw.vmalldata.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 类描述：下拉刷新ListView
 */

public class HonorListview extends ListView implements AbsListView.OnScrollListener {

    private Context context;
    private LinearLayout headerView;// 下拉刷新头部

    private ImageView arrowImage; // 尖头

    private ProgressBar progressBar; // 进度动画
    private TextView tipsText; // 提示信息

    /**
     * 0-释放刷新 1-下拉刷新 2-正在刷新 3-刷新完成，箭头下拉，progressbar不显示
     */
    private int pullState;

    /**
     * Built in the constructor: flipUp turns the arrow from 0 to -180 degrees on entering state 0,
     * and flipDown turns it back when the drag falls below the threshold again.
     */
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;

    /**
     * 在下拉刷新时，用来标识头部的状态
     */
    private boolean flipped;

    private RefreshListener refreshListener;

    private boolean pulling; // 是否正在拖动刷新
    /**
     * Y coordinate where the current drag began; pull distance is always the current y minus this
     * value.
     */
    private int startY;
    private boolean refreshEnabled; // 是否允许拖动刷新

    // 滑动阻尼因子
    private int dampingFactor = 1;

    /**
     * Set to the measured header height; it is both how far the header is hidden and the damped
     * drag distance needed to reach state 0.
     */
    private int headerOffset;     // Header offset
    private int headerHeight;     // Header height

    /**
     * Updated by onScroll; a drag starts a pull only while this is 0.
     */
    private int firstVisiblePosition; // First visible position

    /**
     * Last seen height and top of a row while it was the first visible one, stored in childMetrics
     * under its position.
     */
    static final class ChildMetrics {
        int height = 0;
        int top = 0;
    }

    /**
     * Filled only for positions that have been first visible, so other positions have no entry and
     * add nothing to the offset sum in onScroll.
     */
    private SparseArray/* <ChildMetrics> */childMetrics = new SparseArray(0);

    private ImageView adImage;

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 属性
     * @param defStyle 样式
     */
    public HonorListview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Disable over-scroll
        setOverScrollMode(2);
        TypedArray obtainStyledAttributes = context
                .obtainStyledAttributes(attrs, R.styleable.HonorListview, defStyle, 0);
        // The header layout comes from the apear attribute, falling back to a layout named
        // refresh_head, looked up by name in the app package.
        int resource = obtainStyledAttributes
                .getResourceId(R.styleable.HonorListview_apear, this.context.getResources()
                        .getIdentifier("refresh_head", "layout", this.context.getPackageName()));

        obtainStyledAttributes.recycle();
        headerView = (LinearLayout) LayoutInflater.from(context).inflate(resource, null);
        this.arrowImage = (ImageView) this.headerView.findViewById(this.context.getResources()
                .getIdentifier("head_arrowImageView", "id", this.context.getPackageName()));
        this.progressBar = (ProgressBar) this.headerView.findViewById(this.context.getResources()
                .getIdentifier("head_progressBar", "id", this.context.getPackageName()));
        this.tipsText = (TextView) this.headerView.findViewById(this.context.getResources()
                .getIdentifier("head_tipsTextView", "id", this.context.getPackageName()));
        // adimg may be absent from the layout, which is why adImage is null-checked wherever it is
        // used.
        this.adImage = (ImageView) this.headerView
                .findViewById(this.context.getResources().getIdentifier("adimg", "id", this.context.getPackageName()));
        View view = this.headerView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int i = layoutParams.width;
        // The header is measured before it is attached so its height is known: width from its
        // layout params against an unspecified parent spec, height capped at a fixed layout height
        // or left unspecified for wrap content.
        int measureSpec = ViewGroup.getChildMeasureSpec(0, 0, i);
        int height = layoutParams.height;
        if (height > 0) {
            i = android.view.View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
        } else {
            i = android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
        }
        view.measure(measureSpec, i);
        this.headerHeight = this.headerView.getMeasuredHeight();
        this.headerOffset = this.headerHeight;
        // A top padding of minus the height pushes the whole header above the list's top edge.
        // Example: a 180 px header gets padding -180 and appears only as a pull raises that value.
        this.headerView.setPadding(0, -1 * this.headerOffset, 0, 0);
        this.headerView.invalidate();
        // Passing false for isSelectable keeps the header from being selected or clicked as a list
        // item.
        addHeaderView(this.headerView, null, false);
        // Pivot type 1 is relative to self, so the arrow rotates about its own center; fillAfter
        // holds the final angle.
        this.flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        this.flipUpAnimation.setInterpolator(new LinearInterpolator());
        this.flipUpAnimation.setFillAfter(true);
        this.flipUpAnimation.setDuration(250);
        this.flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        this.flipDownAnimation.setInterpolator(new LinearInterpolator());
        this.flipDownAnimation.setDuration(200);
        this.flipDownAnimation.setFillAfter(true);
        // Starts hidden and with pull-to-refresh off until setonRefreshListener is called.
        this.pullState = 3;
        this.refreshEnabled = false;
        // The list listens to its own scrolling because onScroll must keep firstVisiblePosition
        // current for the pull gesture.
        super.setOnScrollListener(this);
    }

    /**
     * Setting a listener is what turns dragging on; with null, dragging still works, and a release
     * in state 0 skips the callback.
     */
    public void setonRefreshListener(RefreshListener refreshlis) {
        this.refreshListener = refreshlis;
        this.refreshEnabled = true;
    }

    /**
     * Ends a refresh that a release past the threshold started: hides the header so the next pull
     * can begin.
     */
    public void onRefreshComplete() {
        this.pullState = 3;
        applyState();
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public HonorListview(Context context, AttributeSet attrs) {
        // Delegates with the platform list-view style as default, so the header setup in the
        // three-argument constructor runs for every constructor.
        this(context, attrs, android.R.attr.listViewStyle);
        this.context = context;
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public HonorListview(Context context) {
        this(context, null);
        this.context = context;
    }

    public interface RefreshListener {
        void onRefresh();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (this.scrollStateListener != null) {
            this.scrollStateListener.onStateChanged(view, state);
        }
    }

    public interface OffsetListener {
        void onOffsetChanged(int offset);
    }

    private OffsetListener offsetListener;

    private ScrollStateListener scrollStateListener;

    /**
     * ScrollStateListener
     */
    public interface ScrollStateListener {
        void onStateChanged(AbsListView view, int scrollState);
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisiblePosition = firstVisibleItem;
        // Child 0 is the first visible row; with no children, nothing is cached or reported.
        View childAt = absListView.getChildAt(0);
        if (childAt != null) {
            ChildMetrics metrics = (ChildMetrics) this.childMetrics.get(firstVisibleItem);
            if (metrics == null) {
                metrics = new ChildMetrics();
            }
            metrics.height = childAt.getHeight();
            metrics.top = childAt.getTop();
            // append stores or replaces the entry for this position with the row's latest height
            // and top.
            this.childMetrics.append(firstVisibleItem, metrics);
            // Offset equals the sum of cached heights of earlier positions minus the first row's
            // top. Example: rows 0 and 1 cached at 200 and 150 px, and row 2 first visible with
            // top -40, give 200 + 150 + 40 = 390.
            int totalHeight = 0;
            for (int i = 0; i < this.firstVisiblePosition; i++) {
                ChildMetrics previousMetrics = (ChildMetrics) this.childMetrics.get(i);
                if (previousMetrics != null) {
                    totalHeight += previousMetrics.height;
                }
            }
            ChildMetrics firstMetrics = (ChildMetrics) this.childMetrics.get(this.firstVisiblePosition);
            int scrollY = totalHeight - (firstMetrics == null ? new ChildMetrics() : firstMetrics).top;
            if (this.offsetListener != null) {
                this.offsetListener.onOffsetChanged(scrollY);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int i;
        // When the ad image's parent is VISIBLE (0), the divisor i halves both thresholds.
        // Example: headerOffset 180 gives 90 px with the ad shown and 180 without.
        if (this.adImage != null && ((LinearLayout) this.adImage.getParent()).getVisibility() == 0) {
            i = 2;
        } else {
            i = 1;
        }

        if (this.refreshEnabled) {
            int y;

            // Action codes are MotionEvent's DOWN (0), UP (1) and MOVE (2); all other actions are
            // ignored here.
            switch (event.getAction()) {
                default:
                    break;
                case 0:
                    // 如果首个元素可见并且没有正在执行下拉
                    if (this.firstVisiblePosition == 0 && !this.pulling) {
                        // 拖动刷新开始
                        this.pulling = true;
                        // 记录按下时候的y轴坐标
                        this.startY = (int) event.getY();
                    }
                    break;
                case 1:
                    // Releasing during a refresh (state 2) or in state 4 changes nothing. A
                    // release below the threshold (1) hides the header, and one past it (0) starts
                    // refreshing and tells the refresh listener; onRefreshComplete ends it.
                    if (this.pullState == 2 || this.pullState == 4) {
                    } else {
                        if (this.pullState == 1) {
                            this.pullState = 3;
                            applyState();
                        }

                        // Checked after the state-1 branch has already turned 1 into 3, so at most
                        // one of these branches acts on a release.
                        if (this.pullState == 0) {
                            this.pullState = 2;
                            applyState();
                            if (this.refreshListener != null) {
                                this.refreshListener.onRefresh();
                            }
                        }
                    }
                    // Clearing pulling lets the next DOWN or MOVE at the top begin a new drag with
                    // a fresh startY.
                    this.pulling = false;
                    this.flipped = false;
                    break;
                case 2:
                    // 获取当前y轴坐标
                    y = (int) event.getY();

                    // 初始化开始拖动
                    if (!pulling && firstVisiblePosition == 0) {
                        // Starting here covers a drag that began while scrolled down, so the
                        // distance counts from the first move seen at the top.
                        pulling = true;
                        startY = y;
                    }

                    // 判断是否符合下拉
                    boolean condition = (pullState != 2) && pulling && (pullState != 4);

                    // 是，执行下拉
                    if (condition) {
                        // 释放刷新
                        if (this.pullState == 0) {
                            // 至少显示第一个item
                            setSelection(0);
                            // 下拉距离/阻尼因子 小于要到达的距离
                            int interval = (y - startY) / dampingFactor;
                            // Leaving state 0 for 1 needs a positive damped distance below
                            // headerOffset / i; no downward distance hides the header instead.
                            // Example: headerOffset 180, i 1, startY 100, y 250 gives 150 < 180,
                            // so state 1.
                            boolean isRight = (interval < headerOffset / i) && y - startY > 0;
                            if (isRight) {
                                // 设置正在下拉
                                pullState = 1;
                                applyState();
                            } else if (y - startY <= 0) {
                                // 隐藏下拉头部
                                pullState = 3;
                                applyState();
                            }
                        }

                        if (this.pullState == 1) {
                            // 至少显示第一个item
                            setSelection(0);
                            int interval = (y - startY) / dampingFactor;
                            // Reaching headerOffset / i moves to state 0, and flipped tells
                            // showPullTip to turn the arrow back down later. Example: startY 100,
                            // y 290, headerOffset 180 gives 190 >= 180.
                            boolean isRight = interval >= headerOffset / i;
                            if (isRight) {
                                // 释放刷新
                                this.pullState = 0;
                                flipped = true;
                                applyState();
                            } else if (y - startY <= 0) {
                                // 隐藏下拉头部
                                pullState = 3;
                                applyState();
                            }
                        }

                        // A hidden header re-enters state 1 on any downward drag; the branches
                        // above set 3 only when the drag is not downward, so this never undoes
                        // them in the same event.
                        if (this.pullState == 3 && y - startY > 0) {
                            this.pullState = 1;
                            applyState();
                        }

                        // In state 5, a raw drag shorter than 125 dp times dampingFactor drops to
                        // state 0 and sets the tip text directly instead of through applyState.
                        // Example: density 2 gives 250 px.
                        if (this.pullState == 5) {
                            setSelection(0);
                            int interval = y - startY;
                            int residue =
                                    (int) (dampingFactor * 125 * context.getResources().getDisplayMetrics().density
                                            + 0.5F);
                            // 下拉距离 小于要到达的距离
                            if (interval < residue) {
                                pullState = 0;
                                tipsText.setText(getContext().getString(context.getResources()
                                        .getIdentifier("hand_update", "string", context.getPackageName())));
                            }
                        }

                        // 显示效果
                        if (this.pullState == 1) {
                            // In state 1 the padding follows the damped drag. Example:
                            // headerOffset 180 and a 60 px drag give padding -120.
                            headerView.setPadding(0, (-1 * headerOffset) + (y - startY) / dampingFactor, 0, 0);
                        }

                        // Past the threshold the header follows only while the overshoot is at
                        // most 128 / density px, rounded. Example: density 2 gives 64, so with
                        // headerOffset 180 the padding stops moving after a damped drag of 244 px.
                        if ((pullState == 0 || pullState == 5) && ((y - startY) / dampingFactor) - headerOffset <= (
                                int) (128.0F / context.getResources().getDisplayMetrics().density + 0.5F)) {
                            headerView.setPadding(0, ((y - startY) / dampingFactor) - headerOffset, 0, 0);
                        }
                    }
                    break;
            }
        }
        // Every event still reaches the list itself, so normal scrolling and clicks work during
        // pull handling, and its return value is passed on.
        return super.onTouchEvent(event);
    }

    /**
     * 状态变化处理
     */
    private void applyState() {
        // Any pullState without a case here leaves the header unchanged.
        switch (this.pullState) {
            default:
                break;
            case 1:
                showPullTip();
                break;
            case 2:
                showRefreshing();
                break;
            case 3:
                animateHeaderHide();
                break;
            case 0:
                showReleaseTip();
                break;
        }
    }

    // 展示松开刷新
    private void showReleaseTip() {
        this.tipsText.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.arrowImage.setVisibility(View.VISIBLE);
        this.arrowImage.clearAnimation();
        // fillAfter keeps the arrow pointing up until showPullTip or the hide animation clears it.
        this.arrowImage.startAnimation(this.flipUpAnimation);
        if (this.adImage != null) {
            this.adImage.setVisibility(View.VISIBLE);
        }
        // Color and text are looked up by resource name at run time.
        this.tipsText.setTextColor(getResources()
                .getColor(context.getResources().getIdentifier("product_detail", "color", context.getPackageName())));
        this.tipsText.setText(getContext()
                .getString(context.getResources().getIdentifier("up_refresh", "string", context.getPackageName())));
    }

    private void showPullTip() {
        progressBar.setVisibility(View.GONE);
        tipsText.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.VISIBLE);
        if (adImage != null) {
            adImage.setVisibility(View.VISIBLE);
        }
        // The arrow turns back down only after a visit to state 0 set flipped; a plain pull leaves
        // it as it is.
        if (flipped) {
            flipped = false;
            arrowImage.clearAnimation();
            arrowImage.startAnimation(flipDownAnimation);
        }

        tipsText.setText(getContext()
                .getString(context.getResources().getIdentifier("down_refresh", "string", context.getPackageName())));
    }

    private void showRefreshing() {
        // Zero padding shows the whole header at its natural height during the refresh, whatever
        // the drag had reached.
        this.headerView.setPadding(0, 0, 0, 0);
        this.progressBar.setVisibility(View.VISIBLE);
        this.tipsText.setVisibility(View.VISIBLE);
        this.tipsText.setText(getContext()
                .getString(context.getResources().getIdentifier("is_refresh", "string", context.getPackageName())));

        this.arrowImage.clearAnimation();
        this.arrowImage.setVisibility(View.GONE);
        if (this.adImage != null) {
            this.adImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Animate headerHide
     */
    private void animateHeaderHide() {
        // Animates the padding from its current value up to -headerOffset over 500 ms.
        ValueAnimator va = ValueAnimator.ofInt(headerView.getPaddingTop(), -headerOffset);
        va.setDuration(500);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                headerView.setPadding(0, animatedValue, 0, 0);
                // When the padding reaches the hidden position, the header resets for the next
                // pull: progress hidden, arrow image replaced and turned 180 degrees, and the pull
                // prompt restored.
                if (animatedValue == -headerOffset) {
                    progressBar.setVisibility(View.GONE);
                    arrowImage.clearAnimation();
                    arrowImage.setImageResource(context.getResources()
                            .getIdentifier("up_tip", "drawable", context.getPackageName()));
                    arrowImage.setRotation(180);
                    tipsText.setText(getContext().getString(context.getResources()
                            .getIdentifier("down_refresh", "string", context.getPackageName())));
                    if (adImage != null) {
                        adImage.setVisibility(View.GONE);
                    }
                }
            }
        });
        va.start();
    }
}
