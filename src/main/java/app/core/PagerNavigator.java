/*
 * Draws a row of tab titles, a title line whose margin moves, and an indicator layer, all driven
 * by page callbacks. setAdapter registers a data-set observer and copies the item count into the
 * SlideTracker. Each change then rebuilds the inflated layout, the title views and the indicator
 * in initViews and populateViews. onLayout records every title child's bounds in positionDataList,
 * which onScrolled and onDeselected use to scroll the strip. The tracker reports back through the
 * SlideTracker.Listener methods here; those read titleContainer, so they return early until views
 * exist.
 */
package app.core;

import android.content.pm.ApplicationInfo;
import android.database.DataSetObserver;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.view.EdgeFadeLayout;
import com.dorbebex.global.R;
import com.dorbebex.global.JallevioApplication;
import com.dorbebex.global.exploration.entities.PositionData;
import com.dorbebex.global.exploration.view.HorizonScrollView;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PagerNavigator extends FrameLayout implements PageListener, SlideTracker.Listener {
    /**
     * Any adapter change throws away and re-inflates every child view.
     */
    private DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            initViews();
        }
    };
    private NavigatorAdapter adapter;
    private boolean enableScrollFollow;
    private boolean scrollToCenter;
    /**
     * Fraction of the scroll view's width at which the followed title's center is placed; 0.5 puts
     * it in the middle and 0 at the left edge.
     */
    private float scrollPivotX;
    private boolean smoothScroll;
    private boolean bringIndicatorToFront = false;
    private HorizontalScrollView scrollView;
    private IndicatorProvider indicator;
    private LinearLayout indicatorContainer;
    public LinearLayout titleContainer;
    public FrameLayout.LayoutParams titleLineParams;
    public RelativeLayout titleLine;
    private TextView titleText;
    private SlideTracker navigatorHelper;
    /**
     * One entry per adapter position, rebuilt on every layout; scroll targets are taken from it.
     */
    private List<PositionData> positionDataList = new ArrayList<>();
    private boolean initialSelectPending;
    private int leftPadding;
    private int rightPadding;
    private List<String> titles;
    private boolean noScroll = false;
    private float letterSpacing = 0;
    /**
     * When true, onOffsetChanged leaves the title line where it is.
     */
    public boolean followTouch;

    @Override
    public final void onPageSelected(int position) {
        if (adapter != null) {
            // The pager's scroll state is stored in scrollState; onLayout replays the initial
            // selection only while this value is 0 (idle).
            navigatorHelper.scrollState =  position;        }
    }

    @Override
    public final void onPrepare(int position) {
        if (titleContainer == null) {
            return;
        }
        titleContainer.getChildAt(position);
    }

    public final void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    /**
     * The tracker gets this view as its listener here, so tracker events are delivered back to the
     * callbacks below.
     */
    protected PagerNavigator() {
        super(null);
        navigatorHelper = new SlideTracker();
        navigatorHelper.setListener(this);
    }

    /**
     * Swapping adapters unregisters the old observer first, so the old adapter can no longer
     * trigger rebuilds. The tracker's count is set from the new adapter, and its dispatched and
     * offsets state is cleared. Views are rebuilt through the observer only if they already exist.
     * A null adapter resets the count to 0 and rebuilds an empty strip.
     */
    public final void setAdapter(NavigatorAdapter navigatorAdapter) {
        if (adapter == navigatorAdapter) {
            return;
        }
        if (adapter != null) {
            adapter.observable.unregisterObserver(observer);
        }
        adapter = navigatorAdapter;
        if (adapter != null) {
            adapter.observable.registerObserver(observer);
            navigatorHelper.itemCount = adapter.getCount();
            navigatorHelper.dispatched.clear();
            navigatorHelper.offsets.clear();
            if (titleContainer != null) {
                // notifyChanged reaches the observer registered just above, which runs initViews.
                adapter.observable.notifyChanged();
                return;
            }
            return;
        }
        navigatorHelper.itemCount = 0;
        navigatorHelper.dispatched.clear();
        navigatorHelper.offsets.clear();
        initViews();
    }

    private void initViews() {
        // Clearing first keeps repeated rebuilds from stacking inflated layouts; the layout is
        // inflated straight into this view.
        removeAllViews();
        View view;
        // The no-scroll layout is paired with equal-weight title params in populateViews.
        if (noScroll){
            view = LayoutInflater.from(getContext()).inflate(R.layout.pager_navigator_layout_no_scroll, this);
        }else {
            view = LayoutInflater.from(getContext()).inflate(R.layout.pager_navigator_layout, this);
        }
        scrollView = view.findViewById(R.id.scroll_view);
        // Edge fading is wired only when the inflated scroll view is the HorizonScrollView
        // subtype.
        if (scrollView instanceof HorizonScrollView){
            EdgeFadeLayout edgeFadeLayout = view.findViewById(R.id.edge_fade_layout);
            ((HorizonScrollView) scrollView).edgeListener = new PagerNavigator.EdgeFadeListener(edgeFadeLayout);
        }
        titleContainer = view.findViewById(R.id.title_container);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        indicatorContainer = view.findViewById(R.id.indicator_container);
        titleLine = view.findViewById(R.id.title_line);
        titleText = view.findViewById(R.id.text_title);
        // Zero means keep the default spacing; setLetterSpacing exists only from API 21.
        if(letterSpacing != 0){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                titleText.setLetterSpacing(letterSpacing);
            }
        }
        // The title line's parent must supply FrameLayout params; this one object is later mutated
        // in onOffsetChanged and reapplied.
        titleLineParams = (FrameLayout.LayoutParams) titleLine.getLayoutParams();
        if (bringIndicatorToFront) {
            indicatorContainer.getParent().bringChildToFront(indicatorContainer);
        }
        populateViews();
    }

    /**
     * Adds one title view per tracked item, calling getTitleView once for each and adding only
     * results that are Views. In no-scroll mode each title gets width 0 and weight 1, so the
     * titles split the width equally. Otherwise they wrap their content and the strip scrolls.
     */
    private void populateViews() {
        int count = navigatorHelper.itemCount;
        for (int i = 0; i < count; i++) {
            if (adapter != null) {
                NavigatorAdapter navigatorAdapter = adapter;
                getContext();
                Marker titleView = navigatorAdapter.getTitleView();
                if (titleView instanceof View) {
                    View view = (View) titleView;
                    LinearLayout.LayoutParams layoutParams;
                    if (noScroll){
                        layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                        if (adapter != null) {
                            layoutParams.weight = 1;
                        }
                    }else {
                        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    }
                    titleContainer.addView(view, layoutParams);
                }
            }
        }
        if (adapter != null) {
            NavigatorAdapter navigatorAdapter2 = adapter;
            getContext();
            indicator = navigatorAdapter2.getIndicator();
            // The indicator fills the indicator container and is added only if it is a View.
            if (indicator instanceof View) {
                FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                indicatorContainer.addView((View) indicator, indicatorParams);
            }
        }
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after the children are positioned, so getLeft and getRight are current.
        super.onLayout(changed, l, t, r, b);
        if (adapter != null) {
            positionDataList.clear();
            for (int i = 0; i < navigatorHelper.itemCount; i++) {
                PositionData positionData = new PositionData();
                View childAt = titleContainer.getChildAt(i);
                // A missing child still adds an empty PositionData, so list indices stay aligned
                // with adapter positions.
                if (childAt != null) {
                    positionData.modifyPosition(childAt.getLeft(), childAt.getTop(), childAt.getRight(), childAt.getBottom());
                    // Titles that report their content edges supply content bounds; others use
                    // fillPosition.
                    if (childAt instanceof ContentPositionProvider) {
                        ContentPositionProvider contentPositionProvider = (ContentPositionProvider) childAt;
                        positionData.modifyContentPosition(contentPositionProvider.getContentLeft(), contentPositionProvider.getContentTop(), contentPositionProvider.getContentRight(), contentPositionProvider.getContentBottom());
                    } else {
                        positionData.fillPosition();
                    }
                }
                positionDataList.add(positionData);
            }
            // The initial selection is replayed only on a changed layout while the pager is idle:
            // it starts at the current position with zero offset.
            if (changed && initialSelectPending && navigatorHelper.scrollState == 0) {
                onScrollStarted(navigatorHelper.currentPosition);
                onScrolled(navigatorHelper.currentPosition, 0.0f);
            }
        }
    }

    @Override
    public final void onScrolled(int position, float positionOffset) {
        if (adapter != null) {
            // The tracker is updated even when scroll-follow is off; only the scroll below depends
            // on enableScrollFollow.
            navigatorHelper.onScrolled(position, positionOffset);
            if (scrollView != null && positionDataList.size() > 0 && position >= 0 && position < positionDataList.size() && enableScrollFollow) {
                int index = Math.min(positionDataList.size() - 1, position);
                // On the last item nextIndex equals index, so the target stays on that item.
                int nextIndex = Math.min(positionDataList.size() - 1, position + 1);
                if (BaseUtils.checkListPositionExistence(positionDataList, index) && BaseUtils.checkListPositionExistence(positionDataList, nextIndex)) {
                    PositionData positionData = positionDataList.get(index);
                    PositionData nextPositionData = positionDataList.get(nextIndex);
                    if (positionData != null && nextPositionData != null) {
                        // This reduces to center(position) − width × pivot + (center(next) −
                        // center(position)) × offset. With centers 300 and 500, width 400, pivot
                        // 0.5 and offset 0.25, the result is 300 − 200 + 50 = 150.
                        int horizontalCenter = (int) ((positionData.horizontalCenter() - (scrollView.getWidth() * scrollPivotX)) + (((nextPositionData.horizontalCenter() - (scrollView.getWidth() * scrollPivotX)) - (positionData.horizontalCenter() - (scrollView.getWidth() * scrollPivotX))) * positionOffset));
                        if (smoothScroll) {
                            scrollView.smoothScrollTo(horizontalCenter, 0);
                        } else {
                            scrollView.scrollTo(horizontalCenter, 0);
                        }
                    }
                }
            }
        }
    }

    public final void setScrollPivotX(float scrollCenterX) {
        scrollPivotX = scrollCenterX;
    }

    @Override
    public final void onScrollStarted(int position) {
        if (adapter != null) {
            navigatorHelper.setCurrentPosition(position);
            if (BaseUtils.checkListPositionExistence(titles, position)) {
                String titleStr = titles.get(position);
                if (!TextUtils.isEmpty(titleStr)) {
                    String maxLengthTitle = titleStr.length() > 10 ? titleStr.substring(0, 10) + "..." : titleStr;
                    titleText.setText(maxLengthTitle.trim());
                }
            }
        }
    }

    /**
     * Refreshing rebuilds all views from the adapter.
     */
    @Override
    public final void onRefresh() {
        initViews();
    }

    @Override
    public final void onSelected(int index) {
        if (titleContainer == null) {
            return;
        }
        titleContainer.getChildAt(index);
    }

    @Override
    public final void onOffsetChanged(int index, float offset, boolean isToRight, boolean isSettled) {
        if (titleContainer == null) {
            return;
        }
        View currentView = titleContainer.getChildAt(index);
        if (currentView == null) {
            return;
        }
        if (isSettled || followTouch) {
            return;
        }
        // Moving right adds offset × current width to the current title's start; for left 120,
        // width 80 and offset 0.5, the left margin becomes 160. In RTL the start is measured from
        // the container's right edge.
        if (isToRight) {
            if (isRtlLayout()) {
                titleLineParams.setMarginStart((int) ((offset * currentView.getWidth()) + (titleContainer.getWidth() - currentView.getRight())));
            } else {
                titleLineParams.leftMargin = ((int) (offset * currentView.getWidth())) + currentView.getLeft();
            }
            // Reapplying the mutated params is what makes the new margin take effect.
            titleLine.setLayoutParams(titleLineParams);
            return;
        }
        // Moving left subtracts offset × the previous title's width; for example, left 120,
        // previous width 100 and offset 0.3 give 90. Index 0 has no previous title and is left
        // alone.
        if (index > 0) {
            View preView =  titleContainer.getChildAt(index - 1);
            if (isRtlLayout()) {
                titleLineParams.setMarginStart((titleContainer.getWidth() - currentView.getRight()) - ((int) (offset * preView.getWidth())));
            } else {
                titleLineParams.leftMargin = currentView.getLeft() - ((int) (offset * preView.getWidth()));
            }
            titleLine.setLayoutParams(titleLineParams);
        }
    }

    @Override
    public final void onDeselected(int index) {
        if (titleContainer == null) {
            return;
        }
        View deselectedView = titleContainer.getChildAt(index);
        if (!noScroll && !enableScrollFollow && scrollView != null && positionDataList.size() > 0) {
            PositionData positionData;
            int clampedIndex = Math.min(positionDataList.size() - 1, index);
            if (BaseUtils.checkListPositionExistence(positionDataList, clampedIndex)) {
                positionData = positionDataList.get(clampedIndex);
            } else {
                positionData = null;
            }
            if (positionData != null) {
                // With scrollToCenter the item is centered at the pivot; otherwise the strip
                // scrolls only when the item sticks out of view.
                if (scrollToCenter) {
                    int horizontalCenter = (int) (positionData.horizontalCenter() - (scrollView.getWidth() * scrollPivotX));
                    if (smoothScroll) {
                        scrollView.smoothScrollTo(horizontalCenter, 0);
                    } else {
                        scrollView.scrollTo(horizontalCenter, 0);
                    }
                } else if (scrollView.getScrollX() > positionData.mLeft) {
                    if (smoothScroll) {
                        scrollView.smoothScrollTo(positionData.mLeft, 0);
                    } else {
                        scrollView.scrollTo(positionData.mLeft, 0);
                    }
                } else if (scrollView.getScrollX() + getWidth() < positionData.mRight) {
                    if (smoothScroll) {
                        scrollView.smoothScrollTo(positionData.mRight - getWidth(), 0);
                    } else {
                        scrollView.scrollTo(positionData.mRight - getWidth(), 0);
                    }
                }
            }
        }
    }

    /**
     * Relays scroll-edge changes to the fade layout, passing 8 at an edge and 12 otherwise; a
     * missing layout is ignored.
     */
    static final class EdgeFadeListener implements HorizonScrollView.EdgeListener {
        private EdgeFadeLayout edgeFadeLayout;

        public EdgeFadeListener(EdgeFadeLayout edgeFadeLayout) {
            this.edgeFadeLayout = edgeFadeLayout;
        }

        @Override
        public final void onEdgeChanged(boolean atEdge) {
            if (edgeFadeLayout != null) {
                edgeFadeLayout.setDirection(atEdge ? 8 : 12);
            }
        }
    }

    /**
     * True only when the app's flags declare RTL support and the default locale's direction is
     * RTL; this view's own layout direction is not consulted.
     */
    public static boolean isRtlLayout() {
        boolean isLanguageRTL;
        boolean  app_layout_direction = (JallevioApplication.getInstance().getApplicationInfo().
                flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        isLanguageRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL ;

        boolean isRtl = false;
        if(isLanguageRTL && app_layout_direction){
            isRtl = true;
        }
        return isRtl;
    }
}
