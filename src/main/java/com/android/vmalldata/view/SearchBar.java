/*
 * A title bar view that wires clicks on its inherited child layouts and picks a layout variant
 * from the SearchBar styleable attributes. Each constructor runs initView once. initView makes
 * this view the click listener of ten children and then applies the style named by the title-bar
 * style attribute. onClick routes each tap by view id to one of the optional callback fields
 * filled by the setters, and any tap no callback claims goes to the fallback listener held by
 * GlobalEvents.Registry.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.hw.vmalldata.R;

import org.greenrobot.eventbus.EventBus;

/**
 * custom title bar
 * SearchBar
 *
 */
public class SearchBar extends BaseSearchBar implements View.OnClickListener {

    /*
     * title bar click listener
     */
    private OnSearchClickListener searchListener;

    /**
     * While this is non-null, taps on the account layout count as handled and skip the fallback
     * listener; its interface declares no method, so nothing else is called.
     */
    private OnAccountClickListener accountListener;

    private OnBackIconClickListener backIconListener;

    private OnUpdateClickListener updateListener;

    private OnCloseClickListener closeListener;

    /**
     * As with accountListener, a non-null value only marks cancel taps as handled, because
     * OnCancelClickListener declares no method to call.
     */
    private OnCancelClickListener cancelListener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SearchBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Registers this view on all ten children first, so every tap reaches onClick whatever style
     * is applied afterwards.
     */
    private void initView(Context context, AttributeSet attrs) {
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

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SearchBar);
        titleBarStyle = attributes.getString(TITLE_BAR_STYLE_ATTR);

        // Style names are matched exactly and case-sensitively; a name matching none of the eight
        // branches leaves the visibilities untouched by this method.
        if (!TextUtils.isEmpty(titleBarStyle)) {
            if (titleBarStyle.equals("add_cancel_title_bar")) {
                applyCloseTitleStyle(attributes);
            } else if (titleBarStyle.equals("return_title_cancel_stytle")) {
                applyCancelTitleStyle(attributes);
            } else if (titleBarStyle.equals("no_right_icons_white_title_bar")) {
                applyBlackTitleStyle(attributes);
            } else if (titleBarStyle.equals("no_right_icons_black_title_bar")) {
                applyWhiteTitleStyle(attributes);
            } else if (titleBarStyle.equals("no_right_icons_black_title_bar_search")) {
                applySearchTitleStyle(attributes);
            } else if (titleBarStyle.equals("cart_title_bar")) {
                applyCartTitleStyle(attributes);
            } else if (titleBarStyle.equals("only_logo_title_bar")) {
                applyHonorTitleStyle();
            } else if (titleBarStyle.equals("wap_message_title_bar")) {
                // The WAP message bar reuses the cart style and then hides the cart icon and shows
                // the settings icon; these two calls come after applyCartTitleStyle so that they
                // are the last visibility changes made.
                applyCartTitleStyle(attributes);
                cartLayout.setVisibility(View.GONE);
                settingLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // With no style, the right-hand icons are shown only when no title text is set; a bar
            // that has a title text and no style gets neither.
            String text = attributes.getString(TITLE_TEXT_ATTR);
            if (TextUtils.isEmpty(text)) {
                showRightIcons();
            }
        }
        attributes.recycle();
    }

    /**
     * Search, back, close and update call their listener when it is set, and the tap then counts
     * as handled. Any other id, or a null listener, leaves handling false, and the view goes to
     * the registry's fallback listener if there is one, or is dropped if not. Example: with only
     * the search listener set, a tap on back_layout goes to the fallback.
     */
    @Override
    public void onClick(View view) {
        boolean handling = false;
        final int id = view.getId();

        if (id == R.id.layout_iv_search) {
            handling = null != searchListener;
            if (handling) {
                searchListener.onSearch();
            }
        } else if (id == R.id.back_layout) {
            handling = null != backIconListener;
            if (handling) {
                backIconListener.onBackIconClick();
            }
        } else if (id == R.id.layout_iv_close) {
            handling = null != closeListener;
            if (handling) {
                closeListener.onClose();
            }
        } else if (id == R.id.layout_iv_update) {
            handling = null != updateListener;
            if (handling) {
                updateListener.onUpdate();
            }
        } else if (id == R.id.cancel_layout) {
            handling = null != cancelListener;
        } else if (id == R.id.account_layout) {
            handling = null != accountListener;
        }

        if (!handling) {
            // Looked up on every tap rather than cached, so a fallback registered after
            // construction still takes effect.
            View.OnClickListener fallbackListener = GlobalEvents.Registry.getInstance().fallbackListener;
            if (null != fallbackListener) {
                fallbackListener.onClick(view);
            }
        }
    }

    /**
     * set back listener
     *
     * @param mOnClickListener click listener
     */
    public void setOnClickBackIconListener(OnBackIconClickListener mOnClickListener) {
        // Passing null clears the callback, so later back taps go to the fallback listener
        // instead.
        this.backIconListener = mOnClickListener;
    }

    /**
     * set update listener
     *
     * @param mOnClickListener click listener
     */
    public void setOnClickUpdateListener(OnUpdateClickListener mOnClickListener) {
        this.updateListener = mOnClickListener;
    }

    /**
     * set close listener
     *
     * @param mOnClickListener click listener
     */
    public void setOnClickCloseListener(OnCloseClickListener mOnClickListener) {
        this.closeListener = mOnClickListener;
    }

    /**
     * set cancel listener
     *
     * @param mOnClickListener click listener
     */
    public void setOnClickCancelListener(OnCancelClickListener mOnClickListener) {
        this.cancelListener = mOnClickListener;
    }

    /**
     * set search listener
     *
     * @param mOnClickListener click listener
     */
    public void setOnClickSearchListener(OnSearchClickListener mOnClickListener) {
        this.searchListener = mOnClickListener;
    }

    /**
     * OnUpdateClickListener
     */
    public interface OnUpdateClickListener {
        /**
         * Called directly inside onClick, so it runs on the UI thread that delivers the tap.
         */
        void onUpdate();
    }

    /**
     * OnCloseClickListener
     */
    public interface OnCloseClickListener {
        void onClose();
    }

    /**
     * OnSearchClickListener
     */
    public interface OnSearchClickListener {
        void onSearch();
    }

    /**
     * OnAccountClickListener
     */
    public interface OnAccountClickListener {

    }

    /**
     * OnCancelClickListener
     */
    public interface OnCancelClickListener {

    }

    /**
     * OnBackIconClickListener
     */
    public interface OnBackIconClickListener {
        void onBackIconClick();
    }
}
