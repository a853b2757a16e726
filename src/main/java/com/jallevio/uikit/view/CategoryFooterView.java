/*
 * Renders the footer of a Tangram card with a "more" entry and handles taps on it. postBindView
 * copies the card's parameters from the bound BaseCell into fields. It then shows either a right
 * icon (a route is set) or a down icon (only a load-more flag is set) and sets the margins of the
 * more layout. cellInited keeps the cell itself. onClick reads those same fields to build and send
 * a component-click report, then either opens the route or passes the flag to the cell's
 * CardLoadMoreCallback service. Both lifecycle callbacks therefore have to run before a tap, or
 * the report and the navigation see null fields.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.utils.UIUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.uikit.R;
import com.jallevio.uikit.utils.LayoutUtils;

import app.core.LogMaker;
import app.core.RouterInvoker;
import app.core.CardLoadMoreCallback;

/**
 *
 * footer的view
 *
 */
public class CategoryFooterView extends RelativeLayout implements ITangramViewLifeCycle, View.OnClickListener {

    /**
     * Inflated container added as this view's only child in initView; moreLayout and both icons
     * are looked up inside it.
     */
    private ViewGroup rootView;

    /**
     * Shown only when loadMoreRoute is non-empty, marking a tap that opens a page through
     * RouterInvoker.
     */
    private ImageView rightMoreIcon;

    /**
     * Shown only when there is no route but loadMoreMethodFlag is non-empty, marking a tap that is
     * handed to CardLoadMoreCallback.
     */
    private ImageView downMoreIcon;

    private ViewGroup moreLayout;

    /**
     * Card layout type; sent as the reported component type and, for content cards, selects the
     * reported component name.
     */
    private String layoutType;

    private String cardLocation;

    private String relatedPageId;

    private String relatedPageType;

    private String cardId;

    private String cardName;

    private String cardType;

    private int position;

    private String title;

    /**
     * Target opened on tap; when non-empty it takes precedence over loadMoreMethodFlag, both for
     * the icon and for the click.
     */
    private String loadMoreRoute;

    /**
     * Value passed to CardLoadMoreCallback.onResult when no route is set; for the icons only
     * whether it is empty matters.
     */
    private String loadMoreMethodFlag;

    /**
     * Read from the cell on each bind and written to the debug log in postBindView.
     */
    private  int loadMorePageNo;

    /**
     * Cell handed over by cellInited; onClick uses its serviceManager to look up
     * CardLoadMoreCallback, and it stays null until cellInited runs.
     */
    private BaseCell cell;

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public CategoryFooterView(Context context) {
        super(context);
        // All three constructors end in initView, so the child views exist before any Tangram
        // callback arrives.
        initView();
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     * @param defStyleRes  属性参数
     */
    public CategoryFooterView(Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        initView();
    }

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public CategoryFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates the footer layout, attaches it, then resolves the child views; the lookups must
     * follow addView because findViewById only searches views already placed under this layout.
     */
    private void initView() {
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_layout_footer_view, null);
        addView(rootView);
        moreLayout = findViewById(R.id.ll_more);
        rightMoreIcon = findViewById(R.id.iv_right_more);
        downMoreIcon = findViewById(R.id.iv_down_more);
        // Only the more layout gets this listener, so every onClick call comes from a tap on it.
        moreLayout.setOnClickListener(this);
    }

    /**
     * 保存绑定的cell
     * @param baseCell baseCell
     */
    @Override
    public void cellInited(BaseCell baseCell) {
        cell = baseCell;
    }

    /**
     * Runs on every bind, including when a recycled view receives a new cell, so every field, both
     * icons and the margins are rewritten rather than kept from the previous card.
     */
    @Override
    public void postBindView(BaseCell baseCell) {
        layoutType = baseCell.optStringParam("layoutType");
        cardLocation = baseCell.optStringParam("cardLocation");
        relatedPageId = baseCell.optStringParam("relatedPageId");
        relatedPageType = baseCell.optStringParam("relatedPageType");
        cardId = baseCell.optStringParam("cardId");
        cardName = baseCell.optStringParam("cardName");
        cardType = baseCell.optStringParam("cardType");
        position = baseCell.pos;
        title = baseCell.optStringParam("title");
        loadMoreRoute = baseCell.optStringParam("loadMoreRoute");
        loadMoreMethodFlag = baseCell.optStringParam("loadMoreMethodFlag");
        loadMorePageNo = baseCell.optIntParam("loadMorePageNo");
        LogMaker.getInstance().logDebug("CategoryHeaderOrFooterView"
                , "postBindView route = " + loadMoreRoute + " showMore = " + loadMoreMethodFlag + " pageNo = " + loadMorePageNo);

        // With a non-empty route only the right icon shows; otherwise the down icon shows only for
        // a non-empty flag, and with neither value both icons stay hidden.
        if (!TextUtils.isEmpty(loadMoreRoute)) {
            rightMoreIcon.setVisibility(View.VISIBLE);
            downMoreIcon.setVisibility(View.GONE);
        } else {
            rightMoreIcon.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(loadMoreMethodFlag)) {
                downMoreIcon.setVisibility(View.VISIBLE);
            } else {
                downMoreIcon.setVisibility(View.GONE);
            }
        }


