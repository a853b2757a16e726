/*
 * Builds a configurable title bar. bindData reads a layout code from CommonTitleViewData and shows
 * one of five arrangements: a title alone; a title with up to three right icons and an overflow
 * popup; a search bar with a button; a search box with icons and an overflow popup; or a title
 * with a search icon and a list/grid toggle. Each icon slot holds a string key such as CART or
 * HOME. mapIconType turns the key into an icon code for setImageByType, and onClick later passes
 * the same key to jumpByType to navigate. The constructors inflate the views and popup once, and
 * each bindData call resets visibility, margins and listeners.
 */
package com.jallevio.uikit.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.huawei.jallevio.data.bean.uikit.CommonTitleViewData;
import com.jallevio.uikit.R;

import huawei.widget.HwSearchView;

import com.ixlavik.framework.utils.SharedPerformanceManager;

import app.core.RouterInvoker;

/**
 * 通用标题栏，根据布局类型显示标题、搜索框及右侧图标
 */
public class CommonTitleView extends RelativeLayout implements View.OnClickListener {
    /**
     * These are the values of getKey_layout_type that bindData switches on. Any other value, or
     * null, leaves the mode-specific views as they were.
     */
    private static final String TITLE_ONLY = "1";
    private static final String MIXED_ICON_LAYOUT = "2";
    private static final String SEARCH_ONLY = "3";
    private static final String MORE_ICON_LAYOUT = "4";
    private static final String SEARCH_WITH_CATEGORY = "5";

    /**
     * These are the slot keys read from the data object. Each key picks an icon through
     * mapIconType and a destination through jumpByType, and is shown as-is as a popup row label.
     */
    private static final String SEARCH = "SEARCH";
    private static final String CART = "CART";
    private static final String MESSAGE = "MESSAGE";
    private static final String DONE = "DONE";
    private static final String HOME = "HOME";
    private static final String MINE = "MINE";
    private static final String EDIT = "EDIT";
    private static final String BACK = "BACK";

    /**
     * Preference key whose stored string supplies both the search hint and the word sent by the
     * search button.
     */
    private static final String KEY_SEARCH_WORD = "DEFAULT_SEARCH_WORD";

    /**
     * Icon codes understood by setImageByType. LIST_ICON and GRID_ICON are used only for the
     * layout toggle. The starting iconType of 0 matches none of them, so passing it changes
     * nothing.
     */
    private static final int DEFAULT_ICON_TYPE_BACK = 1;
    private static final int DEFAULT_ICON_TYPE_CART = 2;
    private static final int DEFAULT_ICON_TYPE_MESSAGE = 3;
    private static final int DEFAULT_ICON_TYPE_MINE = 4;
    private static final int DEFAULT_ICON_TYPE_SEARCH = 5;
    private static final int DEFAULT_ICON_TYPE_HOME = 6;
    private static final int LIST_ICON = 7;
    private static final int GRID_ICON = 8;

    /**
     * Set by bindData and read by onClick and the bind helpers. It stays null until the first
     * non-null bind.
     */
    private CommonTitleViewData titleData;
    /**
     * Overflow icon that anchors the popup. The touch listener registered in initViews opens the
     * popup from it.
     */
    ImageView imageViewRightMore;
    /**
     * Must be assigned by the host before the category icon is tapped, because onClick calls it
     * without a null check.
     */
    public OnToggleListener toggleListener;
    /**
     * Created once in initPopup and reused for every bind. Each navigation branch in onClick
     * dismisses it if it is showing.
     */
    PopupWindow popupWindow;

