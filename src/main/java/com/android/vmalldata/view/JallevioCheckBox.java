/*
 * A composite checkbox that inflates a layout holding a checkbox and a text label and sizes,
 * styles and labels the checkbox from the cb_* XML attributes. Every constructor runs initView,
 * which wires clicks on the surrounding layout and on the label back to onClick. onClick then
 * toggles the inner checkbox.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.hw.vmalldata.R;

public class JallevioCheckBox extends LinearLayout implements View.OnClickListener{

    /**
     * Exposed directly, so callers can read or listen to the checked state; setChecked only
     * forwards to it.
     */
    public CheckBox checkBox;
    private CustomFontTextView textView;

    private LinearLayout checkboxLayout;

    public JallevioCheckBox(Context context) {
        super(context);
        initView(context, null);
    }

    public JallevioCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public JallevioCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
    private void initView(Context context, AttributeSet attrs){
        final View view = inflate(context,R.layout.widget_checkbox,this);
        checkboxLayout = (LinearLayout) view.findViewById(R.id.checkbox_layout);

        checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        textView = (CustomFontTextView) view.findViewById(R.id.textview);

        // A null attrs from the one-argument constructor still yields a TypedArray, so every
        // lookup below falls back to its default.
        final TypedArray params = context.obtainStyledAttributes(attrs, R.styleable.CheckBox);
        // The default WRAP_CONTENT is -2, so an absent cb_width reads back as -2.0f and casts to
        // -2, keeping wrap_content. A value of 24dp becomes its pixel size, truncated.
        int width = (int) params.getDimension(R.styleable.CheckBox_cb_width,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int height = (int)params.getDimension(R.styleable.CheckBox_cb_height,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Null when cb_background is unset, which clears the checkbox background below.
        Drawable background = params.getDrawable(R.styleable.CheckBox_cb_background);

        LinearLayout.LayoutParams checkboxParams = new LinearLayout.LayoutParams(width,height);
        checkBox.setLayoutParams(checkboxParams);
        checkBox.setBackgroundDrawable(background);


        String text = params.getString(R.styleable.CheckBox_cb_text);
        // Recycled only after the last read; reading params after this point is not allowed.
        params.recycle();

        textView.setText(text);

        // Both listeners share onClick, so tapping the row or the label toggles the box.
        checkboxLayout.setOnClickListener(this);
        textView.setOnClickListener(this);
    }

    public void setChecked(boolean check){
        checkBox.setChecked(check);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Matching by id ignores any other view that might be given this listener.
        if(R.id.checkbox_layout == id || R.id.textview == id){
            checkBox.toggle();
        }
    }
}
