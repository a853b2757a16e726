/*
 * Extends Tangram's BannerView with a sliding indicator bar inside a container drawn centred at
 * the bottom, above any footer views. cellInited reads the page count and the auto-scroll flag.
 * onMeasure and onLayout size and place the container, and onPageSelected moves the bar one even
 * step per page and animates the move. When setAutoScroll is false, the indicator is hidden, auto
 * scroll is disabled on attach and on visibility changes, and move touches are dropped.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.tmall.wireless.tangram.core.adapter.BinderViewHolder;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.cell.BannerCell;
import com.tmall.wireless.tangram.view.BannerView;
import com.jallevio.uikit.R;

import java.util.List;

import app.core.LogMaker;

public class CustomBannerView extends BannerView {
    private boolean isHalfPageWidth;
    private boolean autoScrollDisabled;

    /**
     * Page count, at least 1 after cellInited. It divides the bar's travel in onPageSelected.
     */
    private int cellCount = 1;
    /**
     * currentIndex and lastIndex are zero-based pages. scrollType 1 marks a backward move, or a
     * wrap from page 0 to the last page.
     */
    private int currentIndex = 0;
    private int lastIndex = 0;
    private int scrollType = 0;

    private View indicatorContainer;
    private View indicatorView;

    public CustomBannerView(Context context) {
        super(context);
        initIndicator();
    }

    public CustomBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initIndicator();
    }

    public CustomBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initIndicator();
    }

    private void initIndicator() {
        // Added as a child of the banner; onMeasure and onLayout here size and place it.
        indicatorContainer = inflate(this.getContext(), R.layout.banner_indicator, null);
        this.addView(indicatorContainer);
        indicatorView = findViewById(R.id.v_indicator);
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        int index = getNextItem();
        // Maps getNextItem to a zero-based page. With 4 pages, a next item of 0 gives 3, and a
        // next item of 2 gives 1.
        currentIndex = (index == 0 ? cellCount : index) - 1;
        if (cellCount <= 1 || autoScrollDisabled) {
            indicatorContainer.setVisibility(GONE);
            return;
        }
        if (lastIndex == currentIndex) {
            return;
        }
        // Backward means the index dropped, or it wrapped from 0 to the last page. For example,
        // with 4 pages, last 0 and current 3 give scrollType 1.
        scrollType = (currentIndex < lastIndex || (lastIndex == 0 && currentIndex == cellCount - 1)) ? 1 : 0;
        lastIndex = currentIndex;
        indicatorContainer.setVisibility(VISIBLE);
        // cellCount is above 1 here, so the divisor is never zero. The step is the free width
        // split evenly: a 200px container with a 50px bar and 4 pages gives (200 - 50) / 3 = 50px.
        int slideOffset =
            (indicatorContainer.getMeasuredWidth() - indicatorView.getMeasuredWidth()) / (cellCount - 1);
        if (currentIndex > 0) {
            if (scrollType == 1) {
                // A wrap to the last page moves the whole travel at once, for example 50 × 3 =
                // 150px. Any other backward move steps by -50px.
                if (currentIndex == cellCount - 1) {
                    slideOffset *= currentIndex;
                } else {
                    slideOffset = -slideOffset;
                }
            }
            // The bar is first set to its final x, then animated from -slideOffset to 0, so it
            // appears to slide from its old spot.
            float x = indicatorView.getX() + slideOffset;
            indicatorView.setX(x);
            Animation translateAnimation = new TranslateAnimation(-slideOffset, 0, 0, 0);
            translateAnimation.setDuration(300);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    LogMaker.getInstance().logDebug("CustomBannerView", "onAnimationEnd x = " + x);
                    scrollType = 0;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            indicatorView.startAnimation(translateAnimation);
        } else {
            indicatorView.setX(0);
            scrollType = 0;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The container is centred horizontally, with its bottom above the summed footer heights
        // including margins. For example, a height of 300, a container of 20 and footers of 40
        // give a top of 240.
        int indicatorContainerLeft = (r - l) / 2 - indicatorContainer.getMeasuredWidth() / 2;
        int indicatorContainerRight = indicatorContainerLeft + indicatorContainer.getMeasuredWidth();
        int footerViewHeight = 0;
        List<BinderViewHolder> mFooterViewHolders = footerViewHolders();
        if (mFooterViewHolders != null && !mFooterViewHolders.isEmpty()) {
            for (int i = 0, size = mFooterViewHolders.size(); i < size; i++) {
                View footerView = mFooterViewHolders.get(i).itemView;
                LayoutParams layoutParams = (LayoutParams) footerView.getLayoutParams();
                footerViewHeight += layoutParams.topMargin + layoutParams.bottomMargin + footerView.getMeasuredHeight();
            }
        }
        int indicatorContainerTop = b - t - indicatorContainer.getMeasuredHeight() - footerViewHeight;
        int indicatorContainerBottom = indicatorContainerTop + indicatorContainer.getMeasuredHeight();
        indicatorContainer.layout(indicatorContainerLeft, indicatorContainerTop, indicatorContainerRight,
            indicatorContainerBottom);
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED lets the container take its own size, which onLayout and onPageSelected read
        // through the measured width and height.
        indicatorContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void cellInited(BaseCell cell) {
        super.cellInited(cell);
        if (cell instanceof BannerCell) {
            cellCount = ((BannerCell) cell).mCells.size();
            isHalfPageWidth = (int) ((BannerCell) cell).pageWidth > 0.5;
            // Auto scroll stays on only when the setAutoScroll param reads true.
            autoScrollDisabled = !cell.optBoolParam("setAutoScroll");
        }
        // Keeps the index mapping and the step divisor valid when the banner has no cells.
        if (cellCount <= 0) {
            cellCount = 1;
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        super.postBindView(cell);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Disabling is repeated on visibility change and on attach, so it is applied after these
        // events and not only once.
        if (autoScrollDisabled) {
            disableAutoScroll();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScrollDisabled) {
            disableAutoScroll();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Dropping ACTION_MOVE stops the banner being swiped while auto scroll is off; other
        // actions still pass through.
        if (autoScrollDisabled && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The footer views BannerView keeps in a private field; empty when it can't be read.
     */
    @SuppressWarnings("unchecked")
    private List<BinderViewHolder> footerViewHolders() {
        try {
            // Reads BannerView's private mFooterViewHolders by reflection. On failure it logs and
            // returns null, and onLayout then adds no footer height.
            java.lang.reflect.Field field = BannerView.class.getDeclaredField("mFooterViewHolders");
            field.setAccessible(true);
            return (List<BinderViewHolder>) field.get(this);
        } catch (ReflectiveOperationException e) {
            LogMaker.getInstance().logError("CustomBannerView", "footerViewHolders");
            return null;
        }
    }
}