        // Three cases: 1 when the cell sets isScrollView, 0 when it doesn't and has no margin
        // param, -1 when it has a margin param; -1 zeroes all footer margins.
        int isScrollView = -1;
        if (baseCell.optBoolParam("isScrollView")) {
            isScrollView = 1;
        } else if (!baseCell.hasParam("margin")) {
            isScrollView = 0;
        }
        if (isScrollView >= 0) {
            int[] commonGap = new int[2];
            // Only the second entry of commonGap is used here, to shrink the top margin in the
            // non-scroll case.
            LayoutUtils.getCommonGap(commonGap);
            int[] commonFooterMargin = new int[4];
            LayoutUtils.getCommonFooterMargin(commonFooterMargin, false);
            // The margin array is read as top, end, bottom, start. In the 0 case the gap is
            // subtracted in dp before conversion, e.g. a top of 16 and a gap of 8 give dpToPx(8).
            int topMargin = UIUtils.dpToPx(getContext(), (isScrollView == 0 ? commonFooterMargin[0] - commonGap[1] : commonFooterMargin[0]));
            int rightMargin = UIUtils.dpToPx(getContext(), commonFooterMargin[1]);
            int bottomMargin = UIUtils.dpToPx(getContext(), commonFooterMargin[2]);
            int leftMargin = UIUtils.dpToPx(getContext(), commonFooterMargin[3]);
            // The cast to RelativeLayout.LayoutParams requires moreLayout's parent in the inflated
            // layout to be a RelativeLayout.
            LayoutParams mainMorelLayoutParams = (LayoutParams) moreLayout.getLayoutParams();
            mainMorelLayoutParams.setMarginStart(leftMargin);
            mainMorelLayoutParams.setMarginEnd(rightMargin);
            mainMorelLayoutParams.topMargin = topMargin;
            mainMorelLayoutParams.bottomMargin = bottomMargin;
            moreLayout.setLayoutParams(mainMorelLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams morelLayoutParams = (LayoutParams) moreLayout.getLayoutParams();
            // setMargins clears left, top, right and bottom. Start and end are zeroed as well,
            // because relative margins override left and right once set, so values from the other
            // branch would otherwise stay.
            morelLayoutParams.setMargins(0, 0, 0, 0);
            morelLayoutParams.setMarginStart(0);
            morelLayoutParams.setMarginEnd(0);
            moreLayout.setLayoutParams(morelLayoutParams);
        }
    }

    /**
     * Nothing is released on unbind; the next postBindView overwrites all state.
     */
    @Override
    public void postUnBindView(BaseCell baseCell) {
    }


    /**
     * 判断是卡片类型（组件类型）method-直接执行method，route-执行路由
     *
     * @param v 被点击的view
     */
    @Override
    public void onClick(View v) {
        //上报信息
        ReportMoudleBean moudleBean = new ReportMoudleBean();
        // Every report field comes from the most recent postBindView.
        moudleBean.setPageId(relatedPageId);
        moudleBean.setPageType(relatedPageType);
        moudleBean.setComTitle(title);
        moudleBean.setComType(layoutType);
        // Default component name, kept for any cardType not matched below; prod and category
        // resolve to the same name.
        String comName = ProductView.class.getSimpleName();
        if (TextUtils.equals("prod", cardType)) {
            comName = ProductView.class.getSimpleName();
        } else if (TextUtils.equals("category", cardType)) {
            comName = ProductView.class.getSimpleName();
        } else if (TextUtils.equals("content", cardType)) {
            // Content cards are told apart by layoutType: StaggeredLayout, leftRight, or anything
            // else.
            if (TextUtils.equals("StaggeredLayout", layoutType)) {
                comName = StaggeredContentView.class.getSimpleName();
            } else if (TextUtils.equals("leftRight", layoutType)) {
                comName = ContentHView.class.getSimpleName();
            } else {
                comName = ContentView.class.getSimpleName();
            }
        } else if (TextUtils.equals("coupon", cardType)) {
            comName = CouponCardView.class.getSimpleName();
        } else if (TextUtils.equals("icon_text_list", cardType)) {
            comName = PicAndDoubleTextView.class.getSimpleName();
        } else if (TextUtils.equals("ad", cardType)) {
            comName = PicView.class.getSimpleName();
        } else if (TextUtils.equals("icon_grid", cardType)) {
            comName = GridIconView.class.getSimpleName();
        }
        moudleBean.setComName(comName);
        moudleBean.setComId(cardId);
        moudleBean.setMore_gotoURL(loadMoreRoute);
        moudleBean.setLocation(cardLocation);

        // Report code picked per cardType in the same order as comName; unmatched types keep the
        // same default as prod and category.
        String topCode = "110000402";
        if (TextUtils.equals("prod", cardType)) {
            topCode = "110000402";
        } else if (TextUtils.equals("category", cardType)) {
            topCode = "110000402";
        } else if (TextUtils.equals("content", cardType)) {
            topCode = "110000602";
        } else if (TextUtils.equals("coupon", cardType)) {
            topCode = "110001102";
        } else if (TextUtils.equals("icon_text_list", cardType)) {
            topCode = "110000802";
        } else if (TextUtils.equals("ad", cardType)) {
            topCode = "110000502";
        } else if (TextUtils.equals("icon_grid", cardType)) {
            topCode = "110000902";
        }
        //上报信息
        DapReportManager.getInstance().reportComponentClick(getContext(), topCode, moudleBean);
        // Only ll_more navigates. A non-empty route is opened directly. Otherwise the flag is
        // passed to the CardLoadMoreCallback service of the bound cell, and nothing happens if the
        // cell, the flag or the service is null.
        if (v.getId() == R.id.ll_more) {
            // By this point the click has already been reported, whichever branch below runs.
            if (!TextUtils.isEmpty(loadMoreRoute)) {
                RouterInvoker.invokeJumpUrl(getContext(), loadMoreRoute);
            } else {
                if (cell != null && loadMoreMethodFlag != null) {
                    CardLoadMoreCallback stringCallback2 = cell.serviceManager.getService(CardLoadMoreCallback.class);
                    if (stringCallback2 != null) {
                        stringCallback2.onResult(loadMoreMethodFlag);
                    }
                }
            }
        }
    }


}
