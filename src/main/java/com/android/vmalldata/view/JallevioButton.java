/*
 * Button whose look comes from two styled attributes. The size attribute sets minimum width,
 * height and text size, and the level attribute picks a background and text colour through
 * applyLevel. A Font attribute can switch the typeface to one loaded from the app's assets. For
 * some levels the text colour depends on the enabled state, so applyLevel keeps a colour code in
 * textColorState and setEnabled reapplies it through updateTextColor.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.android.hw.vmalldata.R;
import com.android.vmalldata.utils.UIUtils;

import app.core.LogMaker;

public class JallevioButton  extends Button {

	private Context context;

	/**
	 * Read from the level attribute, default 0, and passed to applyLevel once at construction.
	 */
	private int level;

	/**
	 * Size 0 (the default) gives a 70dp minimum width and 14dp text. Size 1 gives a 60dp minimum
	 * width, 20dp height and 11dp text. Sizes 2 and 3 set only the text size, to 15dp and 14dp.
	 * Any other value changes none of these.
	 */
	private int size;

	public static final int FONT_STYLE = R.styleable.Font_font_style;

	protected String fontName;

	public JallevioButton(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		// Both arrays are read before either is recycled; reading after recycle is not allowed.
		TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.JallevioButton, defStyle, 0);
		TypedArray fontTypeArray = context.obtainStyledAttributes(attrs, R.styleable.Font);

		level = obtainStyledAttributes.getInteger(R.styleable.JallevioButton_level, 0);
		size = obtainStyledAttributes.getInteger(R.styleable.JallevioButton_ovmallButtonSize, 0);
		fontName = fontTypeArray.getString(FONT_STYLE);
		obtainStyledAttributes.recycle();
		fontTypeArray.recycle();
		LogMaker.getInstance().logInfo("JallevioButton", "level = " + level);

		setGravity(Gravity.CENTER);
		if (size == 0)
		{
			setMinWidth(UIUtils.dpToPx(getContext(), 70));
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		} else if (size == 1)
		{
			setMinWidth(UIUtils.dpToPx(getContext(), 60));
			setHeight(UIUtils.dpToPx(getContext(), 20));
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
		} else if (size == 2) {
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		} else if (size == 3) {
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
		}

		applyLevel(level);
		// FONT_MEDIUM and any other non-empty name both load fonts/Font_Medium.ttf, the latter
		// through setTypeface(Context); an empty or absent name keeps the default typeface.
		if (!TextUtils.isEmpty(fontName)) {
			if (fontName.equals("FONT_MEDIUM")) {
				setTypeface(context, "fonts/Font_Medium.ttf");
			} else
				setTypeface(context);
		}
	}

	public JallevioButton(final Context context) {
		this(context, null, 0);
		this.context = context;
	}

	public JallevioButton(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
		this.context = context;
	}

	public void setTypeface(Context text) {
		setTypeface(text, "fonts/Font_Medium.ttf");
	}

	public void setTypeface(Context text, String FONT_ASSETS_PATH) {
		// A null context leaves the typeface unchanged.
		if (text != null) {
			android.graphics.Typeface typeface = Typeface.createFromAsset(text.getAssets(), FONT_ASSETS_PATH);
			setTypeface(typeface);
		}
	}

	@Override
	public void setEnabled(final boolean enabled) {
		super.setEnabled(enabled);
		// Reapplies the colour code set by the last level; a code of 0 makes updateTextColor
		// change nothing.
		updateTextColor(enabled, textColorState);
	}

	/**
	 * Is 0 unless the last applied level called updateTextColor.
	 */
	private int textColorState = 0;

	/**
	 * Alpha and textColorState are reset first. Without that, level 6's 0.3 alpha, or an earlier
	 * enabled-dependent colour, would carry over into the new level. Levels whose colour depends
	 * on enabled state go through updateTextColor with code 2 or 3. Levels other than 0 to 11 and
	 * 100 keep the current background and text colour.
	 */
	public final void applyLevel(final int level) {
		setAlpha(1.0f);
		textColorState = 0;
		switch (level) {
		case 0:
			this.setBackgroundResource(R.drawable.dialog_btn_selector);
			this.setTextColor(getResources().getColor(R.color.white));
			break;
		case 1:
			this.setBackgroundResource(R.drawable.big_btn_orange);
			this.setTextColor(getResources().getColor(R.color.white));
			break;
		case 2:
			setBackgroundResource(R.drawable.dialog_btn_normal);
			updateTextColor(isEnabled(), 3);
			break;
		case 3:
			this.setBackgroundResource(R.drawable.big_btn_white);
			updateTextColor(isEnabled(), 2);
			break;
		case 4:
			setBackgroundResource(R.drawable.vmallbtn_level4_bgcolor);
			setTextColor(getResources().getColorStateList(R.drawable.prd_detail_buy_text_selector));
			break;
		case 5:
			setBackgroundResource(R.drawable.prd_detail_add2cart_bg_selector);
			setTextColor(getResources().getColorStateList(R.drawable.prd_detail_add2cart_text_selector));
			break;
		case 6:
			setBackgroundResource(R.color.home_goods_price_color);
			setAlpha(0.3F);
			setTextColor(getResources().getColor(R.color.white));
			break;
		case 7:
			setBackgroundResource(R.drawable.dialog_btn_positive);
			updateTextColor(isEnabled(), 3);
			break;
		case 8:
			setBackgroundResource(R.drawable.dialog_btn_negative);
			updateTextColor(isEnabled(), 2);
			break;
		case 9:
			setBackgroundResource(R.drawable.dialog_btn_normal);
			updateTextColor(isEnabled(), 3);
			break;
		case 10:
			setBackgroundResource(R.color.without_product);
			setTextColor(getResources().getColor(R.color.font_color_9));

			break;
		case 11:
			setBackgroundResource(R.drawable.dialog_btn_single);
			updateTextColor(isEnabled(), 2);
			break;
		case 100: // 透明无边框按钮
			setBackgroundColor(getResources().getColor(R.color.transparent));
			updateTextColor(isEnabled(), 3);
			break;
		default:
			break;
		}
	}

	/**
	 * The code is stored before the switch so setEnabled can repeat it. Code 2 uses time_title
	 * when enabled and font_color_9 when disabled, and code 4 always uses font_color_9. Any other
	 * code, including 0, leaves the text colour as it is.
	 */
	private void updateTextColor(final boolean enabled, int textColorState) {
		this.textColorState = textColorState;
		switch (textColorState) {

		case 2:

			setTextColor(enabled ? getResources().getColor(R.color.time_title)
					: getResources().getColor(R.color.font_color_9));
			break;
		case 3:
			setTextColor(enabled ? getResources().getColor(R.color.jallevio_default_red)
					: getResources().getColor(R.color.jallevio_default_red));
			break;
		case 4:
			setTextColor(getResources().getColor(R.color.font_color_9));
			break;
		}
	}

}
