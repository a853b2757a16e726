/*
 * Abstract Tangram card view for one content item. Subclasses supply the layout through
 * inflateLayout and take the author line through setAuthorText; this class binds everything else.
 * The constructors inflate the layout and look up child views once. postBindView copies cell
 * params into fields and fills the title, text, cover, author, date and up to two statistic
 * icon/count pairs. onClick reads those stored fields to report the click and open the linked
 * page, so a click always uses whatever the last bind stored.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.FilterUtil;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixlavik.framework.utils.StringSplitUtils;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.jallevio.uikit.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import app.core.LogMaker;

public abstract class BaseContent extends LinearLayout implements ITangramViewLifeCycle, View.OnClickListener {
    protected CustomFontTextView title;
    private LinearLayout moreLayout, bottomLayout, contentLayout;
    private RelativeLayout subTitleLayout;
    private String coverUrl;
    private CustomFontTextView subTitleText;
    protected HwImageView contentImage;
    protected CustomFontTextView contentText;
    protected CustomFontTextView sourceText;
    protected CustomFontTextView dateText;
    private HwImageView firstIcon;
    protected HwImageView secondIcon;
    private CustomFontTextView firstCount;
    protected CustomFontTextView secondCount;
    /**
     * These values are captured in postBindView and read only by onClick for reporting and
     * navigation.
     */
    private int position;
    private String relatedPageId;
    private String relatedPageType;
    private String cardId;
    private String cardName;
    private String cardType;
    private String layoutType;
    private String cardLocation;
    private String actionLinks;
    private String contentId;
    private String pageId;
    public BaseContent(Context context) {
        super(context);
        initViews();
    }

    public BaseContent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BaseContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Runs from every constructor before any subclass constructor body, so inflateLayout must not
     * depend on subclass fields being set. The inflated layout must contain every id looked up
     * here, and content_ll most of all, since a click listener is attached to it at once.
     */
    private void initViews() {
        inflateLayout();
        subTitleLayout = findViewById(R.id.sub_title_ll);
        moreLayout = findViewById(R.id.more_ll);
        bottomLayout = findViewById(R.id.bottom_ll);
        contentLayout = findViewById(R.id.content_ll);
        contentLayout.setOnClickListener(this);
        subTitleText = findViewById(R.id.content_sub_title);
        contentImage = findViewById(R.id.content_pic);
        title = findViewById(R.id.content_title);
        contentText = findViewById(R.id.content_text);
        sourceText = findViewById(R.id.content_source);
        dateText = findViewById(R.id.content_date);
        firstIcon = findViewById(R.id.img_view1);
        secondIcon = findViewById(R.id.img_view2);
        firstCount = findViewById(R.id.text_view1);
        secondCount = findViewById(R.id.text_view2);
    }
    @Override
    public void cellInited(BaseCell cell) {
        setOnClickListener(cell);
    }

    @Override
    public void postBindView(BaseCell cell) {
        // Every param is read again on each bind, so values from a recycled view are overwritten.
        // coverUrl is the image root path plus coverIcon, even when coverIcon is empty.
        position = cell.pos;
        relatedPageId = cell.optStringParam("relatedPageId");
        relatedPageType = cell.optStringParam("relatedPageType");
        cardId = cell.optStringParam("cardId");
        cardName = cell.optStringParam("cardName");
        cardType = cell.optStringParam("cardType");
        layoutType = cell.optStringParam("layoutType");
        cardLocation = cell.optStringParam("cardLocation");
        actionLinks = cell.optStringParam("actionLinks");
        contentId = cell.optStringParam("id");
        pageId = cell.optStringParam("pageId");
        cell.optStringParam("subTitle");
        String moreIcon = cell.optStringParam("moreIcon");
        coverUrl = PathUtils.getImageRootPath() + cell.optStringParam("coverIcon");
        String cellTitle = cell.optStringParam("title");
        String subhead = cell.optStringParam("subTitle");
        String recommenderName = cell.optStringParam("recommenderName");
        String lastModifyDate = cell.optStringParam("publishTime");
        String viewPoints = cell.optStringParam("viewAmount");
        String comment = cell.optStringParam("comment");
        String likePoints = cell.optStringParam("voteupAmount");
        String forward = cell.optStringParam("share");
        // The sub-title row is always hidden; the subTitle value is shown as the content text
        // through setContentText instead.
        subTitleText.setVisibility(GONE);

        if (!TextUtils.isEmpty(moreIcon)) {
            moreLayout.setVisibility(VISIBLE);
        } else {
            moreLayout.setVisibility(GONE);
        }
        loadCoverImage(coverUrl);
        if (!TextUtils.isEmpty(cellTitle)) {
            title.setText(cellTitle);
        } else {
            title.setText("");
        }
        setContentText(subhead);
        // The author string is formatted from the word_by resource. It is shown in sourceText and
        // also passed to the subclass.
        if (!TextUtils.isEmpty(recommenderName)) {
            sourceText.setVisibility(VISIBLE);
            String author = getContext().getResources().getString(R.string.word_by, recommenderName);
            sourceText.setText(author);
            setAuthorText(author);
        } else {
            sourceText.setVisibility(GONE);
        }
        // Dates are parsed as yyyy-MM-dd. If parsing fails, date keeps its initial value, the
        // current time, so the label is computed from now.
        if (!TextUtils.isEmpty(lastModifyDate)) {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date();
            try {
                date = sdf.parse(lastModifyDate);
            } catch (ParseException e) {
                LogMaker.getInstance().logError("BaseContent", "BaseContent ParseException");
            }
            dateText.setText(CommonUtils.getCustomizedExploreTimeText(getContext(), date.getTime()));
        } else {
            dateText.setText("");
        }
        // Keys "0" to "3" hold views, comments, likes and shares. A key is kept only when its
        // value is not "-1".
        Map<String, String> map = new HashMap<>();
        if (!viewPoints.equals("-1")) {
            map.put("0", viewPoints);
        }
        if (!comment.equals("-1")) {
            map.put("1", comment);
        }
        if (!likePoints.equals("-1")) {
            map.put("2", likePoints);
        }
        if (!forward.equals("-1")) {
            map.put("3", forward);
        }
        // No entries hide the bar, one entry fills only the first slot, and two or more fill both
        // slots with the first two keys in the map's iteration order. Example: views 10, comments
        // -1, likes 5, shares 3 gives three entries, of which two are shown.
        if (map.size() == 0) {
            bottomLayout.setVisibility(GONE);
        } else if (map.size() == 1) {
            bottomLayout.setVisibility(VISIBLE);
            for (Map.Entry<String, String> entry : map.entrySet()) {
                setIconByKey(entry.getKey(), firstIcon);
                setCountText(entry.getKey(), entry.getValue(), firstCount);
            }
            secondIcon.setVisibility(GONE);
            secondCount.setVisibility(GONE);
        } else {
            bottomLayout.setVisibility(VISIBLE);
            // safeSet copies up to four keys. Slots 0 and 1 are always filled because this branch
            // needs at least two entries.
            String[] keyArray = new String[4];
            int index = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                StringSplitUtils.safeSet(keyArray, index,entry.getKey());
                index ++;
            }
            setIconByKey(keyArray[0], firstIcon);
            setCountText(keyArray[0], map.get(keyArray[0]), firstCount);
            setIconByKey(keyArray[1], secondIcon);
            setCountText(keyArray[1], map.get(keyArray[1]), secondCount);
        }
    }

    @Override
    public void postUnBindView(BaseCell cell) {
    }


    protected abstract void inflateLayout();

    protected abstract void setAuthorText(String text);

    /**
     * Subclasses may override this to place the text elsewhere; null and empty both clear the
     * field.
     */
    protected void setContentText(String contextText) {
        if (!TextUtils.isEmpty(contextText)) {
            contentText.setText(contextText);
        } else {
            contentText.setText("");
        }
    }
    /**
     * The URL is stored as a tag before loading. Both callbacks act only if the tag still equals
     * their URL, so a late result for a recycled view can't replace a newer cover. When loading
     * starts, the image is cleared and the default background is shown.
     */
    protected void loadCoverImage(String url) {
        contentImage.setTag(R.id.image_tag_in_recyclerview, url);
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(url);
        request.into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                String iconTobSet = (String) contentImage.getTag(R.id.image_tag_in_recyclerview);
                if(TextUtils.equals(url, iconTobSet)){
                    contentImage.setImageDrawable(resource);
                }
            }
            @Override
            public void onLoadStarted(Drawable placeholder) {
                super.onLoadStarted(placeholder);
                String iconTobSet = (String) contentImage.getTag(R.id.image_tag_in_recyclerview);
                if(TextUtils.equals(url, iconTobSet)){
                    contentImage.setImageDrawable(null);
                    contentImage.setBackgroundResource(R.drawable.icon_honor_default);
                }
            }
        });
    }

    /**
     * Each key selects its icon; an unknown key gets the same icon as key "0".
     */
    private static void setIconByKey(String key, HwImageView hwImageView) {
        hwImageView.setVisibility(VISIBLE);
        switch (key) {
            case "0":
                hwImageView.setImageResource(R.drawable.scan_icon);
                break;
            case "1":
                hwImageView.setImageResource(R.drawable.comments_icon);
                break;
            case "2":
                hwImageView.setImageResource(R.drawable.like_icon);
                break;
            case "3":
                hwImageView.setImageResource(R.drawable.content_share_icon);
                break;
            default:
                hwImageView.setImageResource(R.drawable.scan_icon);
                break;
        }
    }

    /**
     * For shares (key "3") the count text is hidden and only the icon remains. Other values above
     * 9999 show as 9999+: 12000 gives 9999+, while 9999 shows as is. An empty value shows 0. A
     * non-numeric value makes the BigDecimal constructor throw NumberFormatException, which is not
     * caught here.
     */
    private static void setCountText(String key, String value, CustomFontTextView textView) {
        if (!key.equals("3")) {
            textView.setVisibility(VISIBLE);
            if (!TextUtils.isEmpty(value)) {
                BigDecimal compareNumber = new BigDecimal(value);
                if (compareNumber.compareTo(new BigDecimal(9999)) == 1) {
                    textView.setText("9999+");

                } else {
                    textView.setText(value);
                }
            } else {
                textView.setText("0");
            }
        } else {
            textView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The click report is sent for any view routed to this listener and before the fast-click
        // check, so each rapid tap is reported.
        ReportMoudleBean bean=new ReportMoudleBean();
        bean.setPageId(relatedPageId);
        bean.setPageType(relatedPageType);
        bean.setComTitle(cardName);
        bean.setComType(layoutType);
        bean.setComName(this.getClass().getSimpleName());
        bean.setComId(cardId);
        bean.setLocation(cardLocation);
        bean.setGotoURL(actionLinks);
        DapReportManager.getInstance().reportComponentClick(getContext(),"110000601", bean);
        // Navigation runs only for content_ll. A non-empty actionLinks wins: FilterUtil classifies
        // it, results 130 and 72 pick two native routes, and anything else opens as a web page
        // with the link under url. Without a link, content detail opens only when both contentId
        // and pageId are set.
        if(v.getId()==R.id.content_ll){
            if (UIUtils.isFastClick()) {
                return;
            }
            if (!TextUtils.isEmpty(actionLinks)) {
                int where = FilterUtil.showInWhichActivity(actionLinks);
                if (where == 130) {
                    JumpActivityUtils.jump2HonorClub(getContext(),actionLinks);
                } else if (where == 72) {
                    JumpActivityUtils.startActivityByPrdUrl(getContext(), actionLinks);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("url", actionLinks);
                    JumpActivityUtils.startWebPageWithUrl(getContext(),false, params);
                }
            } else if (!TextUtils.isEmpty(contentId) && !TextUtils.isEmpty(pageId)) {
                JumpActivityUtils.startContentDetail(getContext(), contentId, pageId);
            }
        }
    }

}
