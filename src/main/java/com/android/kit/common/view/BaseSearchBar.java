/*
 * Builds a configurable top bar for the app's pages: initViews inflates the search_bar layout,
 * caches its child views in fields, reads the SearchBar title attributes and seeds the cart badge
 * and message red dot from CartNumberManager. Callers then choose a look through the style and
 * show methods, which toggle visibility, text, colors and margins on those cached views. Most of
 * them pick between a thin stroke and a bottom gradient from the static SiteNameTable.lightStyle
 * flag, and some hide both when MixWebBridge reports enabled. Since most methods only switch views
 * on, the final look depends on the layout and on earlier calls.
 */
package com.android.kit.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.view.MyLinearGradientView;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import com.android.vmalldata.manager.CartNumberManager;
import app.core.LogMaker;
import app.core.MixWebBridge;
import app.core.SiteNameTable;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

/**
 * The base title bar component of the market.Depending on the page,the
 * corresponding style and content can be matched.
 */
public class BaseSearchBar extends BaseTitleView {

    /**
     * Indexes into the SearchBar styleable, valid only with a TypedArray obtained for
     * R.styleable.SearchBar; the style methods below read the title through attrTitleText.
     */
    public static final int attrTitleText = R.styleable.SearchBar_titleText;
    public static final int attrTitleBarStyle = R.styleable.SearchBar_titleBarStyle;

    public static final int attrTitleTextAllCaps = R.styleable.SearchBar_titleTextAllCaps;
    /**
     * Filled from attrTitleTextAllCaps in initViews, defaulting to false when the attribute is
     * absent, and applied to the title view there.
     */
    protected boolean mTitleAllCaps;
    protected String mTitleText;

    protected RelativeLayout searchBarLayout;

    /**
     * search button
     */
    protected RelativeLayout searchLayout;
    protected RelativeLayout settingLayout;
    protected RelativeLayout messageBellLayout;

    /**
     * close button
     */
    public RelativeLayout closeLayout;

    /**
     * more button
     */
    protected RelativeLayout moreLayout;

    public RelativeLayout updateLayout;

    protected ImageView moreButton;
    protected ImageView messageBellIcon;

    /**
     * message red dot
     */
    protected ImageView messageRedDot;
    protected RelativeLayout cartLayout;
    protected RelativeLayout backLayout;
    protected TextView titleTextView;
    protected ImageView honorView;
    protected RelativeLayout cancelLayout;
    protected RelativeLayout accountLayout;
    protected RelativeLayout hiGuestLayout;
    protected ImageView backIcon;
    protected LinearLayout titleTextLayout;
    protected TextView cartNumView;
    protected ImageView rightIcon;
    protected MyLinearGradientView bottomGradientView;
    protected ImageView searchIcon;
    protected ImageView searchBarStroke;
    /**
     * Key-value store that setHonorView reads for the logo URL; created once per bar in initViews.
     */
    protected SharedPerformanceManager performanceManager;

    public BaseSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseSearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called from the BaseTitleView constructor, so it runs before this class's constructor body
     * and before any field initializers in this class; fields assigned here must keep declarations
     * without initializers, or Java would reset them after this method returns. It must inflate
     * first, since every findViewById below searches the children that inflation adds.
     */
    @Override
    protected final void initViews(Context context, AttributeSet attrs) {

        View.inflate(context, R.layout.search_bar, this);

        // Stores the context in the inherited field, which the style methods use for resources and
        // dp conversion.
        this.context = context;
        performanceManager = SharedPerformanceManager.newInstance();
        searchBarLayout = this.findViewById(R.id.layout_search_bar);
        searchLayout = this.findViewById(R.id.layout_iv_search);
        settingLayout = this.findViewById(R.id.layout_iv_setting);
        messageBellLayout = this.findViewById(R.id.layout_iv_message_bell);
        closeLayout = this.findViewById(R.id.layout_iv_close);
        moreLayout = this.findViewById(R.id.layout_iv_more);
        moreButton = this.findViewById(R.id.btn_more);
        updateLayout = this.findViewById(R.id.layout_iv_update);
        messageBellIcon = this.findViewById(R.id.iv_message_bell);
        messageRedDot = this.findViewById(R.id.v_message_red);
        cartLayout = this.findViewById(R.id.layout_iv_cart);
        backLayout = this.findViewById(R.id.back_layout);
        titleTextView = this.findViewById(R.id.top_text);
        honorView = this.findViewById(R.id.tv_honor);
        cancelLayout = this.findViewById(R.id.cancel_layout);
        accountLayout = this.findViewById(R.id.account_layout);
        hiGuestLayout = this.findViewById(R.id.hi_guest_layout);
        backIcon = this.findViewById(R.id.back_icon_iv);
        titleTextLayout = this.findViewById(R.id.top_text_layout);
        cartNumView = this.findViewById(R.id.tv_cart_num);
        rightIcon = this.findViewById(R.id.right_icon_iv);
        bottomGradientView = this.findViewById(R.id.gradient_view_bottom);
        searchIcon = this.findViewById(R.id.iv_search);
        searchBarStroke = this.findViewById(R.id.search_bar_stroke);

        // The array is recycled before the view updates that follow, so only the two values copied
        // into fields survive; style methods therefore need their own TypedArray from their
        // caller.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.SearchBar);
        mTitleText = typedArray.getString(attrTitleBarStyle);
        mTitleAllCaps = typedArray.getBoolean(
                attrTitleTextAllCaps, false);
        typedArray.recycle();
        titleTextView.setAllCaps(mTitleAllCaps);
        // The badge and red dot reflect CartNumberManager's values at the moment the bar is built;
        // a later cart count shows only when setCartNum is called again.
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        String msg = "notifyNumChange num = " + cartNumberManager.shopCartNumber;
        LogMaker.getInstance().logDebug("CartNumberManager", msg);
        setCartNum(cartNumberManager.shopCartNumber);
        boolean showMessageRedDot = CartNumberManager.getInstance().isHasUnreadMsg();
        messageRedDot.setVisibility(showMessageRedDot ? VISIBLE : GONE);
    }