    private ImageView imageViewLeft;
    private ImageView imageViewRightFirst;
    private ImageView imageViewRightSecond;
    private ImageView imageViewRightThird;
    /**
     * These views live inside the popup layout and are found in initPopup. The bind helpers fill
     * them, and the first two rows always show or hide together.
     */
    private ImageView popupImageViewThirdMore;
    private ImageView popupImageViewForth;
    private ImageView popupImageViewFifth;
    private ImageView popupImageViewSixth;
    private TextView titleText;
    private TextView contentFirst;
    private TextView contentSecond;
    private TextView popupTextThirdMore;
    private TextView popupTextForth;
    private TextView popupTextFifth;
    private TextView popupTextSixth;
    private HwSearchView searchView;
    /**
     * Loaded once in initSearch. An empty value means no word was stored, so the hint falls back
     * to a string resource and the search button opens the plain search page.
     */
    private String searchWord = "";
    private TextView searchButton;
    private TextView searchSrcText;
    private LinearLayout popupFirstLine;
    private LinearLayout popupSecondLine;
    private LinearLayout popupThirdLine;
    private LinearLayout popupForthLine;
    /**
     * Current list/grid state, starting as list. onClick flips it each time the category icon is
     * tapped.
     */
    private boolean isListLayout = true;
    /**
     * Holds the last result of mapIconType between calls, so a key that matches no case returns
     * the previous mapping.
     */
    private int iconType = 0;
    private ImageView categoryIcon;

    /**
     * Records at ACTION_DOWN whether the popup was already open. The more-icon touch listener
     * reads it again at ACTION_UP.
     */
    boolean wasPopupShowing = false;

