package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.bean.UpdateMsgStatusResp;
import com.android.vmalldata.constant.Env;
import com.android.vmalldata.manager.CartNumberManager;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;

import com.ixlavik.framework.utils.SharedPerformanceManager;

import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;

public class BaseSearchBar extends RelativeLayout {
    public static final int TITLE_TEXT_ATTR = R.styleable.SearchBar_titleText;


    public static final int TITLE_BAR_STYLE_ATTR = R.styleable.SearchBar_titleBarStyle;

    protected ImageView searchBarStroke;
    protected ImageView honorView;
    protected RelativeLayout searchBarLayout;
    protected TextView titleText;
    protected String titleBarStyle;
    protected Context context;
    protected SharedPerformanceManager prefs;
    protected ImageView backIcon;
    protected ImageView searchIcon;
    protected MyLinearGradientView topGradientView;
    protected MyLinearGradientView bottomGradientView;
    protected RelativeLayout searchLayout;
    protected RelativeLayout cartLayout;
    protected RelativeLayout accountLayout;
    protected RelativeLayout helloGuestLayout;
    protected RelativeLayout messageBellLayout;
    protected RelativeLayout settingLayout;
    public RelativeLayout closeLayout;
    public RelativeLayout updateLayout;
    protected RelativeLayout backLayout;
    protected LinearLayout topTextLayout;
    protected TextView cartNumText;
    protected ImageView rightIcon;
    protected ImageView messageBellIcon;
    protected ImageView messageRedDot;
    protected ViewStub webLoadProgress;
    protected RelativeLayout cancelLayout;

    public BaseSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BaseSearchBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        inflate(context, R.layout.search_bar, this);
        this.context = context;
        prefs = SharedPerformanceManager.newInstance();

        searchBarLayout = (RelativeLayout) findViewById(R.id.layout_search_bar);
        searchLayout = (RelativeLayout) findViewById(R.id.layout_iv_search);

        settingLayout = (RelativeLayout) findViewById(R.id.layout_iv_setting);
        messageBellLayout = (RelativeLayout) findViewById(R.id.layout_iv_message_bell);
        closeLayout = (RelativeLayout) findViewById(R.id.layout_iv_close);
        updateLayout = (RelativeLayout) findViewById(R.id.layout_iv_update);
        messageBellIcon = (ImageView) findViewById(R.id.iv_message_bell);
        messageRedDot = (ImageView) findViewById(R.id.v_message_red);
        cartLayout = (RelativeLayout) findViewById(R.id.layout_iv_cart);
        backLayout = (RelativeLayout) findViewById(R.id.back_layout);
        titleText = (TextView) findViewById(R.id.top_text);

