/*
 * Renders a list row with an icon, a title and an optional subtitle from a Tangram cell, and
 * routes to a target when tapped. postBindView reads the display and routing parameters from the
 * cell into fields and decides from actionUrl whether the row is tappable; onClick reports the tap
 * and passes gotoUrl to routeToPath. routeToPath chooses between a profile path, paths that need
 * login, web URLs and plain router paths. When sign-in is needed, launchService hands this view to
 * the cell's ResourceLoader as the LoginResultCallback, and onSuccess re-enters routeToPath with
 * the returned URL.
 */
package com.jallevio.uikit.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.LoginPathHelper;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.PathUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.ixlavik.framework.router.component.ActivityPathTable.APath;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.StringSplitUtils;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.util.ImageUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;
import com.jallevio.login.utils.LoginUtils;
import com.jallevio.uikit.R;

import java.util.regex.Pattern;

import app.core.LoginResultCallback;
import app.core.LoginSession;
import app.core.LogMaker;
import app.core.RefreshHelper;
import app.core.ResourceLoader;
import app.core.RouterNavigator;

/**
 * 图标加主副标题的组件，可配置跳转链接
 */
public class PicAndDoubleTextView extends FrameLayout
    implements ITangramViewLifeCycle, View.OnClickListener, LoginResultCallback
{
    private Context context;

    private LinearLayout rootLayout;

    private RelativeLayout topTextLayout;

    private HwImageView bigImage;

    private HwImageView smallImage;

    private HwImageView messageDot;

    private RelativeLayout iconRelative;

    private LinearLayout arrowLayout;

    private CustomFontTextView titleView;

    private String imgUrl;

    private CustomFontTextView subTitleView;

    private String title;

    private String subTitle;

    private View dottedLine;

    /**
     * Kept between binds: when there is no subtitle and icon_type is neither 0 nor 1, postBindView
     * leaves the previous height in place, which starts at 0.
     */
    private int itemHeight = 0;

    /**
     * Set by postBindView; launchService reads its serviceManager, so a click before any bind has
     * no cell to use.
     */
    private BaseCell cell;

    /**
     * Routing target derived from actionUrl in postBindView; it is read again by onClick,
     * routeToPath's profile branch and navigateWithUserInfo.
     */
    private String gotoUrl;

    private String cardLocation;

    private String actionUrl;

    private String index;

    private String relatedPageId;

    private String relatedPageType;

    private String cardId;

    /**
     * True when actionUrl yields a target worth showing the arrow and click listener for; see the
     * three cases in postBindView.
     */
    private boolean clickable;

    public PicAndDoubleTextView(Context context)
    {
        super(context);
        this.context = context;
        initView(context);
    }

    public PicAndDoubleTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public PicAndDoubleTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the row layout into this FrameLayout and caches its child views; each constructor
     * calls it, so the fields are set before any Tangram callback arrives.
     */
    private void initView(Context context)
    {
        inflate(context, R.layout.item_pic_and_double_text_view, this);
        rootLayout = (LinearLayout)findViewById(R.id.re_root);
        topTextLayout = (RelativeLayout)findViewById(R.id.top_text_layout);
        bigImage = (HwImageView)findViewById(R.id.big_img);
        smallImage = (HwImageView)findViewById(R.id.small_img);
        titleView = (CustomFontTextView)findViewById(R.id.tv_title);
        subTitleView = (CustomFontTextView)findViewById(R.id.subTitle);
        messageDot = (HwImageView)findViewById(R.id.message_dot);
        dottedLine = findViewById(R.id.dottedLine);
        arrowLayout = (LinearLayout)findViewById(R.id.linear_arrow);
        iconRelative = (RelativeLayout)findViewById(R.id.iconRelative);
    }

    @Override
    public void cellInited(BaseCell cell)
    {
    }

    @Override
    public void postBindView(BaseCell cell)
    {
        this.cell = cell;
        index = cell.optStringParam("index");
        // The image root is always prefixed, so imgUrl is non-empty even when the cell has no
        // imgUrl.
        imgUrl = PathUtils.getImageRootPath() + cell.optStringParam("imgUrl");
        relatedPageId = cell.optStringParam("relatedPageId");
        relatedPageType = cell.optStringParam("relatedPageType");
        cardId = cell.optStringParam("cardId");
        cardLocation = cell.optStringParam("cardLocation");
        int layoutTopPadding = UIUtils.dpToPx(context, cell.optIntParam("layoutTopPadding"));
        int layoutButtomPaddding = UIUtils.dpToPx(context, cell.optIntParam("layoutButtomPaddding"));
        int isIconShow = cell.optIntParam("isIconShow");
        // The flag is inverted: 0 shows the icon area and any other value hides it.
        if (isIconShow == 0)
        {
            iconRelative.setVisibility(View.VISIBLE);
        }
        else
        {
            iconRelative.setVisibility(View.GONE);
        }
        int icontype = cell.optIntParam("icon_type");
        int padding = 0;
        // Type 1 uses the big image with an 8 dp start margin on the text block and type 0 the
        // small image with 16 dp; any other type leaves both images as they were and the margin at
        // 0.
        if (icontype == 1)
        {
            padding = UIUtils.dpToPx(context, 8.0f);
            ImageUtils.doLoadImageUrl(bigImage, imgUrl);
            bigImage.setVisibility(View.VISIBLE);
            smallImage.setVisibility(View.GONE);
        }
        else if (icontype == 0)
        {
            padding = UIUtils.dpToPx(context, 16.0f);
            ImageUtils.doLoadImageUrl(smallImage, imgUrl);
            smallImage.setVisibility(View.VISIBLE);
            bigImage.setVisibility(View.GONE);
        }
        // Copies the existing params so that width and height stay unchanged and only the margins
        // are replaced.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(topTextLayout.getLayoutParams());
        params.setMarginStart(padding);
        params.setMarginEnd(0);
        params.topMargin = 0;
        params.bottomMargin = 0;
        topTextLayout.setLayoutParams(params);
        title = cell.optStringParam("title");
        titleView.setText(title);
        int issubtitleshow = cell.optIntParam("isSubtitleShow");
        subTitle = cell.optStringParam("subTitle");
        // 0 shows the subtitle and 1 hides and clears it; any other value leaves the subtitle view
        // as the last bind set it.
        if (issubtitleshow == 0)
        {
            subTitleView.setText(subTitle);
            subTitleView.setVisibility(View.VISIBLE);
        }
        else if (issubtitleshow == 1)
        {
            subTitleView.setText("");
            subTitleView.setVisibility(View.GONE);
        }

        actionUrl = cell.optStringParam("actionUrl");
        // A web URL with an "/approute" part is cut down to the router path after it. For example,
        // a URL whose tail after "/approute" is "/page/x" splits into two pieces, and the second
        // one, "/page/x", becomes gotoUrl.
        if (!TextUtils.isEmpty(actionUrl) && actionUrl.contains("https") && actionUrl.contains("/approute"))
        {
            String[] split = actionUrl.split("/approute");
            gotoUrl = StringSplitUtils.safeSplit(split, 1);
            clickable = true;
        }
        else if (!TextUtils.isEmpty(actionUrl) && actionUrl.contains("https") && !actionUrl.contains("/approute"))
        {
            gotoUrl = actionUrl;
            clickable = true;
        }
        else
        {
            gotoUrl = actionUrl;
            // Pattern.matches must match the whole string, so only paths with exactly two segments
            // pass: "/page/collectlist" is tappable, while "/a/b/c" and "page/x" are not.
            clickable = Pattern.matches("^/[^/]+/[^/]+", gotoUrl);
        }

        // The arrow and the click listener go together, so a row with no target shows no arrow and
        // ignores taps.
        if (!"".equals(gotoUrl) && gotoUrl != null && clickable)
        {
            arrowLayout.setVisibility(View.VISIBLE);
            rootLayout.setOnClickListener(this);
        }
        else
        {
            arrowLayout.setVisibility(View.GONE);
            rootLayout.setOnClickListener(null);
        }

        if (!"".equals(gotoUrl) && gotoUrl != null)
        {
            if (gotoUrl.contains("https://"))
            {
                arrowLayout.setVisibility(View.VISIBLE);
                rootLayout.setOnClickListener(this);
            }
        }

        // The message dot is always hidden on bind.
        messageDot.setVisibility(View.GONE);
        int isshowLine = cell.optIntParam("isShowLine");
        if (isshowLine == 0)
        {
            dottedLine.setVisibility(View.VISIBLE);
        }
        else if (isshowLine == 1)
        {
            dottedLine.setVisibility(View.GONE);
        }

        // Row height follows the content: 72 dp with a subtitle; without one, 64 dp for the big
        // icon and 56 dp for the small icon.
        if (!"".equals(subTitle) && subTitle != null)
        {
            itemHeight = UIUtils.dpToPx(context, 72.0f);
        }
        else
        {
            if (icontype == 1)
            {
                itemHeight = UIUtils.dpToPx(context, 64.0f);
            }
            else if (icontype == 0)
            {
                itemHeight = UIUtils.dpToPx(context, 56.0f);
            }
        }

        // FrameLayout.LayoutParams, because rootLayout sits inside this FrameLayout; the top and
        // bottom padding values from the cell become its margins.
        LayoutParams uiParams = new LayoutParams(rootLayout.getLayoutParams());
        uiParams.setMargins(0, layoutTopPadding, 0, layoutButtomPaddding);
        uiParams.height = itemHeight;
        rootLayout.setLayoutParams(uiParams);
    }

    @Override
    public void postUnBindView(BaseCell cell)
    {
    }

    @Override
    public void onClick(View view)
    {
        LogMaker.getInstance().logInfo("PicAndDoubleTextView", "getPathByActivity activityName:" + view.getId());
        // Returns early when UIUtils.isFastClick(800) reports a repeat tap, so one tap gives one
        // report and one navigation.
        if (UIUtils.isFastClick(800))
        {
            return;
        }
        ReportMoudleBean bean = new ReportMoudleBean();
        bean.setPageId(relatedPageId);
        bean.setPageType(relatedPageType);
        bean.setTitle(title);
        bean.setSubtitle(subTitle);
        bean.setComName(getClass().getSimpleName());
        bean.setComId(cardId);
        bean.setLocation(cardLocation);
        bean.setGotoURL(gotoUrl);
        bean.setImgURL(imgUrl);
        bean.setIndex(index);
        // The click report goes out before navigation and carries the values stored by the last
        // postBindView.
        DapReportManager.getInstance().reportComponentClick(getContext(), "110000801", bean);
        routeToPath(gotoUrl);
    }

    /**
     * Checks run in order and the first match wins: profile aliases, then paths on the login list,
     * then web URLs, then any other value used directly as a router path.
     */
    private void routeToPath(String url)
    {
        boolean isLoginIn = LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP);
        // On a profile alias, navigateWithUserInfo is used only when LoginUtils reports its
        // install check as true; otherwise the resource loader is asked instead.
        if (APath.SNAPSHOT_PROFILE_ACTIVITY.aliases.contains(url))
        {
            if (LoginUtils.Companion.isHMSInstall(context))
            {
                navigateWithUserInfo(isLoginIn);
            }
            else
            {
                launchService(gotoUrl);
            }
        }
        else if (LoginPathHelper.getInstance().getPathList().contains(url))
        {
            routeWithLogin(isLoginIn, url);
        }
        else if (!TextUtils.isEmpty(url) && url.contains("https://"))
        {
            // Web URLs open the "/page/refferal" page, which receives the full URL in the
            // "refferal_url" extra.
            VMPostcard path = new VMPostcard("/page/refferal");
            path.extras.putSerializable("refferal_url", url);
            RouterNavigator.navigate(context, path);
        }
        else
        {
            VMPostcard card = new VMPostcard(url);
            RouterNavigator.navigate(context, card);
        }
    }

    /**
     * Logged-in users go straight to the target; others go through launchService, whose onSuccess
     * callback comes back to routeToPath.
     */
    private void routeWithLogin(boolean isLoginIn, String gotoUrl)
    {
        if (isLoginIn)
        {
            // The card starts from the resolved path, and the checks below compare the raw gotoUrl
            // to swap in a path or extras for known targets.
            VMPostcard card = new VMPostcard(APath.resolvePath(gotoUrl));
            if ("/address/addresslist".equals(gotoUrl))
            {
                // The address list opens through its own helper and returns before the router is
                // used.
                JumpActivityUtils.jump2Address(context);
                return;
            }
            if ("/personal/reviewsactivity".equals(gotoUrl))
            {
                card.path = "/personal/reviewsactivity";
                card.extras.putSerializable("from", 0);
            }
            if ("/page/vcodeactivity".equals(gotoUrl))
            {
                // Several targets share the personal subpage, and the "mark" extra picks which
                // section it shows.
                card.path = APath.SNAPSHOT_PERSONAL_SUBPAGE.mainPath;
                card.extras.putString("mark", "priority");
            }
            if (APath.SNAPSHOT_PROFILE_ACTIVITY.aliases.contains(gotoUrl))
            {
                card.path = APath.SNAPSHOT_PERSONAL_SUBPAGE.mainPath;
                card.extras.putString("mark", "profile");
            }
            if ("/page/collectlist".equals(gotoUrl))
            {
                card.path = APath.SNAPSHOT_PERSONAL_SUBPAGE.mainPath;
                card.extras.putString("mark", "collection_list");
            }
            RouterNavigator.navigate(context, card);
        }
        else
        {
            launchService(gotoUrl);
        }
    }

    @Override
    public final void onFailure(String returnUrl)
    {
        // On a failed sign-in, no route is taken and RefreshHelper.refresh() is called instead.
        RefreshHelper.refresh();
    }

    @Override
    public final void onSuccess(String returnUrl)
    {
        LogMaker.getInstance().logInfo("morganlee", "denglchengg==" + returnUrl);
        // After sign-in succeeds, routing starts again from the returned URL, so the login checks
        // in routeToPath now see the new state.
        routeToPath(returnUrl);
    }

    /**
     * Looks up the ResourceLoader from the bound cell's service manager; when none is registered,
     * nothing happens. This view is passed in as the callback that receives onSuccess or
     * onFailure.
     */
    private void launchService(String gotoUrl)
    {
        ResourceLoader nativeResourceLoader = cell.serviceManager.getService(ResourceLoader.class);
        if (nativeResourceLoader != null)
        {
            nativeResourceLoader.loadResource(context, gotoUrl, this);
        }
    }

    /**
     * A logged-out user is sent to the resource loader. Otherwise the target opens with the
     * session details as extras: USER_NICKNAME is filled from getUserToken(), and email and phone
     * come from the session userInfo or are empty strings when it is null.
     */
    private void navigateWithUserInfo(boolean isLoginIn)
    {
        if (!isLoginIn)
        {
            launchService(gotoUrl);
            return;
        }
        if (null != context)
        {
            VMPostcard postcard = new VMPostcard(gotoUrl);
            postcard.extras.putBoolean("FLAG", false);
            postcard.extras.putString("USER_NICKNAME", LoginManager.getInstance().getUserToken());
            if (null != LoginSession.getSession(LoginManager.getInstance().context).userInfo)
            {
                postcard.extras.putString("USER_EMAIL",
                    LoginSession.getSession(LoginManager.getInstance().context).userInfo.getEMail());
                postcard.extras.putString("USER_PHONE",
                    LoginSession.getSession(LoginManager.getInstance().context).userInfo.getPhone());
            }
            else
            {
                postcard.extras.putString("USER_EMAIL", "");
                postcard.extras.putString("USER_PHONE", "");
            }
            RouterNavigator.navigate(context, postcard);
        }
    }
}
