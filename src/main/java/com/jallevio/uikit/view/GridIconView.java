/*
 * Shows one grid icon. postBindView copies the cell's params into fields, then fills the title,
 * the optional subtitle and the icon image, sized 48dp when iconSize is "1" and 40dp otherwise. A
 * click on the container first reports a component click built from those fields. It then opens
 * actionUrl, unless the URL is empty or UIUtils.isFastClick returns true. The click handler reads
 * only these fields, so every click uses the most recently bound cell.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.util.ImageUtils;
import com.jallevio.uikit.R;

import app.core.LogMaker;

public class GridIconView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener {

    private Context context;
    private String index;
    private String title;
    private String subTitle;
    private String actionUrl;
    private HwImageView iconView;
    private CustomFontTextView titleView;
    private CustomFontTextView subTitleView;
    private View container;
    private String layoutType;
    private String imgUrl;
    private String relatedPageId;
    private String relatedPageType;
    private String cardId;
    private String cardLocation;

    public GridIconView(Context context) {
        super(context);
        initView(context);
    }

    public GridIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GridIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only the container receives clicks, not the whole frame.
     */
    private void initView(Context context) {
        this.context = context;
        inflate(getContext(), R.layout.item_icon_view, this);
        container = findViewById(R.id.ll_container);
        iconView = findViewById(R.id.icon_imageview);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(R.id.sub_title);
        container.setOnClickListener(this);

        // 如果是darkmode,将iconView透明度稍微调低
        if (UIUtils.isDarkMode(getResources().getConfiguration())) {
            iconView.setAlpha(0.9f);
        }

    }

    @Override
    public void cellInited(BaseCell cell) {
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.item_icon_view, this);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        index = cell.optStringParam("index");
        title = cell.optStringParam("title");
        subTitle = cell.optStringParam("subTitle");
        boolean subTitleShow = cell.optBoolParam("subTitleShow");
        actionUrl = cell.optStringParam("actionUrl");
        relatedPageId = cell.optStringParam("relatedPageId");
        relatedPageType = cell.optStringParam("relatedPageType");
        cardId = cell.optStringParam("cardId");
        cardLocation = cell.optStringParam("cardLocation");
        layoutType = cell.optStringParam("layoutType");
        String iconSize = cell.optStringParam("iconSize");
        // The icon path is PathUtils' root with the cell's imgUrl appended as is. The same full
        // string is sent in the click report.
        imgUrl = PathUtils.getImageRootPath() + cell.optStringParam("imgUrl");

        titleView.setText(title);
        // Hiding also clears the text, so a recycled view keeps no old subtitle.
        if (subTitleShow) {
            subTitleView.setVisibility(VISIBLE);
            subTitleView.setText(subTitle);
        } else {
            subTitleView.setText(null);
            subTitleView.setVisibility(GONE);
        }

        // An iconSize of "1" gives 48dp, and anything else, including a missing value, gives 40dp.
        // The existing layout params are changed and set back.
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        if (TextUtils.equals("1", iconSize)) {
            layoutParams.width = UIUtils.dpToPx(context, 48);
            layoutParams.height = UIUtils.dpToPx(context, 48);
        } else {
            layoutParams.width = UIUtils.dpToPx(context, 40);
            layoutParams.height = UIUtils.dpToPx(context, 40);
        }
        iconView.setLayoutParams(layoutParams);
        ImageUtils.doLoadImageUrl(iconView, imgUrl);
    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void onClick(View v) {
        ReportMoudleBean reportMoudleBean = new ReportMoudleBean();
        reportMoudleBean.setPageId(relatedPageId);
        reportMoudleBean.setPageType(relatedPageType);
        reportMoudleBean.setTitle(title);
        reportMoudleBean.setSubtitle(subTitle);
        reportMoudleBean.setComName(getClass().getSimpleName());
        reportMoudleBean.setComId(cardId);
        reportMoudleBean.setComType(layoutType);
        reportMoudleBean.setImgURL(imgUrl);
        reportMoudleBean.setIndex(index);
        reportMoudleBean.setLocation(cardLocation);
        reportMoudleBean.setGotoURL(actionUrl);
        // The report is sent before the URL and fast-click checks, so it goes out even when no
        // navigation follows.
        DapReportManager.getInstance().reportComponentClick(getContext(), "110000901", reportMoudleBean);
        if (!TextUtils.isEmpty(actionUrl)) {
            // A true result from isFastClick suppresses navigation for a rapid repeat tap.
            boolean status = UIUtils.isFastClick();
            if (!status) {
                JumpActivityUtils.startActivityByUrl(context, actionUrl);
            }
        } else {
            LogMaker.getInstance().logError("IconView", "Error,there is no action url,please check service response");
        }
    }

}