        honorView = (ImageView) findViewById(R.id.tv_honor);
        webLoadProgress = (ViewStub) findViewById(R.id.web_load_progress);

        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_layout);
        accountLayout = (RelativeLayout) findViewById(R.id.account_layout);
        helloGuestLayout = (RelativeLayout) findViewById(R.id.hi_guest_layout);
        backIcon = (ImageView) findViewById(R.id.back_icon_iv);
        topTextLayout = (LinearLayout) findViewById(R.id.top_text_layout);

        cartNumText = (TextView) findViewById(R.id.tv_cart_num);
        rightIcon = (ImageView) findViewById(R.id.right_icon_iv);

        topGradientView = (MyLinearGradientView) findViewById(R.id.gradient_view_top);
        bottomGradientView = (MyLinearGradientView) findViewById(R.id.gradient_view_bottom);
        searchIcon = (ImageView) findViewById(R.id.iv_search);
        searchBarStroke = (ImageView) findViewById(R.id.search_bar_stroke);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        titleBarStyle = ta.getString(TITLE_BAR_STYLE_ATTR);
        ta.recycle();

        setCartNumber(CartNumberManager.shopCartNumber);
        messageRedDot.setVisibility(CartNumberManager.getInstance().isHasUnreadMsg() ? VISIBLE : GONE);
    }

    public void setHonorView() {
        String stringUrl = prefs.getString("CLIENT_LOGO", "");
        if (!TextUtils.isEmpty(stringUrl)) {
            ImageOptions options = new ImageOptions.Builder()
                    .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                    .build();
            ImageUtils.bindImage(honorView, stringUrl, options, new Callback.CommonCallback<Drawable>() {
                @Override
                public void onSuccess(final Drawable result) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) honorView.getLayoutParams();
                    int dp18 = DensityUtil.dip2px(18);
                    float scaling = 1.0f * (result.getBounds().width()) / result.getBounds().height();
                    params.width = (int) (dp18 * scaling + 2);
                    params.height = DensityUtil.dip2px(18);
                    honorView.setLayoutParams(params);
                }

                @Override
                public void onError(final Throwable ex, final boolean isOnCallback) {
                    // do nothing
                }

                @Override
                public void onCancelled(final Callback.CancelledException cex) {
                    // do nothing
                }

                @Override
                public void onFinished() {
                    // do nothing
                }
            });
        }
    }

    protected final void applyBlackTitleStyle(TypedArray ta) {
        backLayout.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(ta.getString(TITLE_TEXT_ATTR));
        titleText.setTextColor(context.getResources().getColor(R.color.black));
        searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        if (Env.IS_HUAWEI) {
            searchBarStroke.setVisibility(View.VISIBLE);
        } else {
            bottomGradientView.setVisibility(View.VISIBLE);
        }
    }

    protected final void applyWhiteTitleStyle(TypedArray ta) {
        backLayout.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(ta.getString(TITLE_TEXT_ATTR));
        if (Env.IS_HUAWEI) {
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            searchBarStroke.setVisibility(View.VISIBLE);
        } else {
            bottomGradientView.setVisibility(View.VISIBLE);
        }
    }

    protected final void applySearchTitleStyle(TypedArray ta) {
        backLayout.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(abbreviateSearchTitle(ta.getString(TITLE_TEXT_ATTR)));
        if (Env.IS_HUAWEI) {
            searchBarStroke.setVisibility(View.VISIBLE);
        } else {
            bottomGradientView.setVisibility(View.VISIBLE);
        }
    }

    public void setNohonorView() {
        backLayout.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        honorView.setVisibility(GONE);

    }

    public void setUpdateForWebview() {
        honorView.setVisibility(GONE);
        backLayout.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        bottomGradientView.setVisibility(View.GONE);
        titleText.setTextSize(14);
        updateLayout.setVisibility(View.VISIBLE);
        closeLayout.setVisibility(View.VISIBLE);
        if (!Env.IS_HUAWEI) {
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
            titleText.setTextColor(Color.WHITE);
        }
        backIcon.setImageResource(R.drawable.webback);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams.setMargins(UIUtils.dpToPx(context, 10), 0, UIUtils.dpToPx(context, 100), 0);
        layoutParams.setMarginEnd(UIUtils.dpToPx(context, 100));
        titleText.setLayoutParams(layoutParams);
    }

    public void setUpdateForWebview(String webLoadTitle) {
        if (!TextUtils.isEmpty(webLoadTitle)) {
            titleText.setText(webLoadTitle);
        }
    }

    protected final void applyCartTitleStyle(TypedArray ta) {
        backLayout.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(ta.getString(TITLE_TEXT_ATTR));
        cartLayout.setVisibility(VISIBLE);
        messageBellLayout.setVisibility(View.GONE);
        if (Env.IS_HUAWEI) {
            searchBarStroke.setVisibility(View.VISIBLE);
        } else {
            bottomGradientView.setVisibility(View.VISIBLE);
        }
    }

    protected final void applyCloseTitleStyle(TypedArray ta) {
        backLayout.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(ta.getString(TITLE_TEXT_ATTR));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        layoutParams.setMargins(UIUtils.dpToPx(context, 20), 0, UIUtils.dpToPx(context, 40), 0);
        layoutParams.setMarginStart(UIUtils.dpToPx(context, 20));
        titleText.setLayoutParams(layoutParams);
        cancelLayout.setVisibility(VISIBLE);
        if (Env.IS_HUAWEI) {
            searchBarStroke.setVisibility(View.VISIBLE);
        } else {
            bottomGradientView.setVisibility(View.VISIBLE);
        }
    }

    protected final void applyCancelTitleStyle(TypedArray ta) {
        backLayout.setVisibility(VISIBLE);
        titleText.setVisibility(VISIBLE);
        titleText.setText(ta.getString(TITLE_TEXT_ATTR));
        cancelLayout.setVisibility(VISIBLE);
        if (Env.IS_HUAWEI) {
            searchBarStroke.setVisibility(View.VISIBLE);
        } else {
            bottomGradientView.setVisibility(View.VISIBLE);
        }
    }

    protected final void showRightIcons() {
        honorView.setVisibility(VISIBLE);
        cartLayout.setVisibility(VISIBLE);
        searchLayout.setVisibility(VISIBLE);
        messageBellLayout.setVisibility(VISIBLE);
        if (Env.IS_HUAWEI) {
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            searchBarStroke.setVisibility(VISIBLE);
        } else {
            bottomGradientView.setVisibility(VISIBLE);
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.black)); // 搜索栏背景
            searchIcon.setImageResource(R.drawable.home_search_icon);
            messageBellIcon.setImageResource(R.drawable.home_message_bell_icon);
            rightIcon.setImageResource(R.drawable.home_cart_icon); // 购物车图标
        }
    }

    protected final void applyHonorTitleStyle() {
        honorView.setVisibility(VISIBLE);
        setHonorView();
        cartLayout.setVisibility(GONE);
        searchLayout.setVisibility(GONE);
        if (Env.IS_HUAWEI) {
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
            searchBarStroke.setVisibility(View.VISIBLE);
        } else {
            bottomGradientView.setVisibility(View.VISIBLE);
            searchBarLayout.setBackgroundColor(context.getResources().getColor(R.color.black));
        }
    }

    public void setTitleTextEms(int ems) {
        titleText.setMaxEms(ems);
    }

    public final void setBackTitleText(final String titleStr) {
        if (!TextUtils.isEmpty(titleStr)) {
            honorView.setVisibility(GONE);
            backLayout.setVisibility(VISIBLE);
            titleText.setVisibility(VISIBLE);
            titleText.setText(titleStr);
        }
    }

    public void setTitleText(final String titleStr) {
        if (!TextUtils.isEmpty(titleStr)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(titleStr);
        }
    }

    public void setTitleTextForWebview(final String webLoadTitle) {
        if (!TextUtils.isEmpty(webLoadTitle)) {
            honorView.setVisibility(GONE);
            backLayout.setVisibility(VISIBLE);
            titleText.setVisibility(VISIBLE);
            String result;
            if (!TextUtils.isEmpty(webLoadTitle) && webLoadTitle.length() > 20) {
                result = webLoadTitle.substring(0, 18) + "...";
            } else {
                result = webLoadTitle;
            }
            titleText.setText(result);
            titleText.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    public void setTitleTextForSearch(final String searchTitle) {
        if (!TextUtils.isEmpty(searchTitle)) {
            honorView.setVisibility(View.GONE);
            backLayout.setVisibility(VISIBLE);
            titleText.setVisibility(VISIBLE);
            titleText.setText(abbreviateSearchTitle(searchTitle));
        }
    }

    private static String abbreviateSearchTitle(String originTitle) {
        String result;
        if (!TextUtils.isEmpty(originTitle) && originTitle.length() > 24) {
            result = originTitle.substring(0, 22) + "...";
        } else {
            result = originTitle;
        }
        return result;
    }


    public final void setCartNumber(int number) {
        if (number > 0) {
            cartNumText.setVisibility(View.VISIBLE);
            if (number > 99) {
                cartNumText.setBackgroundResource(R.drawable.shopcart_num_99_bg_purple_blue);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = (int) context.getResources().getDimension(R.dimen.font22);
                params.height = (int) context.getResources().getDimension(R.dimen.font16);
                params.topMargin = (int) context.getResources().getDimension(R.dimen.font6);
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.font12);
                cartNumText.setLayoutParams(params);
                cartNumText.setText(context.getResources().getString(R.string.search_bar_99_plus));
            } else {
                cartNumText.setBackgroundResource(R.drawable.round_blue);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.width = (int) context.getResources().getDimension(R.dimen.font16);
                params.height = (int) context.getResources().getDimension(R.dimen.font16);
                params.topMargin = (int) context.getResources().getDimension(R.dimen.font6);
                params.leftMargin = (int) context.getResources().getDimension(R.dimen.font12);
                cartNumText.setLayoutParams(params);
                cartNumText.setText(String.valueOf(number));
            }
        } else {
            cartNumText.setVisibility(View.GONE);
        }
    }

    public void setRightIconsGone() {
        cartLayout.setVisibility(GONE);
        searchLayout.setVisibility(GONE);
        messageBellLayout.setVisibility(GONE);
    }

    public final void showHelloGuestLayout() {
        setRightIconsGone();
        accountLayout.setVisibility(GONE);
        helloGuestLayout.setVisibility(VISIBLE);
    }

    public final void updateUnreadDot(UpdateMsgStatusResp response) {
        messageRedDot.setVisibility(View.GONE);
        if (response != null && response.getHasUnreadMsg() == 1) {
            messageRedDot.setVisibility(View.VISIBLE);
        }
    }
}
