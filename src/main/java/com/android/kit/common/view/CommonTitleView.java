/*
 * Shows a configurable title bar for app pages. bindData reads a CommonTitleViewData, picks an
 * arrangement from its layout type string, and maps key strings such as "CART" or "SEARCH" to
 * icons on the bar and in an overflow popup. Clicks come back to onClick, which uses the same
 * layout type to turn each view id back into a key and passes it to handleAction; that method
 * reports the click and opens the matching page. initViews must look up every view before bindData
 * runs, and bindData must run before any click or report, because both read titleData. While
 * attached, the view listens on EventBus for cart count events and draws the count on the badge
 * that bindData tied to the cart icon.
 */
package com.android.kit.common.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.android.kit.common.manager.DapReportManager;
import com.android.vmalldata.bean.ShopCartNumEventEntity;
import com.android.vmalldata.bean.report.ReportMoudleBean;
import com.android.vmalldata.bean.uikit.CommonTitleViewData;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.UIUtils;
import com.example.vmallcommonkit.R;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import com.android.vmalldata.manager.CartNumberManager;
import org.greenrobot.eventbus.EventBus;
import app.core.LoginResultCallback;
import app.core.RefreshHelper;
import app.core.RouterInvoker;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Title bar view that also receives the login result when a message entry is tapped while the user
 * is logged out; onSuccess only acts on the "CommonTitleView" id that handleAction passes to the
 * login call.
 */
public class CommonTitleView extends BaseTitleView implements LoginResultCallback {
    ImageView moreImage;
    PopupWindow popupWindow;
    TextView searchText;
    /**
     * Records at ACTION_DOWN whether the popup was already open, so the ACTION_UP of the same tap
     * does not open it again.
     */
    boolean popupWasShowing = false;
    /**
     * Public and never set here, but the category branch of onClick calls it without a null check,
     * so a caller must assign it before layout "5" shows the category icon.
     */
    public CategoryToggleListener listener;
    private ImageView leftImage;
    private ImageView categoryImage;
    private TextView titleText;
    private ImageView rightFirstImage;
    private ImageView rightSecondImage;
    private ImageView rightThirdImage;
    private TextView contentFirst;
    private TextView contentSecond;
    private HwSearchView searchView;
    private TextView cartNum1;
    private TextView cartNum2;
    private TextView cartNum3;
    private ImageView popupThirdMoreImage;
    private ImageView popupForthImage;
    private ImageView popupFifthImage;
    private ImageView popupSixthImage;
    private TextView popupThirdMoreText;
    private TextView popupForthText;
    private TextView popupFifthText;
    private TextView popupSixthText;
    private RelativeLayout popupFirstLine;
    private RelativeLayout popupSecondLine;
    private RelativeLayout popupThirdLine;
    private RelativeLayout popupFourthLine;
    private TextView popCartNum1;
    private TextView popCartNum2;
    private TextView popCartNum3;
    private TextView popCartNum4;
    /**
     * Holds the part of the stored default search word before the first "|", or stays empty when
     * nothing is stored.
     */
    private String defaultSearchWord = "";
    /**
     * Written by bindData, either from the configured title or from the search text when a search
     * layout is shown; in layout "3" it can become null.
     */
    private String currentTitle = "";
    /**
     * Starts true, which matches the app icon (type 8) that layout "5" draws first; each category
     * tap flips it.
     */
    private boolean categoryChecked = true;
    /**
     * Holds the last value returned by resolveImageType; each call overwrites it.
     */
    private int imageType = 0;
    /**
     * Set only by bindData and read by onClick and reportTitleClick, which fail with a null
     * pointer while it is still null.
     */
    private CommonTitleViewData titleData;
    private TextView searchSrcText;
    /**
     * Filled only from a non-empty default search word; while it is null or empty, a tap on the
     * search text opens the plain search page and not the result page.
     */
    private String searchKeyword;
    /**
     * Badge that onEvent updates. bindData points it at the badge beside whichever slot resolves
     * to "CART"; when several slots do, the one checked last wins, and when none does, it keeps
     * any earlier value.
     */
    private TextView cartNumBadge;

    public CommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonTitleView(Context context) {
        super(context);
    }

