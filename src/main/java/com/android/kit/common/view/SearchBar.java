/*
 * Builds a title bar whose layout is picked by a style string read from XML attributes, and routes
 * taps on its areas to per-area listeners. Each constructor wires every clickable area to this
 * view's onClick, reads the attributes once, and applies at most one style. onClick sorts taps by
 * view id. A tap that no registered listener claims goes to an application-wide listener from
 * ClickConfig. The attribute set is kept so a style can be applied again after inflation.
 */
package com.android.kit.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.hw.vmalldata.R;

import app.core.ClickConfig;

public class SearchBar extends BaseSearchBar {

    /**
     * These listeners start out null, and onClick checks each one before use. While one is null,
     * taps on its area fall through to the application-wide listener.
     */
    private OnBackClickListener backListener;
    private OnUpdateClickListener updateListener;
    private OnCloseClickListener closeListener;
    private OnCancelClickListener cancelListener;
    private OnSearchClickListener searchListener;
    private OnMoreClickListener moreListener;
    private OnAccountClickListener accountListener;
    /**
     * Assigned after applyAttributes runs, so applyAttributes uses its own parameter.
     * setSearchBarCartStyle reads the attributes again from this field later.
     */
    private AttributeSet attributeSet;


    /**
     * Both constructors do the same work: the base constructor runs first, then applyAttributes,
     * then the attribute set is stored.
     */
    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
        this.attributeSet = attrs;
    }

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
        this.attributeSet = attrs;
    }


    private void applyAttributes(Context context, AttributeSet attrs) {
        // Registers this view as the click handler of every area, so all taps arrive at onClick
        // and are told apart there by view id.
        backLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        settingLayout.setOnClickListener(this);
        messageBellLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        honorView.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        // The same TypedArray is handed to whichever style helper runs. It must stay open until
        // the branch below finishes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        mTitleText = ta.getString(attrTitleBarStyle);

        // Only the first matching string takes effect. A non-empty string that matches none of the
        // branches leaves the inherited layout untouched and does not show the home icons.
        if (!TextUtils.isEmpty(mTitleText)) {
            if (mTitleText.equals("add_cancel_title_bar")) {
                styleCancelTitle(ta);
            } else if (mTitleText.equals("return_title_cancel_stytle")) {
                styleCancelSimple(ta);
            } else if (mTitleText.equals("no_right_icons_white_title_bar")) {
                styleBlackTitle(ta);
            } else if (mTitleText.equals("no_right_icons_black_title_bar")) {
                styleWhiteTitle(ta);
            } else if (mTitleText.equals("no_right_icons_black_title_bar_search")) {
                styleEllipsizedTitle(ta);
            } else if (mTitleText.equals("cart_title_bar")) {
                styleCartTitle(ta);
            } else if (mTitleText.equals("only_logo_title_bar")) {
                showHonorHome();
            } else if (mTitleText.equals("wap_message_title_bar")) {
                // Reuses the cart style and then swaps the cart area for the setting area, so the
                // same bar shows settings instead of the cart.
                styleCartTitle(ta);
                cartLayout.setVisibility(GONE);
                settingLayout.setVisibility(VISIBLE);
            } else if (mTitleText.equals("title_bar_for_coupons_avaliable_page")) {
                styleBackArrowTitle(ta);
            } else if (mTitleText.equals("setting_cookie_policy")) {
                styleWhiteTitle(ta);
            } else if (mTitleText.equals("cart_more_bar")) {
                styleMoreTitle(ta);
            }
        } else {
            // With no style string, the home icons are shown only when the title-text attribute is
            // also empty. A bar that has a plain title keeps its default layout.
            if (TextUtils.isEmpty(ta.getString(attrTitleText))) {
                showHomeIcons();
            }
        }
        // Recycled only after every style helper has finished reading from it. Any read after this
        // point would be invalid.
        ta.recycle();
    }

    /**
     * Re-reads the attributes saved at construction and applies the more style, but only for the
     * exact string "cart_more_bar". Any other value, including null, changes nothing.
     */
    public void setSearchBarCartStyle(String style, Context context) {
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.SearchBar);
        if (TextUtils.equals(style, "cart_more_bar")) {
            styleMoreTitle(ta);
        }
        ta.recycle();
    }

    public void setRtlBackPlace(boolean isRtl) {
        if (isRtl) {
            backIcon.setRotation(180.0F);
        } else {
            // A rotation of 360 degrees draws the same as no rotation, so this undoes the
            // 180-degree flip set for right-to-left layouts.
            backIcon.setRotation(360.0F);
        }
    }


    @Override
    public void onClick(View v) {

        boolean handled = false;
        int id = v.getId();
        // For search, cancel and account, a registered listener only marks the tap as handled.
        // That keeps the tap from reaching the application-wide fallback, and their interfaces
        // declare no methods to call.
        if (id == R.id.layout_iv_search) {
            if (searchListener != null) {
                handled = true;
            }

        } else if (id == R.id.back_layout) {
            if (backListener != null) {
                backListener.onBackClick();
                handled = true;
            }

        } else if (id == R.id.layout_iv_close) {
            if (closeListener != null) {
                closeListener.onCloseClick();
                handled = true;
            }

        } else if (id == R.id.layout_iv_update) {
            if (updateListener != null) {
                updateListener.onUpdateClick();
                handled = true;
            }

        } else if (id == R.id.cancel_layout) {
            if (cancelListener != null) {
                handled = true;
            }

        } else if (id == R.id.account_layout) {
            if (accountListener != null) {
                handled = true;
            }

        } else if (id == R.id.layout_iv_more) {
            if (moreListener != null) {
                moreListener.onMoreClick();
                handled = true;
            }

        }

        // Clicks not handled here go to the application-wide listener
        if (!handled) {
            // Holder.get() supplies a process-wide configuration. If it has no listener set, an
            // unclaimed tap does nothing.
            View.OnClickListener listener = ClickConfig.Holder.get().applicationOnClickListener;
            if (listener != null) {
                listener.onClick(v);
            }
        }
    }

    public interface OnSearchClickListener {
    }


    public interface OnAccountClickListener {
    }

    public interface OnMoreClickListener {
        void onMoreClick();
    }


    /**
     * Each setter replaces the previous listener. Passing null returns that area to the
     * application-wide fallback.
     */
    public void setOnClickBackIconListener(OnBackClickListener listener) {
        this.backListener = listener;
    }

    public void setOnClickUpdateListener(OnUpdateClickListener listener) {
        this.updateListener = listener;
    }

    public void setOnClickCloseListener(OnCloseClickListener listener) {
        this.closeListener = listener;
    }

    public void setOnClickCancelListener(OnCancelClickListener listener) {
        this.cancelListener = listener;
    }

    public void setOnClickSearchListener(OnSearchClickListener listener) {
        this.searchListener = listener;
    }

    public void setOnClickMoreListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }

    public interface OnUpdateClickListener {
        void onUpdateClick();
    }

    public interface OnCloseClickListener {
        void onCloseClick();
    }

    public interface OnCancelClickListener {
    }
}