    /**
     * Every constructor ends in initViews, so the child views and popup exist whether the bar is
     * built in code or inflated from XML.
     */
    public CommonTitleView(Context context) {
        super(context);
        initViews();
    }

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the bar into this RelativeLayout and caches its children. The popup is built before
     * the more-icon touch listener is attached, because that listener reads popupWindow on
     * ACTION_DOWN without a null check.
     */
    private void initViews() {
        inflate(getContext(), R.layout.common_title_view_layout, this);
        imageViewLeft = findViewById(R.id.imageView_left);
        categoryIcon = findViewById(R.id.category);
        titleText = findViewById(R.id.title);
        imageViewRightFirst = findViewById(R.id.imageView_right_first);
        imageViewRightSecond = findViewById(R.id.imageView_right_second);
        imageViewRightThird = findViewById(R.id.imageView_right_third);
        imageViewRightMore = findViewById(R.id.imageView_right_more);
        contentFirst = findViewById(R.id.content_first);
        contentSecond = findViewById(R.id.content_second);
        searchView = findViewById(R.id.search_view);
        searchButton = findViewById(R.id.search);
        searchSrcText = findViewById(R.id.search_src_text);
        //初始化弹出窗口
        initPopup();
        // Opens the popup on ACTION_UP unless it was already showing at ACTION_DOWN, so tapping
        // the icon while the popup is open does not reopen it in the same gesture. Returning true
        // consumes every touch event, so the icon's own click handling does not run for touches.
        imageViewRightMore.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                wasPopupShowing = popupWindow.isShowing();
            }
            if (event.getAction() == MotionEvent.ACTION_UP && !wasPopupShowing) {
                // The cast requires the view to be hosted in an Activity context; any other
                // Context throws ClassCastException here.
                Activity activity = (Activity) getContext();
                if (!activity.isFinishing() && popupWindow != null && !popupWindow.isShowing()) {
                    // Shifts the popup left by its 150dp width minus the icon width so their right
                    // edges line up, then adds 16 raw pixels. For example, if dpToPx gives 450 for
                    // 150dp and the icon is 72px wide, xOff is -378. The popup is then shown at x
                    // offset -362 and 16dp below the anchor.
                    int xOff = 0 - (UIUtils.dpToPx(getContext(), 150) - imageViewRightMore.getWidth());
                    popupWindow.showAsDropDown(imageViewRightMore, xOff + 16, UIUtils.dpToPx(getContext(), 16));
                }
            }
            return true;
        });
        //初始化搜索框
        initSearch();
    }

    /**
     * 绑定相关视图数据
     *
     * @param titleViewData 视图数据
     */
    public final void bindData(CommonTitleViewData titleViewData) {
        // A null argument keeps the previous binding and titleData unchanged.
        if (titleViewData == null) {
            return;
        }
        titleData = titleViewData;
        // On a first page the back icon is hidden. Otherwise it gets back_icon and a click route
        // to onClick, which finishes the host Activity.
        if (titleData.getFirstPage()) {
            imageViewLeft.setVisibility(GONE);
        } else {
            imageViewLeft.setVisibility(VISIBLE);
            imageViewLeft.setImageResource(R.drawable.back_icon);
            imageViewLeft.setOnClickListener(this);
        }
        // A null layout code skips all mode setup, and so does the empty default case. Either way,
        // the views stay as the previous bind or the inflated XML left them.
        if (titleData.getKey_layout_type() != null) {
            switch (titleData.getKey_layout_type()) {
                case TITLE_ONLY:
                    //仅显示标题
                    showTitleOnly();
                    break;
                case MIXED_ICON_LAYOUT:
                    //标题与右侧icon
                    bindRightIcons();
                    break;
                case SEARCH_ONLY:
                    //搜索框与搜索按钮
                    showSearchBar();
                    break;
                case MORE_ICON_LAYOUT:
                    bindRightIconsMore();
                    break;
                case SEARCH_WITH_CATEGORY:
                    setupSearchTitle();
                    break;
                default:
            }
        }
    }


    /**
     * 加载标题、搜索icon与列表切换icon
     */
    private void setupSearchTitle() {
        searchView.setVisibility(GONE);
        searchButton.setVisibility(GONE);
        imageViewRightFirst.setVisibility(VISIBLE);
        categoryIcon.setVisibility(VISIBLE);
        imageViewRightSecond.setVisibility(GONE);
        imageViewRightThird.setVisibility(GONE);
        imageViewRightMore.setVisibility(GONE);
        // The cast assumes these views sit inside a LinearLayout. One params object with a 24dp
        // end margin is applied to both the search icon and the category icon.
        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageViewRightFirst.getLayoutParams();
        imageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
        imageViewRightFirst.setLayoutParams(imageLayoutParams);
        categoryIcon.setLayoutParams(imageLayoutParams);
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
        titleLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 16));
        titleText.setLayoutParams(titleLayoutParams);
        if (titleData.getKey_text_title() != null) {
            titleText.setText(titleData.getKey_text_title());
        }
        // Overwrites the first slot with SEARCH in the data object. onClick looks up
        // getKey_imageView_right_first, so taps on this icon always take jumpByType's search
        // route, whatever the data held before.
        titleData.setKey_imageView_right_first(SEARCH);
        setImageByType(imageViewRightFirst, mapIconType(SEARCH));
        imageViewRightFirst.setOnClickListener(this);
        // The toggle icon shows the layout the next tap switches to: grid while isListLayout is
        // true, list after the first tap.
        setImageByType(categoryIcon, GRID_ICON);
        categoryIcon.setOnClickListener(this);
    }

    /**
     * 仅显示标题，隐藏其他元素
     */
    private void showTitleOnly() {
        categoryIcon.setVisibility(GONE);
        searchButton.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        searchView.setVisibility(GONE);
        imageViewRightFirst.setVisibility(GONE);
        imageViewRightSecond.setVisibility(GONE);
        imageViewRightThird.setVisibility(GONE);
        imageViewRightMore.setVisibility(GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText
                .getLayoutParams();
        // The title gets a 24dp end margin in this mode, where every right-side icon is hidden.
        layoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
        titleText.setLayoutParams(layoutParams);
        // A null title hides the title view as well, leaving the bar without a title.
        if (titleData.getKey_text_title() != null) {
            titleText.setText(titleData.getKey_text_title());
        } else {
            titleText.setVisibility(GONE);
        }
    }

    /**
     * Layout 2: a title plus up to three right positions. Slots first and second map straight to
     * their own icons. The third position shows slot third inline when slot forth is absent. When
     * both third and forth exist, it shows the overflow icon instead, and the popup lists third
     * and forth, then fifth and sixth if present. For example, first CART, second MESSAGE, third
     * HOME, forth MINE gives CART, MESSAGE and the overflow icon, with popup rows HOME and MINE.
     */
    private void bindRightIcons() {
        categoryIcon.setVisibility(GONE);
        searchButton.setVisibility(GONE);
        titleText.setVisibility(VISIBLE);
        // Made visible here, but the slot checks below always set its final visibility.
        imageViewRightThird.setVisibility(VISIBLE);
        searchView.setVisibility(GONE);
        if (titleData.getKey_text_title() != null) {
            titleText.setText(titleData.getKey_text_title());
        } else {
            titleText.setVisibility(GONE);
        }
        //判断是否加载imageViewRightFirst
        if (titleData.getKey_imageView_right_first() != null) {
            imageViewRightFirst.setVisibility(VISIBLE);
            setImageByType(imageViewRightFirst, mapIconType(titleData.getKey_imageView_right_first()));
            imageViewRightFirst.setOnClickListener(this);
        } else {
            imageViewRightFirst.setVisibility(GONE);
        }
        //判断是否加载imageViewRightSecond
        if (titleData.getKey_imageView_right_second() != null) {
            imageViewRightSecond.setVisibility(VISIBLE);
            setImageByType(imageViewRightSecond, mapIconType(titleData.getKey_imageView_right_second()));
            imageViewRightSecond.setOnClickListener(this);
        } else {
            imageViewRightSecond.setVisibility(GONE);
        }
        //判断是否加载imageViewRightThird/more
        if (titleData.getKey_imageView_right_third() != null
                && titleData.getKey_imageView_right_forth() != null) {
            imageViewRightThird.setVisibility(GONE);
            imageViewRightMore.setImageResource(R.drawable.more_icon);
            imageViewRightMore.setVisibility(VISIBLE);
            imageViewRightMore.setOnClickListener(this);
        } else if (titleData.getKey_imageView_right_third() != null
                && titleData.getKey_imageView_right_forth() == null) {
            imageViewRightMore.setVisibility(GONE);
            imageViewRightThird.setVisibility(VISIBLE);
            setImageByType(imageViewRightThird, mapIconType(titleData.getKey_imageView_right_third()));
            imageViewRightThird.setOnClickListener(this);
        } else {
            imageViewRightThird.setVisibility(GONE);
            imageViewRightMore.setVisibility(GONE);
        }
        //判断是否加载popup中的其他元素
        if (titleData.getKey_imageView_right_third() != null
                && titleData.getKey_imageView_right_forth() != null) {
            popupFirstLine.setVisibility(VISIBLE);
            popupSecondLine.setVisibility(VISIBLE);
            setImageByType(popupImageViewThirdMore, mapIconType(titleData.getKey_imageView_right_third()));
            setImageByType(popupImageViewForth, mapIconType(titleData.getKey_imageView_right_forth()));
            // Popup labels are the raw keys, so a row reads, for example, HOME rather than a
            // resource string.
            popupTextThirdMore.setText(titleData.getKey_imageView_right_third());
            popupTextForth.setText(titleData.getKey_imageView_right_forth());
            popupFirstLine.setOnClickListener(this);
            popupSecondLine.setOnClickListener(this);
        } else {
            popupFirstLine.setVisibility(GONE);
            popupSecondLine.setVisibility(GONE);
        }
        // The fifth and sixth rows depend only on their own keys, not on the overflow condition
        // above.
        if (titleData.getKey_imageView_right_fifth() != null) {
            popupThirdLine.setVisibility(VISIBLE);
            setImageByType(popupImageViewFifth, mapIconType(titleData.getKey_imageView_right_fifth()));
            popupTextFifth.setText(titleData.getKey_imageView_right_fifth());
            popupThirdLine.setOnClickListener(this);
        } else {
            popupThirdLine.setVisibility(GONE);
        }
        if (titleData.getKey_imageView_right_sixth() != null) {
            popupForthLine.setVisibility(VISIBLE);
            setImageByType(popupImageViewSixth, mapIconType(titleData.getKey_imageView_right_sixth()));
            popupTextSixth.setText(titleData.getKey_imageView_right_sixth());
            popupForthLine.setOnClickListener(this);
        } else {
            popupForthLine.setVisibility(GONE);
        }
        //判断imageViewRight之间的间距是否需要缩短
        if (titleData.getKey_imageView_right_first() != null
                && titleData.getKey_imageView_right_second() != null
                && titleData.getKey_imageView_right_third() != null) {
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageViewRightFirst
                    .getLayoutParams();
            imageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 16));
            imageViewRightFirst.setLayoutParams(imageLayoutParams);
            imageViewRightSecond.setLayoutParams(imageLayoutParams);
        } else {
            LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageViewRightFirst
                    .getLayoutParams();
            imageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
            imageViewRightFirst.setLayoutParams(imageLayoutParams);
            imageViewRightSecond.setLayoutParams(imageLayoutParams);
        }
        //设置标题与imageViewRight之间的距离
        LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams) titleText
                .getLayoutParams();
        // The gap between the title and the icons is 16dp in every case of this mode.
        titleLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 16));
        titleText.setLayoutParams(titleLayoutParams);
    }

    /**
     * 显示搜索框与搜索按钮，隐藏标题
     */
    private void showSearchBar() {
        categoryIcon.setVisibility(GONE);
        searchButton.setVisibility(VISIBLE);
        searchView.setVisibility(VISIBLE);
        titleText.setVisibility(GONE);
        imageViewRightFirst.setVisibility(GONE);
        imageViewRightSecond.setVisibility(GONE);
        imageViewRightThird.setVisibility(GONE);
        imageViewRightMore.setVisibility(GONE);

        searchButton.setVisibility(VISIBLE);
        // Apart from the back icon and the search field, this button is the only clickable item in
        // this mode. onClick sends the stored searchWord to the result page, or opens the plain
        // search page when it is empty.
        searchButton.setOnClickListener(this);

        LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) searchView
                .getLayoutParams();
        // The end margin is negative here, -24dp, and -8dp in layout 4. It pulls the next view in
        // the search view's LinearLayout row back by that amount.
        searchLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), -24));
        searchView.setLayoutParams(searchLayoutParams);
    }

    /**
     * Layout 4: a search box with up to two right positions. Slot first maps directly to its icon.
     * The second position shows slot second inline when slot third is absent. When both exist, it
     * shows the overflow icon, and the popup rows list second and third, then forth and fifth if
     * set. Every popup slot sits one place lower than in layout 2, and the first branch of onClick
     * uses the same shifted mapping.
     */
    private void bindRightIconsMore() {
        categoryIcon.setVisibility(GONE);
        // Slot third never gets its own icon in this mode; it appears only as the second popup
        // row.
        imageViewRightThird.setVisibility(GONE);
        searchButton.setVisibility(GONE);
        searchView.setVisibility(VISIBLE);
        titleText.setVisibility(GONE);

        if (titleData.getKey_imageView_right_first() != null) {
            setImageByType(imageViewRightFirst, mapIconType(titleData.getKey_imageView_right_first()));
            imageViewRightFirst.setVisibility(VISIBLE);
            imageViewRightFirst.setOnClickListener(this);
        } else {
            imageViewRightFirst.setVisibility(GONE);
        }

        //判断是否加载imageViewRightSecond
        if (titleData.getKey_imageView_right_second() != null
                && titleData.getKey_imageView_right_third() != null) {
            // The overflow replaces the inline second icon only when a third key exists; a lone
            // second key stays inline.
            imageViewRightSecond.setVisibility(GONE);
            imageViewRightMore.setImageResource(R.drawable.more_icon);
            imageViewRightMore.setVisibility(VISIBLE);
            imageViewRightMore.setOnClickListener(this);
        } else if (titleData.getKey_imageView_right_second() != null
                && titleData.getKey_imageView_right_third() == null) {
            imageViewRightSecond.setVisibility(VISIBLE);
            setImageByType(imageViewRightSecond, mapIconType(titleData.getKey_imageView_right_second()));
            imageViewRightSecond.setOnClickListener(this);
            imageViewRightMore.setVisibility(GONE);
        } else {
            imageViewRightSecond.setVisibility(GONE);
            imageViewRightMore.setVisibility(GONE);
        }

        //判断是否加载popup中的第一组元素
        if (titleData.getKey_imageView_right_second() != null
                && titleData.getKey_imageView_right_third() != null) {
            popupFirstLine.setVisibility(VISIBLE);
            popupSecondLine.setVisibility(VISIBLE);
            setImageByType(popupImageViewThirdMore, mapIconType(titleData.getKey_imageView_right_second()));
            setImageByType(popupImageViewForth, mapIconType(titleData.getKey_imageView_right_third()));
            popupTextThirdMore.setText(titleData.getKey_imageView_right_second());
            popupTextForth.setText(titleData.getKey_imageView_right_third());
            popupFirstLine.setOnClickListener(this);
            popupSecondLine.setOnClickListener(this);
        } else {
            popupFirstLine.setVisibility(GONE);
            popupSecondLine.setVisibility(GONE);
        }

        //判断是否加载popup中的第二组元素
        if (titleData.getKey_imageView_right_forth() != null) {
            popupThirdLine.setVisibility(VISIBLE);
            setImageByType(popupImageViewFifth, mapIconType(titleData.getKey_imageView_right_forth()));
            popupTextFifth.setText(titleData.getKey_imageView_right_forth());
            popupThirdLine.setOnClickListener(this);
        } else {
            popupThirdLine.setVisibility(GONE);
        }
        if (titleData.getKey_imageView_right_fifth() != null) {
            popupForthLine.setVisibility(VISIBLE);
            setImageByType(popupImageViewSixth, mapIconType(titleData.getKey_imageView_right_fifth()));
            popupTextSixth.setText(titleData.getKey_imageView_right_fifth());
            popupForthLine.setOnClickListener(this);
        } else {
            popupForthLine.setVisibility(GONE);
        }

        LinearLayout.LayoutParams imageLayoutParams = (LinearLayout.LayoutParams) imageViewRightFirst
                .getLayoutParams();
        // The icon gap is fixed at 24dp here, regardless of how many icons show.
        imageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
        imageViewRightFirst.setLayoutParams(imageLayoutParams);
        imageViewRightSecond.setLayoutParams(imageLayoutParams);

        LinearLayout.LayoutParams searchLayoutParams = (LinearLayout.LayoutParams) searchView
                .getLayoutParams();
        searchLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), -8));
        searchView.setLayoutParams(searchLayoutParams);
    }

    /**
     * bindData must have run before any click, because titleData is dereferenced for every view.
     * Popup image views and popup rows share ids,
     * so tapping either reaches the same branch. Every jump also dismisses the popup if it is
     * showing.
     */
    @Override
    public void onClick(View view) {
        // The toggle listener receives the state from before the flip. The icon then switches to
        // show the other layout.
        if (view.getId() == R.id.category) {
            toggleListener.onToggle(isListLayout);
            if (isListLayout) {
                isListLayout = false;
                setImageByType(categoryIcon, LIST_ICON);
            } else {
                isListLayout = true;
                setImageByType(categoryIcon, GRID_ICON);
            }
        }

        // The search button sends the stored word to the result page, or opens the plain search
        // page when no word was stored.
        if (view.getId() == R.id.search) {
            if (!TextUtils.isEmpty(searchWord)) {
                JumpActivityUtils.jump2SearchResultPage(getContext(), searchWord);
            } else {
                JumpActivityUtils.jump2SearchPage(getContext());
            }
        }

        // Layouts 3, 4 and 5 use the shifted mapping of bindRightIconsMore, where popup row one
        // holds slot second. Layouts 1 and 2 use the mapping of bindRightIcons, where it holds
        // slot third. The branch is chosen by the layout code of the last bind, not by which views
        // are visible.
        if (!TITLE_ONLY.equals(titleData.getKey_layout_type())
                && !MIXED_ICON_LAYOUT.equals(titleData.getKey_layout_type())) {
            if (view.getId() == R.id.imageView_left) {
                ((Activity) view.getContext()).finish();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_first) {
                // In layout 5 this key was forced to SEARCH by setupSearchTitle.
                jumpByType(titleData.getKey_imageView_right_first());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_second) {
                jumpByType(titleData.getKey_imageView_right_second());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_third_more
                    || view.getId() == R.id.popup_first_line) {
                // Popup row one stands for slot second in this branch, matching what
                // bindRightIconsMore put into popupImageViewThirdMore.
                jumpByType(titleData.getKey_imageView_right_second());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_forth
                    || view.getId() == R.id.popup_second_line) {
                jumpByType(titleData.getKey_imageView_right_third());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_fifth
                    || view.getId() == R.id.popup_third_line) {
                jumpByType(titleData.getKey_imageView_right_forth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_sixth
                    || view.getId() == R.id.popup_forth_line) {
                jumpByType(titleData.getKey_imageView_right_fifth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        } else {
            if (view.getId() == R.id.imageView_left) {
                ((Activity) view.getContext()).finish();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_first) {
                // This and the next branch serve the directly shown icons of layout 2.
                jumpByType(titleData.getKey_imageView_right_first());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_second) {
                jumpByType(titleData.getKey_imageView_right_second());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_third) {
                // Only layout 2 shows this inline third icon, and only when no fourth key is set.
                jumpByType(titleData.getKey_imageView_right_third());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_third_more
                    || view.getId() == R.id.popup_first_line) {
                // Popup row one stands for slot third in this branch, matching the popup filled by
                // bindRightIcons.
                jumpByType(titleData.getKey_imageView_right_third());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_forth
                    || view.getId() == R.id.popup_second_line) {
                jumpByType(titleData.getKey_imageView_right_forth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_fifth
                    || view.getId() == R.id.popup_third_line) {
                jumpByType(titleData.getKey_imageView_right_fifth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (view.getId() == R.id.imageView_right_sixth
                    || view.getId() == R.id.popup_forth_line) {
                jumpByType(titleData.getKey_imageView_right_sixth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }
    }

    /**
     * Routes a slot key to its destination. SEARCH goes through RouterInvoker with a fixed app
     * URL; CART, MESSAGE, HOME and MINE go through JumpActivityUtils. DONE, EDIT, BACK and unknown
     * keys do nothing. The key must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private void jumpByType(String type) {
        switch (type) {
            case SEARCH:
                RouterInvoker.invokeJumpUrl(getContext(),"app://store.example/page/search");
                break;
            case CART:
                JumpActivityUtils.jump2Cart(getContext());
                break;
            case MESSAGE:
                JumpActivityUtils.jump2Message(getContext());
                break;
            case DONE:
                break;
            case HOME:
                JumpActivityUtils.jump2HomeFragment(getContext());
                break;
            case MINE:
                JumpActivityUtils.jump2MineFragment(getContext());
                break;
            case EDIT:
                break;
            default:
        }
    }

    /**
     * Turns a slot key into an icon code by storing it in the iconType field and returning that
     * field. Keys with no case, such as DONE or EDIT, leave the field untouched, so they return
     * the previous call's code, or 0 before any match. A null key throws NullPointerException from
     * the switch.
     */
    private int mapIconType(String type) {
        switch (type) {
            case CART:
                iconType = DEFAULT_ICON_TYPE_CART;
                break;
            case MESSAGE:
                iconType = DEFAULT_ICON_TYPE_MESSAGE;
                break;
            case MINE:
                iconType = DEFAULT_ICON_TYPE_MINE;
                break;
            case SEARCH:
                iconType = DEFAULT_ICON_TYPE_SEARCH;
                break;
            case HOME:
                iconType = DEFAULT_ICON_TYPE_HOME;
                break;
            case BACK:
                iconType = DEFAULT_ICON_TYPE_BACK;
                break;
            default:
        }
        // For example, mapping CART then DONE returns 2 both times, so the DONE slot shows the
        // cart icon.
        return iconType;
    }

    /**
     * 设置通用title view图标类型
     * @param imageView imageView
     * @param type type
     */
    public void setImageByType(ImageView imageView, int type) {
        switch (type) {
            case DEFAULT_ICON_TYPE_BACK:
                imageView.setImageResource(R.drawable.back_icon);
                break;
            case DEFAULT_ICON_TYPE_SEARCH:
                imageView.setImageResource(R.drawable.search_icon);
                break;
            case DEFAULT_ICON_TYPE_HOME:
                imageView.setImageResource(R.drawable.home_icon);
                break;
            case DEFAULT_ICON_TYPE_CART:
                imageView.setImageResource(R.drawable.cart_icon);
                break;
            case DEFAULT_ICON_TYPE_MESSAGE:
                imageView.setImageResource(R.drawable.message_icon);
                break;
            case DEFAULT_ICON_TYPE_MINE:
                imageView.setImageResource(R.drawable.mine_icon);
                break;
            case LIST_ICON:
                imageView.setImageResource(R.drawable.list_icon);
                break;
            case GRID_ICON:
                imageView.setImageResource(R.drawable.app_icon);
                break;
            default:
        }
    }

    private void initPopup() {
        // The popup content is inflated without a parent, so it is laid out only inside the
        // PopupWindow.
        View convertView = View.inflate(getContext(), R.layout.popup_common_title_view_detail, null);
        popupWindow = new PopupWindow(convertView,  // 要加载的布局视图
                ViewGroup.LayoutParams.WRAP_CONTENT,  // 设置宽为包裹内容
                ViewGroup.LayoutParams.WRAP_CONTENT,  // 设置高为包裹内容
                true);  // 获取焦点
        // 设置点击窗口外边窗口消失
        popupWindow.setOutsideTouchable(true);
        // Called twice with the same value; the second call has no further effect.
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupImageViewThirdMore = convertView.findViewById(R.id.imageView_right_third_more);
        popupImageViewForth = convertView.findViewById(R.id.imageView_right_forth);
        popupImageViewFifth = convertView.findViewById(R.id.imageView_right_fifth);
        popupImageViewSixth = convertView.findViewById(R.id.imageView_right_sixth);
        popupTextThirdMore = convertView.findViewById(R.id.tv_right_third_more);
        popupTextForth = convertView.findViewById(R.id.tv_right_forth);
        popupTextFifth = convertView.findViewById(R.id.tv_right_fifth);
        popupTextSixth = convertView.findViewById(R.id.tv_right_sixth);
        popupFirstLine = convertView.findViewById(R.id.popup_first_line);
        popupSecondLine = convertView.findViewById(R.id.popup_second_line);
        popupThirdLine = convertView.findViewById(R.id.popup_third_line);
        popupForthLine = convertView.findViewById(R.id.popup_forth_line);
        // The four popup icons get their click listeners once here. The row containers get theirs
        // only when a bind helper shows them.
        popupImageViewThirdMore.setOnClickListener(this);
        popupImageViewForth.setOnClickListener(this);
        popupImageViewFifth.setOnClickListener(this);
        popupImageViewSixth.setOnClickListener(this);
    }

    private void initSearch() {
        // Reads the stored word, defaulting to empty when absent, and keeps only the text before
        // the first '|'. For example, a stored "phone|x" becomes "phone", while "|x" becomes an
        // empty word and the resource hint is used.
        searchWord = SharedPerformanceManager.newInstance().getString(KEY_SEARCH_WORD, "");
        if (searchWord.contains("|")) {
            searchWord = searchWord.substring(0, searchWord.indexOf("|"));
        }
        if (!TextUtils.isEmpty(searchWord)) {
            // 设置提示字符串
            searchView.setQueryHint(searchWord);
        } else {
            searchView.setQueryHint(getResources().getString(R.string.common_title_view_search));
        }
        //设置搜索框点击监听
        searchSrcText.setOnTouchListener((view, motionEvent) -> {
            // Opens the search page on ACTION_DOWN and returns true for every event. The text
            // field's own touch handling therefore never runs, and the box acts as a button rather
            // than an input.
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                JumpActivityUtils.jump2SearchPage(getContext());
            }
            return true;
        });
        // A click on the search view itself likewise opens the plain search page, even when a
        // stored word exists.
        searchView.setOnClickListener(view -> JumpActivityUtils.jump2SearchPage(getContext()));
    }

    /**
     * 切换列表 层叠布局切换时的监听
     */
    public interface OnToggleListener {
        /**
         * 列表 层叠布局切换
         *
         * @param is 切换前是否为列表布局
         */
        void onToggle(boolean is);
    }
}
