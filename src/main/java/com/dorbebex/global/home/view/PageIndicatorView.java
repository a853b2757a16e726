/*
 * Row of dot images in which one dot is shown as selected. setSelectedPage gives the dot at the
 * chosen position the selected drawable and every other dot the normal one, so a position outside
 * the list leaves all dots normal.
 */
package com.dorbebex.global.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorbebex.global.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class PageIndicatorView extends LinearLayout {

    private Context context = null;

    // 点点大小
    private int dotSize = 14;

    // 点点间距
    private int dotSpacing = 3;

    // 点点列表
    private List<ImageView> dots = new ArrayList<>();

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int
            defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // dotSize and dotSpacing start as dp values (14 and 3) and are converted to pixels once
        // here, so after construction both hold pixels.
        dotSize = DensityUtil.dip2px(dotSize);
        dotSpacing = DensityUtil.dip2px(dotSpacing);
    }

    /**
     * @description 滚动到第几页
     */
    public void setSelectedPage(int position) {
        for (int i = 0; i < dots.size(); i++) {
            if (i == position) {
                dots.get(i).setImageResource(R.drawable.circle_indicator_selected);
            } else {
                dots.get(i).setImageResource(R.drawable.circle_indicator_normal);
            }
        }
    }
}
