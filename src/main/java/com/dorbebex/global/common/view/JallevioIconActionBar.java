/*
 * Builds a title bar by inflating its own layout: a title, an arrow view and three optional icon
 * slots. The constructor looks up all five child views once, and the setters then write to those
 * cached views. One click listener passed to setOnClickListener is shared by the arrow and all
 * three icons, so the listener has to tell them apart by the clicked view.
 */
package com.dorbebex.global.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbebex.global.R;

public class JallevioIconActionBar extends LinearLayout {

    private ImageView arrowView;

    private ImageView firstIconView;

    private ImageView secondIconView;

    private ImageView thirdIconView;

    private TextView titleText;

    public JallevioIconActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jallevio_bar_layout, this);
        titleText = findViewById(R.id.title_text);
        arrowView = findViewById(R.id.title_arrow);
        firstIconView = findViewById(R.id.title_first_icon);
        secondIconView = findViewById(R.id.title_second_icon);
        thirdIconView = findViewById(R.id.title_third_icon);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        arrowView.setOnClickListener(listener);
        firstIconView.setOnClickListener(listener);
        secondIconView.setOnClickListener(listener);
        thirdIconView.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * Each icon setter makes its slot visible before applying the drawable as a background, so
     * assigning an icon shows the slot whatever its earlier visibility.
     */
    public void setFirstIcon(int resId) {
        firstIconView.setVisibility(VISIBLE);
        firstIconView.setBackgroundResource(resId);
    }

    public void setSecondIcon(int resId) {
        secondIconView.setVisibility(VISIBLE);
        secondIconView.setBackgroundResource(resId);
    }

    public void setThirdIcon(int resId) {
        thirdIconView.setVisibility(VISIBLE);
        thirdIconView.setBackgroundResource(resId);
    }
}
