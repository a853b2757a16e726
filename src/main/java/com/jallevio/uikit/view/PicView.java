/*
 * Shows one picture from a Tangram cell whose height follows a configured aspect ratio, and opens
 * a link when tapped. cellInited stores the fixed settings (ratio, link, corner radius) and
 * registers the click listener; postBindView stores the reporting fields and loads the image with
 * Glide. onMeasure turns the ratio into an exact height, and onClick reports the tap before
 * navigating.
 */
package com.jallevio.uikit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixlavik.framework.utils.BaseUtils;
import com.huawei.uikit.phone.hwcardview.widget.HwCardView;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.uikit.R;


/**
 * 写真类组件
 */
public class PicView extends FrameLayout implements ITangramViewLifeCycle, View.OnClickListener
{
    private HwImageView imageView;

    private HwCardView cardView;

    private Context context;

    /**
     * Recomputed on every onMeasure from yRatio / xRatio.
     */
    private float ratio = Float.NaN;

    private String imageUrl = "";

    private String actionUrl;

    private int position = 0;

    /**
     * The defaults 0 and 1 give an infinite ratio, so before cellInited runs, onMeasure keeps the
     * incoming height.
     */
    private int xRatio = 0;

    private int yRatio = 1;

    private int cornerRadius = 0;

    private String relatedPageId;

    private String relatedPageType;

    private String cardId;

    private String cardName;

    private String newIndex;

    private String layoutType;

    private String cardLocation;

    private String index;

    public PicView(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }

    public PicView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PicView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView()
    {
        inflate(getContext(), R.layout.item_pic_view, this);
        imageView = findViewById(R.id.imageview);
        cardView = findViewById(R.id.cardview);
        // In dark mode the image is drawn at 90% opacity.
        if (UIUtils.isDarkMode(getResources().getConfiguration()))
        {
            imageView.setAlpha(0.9f);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Float division: xRatio 0 gives Infinity (or NaN when yRatio is also 0), and then the
        // parent's height spec is kept. For example, xRatio 3, yRatio 2 and width 300 give an
        // exact height of round(300 × 0.6667) = 200.
        ratio = (float) yRatio / (float) xRatio;
        heightMeasureSpec = Float.isNaN(ratio) || Float.isInfinite(ratio) ? heightMeasureSpec : MeasureSpec.makeMeasureSpec(Math.round(MeasureSpec.getSize(widthMeasureSpec) * ratio), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绑定自定义cell固定动态参数值
     *
     * @param cell
     */
    @Override
    public void cellInited(BaseCell cell)
    {
        xRatio = cell.optIntParam("xRatio");
        yRatio = cell.optIntParam("yRatio");
        actionUrl = cell.optStringParam("actonUrl");
        cornerRadius = cell.optIntParam("cornerRadius");
        // Converts dp to pixels with rounding: 8 dp at density 3 is 24.5, which becomes 24 px.
        cornerRadius = (int) (cornerRadius * context.getResources().getDisplayMetrics().density + 0.5f);
        cardView.setRadius(cornerRadius);
        setOnClickListener(this);
    }

    /**
     * cell数据
     *
     * @param cell
     */
    @SuppressLint("CheckResult")
    @Override
    public void postBindView(final BaseCell cell)
    {
        relatedPageId = cell.optStringParam("relatedPageId");
        relatedPageType = cell.optStringParam("relatedPageType");
        cardId = cell.optStringParam("cardId");
        cardName = cell.optStringParam("cardName");
        layoutType = cell.optStringParam("layoutType");
        cardLocation = cell.optStringParam("cardLocation");
        index = cell.optStringParam("index");
        newIndex = cell.optStringParam("newIndex");
        imageUrl = PathUtils.getImageRootPath() + cell.optStringParam("imgUrl");
        // The position is stored here but not read anywhere in this class.
        position = cell.pos;
        // Clears the last image and tags the view with the new URL before loading, so that a
        // recycled view does not keep showing the previous cell's picture.
        imageView.setImageDrawable(null);
        imageView.setTag(R.id.image_tag_in_recyclerview, imageUrl);
        final String url = imageUrl;
        RequestBuilder<Drawable> builder = Glide.with(getContext()).load(this.imageUrl);
        builder.into(new SimpleTarget()
        {
            @Override
            public final void onResourceReady(Object resource, Transition transition)
            {
                Drawable d = (Drawable) resource;
                // Applies the result only if the tag still holds the URL this request was made
                // for; a slow load from an earlier bind of this recycled view is dropped.
                String tag = (String) imageView.getTag(R.id.image_tag_in_recyclerview);
                if (TextUtils.equals(url, tag))
                {
                    imageView.setImageDrawable(d);
                }
            }

            @Override
            public final void onLoadStarted(Drawable placeholder)
            {
                super.onLoadStarted(placeholder);
                String tag = (String) imageView.getTag(R.id.image_tag_in_recyclerview);
                if (TextUtils.equals(url, tag))
                {
                    // The placeholder is set as a background, so it stays behind the image once
                    // the image arrives.
                    imageView.setBackgroundResource(R.drawable.icon_honor_default);
                }
            }
        });
    }

    @Override
    public void onClick(View v)
    {
        // With no actionUrl, a tap does nothing, and no report is sent either.
        if (!TextUtils.isEmpty(actionUrl))
        {
            ReportMoudleBean moudleBean = new ReportMoudleBean();
            moudleBean.setPageId(relatedPageId);
            moudleBean.setPageType(relatedPageType);
            moudleBean.setComTitle(cardName);
            moudleBean.setComType(layoutType);
            moudleBean.setComId(cardId);
            moudleBean.setComName(getClass().getSimpleName());
            moudleBean.setLocation(cardLocation);
            moudleBean.setIndex(newIndex);
            moudleBean.setImgURL(imageUrl);
            moudleBean.setGotoURL(actionUrl);
            DapReportManager.getInstance().reportComponentClick(getContext(), "110000501", moudleBean);
            // The report is always sent, but navigation happens only when BaseUtils.isStackTop
            // says the context is on top.
            boolean isStackTop = BaseUtils.isStackTop(context);
            if (isStackTop)
            {
                JumpActivityUtils.startActivityByUrl(context, actionUrl);
            }
        }
    }

    @Override
    public void postUnBindView(BaseCell cell)
    {
    }
}
