/*
 * Renders the header of a Tangram card: a title and a "more" text that leads to a route.
 * postBindView copies the card's parameters from the bound BaseCell into fields, sets the title,
 * shows the more text only when a route exists and sets the margins of the more container. onClick
 * reads the same fields to send a component-click report and then opens the route. cellInited and
 * postUnBindView do nothing, so all state comes from the latest bind.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.utils.UIUtils;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.uikit.R;
import com.jallevio.uikit.utils.LayoutUtils;

import app.core.RouterInvoker;

/**
 *
 * header的view，带标题和查看更多入口
 *
 */
public class CategoryHeaderView extends RelativeLayout implements ITangramViewLifeCycle, View.OnClickListener {

    /**
     * Inflated layout added as this view's only child; the title, the more container and the more
     * text are found inside it.
     */
    private ViewGroup headerLayout;

    /**
     * Container found by rl_more; postBindView sets the margins of this view, not of headerLayout.
     */
    private ViewGroup marginLayout;

    private TextView titleTv;

    /**
     * Visible only when loadMoreRoute is non-empty, and the only child that gets this click
     * listener.
     */
    private TextView moreTv;

    private String originalLayout;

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
     * Route opened on tap; its emptiness also decides whether moreTv is shown.
     */
    private String loadMoreRoute;

    /**
     * 构造方法
     *
     * @param context 上线文
     */
    public CategoryHeaderView(Context context) {
        super(context);
        initView();
    }

    /**
     * 构造方法
     *
     * @param context 上线文
     * @param attrs 属性值
     * @param defStyleAttr 属性值
     */
    public CategoryHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 构造方法
     *
     * @param context 上线文
     * @param attrs 属性值
     */
    public CategoryHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Inflates and attaches the header layout before the lookups, since findViewById only searches
     * views already placed under this layout.
     */
    private void initView() {
        headerLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.item_layout_header_view, null);
        addView(headerLayout);
        titleTv = findViewById(R.id.tv_title);
        marginLayout = findViewById(R.id.rl_more);
        moreTv = findViewById(R.id.tv_more);
        moreTv.setOnClickListener(this);
    }

    /**
     * 上报点击信息，点击更多时执行路由
     *
     * @param v 被点击的view
     */
    @Override
    public void onClick(View v) {

        //上报信息
        ReportMoudleBean moudleBean = new ReportMoudleBean();
        // Every report field comes from the most recent postBindView and is null before the first
        // bind.
        moudleBean.setPageId(relatedPageId);
        moudleBean.setPageType(relatedPageType);
        moudleBean.setComTitle(title);
        moudleBean.setComType(layoutType);
        // Default name for unmatched cardTypes. Compared with the footer, couponlist and
        // coupon_prd_list get names of their own here.
        String comName = ProductView.class.getSimpleName();
        if (TextUtils.equals("prod", cardType)) {
            comName = ProductView.class.getSimpleName();
        } else if (TextUtils.equals("category", cardType)) {
            comName = ProductView.class.getSimpleName();
        } else if (TextUtils.equals("content", cardType)) {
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
        } else if (TextUtils.equals("couponlist", cardType)) {
            comName = CouponsView.class.getSimpleName();
        }else if (TextUtils.equals("coupon_prd_list", cardType)) {
            comName = CouponPrdView.class.getSimpleName();
        }
        moudleBean.setComName(comName);
        moudleBean.setComId(cardId);
        moudleBean.setMore_gotoURL(loadMoreRoute);
        moudleBean.setLocation(cardLocation);

        // couponlist and coupon_prd_list have their own component names but no branch here, so
        // they are reported with the default code.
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
        // Only tv_more navigates, and only with a non-empty route; the report above is sent either
        // way.
        if (v.getId() == R.id.tv_more) {
            if (!TextUtils.isEmpty(loadMoreRoute)) {
                RouterInvoker.invokeJumpUrl(getContext(), loadMoreRoute);
            }
        }
    }

    /**
     *以下方法无具体实现
     * @param baseCell baseCell
     */
    @Override
    public void cellInited(BaseCell baseCell) {

    }

    /**
     * Runs on every bind, including for recycled views, so visibility and margins are rewritten
     * each time.
     */
    @Override
    public void postBindView(BaseCell baseCell) {
        originalLayout = baseCell.optStringParam("originalLayout");
        layoutType = baseCell.optStringParam("layoutType");
        cardLocation = baseCell.optStringParam("cardLocation");
        relatedPageId = baseCell.optStringParam("relatedPageId");
        relatedPageType = baseCell.optStringParam("relatedPageType");
        cardId = baseCell.optStringParam("cardId");
        cardName = baseCell.optStringParam("cardName");
        cardType = baseCell.optStringParam("cardType");
        position = baseCell.pos;
        title = baseCell.optStringParam("title");
        // A null title leaves the TextView's current text in place, while an empty string clears
        // it.
        if (title != null) {
            titleTv.setText(title);
        }
        loadMoreRoute = baseCell.optStringParam("loadMoreRoute");
        if (!TextUtils.isEmpty(loadMoreRoute)) {
            moreTv.setVisibility(View.VISIBLE);
        } else {
            moreTv.setVisibility(View.GONE);
        }

        // 1 when the cell sets isScrollView, 0 when it doesn't and has no margin param, -1 when it
        // has a margin param; -1 zeroes the margins.
        int isScrollView = -1;
        if (baseCell.optBoolParam("isScrollView")) {
            isScrollView = 1;
        } else if (!baseCell.hasParam("margin")) {
            isScrollView = 0;
        }
        if (isScrollView >= 0) {
            int[] commonGap = new int[2];
            LayoutUtils.getCommonGap(commonGap);
            int[] commonHeaderMargin = new int[4];
            // Unlike the footer, the scroll flag is passed to LayoutUtils when filling the header
            // margin array.
            LayoutUtils.getCommonHeaderMargin(commonHeaderMargin, isScrollView > 0);
            int topMargin = UIUtils.dpToPx(getContext(), commonHeaderMargin[0]);
            int rightMargin = UIUtils.dpToPx(getContext(), commonHeaderMargin[1]);
            // Here the gap is subtracted from the bottom margin in the 0 case, e.g. a bottom of 12
            // and a gap of 8 give dpToPx(4).
            int bottomMargin = UIUtils.dpToPx(getContext(), (isScrollView == 0 ? commonHeaderMargin[2] - commonGap[1] : commonHeaderMargin[2]));
            int leftMargin = UIUtils.dpToPx(getContext(), commonHeaderMargin[3]);
            LayoutParams mainMorelLayoutParams = (LayoutParams) marginLayout.getLayoutParams();
            mainMorelLayoutParams.setMarginStart(leftMargin);
            mainMorelLayoutParams.setMarginEnd(rightMargin);
            mainMorelLayoutParams.topMargin = topMargin;
            mainMorelLayoutParams.bottomMargin = bottomMargin;
            marginLayout.setLayoutParams(mainMorelLayoutParams);
        } else {
            ViewGroup.MarginLayoutParams morelLayoutParams = (LayoutParams) marginLayout.getLayoutParams();
            // Start and end are zeroed too, because once set they override left and right, and
            // values from the other branch would otherwise stay.
            morelLayoutParams.setMargins(0, 0, 0, 0);
            morelLayoutParams.setMarginStart(0);
            morelLayoutParams.setMarginEnd(0);
            marginLayout.setLayoutParams(morelLayoutParams);
        }
    }

    /**
     * Nothing is released on unbind; the next postBindView overwrites all state.
     */
    @Override
    public void postUnBindView(BaseCell baseCell) {

    }
}
