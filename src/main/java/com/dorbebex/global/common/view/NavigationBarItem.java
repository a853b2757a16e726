/*
 * One tab of the bar. It shows an icon and label from XML attributes, or, when its URL fields hold
 * values, a downloaded static image or GIF for its selected and unselected looks. setOnSelected
 * picks a URL and a state, then hands loading to NavigationBarItemFileCallback or
 * NavigationBarItemGifCallback. Those callbacks write back into the package-visible fields here
 * (loaded flags, size limits, defaultLayout) and call setStateDrawables, setItemHeight or
 * showDefault. Static images go into a StateListDrawable background keyed on the selected state;
 * GIFs go into two stacked ImageViews whose visibility is swapped.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageUtils;
import com.android.vmalldata.view.CustomFontTextView;
import com.dorbebex.global.R;

import app.core.LogMaker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NavigationBarItem extends LinearLayout {
    private static final String TAG = "NavigationBarItem";
    private String   text  = "";
    private Drawable icon  = null;
    /**
     * 0 means the default icon, 1 a static image URL and 2 a GIF URL; set by setOnSelected and
     * read by setItemHeight and the GIF callback to choose a height limit.
     */
    int     state = 0;
    private String selectedUrl;
    private String unselectedUrl;
    private String unselectedGifUrl;
    private String selectedGifUrl;
    Context context;
    private CustomFontTextView tabText;
    private ImageView image;
    private ImageView gifImage;
    private ImageView selectedGifImage;
    /**
     * Both limits come from the screen width: heightLimit1 is width/7.5 and heightLimit2 is
     * width/6, so a 1080 px screen gives 144 and 180, with itemWidth 270.
     */
    int               heightLimit1;
    int               heightLimit2;
    int              itemWidth;
    ViewGroup        defaultLayout;
    /**
     * The callbacks set these once that look's image is in place, so later toggles show the
     * existing view instead of loading it again.
     */
    boolean          unselectedLoaded;
    boolean          selectedLoaded;

    public NavigationBarItem(Context context) {
        this(context, null);
    }

    public NavigationBarItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationBarItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.NavigationBarItem, defStyle, 0);
        // Index 0 of the NavigationBarItem styleable is read as the icon and index 1 as the text;
        // recycle has to come after both reads.
        icon = typedArray.getDrawable(0);
        text = typedArray.getString(1);
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.navigation_bar_item, this);

        gifImage = findViewById(R.id.tab_gif_image);
        selectedGifImage = findViewById(R.id.tab_gif_image_selected);
        image = findViewById(R.id.tab_image);
        tabText = findViewById(R.id.tab_text);
        defaultLayout = findViewById(R.id.rl_default);
        image.setImageDrawable(icon);
        tabText.setText(text);
        // The tab is a quarter of the screen wide, which matches the four tabs of the bar.
        itemWidth = UIUtils.screenWidth(context) / 4;
        heightLimit1 = (int) (UIUtils.screenWidth(context) / 7.5f);
        heightLimit2 = UIUtils.screenWidth(context) / 6;
    }

    public void setOnSelected(boolean selected) {
        LogMaker.getInstance().logDebug(TAG, "setOnSelected + " + selected + ", tabText = " + tabText.getText());
        String url = null;
        // A static URL wins over a GIF URL for the same look; with neither set, state drops to 0
        // and the default icon is shown.
        if (selected) {
            if (!TextUtils.isEmpty(selectedUrl)) {
                // 有选中的图片
                state = 1;
                url = selectedUrl;
            } else if (!TextUtils.isEmpty(selectedGifUrl)) {
                state = 2;
                url = selectedGifUrl;
            } else {
                state = 0;
            }
        } else {
            if (!TextUtils.isEmpty(unselectedUrl)) {
                state = 1;
                url = unselectedUrl;
            } else if (!TextUtils.isEmpty(unselectedGifUrl)) {
                state = 2;
                url = unselectedGifUrl;
            } else {
                state = 0;
            }
        }
        if (TextUtils.isEmpty(url)) {
            // 使用默认值
            showDefault();
            return;
        }
        // isGifUrl picks the loader even when the URL came from a static field, so a GIF link
        // there goes to the GIF views while state stays 1.
        if (UIUtils.isGifUrl(url)) {
            // Together the two tests load only when the wanted look is not loaded yet: selected
            // needs !selectedLoaded and unselected needs !unselectedLoaded. For example,
            // selected=true with selectedLoaded=true fails the inner test and falls through to
            // swap visibility.
            if (selected || !unselectedLoaded) {
                if (!selected || !selectedLoaded) {
                    ImageView imageView;
                    if (selected) {
                        // Each look has its own ImageView, so both GIFs can stay loaded and a
                        // toggle only changes visibility.
                        imageView = selectedGifImage;
                    } else {
                        imageView = gifImage;
                    }
                    // load gif
                    ImageUtils.bindGifImage(imageView, url, null,
                            new NavigationBarItemGifCallback(this, imageView, selected));
                    // The callback sets visibility when the load finishes.
                    return;
                }
            }
            if (selected) {
                selectedGifImage.setVisibility(View.VISIBLE);
                gifImage.setVisibility(View.INVISIBLE);
            } else {
                gifImage.setVisibility(View.VISIBLE);
                selectedGifImage.setVisibility(View.INVISIBLE);
            }
        } else {
            if (selected || !unselectedLoaded) {
                if (!selected || !selectedLoaded) {
                    ImageUtils.loadFile(url, new NavigationBarItemFileCallback(this, selected, url));
                    return;
                }
            }
            // Static images live in the background drawable, so both GIF views are hidden to let
            // it show through.
            gifImage.setVisibility(View.INVISIBLE);
            selectedGifImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Falls back to the XML icon and label: it hides both GIF views and clears any downloaded
     * background. Height 0 gives heightLimit1 for state 1, heightLimit2 for state 2 and 48 dp for
     * state 0.
     */
    final void showDefault() {
        defaultLayout.setVisibility(View.VISIBLE);
        gifImage.setVisibility(View.GONE);
        selectedGifImage.setVisibility(View.GONE);
        setBackground(null);
        setItemHeight(0);
    }

    /**
     * Clamps the height by state. State 1 keeps 1..heightLimit1-1 and otherwise uses heightLimit1.
     * State 2 keeps values strictly between the two limits and otherwise uses heightLimit2. Any
     * other state gets 48 dp. With limits 144/180 and state 2, 160 stays 160 while 100 becomes
     * 180.
     */
    final void setItemHeight(int height) {
        LinearLayout.LayoutParams layoutParams = null;
        if (state == 1) {
            if (height >= heightLimit1 || height <= 0) {
                layoutParams = new LinearLayout.LayoutParams(itemWidth, heightLimit1);
            } else {
                layoutParams = new LinearLayout.LayoutParams(itemWidth, height);
            }
        } else if (state == 2) {
            if (height <= heightLimit1 || height >= heightLimit2) {
                layoutParams = new LinearLayout.LayoutParams(itemWidth, heightLimit2);
            } else {
                layoutParams = new LinearLayout.LayoutParams(itemWidth, height);
            }
        } else {
            layoutParams = new LinearLayout.LayoutParams(itemWidth,
                    (int) UIUtils.dpToPx(context, 48));
        }
        // Bottom gravity aligns tabs of different heights along the bottom edge of the parent
        // LinearLayout.
        layoutParams.gravity = Gravity.BOTTOM;
        setLayoutParams(layoutParams);
    }

    /**
     * Adds one newly loaded image to the background StateListDrawable, creating one if the
     * background is something else, and keeps any entry already there for the other look; pass
     * null for the look that is not being set.
     */
    final void setStateDrawables(Drawable selected, Drawable unselected) {
        StateListDrawable stateListDrawable;
        Drawable background = getBackground();
        if (background instanceof StateListDrawable) {
            stateListDrawable = (StateListDrawable) getBackground();
        } else {
            stateListDrawable = null;
        }
        if (stateListDrawable == null) {
            stateListDrawable = new StateListDrawable();
            setBackground(stateListDrawable);
        }
        Drawable unselectedDrawable = findStateDrawable(stateListDrawable, false);
        Drawable selectedDrawable = findStateDrawable(stateListDrawable, true);

        // An existing selected entry is kept, so the first selected image added to this list stays
        // in place.
        if (selectedDrawable == null && null != selected) {
            stateListDrawable.addState(new int[]{android.R.attr.state_selected}, selected);
        }
        if (unselectedDrawable == null && null != unselected) {
            stateListDrawable
                    .addState(new int[]{-android.R.attr.state_selected}, unselected);
        } else {
            stateListDrawable.addState(new int[]{-android.R.attr.state_selected},
                    unselectedDrawable);
        }
        setBackground(stateListDrawable);
        // The default icon and label are hidden so the background image shows.
        defaultLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * A value of 0 leaves that color unchanged. The tint applies only to the default icon view,
     * not to downloaded backgrounds or GIFs.
     */
    public void setViewItemColor(int textColor, int drawableColor) {
        if (drawableColor != 0) {
            // 设置底部图标颜色
            image.setColorFilter(drawableColor);
        }
        if (textColor != 0) {
            tabText.setTextColor(textColor);
        }
    }

    /**
     * Uses reflection to call StateListDrawable's getStateCount, getStateSet and getStateDrawable,
     * and returns the drawable whose state set holds state_selected or its negation. It returns
     * null when no entry matches or reflection fails, and the caller treats that as no existing
     * entry.
     */
    private static Drawable findStateDrawable(StateListDrawable stateListDrawable,
                                              boolean selected) {
        // A negated attribute id is how StateListDrawable marks a state that must be absent.
        int state = selected ? android.R.attr.state_selected : -android.R.attr.state_selected;
        Drawable stateDrawable = null;
        try {
            Method getStateCountMethod = StateListDrawable.class.getDeclaredMethod("getStateCount");
            Method getStateSetMethod = StateListDrawable.class
                    .getDeclaredMethod("getStateSet", int.class);
            Method getStateDrawableMethod = StateListDrawable.class
                    .getDeclaredMethod("getStateDrawable", int.class);

            int count = (Integer) getStateCountMethod.invoke(stateListDrawable);

            // The last state set containing the wanted state wins
            for (int i = 0; i < count; i++) {
                int[] states = (int[]) getStateSetMethod.invoke(stateListDrawable, i);
                if (states != null && states.length > 0) {
                    for (int j = 0; j < states.length; j++) {
                        if (states[j] == state) {
                            stateDrawable = (Drawable) getStateDrawableMethod
                                    .invoke(stateListDrawable, i);
                            break;
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            LogMaker.getInstance().logError(TAG, "obtainDrawable NoSuchMethodException:");
        } catch (IllegalAccessException e) {
            LogMaker.getInstance().logError(TAG, "obtainDrawable IllegalAccessException:");
        } catch (InvocationTargetException e) {
            LogMaker.getInstance().logError(TAG, "obtainDrawable InvocationTargetException:");
        }
        return stateDrawable;
    }

}
