/*
 * Abstract base for a Tangram cell showing one image, a title and a subtitle, where a tap anywhere
 * on the view opens a route and reports the click. Construction stores the context and lets the
 * subclass inflate its layout through initLayout. It then looks up the three child views and
 * registers the view as its own click listener. postBindView fills the views and caches the report
 * fields, and onClick reads them, so a click reflects the last bound cell.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

public abstract class BasePicAndTextView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener {

    private Context context;

    /**
     * 资源展示
     */
    private HwImageView imageView;

    /**
     * 标题
     */
    private CustomFontTextView titleView;

    /**
     * 副标题
     */
    private CustomFontTextView subTitleView;

    /**
     * 资源地址
     */
    private String imgUrl;

    /**
     * 标题
     */
    private String title;

    /**
     * 子标题
     */
    private String subTitle;

    /**
     * 跳转路由
     */
    private String actionUrl;


    private String pageId;
    private String pageType;
    private String cardLocation;
    private String index;
    private String cardId;
    private String cardName;

    public BasePicAndTextView(Context context) {
        super(context);
        init(context);
    }

    public BasePicAndTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BasePicAndTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Must inflate a layout containing imgview, tv_title and tv_sub_title, because the lookups run
     * right after it and imageView is used without a null check.
     */
    protected abstract void initLayout();

    private void init(Context context) {
        this.context = context;
        initLayout();
        imageView = findViewById(R.id.imgview);
        titleView = findViewById(R.id.tv_title);
        subTitleView = findViewById(R.id.tv_sub_title);

        setOnClickListener(this);
        // In dark mode the image is dimmed to 90% opacity, checked once at construction rather
        // than on each bind.
        if (UIUtils.isDarkMode(getResources().getConfiguration())) {
            imageView.setAlpha(0.9f);
        }
    }

    @Override
    public void postBindView(BaseCell cell) {
        index = cell.optStringParam("index");
        pageId = cell.optStringParam("relatedPageId");
        pageType = cell.optStringParam("relatedPageType");
        cardId = cell.optStringParam("cardId");
        cardName = cell.optStringParam("cardName");
        cardLocation = cell.optStringParam("cardLocation");
        // The cell's imgUrl is appended to the image root path, and that full string is also what
        // onClick reports as the image URL.
        imgUrl = PathUtils.getImageRootPath() + cell.optStringParam("imgUrl");
        ImageUtils.doLoadImageUrl(imageView, imgUrl);
        title = cell.optStringParam("title");
        titleView.setText(title);
        subTitle = cell.optStringParam("subTitle");
        subTitleView.setText(subTitle);
        actionUrl = cell.optStringParam("actionUrl");

    }

    @Override
    public void cellInited(BaseCell cell) {

    }

    @Override
    public void postUnBindView(BaseCell cell) {

    }

    @Override
    public void onClick(View v) {
        // Navigation runs before the report, and every report field comes from the values cached
        // by the last postBindView.
        JumpActivityUtils.startActivityByUrl(context, actionUrl);

        ReportMoudleBean rmb = new ReportMoudleBean();
        rmb.setPageId(pageId);
        rmb.setPageType(pageType);
        rmb.setTitle(cardName);
        rmb.setComId(cardId);
        rmb.setSubtitle(subTitle);
        rmb.setGotoURL(actionUrl);
        rmb.setTitle(title);
        // The component name is the runtime subclass's simple name, so each subclass reports under
        // its own name.
        rmb.setComName(this.getClass().getSimpleName());
        rmb.setLocation(cardLocation);
        rmb.setIndex(index);
        rmb.setImgURL(imgUrl);
        DapReportManager.getInstance().reportComponentClick(getContext(),"110000701",rmb);
    }
}