    public CommonTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies the title configuration; the layout type selects the arrangement of
     * title, icons, search box and popup entries.
     *
     * @param data title configuration
     */
    public final void bindData(final CommonTitleViewData data) {
        // A null config is ignored and leaves every view and titleData as they were.
        if (data == null) {
            return;
        }
        titleData = data;

        // Only non-first pages get the back arrow, and it is wired to onClick, which finishes the
        // hosting Activity.
        if (titleData.getFirstPage()) {
            leftImage.setVisibility(GONE);
        } else {
            leftImage.setVisibility(VISIBLE);
            leftImage.setImageResource(R.drawable.back_icon);
            leftImage.setOnClickListener(this);
        }

        // With a null layout type only the back arrow is handled and every other view keeps its
        // layout-file state.
        if (titleData.getKey_layout_type() != null) {
            switch (titleData.getKey_layout_type()) {
                // Title-only layout: all icons, the search box and the more icon are hidden, and
                // the title gets a 24dp end margin.
                case "1":
                    categoryImage.setVisibility(GONE);
                    searchText.setVisibility(GONE);
                    titleText.setVisibility(VISIBLE);
                    searchView.setVisibility(GONE);
                    rightFirstImage.setVisibility(GONE);
                    rightSecondImage.setVisibility(GONE);
                    rightThirdImage.setVisibility(GONE);
                    moreImage.setVisibility(GONE);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                    layoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
                    titleText.setLayoutParams(layoutParams);

                    // Without a title text the title view is hidden and currentTitle keeps its old
                    // value.
                    if (titleData.getKey_text_title() != null) {
                        titleText.setText(titleData.getKey_text_title());
                        currentTitle = titleData.getKey_text_title();
                    } else {
                        titleText.setVisibility(GONE);
                    }
                    break;
                // Title plus up to three right icons. When both the third and fourth keys are set,
                // the third slot shows the more icon and the popup lists keys three to six;
                // otherwise the third key is drawn directly in the third slot.
                case "2":
                    categoryImage.setVisibility(GONE);
                    searchText.setVisibility(GONE);
                    titleText.setVisibility(VISIBLE);
                    rightThirdImage.setVisibility(VISIBLE);
                    searchView.setVisibility(GONE);

                    if (titleData.getKey_text_title() != null) {
                        titleText.setText(titleData.getKey_text_title());
                        currentTitle = titleData.getKey_text_title();
                    } else {
                        titleText.setVisibility(GONE);
                    }

                    if (titleData.getKey_imageView_right_first() != null) {
                        rightFirstImage.setVisibility(VISIBLE);
                        // resolveImageType returns 2 for "CART", and that test decides which badge
                        // will show the cart count.
                        int type1 = resolveImageType(titleData.getKey_imageView_right_first());
                        setImageByType(rightFirstImage, type1);
                        if (type1 == 2) {
                            cartNumBadge = cartNum1;
                        }
                        rightFirstImage.setOnClickListener(this);
                    } else {
                        rightFirstImage.setVisibility(GONE);
                    }

                    if (titleData.getKey_imageView_right_second() != null) {
                        rightSecondImage.setVisibility(VISIBLE);
                        int type2 = resolveImageType(titleData.getKey_imageView_right_second());
                        setImageByType(rightSecondImage, type2);
                        if (type2 == 2) {
                            cartNumBadge = cartNum2;
                        }
                        rightSecondImage.setOnClickListener(this);
                    } else {
                        rightSecondImage.setVisibility(GONE);
                    }

                    // Example: keys "MINE", "CART", "HOME", "MESSAGE" give two direct icons, the
                    // more icon in slot three, and popup rows for "HOME" and "MESSAGE".
                    if (titleData.getKey_imageView_right_third() != null && titleData.getKey_imageView_right_forth() != null) {
                        rightThirdImage.setVisibility(GONE);
                        moreImage.setImageResource(R.drawable.more_icon);
                        moreImage.setVisibility(VISIBLE);
                        moreImage.setOnClickListener(this);
                    } else if (titleData.getKey_imageView_right_third() != null && titleData.getKey_imageView_right_forth() == null) {
                        moreImage.setVisibility(GONE);
                        rightThirdImage.setVisibility(VISIBLE);
                        int type3 = resolveImageType(titleData.getKey_imageView_right_third());
                        setImageByType(rightThirdImage, type3);
                        if (type3 == 2) {
                            cartNumBadge = cartNum3;
                        }
                        rightThirdImage.setOnClickListener(this);
                    } else {
                        rightThirdImage.setVisibility(GONE);
                        moreImage.setVisibility(GONE);
                    }

                    // Popup rows one and two are shown together and filled from keys three and
                    // four; the raw key strings also serve as the row labels.
                    if (titleData.getKey_imageView_right_forth() != null) {
                        popupFirstLine.setVisibility(VISIBLE);
                        popupSecondLine.setVisibility(VISIBLE);
                        // Reads the third key again because, in this layout, the first popup row
                        // carries the item that the more icon displaced.
                        int type9 = resolveImageType(titleData.getKey_imageView_right_third());
                        setImageByType(popupThirdMoreImage, type9);
                        if (type9 == 2) {
                            cartNumBadge = popCartNum1;
                        }
                        int type10 = resolveImageType(titleData.getKey_imageView_right_forth());
                        setImageByType(popupForthImage, type10);
                        if (type10 == 2) {
                            cartNumBadge = popCartNum2;
                        }
                        popupThirdMoreText.setText(titleData.getKey_imageView_right_third());
                        popupForthText.setText(titleData.getKey_imageView_right_forth());
                        popupFirstLine.setOnClickListener(this);
                        popupSecondLine.setOnClickListener(this);
                    } else {
                        popupFirstLine.setVisibility(GONE);
                        popupSecondLine.setVisibility(GONE);
                    }

                    // Row three repeats the fifth key; onClick maps popup_third_line back to the
                    // same key for layouts "1" and "2".
                    if (titleData.getKey_imageView_right_fifth() != null) {
                        popupThirdLine.setVisibility(VISIBLE);
                        int type3 = resolveImageType(titleData.getKey_imageView_right_fifth());
                        setImageByType(popupFifthImage, type3);
                        if (type3 == 2) {
                            cartNumBadge = popCartNum3;
                        }
                        popupFifthText.setText(titleData.getKey_imageView_right_fifth());
                        popupThirdLine.setOnClickListener(this);
                    } else {
                        popupThirdLine.setVisibility(GONE);
                    }

                    if (titleData.getKey_imageView_right_sixth() != null) {
                        popupFourthLine.setVisibility(VISIBLE);
                        int type11 = resolveImageType(titleData.getKey_imageView_right_sixth());
                        setImageByType(popupSixthImage, type11);
                        if (type11 == 2) {
                            cartNumBadge = popCartNum4;
                        }
                        popupSixthText.setText(titleData.getKey_imageView_right_sixth());
                        popupFourthLine.setOnClickListener(this);
                    } else {
                        popupFourthLine.setVisibility(GONE);
                    }

                    // Three direct keys get a tighter 16dp end margin, fewer get 24dp. The params
                    // object of the first icon is also set on the second icon, so both share one
                    // object and the same margin.
                    if (titleData.getKey_imageView_right_first() != null && titleData.getKey_imageView_right_second() != null
                            && titleData.getKey_imageView_right_third() != null) {
                        RelativeLayout.LayoutParams rightFirstImageLayoutParams = (RelativeLayout.LayoutParams) rightFirstImage.getLayoutParams();
                        rightFirstImageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 16));
                        rightFirstImage.setLayoutParams(rightFirstImageLayoutParams);
                        rightSecondImage.setLayoutParams(rightFirstImageLayoutParams);
                    } else {
                        RelativeLayout.LayoutParams rightFirstImageLayoutParams = (RelativeLayout.LayoutParams) rightFirstImage.getLayoutParams();
                        rightFirstImageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
                        rightFirstImage.setLayoutParams(rightFirstImageLayoutParams);
                        rightSecondImage.setLayoutParams(rightFirstImageLayoutParams);
                    }

                    // The title's end margin is 16dp in this layout, against 24dp in layout "1".
                    LinearLayout.LayoutParams titleTextLayoutParams = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                    titleTextLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 16));
                    titleText.setLayoutParams(titleTextLayoutParams);
                    break;
                // Search box plus up to two right icons. When both the second and third keys are
                // set, the second slot shows the more icon and the popup lists keys two to five,
                // one position earlier than in layout "2".
                case "3":
                    categoryImage.setVisibility(GONE);
                    rightThirdImage.setVisibility(GONE);
                    searchText.setVisibility(GONE);
                    searchView.setVisibility(VISIBLE);
                    // A negative end margin of 8dp lets the search box overlap into the space on
                    // its right.
                    LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) searchView.getLayoutParams();
                    layoutParams2.setMarginEnd(UIUtils.dpToPx(getContext(), -8));
                    searchView.setLayoutParams(layoutParams2);
                    RelativeLayout.LayoutParams rightFirstImageLayoutParams = (RelativeLayout.LayoutParams) rightFirstImage.getLayoutParams();
                    rightFirstImageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
                    rightFirstImage.setLayoutParams(rightFirstImageLayoutParams);
                    rightSecondImage.setLayoutParams(rightFirstImageLayoutParams);
                    titleText.setVisibility(GONE);
                    if (titleData.getKey_imageView_right_first() != null) {
                        int type1 = resolveImageType(titleData.getKey_imageView_right_first());
                        setImageByType(rightFirstImage, type1);
                        if (type1 == 2) {
                            cartNumBadge = cartNum1;
                        }
                        rightFirstImage.setVisibility(VISIBLE);
                        rightFirstImage.setOnClickListener(this);
                    } else {
                        rightFirstImage.setVisibility(GONE);
                    }
                    // Slot two is replaced by the more icon only when a third key exists to fill
                    // the popup beside it.
                    if (titleData.getKey_imageView_right_second() != null && titleData.getKey_imageView_right_third() != null) {
                        rightSecondImage.setVisibility(GONE);
                        moreImage.setImageResource(R.drawable.more_icon);
                        moreImage.setVisibility(VISIBLE);
                        moreImage.setOnClickListener(this);
                    } else if (titleData.getKey_imageView_right_second() != null && titleData.getKey_imageView_right_third() == null) {
                        rightSecondImage.setVisibility(VISIBLE);
                        int type2 = resolveImageType(titleData.getKey_imageView_right_second());
                        setImageByType(rightSecondImage, type2);
                        if (type2 == 2) {
                            cartNumBadge = cartNum2;
                        }
                        rightSecondImage.setOnClickListener(this);
                        moreImage.setVisibility(GONE);
                    } else {
                        rightSecondImage.setVisibility(GONE);
                        moreImage.setVisibility(GONE);
                    }
                    // The popup rows start at the second key here, which is why the else branch of
                    // onClick maps popup_first_line to the second key.
                    if (titleData.getKey_imageView_right_third() != null) {
                        popupFirstLine.setVisibility(VISIBLE);
                        popupSecondLine.setVisibility(VISIBLE);
                        int type3 = resolveImageType(titleData.getKey_imageView_right_second());
                        setImageByType(popupThirdMoreImage, type3);
                        if (type3 == 2) {
                            cartNumBadge = popCartNum1;
                        }
                        int type4 = resolveImageType(titleData.getKey_imageView_right_third());
                        setImageByType(popupForthImage, type4);
                        if (type4 == 2) {
                            cartNumBadge = popCartNum2;
                        }
                        popupThirdMoreText.setText(titleData.getKey_imageView_right_second());
                        popupForthText.setText(titleData.getKey_imageView_right_third());
                        popupFirstLine.setOnClickListener(this);
                        popupSecondLine.setOnClickListener(this);
                    } else {
                        popupFirstLine.setVisibility(GONE);
                        popupSecondLine.setVisibility(GONE);
                    }
                    if (titleData.getKey_imageView_right_forth() != null) {
                        popupThirdLine.setVisibility(VISIBLE);
                        int type5 = resolveImageType(titleData.getKey_imageView_right_forth());
                        setImageByType(popupFifthImage, type5);
                        if (type5 == 2) {
                            cartNumBadge = popCartNum3;
                        }
                        popupFifthText.setText(titleData.getKey_imageView_right_forth());
                        popupThirdLine.setOnClickListener(this);
                    } else {
                        popupThirdLine.setVisibility(GONE);
                    }
                    if (titleData.getKey_imageView_right_fifth() != null) {
                        popupFourthLine.setVisibility(VISIBLE);
                        int type6 = resolveImageType(titleData.getKey_imageView_right_fifth());
                        setImageByType(popupSixthImage, type6);
                        if (type6 == 2) {
                            cartNumBadge = popCartNum4;
                        }
                        popupSixthText.setText(titleData.getKey_imageView_right_fifth());
                        popupFourthLine.setOnClickListener(this);
                    } else {
                        popupFourthLine.setVisibility(GONE);
                    }
                    // Copies the title even when it is null, unlike layouts "1", "2" and "5",
                    // which check for null first.
                    currentTitle = titleData.getKey_text_title();
                    break;
                // Layout "4" and every unknown layout type share the search-text arrangement.
                case "4":
                    showSearchLayout();
                    break;
                // Title with a category toggle on the left and a fixed search icon on the right;
                // no popup is used.
                case "5":
                    searchView.setVisibility(GONE);
                    searchText.setVisibility(GONE);
                    rightFirstImage.setVisibility(VISIBLE);
                    categoryImage.setVisibility(VISIBLE);
                    rightSecondImage.setVisibility(GONE);
                    rightThirdImage.setVisibility(GONE);
                    moreImage.setVisibility(GONE);
                    RelativeLayout.LayoutParams rightFirstImageImageLayoutParams = (RelativeLayout.LayoutParams) rightFirstImage.getLayoutParams();
                    rightFirstImageImageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
                    rightFirstImage.setLayoutParams(rightFirstImageImageLayoutParams);
                    LinearLayout.LayoutParams mCategoryImageLayoutParams = (LinearLayout.LayoutParams) categoryImage.getLayoutParams();
                    mCategoryImageLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), 24));
                    categoryImage.setLayoutParams(mCategoryImageLayoutParams);
                    LinearLayout.LayoutParams titleTextLayoutParams2 = (LinearLayout.LayoutParams) titleText.getLayoutParams();
                    titleTextLayoutParams2.setMarginEnd(UIUtils.dpToPx(getContext(), 16));
                    titleText.setLayoutParams(titleTextLayoutParams2);
                    if (titleData.getKey_text_title() != null) {
                        titleText.setText(titleData.getKey_text_title());
                        currentTitle = titleData.getKey_text_title();
                    }
                    // Writes "SEARCH" into the caller's config object so that onClick, which reads
                    // the first key, calls handleAction("SEARCH") for this icon.
                    titleData.setKey_imageView_right_first("SEARCH");
                    setImageByType(rightFirstImage, resolveImageType("SEARCH"));
                    rightFirstImage.setOnClickListener(this);
                    // Type 8 is the app icon, matching categoryChecked's starting value of true.
                    setImageByType(categoryImage, 8);
                    categoryImage.setOnClickListener(this);
                    break;
                default:
                    showSearchLayout();
                    break;
            }
        }
    }

    /**
     * Shows the clickable search text and the search box, and hides the title and every icon;
     * bindData still decides the back arrow separately.
     */
    private void showSearchLayout(){
        categoryImage.setVisibility(GONE);
        searchText.setVisibility(VISIBLE);
        searchView.setVisibility(VISIBLE);
        titleText.setVisibility(GONE);
        rightFirstImage.setVisibility(GONE);
        rightSecondImage.setVisibility(GONE);
        rightThirdImage.setVisibility(GONE);
        moreImage.setVisibility(GONE);
        searchText.setVisibility(VISIBLE);
        searchText.setOnClickListener(this);
        LinearLayout.LayoutParams searchViewLayoutParams = (LinearLayout.LayoutParams) searchView.getLayoutParams();
        // A negative end margin of 24dp widens the search box into the space that the hidden right
        // icons leave.
        searchViewLayoutParams.setMarginEnd(UIUtils.dpToPx(getContext(), -24));
        searchView.setLayoutParams(searchViewLayoutParams);
        // Takes whatever text the search view holds at this moment as the current title.
        currentTitle = searchText.getText().toString();
    }


    /**
     * Handles every clickable part of the bar and of the popup. The category and search branches
     * run first; the layout-dependent chain below then maps the remaining ids to config keys.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.category) {
            // The listener receives the state before the flip. Example: the first tap sends true,
            // sets the state to false and shows the list icon (7); the next tap sends false and
            // restores the app icon (8).
            listener.onToggle(categoryChecked);
            if (categoryChecked) {
                this.categoryChecked = false;
                setImageByType(categoryImage, 7);
            } else {
                this.categoryChecked = true;
                setImageByType(categoryImage, 8);
            }
        }

        if (v.getId() == R.id.search) {
            // A stored default word opens search results for that word directly; otherwise the
            // empty search page opens.
            if (!TextUtils.isEmpty(searchKeyword)) {
                JumpActivityUtils.jump2SearchResultPage(getContext(), searchKeyword);
            } else {
                JumpActivityUtils.jump2SearchPage(getContext());
            }
        }

        // titleData must be non-null here, so bindData must run before any click arrives. A null
        // layout type uses the else branch. Category and search clicks also reach this point after
        // their own handling.
        if ("1".equals(titleData.getKey_layout_type()) || "2".equals(titleData.getKey_layout_type())) {
            // The back button finishes the Activity taken from the view's context, which must
            // therefore be an Activity; an open popup is dismissed afterwards.
            if (v.getId() == R.id.imageView_left) {
                ((Activity) v.getContext()).finish();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_first) {
                handleAction(titleData.getKey_imageView_right_first());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_second) {
                handleAction(titleData.getKey_imageView_right_second());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_third) {
                handleAction(titleData.getKey_imageView_right_third());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_third_more || v.getId() == R.id.popup_first_line) {
                handleAction(titleData.getKey_imageView_right_third());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_forth || v.getId() == R.id.popup_second_line) {
                handleAction(titleData.getKey_imageView_right_forth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_fifth || v.getId() == R.id.popup_third_line) {
                handleAction(titleData.getKey_imageView_right_fifth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_sixth || v.getId() == R.id.popup_forth_line) {
                handleAction(titleData.getKey_imageView_right_sixth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        } else {
            if (v.getId() == R.id.imageView_left) {
                ((Activity) v.getContext()).finish();
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_first) {
                handleAction(titleData.getKey_imageView_right_first());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_second) {
                handleAction(titleData.getKey_imageView_right_second());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_third_more || v.getId() == R.id.popup_first_line) {
                // Both the third-more image and popup row one resolve to the second key because
                // layout "3" moved that key into the popup.
                handleAction(titleData.getKey_imageView_right_second());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_forth || v.getId() == R.id.popup_second_line) {
                handleAction(titleData.getKey_imageView_right_third());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_fifth || v.getId() == R.id.popup_third_line) {
                handleAction(titleData.getKey_imageView_right_forth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            } else if (v.getId() == R.id.imageView_right_sixth || v.getId() == R.id.popup_forth_line) {
                handleAction(titleData.getKey_imageView_right_fifth());
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        }

    }

    /**
     * Builds the view tree and the popup once, reads the default search word from preferences, and
     * installs the touch handling for the more icon and the search box.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected final void initViews(Context context, AttributeSet attrs) {
        // Keeps the Context in a field; handleAction casts it to an Activity for login, and
        // onEvent reads dimensions through it.
        this.context = context;
        inflate(getContext(), R.layout.common_title_view_layout, this);

        leftImage = findViewById(R.id.imageView_left);
        categoryImage = findViewById(R.id.category);
        titleText = findViewById(R.id.title);
        rightFirstImage = findViewById(R.id.imageView_right_first);
        rightSecondImage = findViewById(R.id.imageView_right_second);
        rightThirdImage = findViewById(R.id.imageView_right_third);
        moreImage = findViewById(R.id.imageView_right_more);
        contentFirst = findViewById(R.id.content_first);
        contentSecond = findViewById(R.id.content_second);
        searchView = findViewById(R.id.search_view);
        searchText = findViewById(R.id.search);
        searchSrcText = findViewById(R.id.search_src_text);
        cartNum1 = findViewById(R.id.tv_cart_num1);
        cartNum2 = findViewById(R.id.tv_cart_num2);
        cartNum3 = findViewById(R.id.tv_cart_num3);

        // The popup content is inflated without a parent and lives apart from the bar, so its
        // children must be looked up on popupWindowView and not through this view's findViewById.
        View popupWindowView = inflate(getContext(), R.layout.popup_common_title_view_detail, null);
        // The popup is focusable and sized to its content; together with the background drawable
        // set just after, this lets a touch outside it close it.
        popupWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupThirdMoreImage = popupWindowView.findViewById(R.id.imageView_right_third_more);
        popupForthImage = popupWindowView.findViewById(R.id.imageView_right_forth);
        popupFifthImage = popupWindowView.findViewById(R.id.imageView_right_fifth);
        popupSixthImage = popupWindowView.findViewById(R.id.imageView_right_sixth);
        popupThirdMoreText = popupWindowView.findViewById(R.id.tv_right_third_more);
        popupForthText = popupWindowView.findViewById(R.id.tv_right_forth);
        popupFifthText = popupWindowView.findViewById(R.id.tv_right_fifth);
        popupSixthText = popupWindowView.findViewById(R.id.tv_right_sixth);
        popupFirstLine = popupWindowView.findViewById(R.id.popup_first_line);
        popupSecondLine = popupWindowView.findViewById(R.id.popup_second_line);
        popupThirdLine = popupWindowView.findViewById(R.id.popup_third_line);
        popupFourthLine = popupWindowView.findViewById(R.id.popup_forth_line);
        popCartNum1 = popupWindowView.findViewById(R.id.pop_cart_num1);
        popCartNum2 = popupWindowView.findViewById(R.id.pop_cart_num2);
        popCartNum3 = popupWindowView.findViewById(R.id.pop_cart_num3);
        popCartNum4 = popupWindowView.findViewById(R.id.pop_cart_num4);
        // Gives the popup images the same click handler as their rows, so onClick must list both
        // ids for each entry.
        popupThirdMoreImage.setOnClickListener(this);
        popupForthImage.setOnClickListener(this);
        popupFifthImage.setOnClickListener(this);
        popupSixthImage.setOnClickListener(this);

        // Opens the popup only on ACTION_UP, and only if it was closed when the tap began and the
        // Activity is not finishing. Returning true consumes every event, so the view's own click
        // handling, and with it the click listener that bindData sets, never runs for touches.
        moreImage.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    popupWasShowing = popupWindow.isShowing();
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!popupWasShowing && !((Activity) getContext()).isFinishing()) {
                        if (popupWindow != null && !popupWindow.isShowing()) {
                            // Shifts the popup left by 150dp less the icon's width, then right by
                            // 16 raw pixels. Example at density 3 with a 72px icon: 450 minus 72
                            // gives an offset of -378, and after the shift -362 px, with a
                            // vertical offset of 16dp, which is 48px.
                            int widthPix = 0 - (UIUtils.dpToPx(getContext(), 150) - moreImage.getWidth());
                            popupWindow.showAsDropDown(moreImage, widthPix + 16, UIUtils.dpToPx(getContext(), 16));
                        }
                    }
                }
                return true;
            }
        });

        // Tints the search icon and gives the query text and the hint the same color.
        final ImageView imageView = findViewById(R.id.hwsearchview_search_src_icon);
        imageView.setColorFilter(getResources().getColor(R.color.uikit_search_pic));
        final SearchView.SearchAutoComplete textView = findViewById(R.id.search_src_text);
        textView.setHintTextColor(getResources().getColor(R.color.uikit_search_hint));
        textView.setTextColor(getResources().getColor(R.color.uikit_search_hint));
        defaultSearchWord = SharedPerformanceManager.newInstance().getString("DEFAULT_SEARCH_WORD", "");
        // Keeps only the text before the first "|", for example "phone|x" becomes "phone"; a value
        // without "|" is used as it is.
        if (defaultSearchWord.contains("|")) {
            defaultSearchWord = defaultSearchWord.substring(0, defaultSearchWord.indexOf("|"));
        }
        // A non-empty word becomes both the hint and the keyword that onClick uses for a direct
        // results jump; otherwise the hint comes from a string resource and searchKeyword stays
        // unset.
        if (!TextUtils.isEmpty(defaultSearchWord)) {
            searchKeyword = defaultSearchWord;
            searchView.setQueryHint(searchKeyword);
        } else {
            searchView.setQueryHint(getResources().getString(R.string.common_title_view_search));
        }

        //防抖动
        searchSrcText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Reports the tap with the current search text before the debounce check, so a
                    // fast repeat is still reported but does not open the page again.
                    reportTitleClick(searchText.getText().toString());
                    if (!UIUtils.isFastClick()) {
                        JumpActivityUtils.jump2SearchPage(getContext());
                    }
                }
                // Consuming every event keeps the text field from taking focus or bringing up the
                // keyboard; the tap only reports and navigates.
                return true;
            }
        });
        // Covers taps that land on the search view outside its text field, with the same debounce
        // as the text field.
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIUtils.isFastClick()) {
                    JumpActivityUtils.jump2SearchPage(getContext());
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters on detach, paired with the register in onAttachedToWindow, so the bus stops
        // delivering cart events to a view that is off screen.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Registering on each attach pairs with the unregister on detach, which keeps one
        // subscription per attachment.
        EventBus.getDefault().register(this);
        super.onAttachedToWindow();
    }

    /**
     * Every key is reported first, including "DONE", "EDIT" and unknown keys, which then do
     * nothing else.
     */
    private void handleAction(String key) {
        reportTitleClick(key);
        switch (key) {
            case "CART":
                JumpActivityUtils.jump2CartWapFragment(getContext());
                break;
            case "MESSAGE":
                // A logged-out user goes to login first; the message page opens later from
                // onSuccess, whose id check matches the tag passed here.
                if (!LoginManager.getInstance().isLoggedIn(LoginConstants.LoginFunction.NATIVE_UP)) {
                    LoginManager.getInstance().startLoginWithCallback((Activity) context, "CommonTitleView", this);
                } else {
                    JumpActivityUtils.jump2Message(getContext());
                }
                break;
            case "MINE":
                JumpActivityUtils.jump2MineFragment(getContext());
                break;
            case "HOME":
                JumpActivityUtils.jump2HomeFragment(getContext());
                break;
            case "DONE":
                break;
            case "EDIT":
                break;
            case "SEARCH":
                // "SEARCH" goes through the router with a fixed URL, unlike the other keys, which
                // use JumpActivityUtils.
                RouterInvoker.invokeJumpUrl(getContext(), "app://mall.example/page/search");
                break;
            default:
                break;
        }
    }

    /**
     * The result is kept in the imageType field. A null key or a key not listed here returns 0,
     * which setImageByType ignores.
     */
    private int resolveImageType(String key) {
        // A null key gives 0 straight away, because a switch on a null String would throw.
        if (key == null) {
            imageType = 0;
            return imageType;
        }
        switch (key) {
            case "BACK":
                imageType = 1;
                break;
            case "CART":
                imageType = 2;
                break;

            case "MESSAGE":
                imageType = 3;
                break;

            case "MINE":
                imageType = 4;
                break;

            case "SEARCH":
                imageType = 5;
                break;

            case "HOME":
                imageType = 6;
                break;
            default:
                imageType = 0;
                break;
        }
        return imageType;
    }

    /**
     * Sets the icon matching the given type (1 back, 2 cart, 3 message, 4 mine,
     * 5 search, 6 home, 7 list, 8 app).
     *
     * @param imageView target view
     * @param type icon type
     */
    public void setImageByType(ImageView imageView, int type) {
        // Types outside 1 to 8, including the 0 that resolveImageType gives for unknown keys,
        // leave the view's current image unchanged.
        switch (type) {
            case 1:
                imageView.setImageResource(R.drawable.back_icon);
                break;
            case 2:
                imageView.setImageResource(R.drawable.cart_icon);
                break;
            case 3:
                imageView.setImageResource(R.drawable.message_icon);
                break;
            case 4:
                imageView.setImageResource(R.drawable.mine_icon);
                break;
            case 5:
                imageView.setImageResource(R.drawable.search_icon);
                break;
            case 6:
                imageView.setImageResource(R.drawable.home_icon);
                break;
            case 7:
                imageView.setImageResource(R.drawable.list_icon);
                break;
            case 8:
                imageView.setImageResource(R.drawable.app_icon);
                break;
            default:
                break;
        }
    }

    /**
     * A failed or cancelled login only triggers a refresh and leaves the message page closed.
     */
    @Override
    public final void onFailure(final String id) {
        RefreshHelper.refresh();
    }

    @Override
    public final void onSuccess(final String id) {
        // Opens messages only for the id this view passed to the login call; other ids are
        // ignored.
        if (id.equals("CommonTitleView")) {
            JumpActivityUtils.jump2Message(getContext());
        }
    }

    /**
     * @Description: 监听购物车数量变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ShopCartNumEventEntity event) {
        //通知购物车数量变化
        CartNumberManager cartNumberManager = CartNumberManager.getInstance();
        // The shared CartNumberManager is updated, and its listeners notified, only when the count
        // really changes, so repeated events with the same count cause no extra notifications.
        int cartNumber = event.obtainCartnum();
        if (cartNumber != cartNumberManager.shopCartNumber) {
            cartNumberManager.shopCartNumber = cartNumber;
            cartNumberManager.notifyNumChange();
        }

        // The shared count is updated even when no slot shows a cart icon; only the badge drawing
        // is skipped.
        if (cartNumBadge == null) {
            return;
        }
        // Zero or negative hides the badge but keeps its space. From 1 to 9 a small round badge
        // shows the digit, for example 7. From 10 up a wider background is used: 42 shows "42",
        // and 100 or more shows a fixed string resource in place of the number.
        if (event.obtainCartnum() <= 0) {
            cartNumBadge.setVisibility(INVISIBLE);
        } else if (event.obtainCartnum() < 10) {
            cartNumBadge.setVisibility(VISIBLE);
            cartNumBadge.setBackgroundResource(com.android.hw.vmalldata.R.drawable.round_blue);
            // New layout params replace the badge's old ones on each event, so width, height and
            // margins depend only on the current count.
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.width = (int) context.getResources().getDimension(com.android.hw.vmalldata.R.dimen.font16);
            linearLayoutParams.height = (int) context.getResources().getDimension(com.android.hw.vmalldata.R.dimen.font16);
            linearLayoutParams.topMargin = (int) context.getResources().getDimension(com.android.hw.vmalldata.R.dimen.cart_margin_top);
            linearLayoutParams.setMarginStart((int) context.getResources().getDimension(com.android.hw.vmalldata.R.dimen.font12));
            cartNumBadge.setLayoutParams(linearLayoutParams);
            cartNumBadge.setText(String.valueOf(event.obtainCartnum()));
        } else {
            cartNumBadge.setVisibility(VISIBLE);
            cartNumBadge.setBackgroundResource(com.android.hw.vmalldata.R.drawable.shopcart_num_99_bg_purple_blue);
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            linearLayoutParams.width = (int) context.getResources().getDimension(com.android.hw.vmalldata.R.dimen.font22);
            linearLayoutParams.height = (int) context.getResources().getDimension(com.android.hw.vmalldata.R.dimen.font16);
            linearLayoutParams.topMargin = (int) context.getResources().getDimension(com.android.hw.vmalldata.R.dimen.cart_margin_top);
            linearLayoutParams.setMarginStart((int) context.getResources().getDimension(com.android.hw.vmalldata.R.dimen.font12));
            cartNumBadge.setLayoutParams(linearLayoutParams);
            if (event.obtainCartnum() < 100) {
                cartNumBadge.setText(String.valueOf(event.obtainCartnum()));
            } else {
                cartNumBadge.setText(getResources().getString(com.android.hw.vmalldata.R.string.search_bar_99));
            }
        }
    }

    /**
     * Receives the category state as it was before the tap flipped it.
     */
    public interface CategoryToggleListener {
        void onToggle(boolean selected);
    }

    /**
     * Reports a click on this title component.
     *
     * @param title clicked item
     */
    final void reportTitleClick(final String title) {
        // Page id and type are turned into strings by concatenation; the location is always "0"
        // and the index always "1".
        ReportMoudleBean moudleBean = new ReportMoudleBean();
        moudleBean.setPageId(titleData.getRelatedPageId() + "");
        moudleBean.setPageType(titleData.getRelatedPageType() + "");
        moudleBean.setComId(titleData.getCardId());
        moudleBean.setComName(CommonTitleView.this.getClass().getSimpleName());
        moudleBean.setTitle(title);
        moudleBean.setLocation("0");
        moudleBean.setIndex("1");
        // Sends the click under a fixed event code; titleData must already be bound, because the
        // page id, page type and card id are all read from it.
        DapReportManager.getInstance().reportComponentClick(getContext(), "110000201", moudleBean);
    }
}