    /**
     * Loads the logo whose URL is stored under CLIENT_LOGO; when nothing is stored, the default
     * empty string skips the load and the honor view keeps its current content.
     */
    public void setHonorView() {
        String uiLogoUrl = performanceManager.getString("CLIENT_LOGO", "");
        if (!TextUtils.isEmpty(uiLogoUrl)) {
            ImageOptions options = new ImageOptions.Builder()
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            // Only success is handled: errors, cancellation and completion leave the view
            // untouched.
            ImageUtils.bindImage(honorView, uiLogoUrl, options, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable result) {
                    // Resizes the view to a fixed 18dp height and a width that keeps the
                    // drawable's aspect ratio, plus 2px. For bounds of 120 by 40 the scale is 3,
                    // so at a density where 18dp is 54px the width becomes 3 * 54 + 2 = 164px. The
                    // cast needs the view's parent to supply margin layout params.
                    ViewGroup.MarginLayoutParams lp =
                            (ViewGroup.MarginLayoutParams) honorView.getLayoutParams();
                    final int height = DensityUtil.dip2px(18f);
                    final float scale = (float) result.getBounds().width() / (float) result.getBounds().height();
                    lp.width = (int) (scale * height + 2.0F);
                    lp.height = DensityUtil.dip2px(18f);
                    honorView.setLayoutParams(lp);
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * style the page with black title
     *
     * @param typedArray the param
     */
    protected final void styleBlackTitle(TypedArray typedArray) {
        // Callers pass a TypedArray obtained for R.styleable.SearchBar and recycle it themselves,
        // since this method only reads attrTitleText from it; the same holds for every style
        // method below. When the attribute is absent getString returns null and the title shows
        // empty.
        backLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(typedArray.getString(attrTitleText));
        titleTextView.setTextColor(context.getResources().getColor(R.color.black));
        searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        // Light sites get the thin stroke, others the bottom gradient; neither branch hides the
        // other view, so both can end up visible if an earlier call showed one.
        boolean isLightStyle = SiteNameTable.lightStyle;
        if (isLightStyle) {
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            bottomGradientView.setVisibility(VISIBLE);
        }
    }

    /**
     * style the page with white title
     *
     * @param typedArray the param
     */
    protected final void styleWhiteTitle(TypedArray typedArray) {
        backLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(typedArray.getString(attrTitleText));
        // Unlike styleBlackTitle, the text color is left unchanged, and the background turns white
        // only on light sites; other sites keep the current background.
        boolean isLightStyle = SiteNameTable.lightStyle;
        if (isLightStyle) {
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            bottomGradientView.setVisibility(VISIBLE);
        }
    }

    /**
     * style the page with the abbreviated title.
     *
     * @param typedArray the param
     */
    protected final void styleEllipsizedTitle(TypedArray typedArray) {
        backLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        // Titles longer than 24 characters are cut to 22 plus an ellipsis, as
        // abbreviateSearchTitle shows.
        titleTextView.setText(abbreviateSearchTitle(typedArray.getString(attrTitleText)));
        boolean  isLightStyle = SiteNameTable.lightStyle;
        if (isLightStyle) {
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            bottomGradientView.setVisibility(VISIBLE);
        }
    }

    /**
     * Switches from logo to text title by hiding the honor view while showing the back button and
     * title.
     */
    public void setNohonorView() {
        backLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        honorView.setVisibility(GONE);
    }

    /**
     * Hides only the back arrow image; backLayout keeps its visibility and space, and
     * setCartTabNoView shows the arrow again.
     */
    public void setCartTabView() {
        backIcon.setVisibility(GONE);
    }

    public void setCartTabNoView() {
        backIcon.setVisibility(VISIBLE);
    }

    /**
     * For the pages of adapting web, the bottom gradient layout is remove, and the title text is shown.
     */
    public void setUpdateForWebview() {
        // Sets up the bar for web pages: logo and gradient hidden, updateLayout and closeLayout
        // shown, title at size 14 in scaled pixels, the TextView default unit. Non-light sites
        // also get a black bar with white text, while light sites keep the current colors.
        honorView.setVisibility(GONE);
        backLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        bottomGradientView.setVisibility(GONE);
        titleTextView.setTextSize(14);
        updateLayout.setVisibility(VISIBLE);
        closeLayout.setVisibility(VISIBLE);
        boolean isLightStyle = SiteNameTable.lightStyle;
        if (!isLightStyle) {
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            titleTextView.setTextColor(Color.WHITE);
        }
        backIcon.setImageResource(R.drawable.webback);
        // The cast requires the title's parent to be a LinearLayout, otherwise a
        // ClassCastException is thrown; the margins are converted from dp, giving 10dp at the
        // start, 100dp at the end and 100dp below.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
        lp.setMarginStart(UIUtils.dpToPx(context, 10));
        lp.setMarginEnd(UIUtils.dpToPx(context, 100));
        lp.topMargin = 0;
        lp.bottomMargin = UIUtils.dpToPx(context, 100);
        titleTextView.setLayoutParams(lp);
    }

    /**
     * show web title if it is not empty.
     *
     * @param title title to show
     */
    public void setUpdateForWebview(String title) {
        // This overload only replaces text: a null or empty title keeps the current one, and the
        // visibility and layout set by the no-argument version stay as they are.
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        }
    }

    /**
     * style the page with cart title
     *
     * @param typedArray
     */
    protected final void styleCartTitle(TypedArray typedArray) {
        backLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(typedArray.getString(attrTitleText));
        // The cast resolves to RelativeLayout.LayoutParams through this class's RelativeLayout
        // ancestry, so cartLayout's parent must be a RelativeLayout; the added ALIGN_PARENT_END
        // rule stays on the params for later calls, including setCartNum, which reuses them.
        RelativeLayout.LayoutParams lp = (LayoutParams) cartLayout.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
        cartLayout.setLayoutParams(lp);
        cartLayout.setVisibility(VISIBLE);
        messageBellLayout.setVisibility(GONE);
        moreButton.setVisibility(GONE);
        moreLayout.setVisibility(GONE);
        // When the bridge reports enabled, both stroke and gradient are hidden regardless of light
        // style; otherwise the usual light-style choice applies.
        MixWebBridge mixWebBridge = MixWebBridge.Holder.getInstance();
        boolean isFlexFragmentEnabled = mixWebBridge.enabled;
        if (isFlexFragmentEnabled) {
            searchBarStroke.setVisibility(GONE);
            bottomGradientView.setVisibility(GONE);
        } else {
            boolean isLightStyle = SiteNameTable.lightStyle;
            if (isLightStyle) {
                searchBarStroke.setVisibility(VISIBLE);
            } else {
                bottomGradientView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * style the page with more title
     *
     * @param typedArray
     */
    protected final void styleMoreTitle(TypedArray typedArray) {
        // Shows the cart and more buttons and hides the bell. Here the bridge flag is checked only
        // for non-light sites, so a light site shows the stroke even when the bridge is enabled,
        // unlike styleCartTitle.
        backLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(typedArray.getString(attrTitleText));
        cartLayout.setVisibility(VISIBLE);
        messageBellLayout.setVisibility(GONE);
        moreButton.setVisibility(VISIBLE);
        moreLayout.setVisibility(VISIBLE);
        boolean isLightStyle = SiteNameTable.lightStyle;
        if (isLightStyle) {
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            MixWebBridge mixWebBridge = MixWebBridge.Holder.getInstance();
            boolean isFlexFragmentEnabled = mixWebBridge.enabled;
            if (isFlexFragmentEnabled) {
                bottomGradientView.setVisibility(GONE);
            } else {
                bottomGradientView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * style the page with cancel title
     *
     * @param typedArray
     */
    protected final void styleCancelTitle(TypedArray typedArray) {
        // Hides the back button and shows the cancel button instead, moving the title to a 20dp
        // start margin and 40dp end margin with no vertical margin; this also clears the 100dp
        // bottom margin that setUpdateForWebview may have set.
        backLayout.setVisibility(GONE);
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(typedArray.getString(attrTitleText));
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) titleTextView.getLayoutParams();
        lps.setMarginStart(UIUtils.dpToPx(context, 20));
        lps.setMarginEnd(UIUtils.dpToPx(context, 40));
        lps.topMargin = 0;
        lps.bottomMargin = 0;
        titleTextView.setLayoutParams(lps);
        cancelLayout.setVisibility(VISIBLE);
        boolean isLightStyle = SiteNameTable.lightStyle;
        if (isLightStyle) {
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            bottomGradientView.setVisibility(VISIBLE);
        }
    }

    /**
     * style the page with cancel title
     *
     * @param typedArray
     */
    protected final void styleCancelSimple(TypedArray typedArray) {
        // Keeps the back button and the title's current margins, adding only the cancel button.
        backLayout.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(typedArray.getString(attrTitleText));
        cancelLayout.setVisibility(VISIBLE);
        boolean isLightStyle = SiteNameTable.lightStyle;
        if (isLightStyle) {
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            bottomGradientView.setVisibility(VISIBLE);
        }
    }

    /**
     * Show honor/cart/search/bell icons
     */
    protected final void showHomeIcons() {
        // Shows logo, cart, search and bell together. Non-light sites also switch the search, bell
        // and cart images to their home variants on a black bar; light sites keep the current
        // images on white.
        honorView.setVisibility(VISIBLE);
        cartLayout.setVisibility(VISIBLE);
        searchLayout.setVisibility(VISIBLE);
        messageBellLayout.setVisibility(VISIBLE);
        boolean isLightStyle = SiteNameTable.lightStyle;
        if (isLightStyle) {
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            bottomGradientView.setVisibility(VISIBLE);
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            searchIcon.setImageResource(R.drawable.home_search_icon);
            messageBellIcon.setImageResource(R.drawable.home_message_bell_icon);
            rightIcon.setImageResource(R.drawable.home_cart_icon);
        }
    }

    /**
     * style the page with back arrow title
     *
     * @param typedArray
     */
    protected final void styleBackArrowTitle(TypedArray typedArray) {
        // The stroke is hidden first so that only the branch below can show it again, which
        // happens only for light sites while the bridge is not enabled.
        backLayout.setVisibility(VISIBLE);
        backIcon.setImageResource(R.drawable.back_arror);
        backIcon.setVisibility(VISIBLE);
        titleTextView.setVisibility(VISIBLE);
        titleTextView.setText(typedArray.getString(attrTitleText));
        titleTextView.setTextColor(context.getResources().getColor(R.color.black));
        searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        searchBarStroke.setVisibility(GONE);
        MixWebBridge mixWebBridge = MixWebBridge.Holder.getInstance();
        boolean isFlexFragmentEnabled = mixWebBridge.enabled;
        if (isFlexFragmentEnabled) {
            searchBarStroke.setVisibility(View.GONE);
            bottomGradientView.setVisibility(View.GONE);
        } else {
            boolean isLightStyle = SiteNameTable.lightStyle;
            if (isLightStyle) {
                searchBarStroke.setVisibility(VISIBLE);
            } else {
                bottomGradientView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Shows the logo and starts loading it through setHonorView, which resizes the view once the
     * image arrives; cart and search are hidden but the bell is left as it was.
     */
    protected final void showHonorHome() {
        honorView.setVisibility(VISIBLE);
        setHonorView();
        cartLayout.setVisibility(GONE);
        searchLayout.setVisibility(GONE);
        boolean isLightStyle = SiteNameTable.lightStyle;
        if (isLightStyle) {
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            bottomGradientView.setVisibility(VISIBLE);
            this.searchBarLayout.setBackgroundColor(
                    context.getResources().getColor(R.color.black));

        }
    }

    public void setTitleTextEms(int saveTextEms) {
        titleTextView.setMaxEms(saveTextEms);
    }

    /**
     * Null or empty titles change nothing; otherwise the logo gives way to the back button and
     * title.
     */
    public final void showTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            honorView.setVisibility(GONE);
            backLayout.setVisibility(VISIBLE);
            titleTextView.setVisibility(VISIBLE);
            titleTextView.setText(title);
        }
    }

    /**
     * set the text of title.
     *
     * @param title
     */
    public void setTitleText(String title) {
        // Changes only the text, looking the title up inside titleTextLayout; visibility is left
        // alone, so a hidden title stays hidden.
        if (!TextUtils.isEmpty(title)) {
            final TextView titleTextView = this.titleTextLayout.findViewById(R.id.top_text);
            titleTextView.setText(title);
        }
    }

    public void setTitleTextForWebview(String title) {
        if (!TextUtils.isEmpty(title)) {
            honorView.setVisibility(GONE);
            backLayout.setVisibility(VISIBLE);
            titleTextView.setVisibility(VISIBLE);
            // Titles over 20 characters become the first 18 plus an ellipsis, so a 30-character
            // title shows as 21 characters. The text is also forced to black.
            if (!TextUtils.isEmpty(title) && title.length() > 20) {
                title = title.substring(0, 18) + "...";
            }
            titleTextView.setText(title);
            titleTextView.setTextColor(context.getResources().getColor(R.color.black));

        }
    }

    public void setTitleTextForSearch(String title) {
        if (!TextUtils.isEmpty(title)) {
            honorView.setVisibility(GONE);
            backLayout.setVisibility(VISIBLE);
            titleTextView.setVisibility(VISIBLE);

            // Unlike setTitleTextForWebview, the color is left unchanged and the cut happens only
            // above 24 characters.
            titleTextView.setText(abbreviateSearchTitle(title));

        }
    }

    /**
     * Returns null and empty input unchanged. A title of 24 characters is kept whole; one of 30
     * becomes its first 22 characters followed by three dots, 25 characters in all.
     */
    private static String abbreviateSearchTitle(String title) {
        if (!TextUtils.isEmpty(title) && title.length() > 24) {
            title = title.substring(0, 22) + "...";
        }
        return title;
    }

    /**
     * Called from initViews and by callers with a new count. Each call resets the cart layout's
     * end margin and gravity, then sizes the badge: counts 1 to 9 use a round 16 by 16 background,
     * 10 to 99 a wider 22 by 16 one, and above 99 the same wide badge shows the search_bar_99
     * string instead of the number. Zero or negative counts hide the badge.
     */
    public final void setCartNum(int num) {

        RelativeLayout.LayoutParams lps = (LayoutParams) cartLayout.getLayoutParams();
        lps.setMarginEnd((int) context.getResources().getDimension(R.dimen.font20));
        cartLayout.setLayoutParams(lps);
        cartLayout.setHorizontalGravity(Gravity.END);

        if (num > 0) {
            cartNumView.setVisibility(VISIBLE);
            if (num > 9) {
                cartNumView.setBackgroundResource(R.drawable.shopcart_num_99_bg_purple_blue);
                // A fresh params object replaces the badge's existing one, so any rules from the
                // layout are dropped and only size, top margin and start margin apply; for 42 the
                // text is simply "42".
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.width = (int) context.getResources().getDimension(R.dimen.font22);
                lp.height = (int) context.getResources().getDimension(R.dimen.font16);
                lp.topMargin = (int) context.getResources().getDimension(R.dimen.font6);
                lp.setMarginStart((int) context.getResources().getDimension(R.dimen.font12));
                cartNumView.setLayoutParams(lp);
                if (num > 99) {
                    final String digit99 = context.getResources().getString(R.string.search_bar_99);
                    cartNumView.setText(digit99);
                } else {
                    cartNumView.setText(String.valueOf(num));
                }
            } else {
                cartNumView.setBackgroundResource(R.drawable.round_blue);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.width = (int) context.getResources().getDimension(R.dimen.font16);
                lp.height = (int) context.getResources().getDimension(R.dimen.font16);
                lp.topMargin = (int) context.getResources().getDimension(R.dimen.font6);
                lp.setMarginStart((int) context.getResources().getDimension(R.dimen.font12));
                cartNumView.setLayoutParams(lp);
                cartNumView.setText(String.valueOf(num));
            }
        } else {
            cartNumView.setVisibility(GONE);
        }
    }

    /**
     * Hides the three right-hand buttons but leaves more, cancel, close and updateLayout
     * untouched.
     */
    public void setRightIconsGone() {
        cartLayout.setVisibility(GONE);
        searchLayout.setVisibility(GONE);
        messageBellLayout.setVisibility(GONE);
    }

    /**
     * Replaces the account area with the guest area after clearing the right-hand buttons.
     */
    public final void showHiGuest() {
        setRightIconsGone();
        accountLayout.setVisibility(GONE);
        hiGuestLayout.setVisibility(VISIBLE);
    }
}
