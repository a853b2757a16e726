/*
 * Fills its whole area with a horizontal linear gradient through five colour resources, from the
 * left edge to the right edge. It rebuilds the paint and shader on every draw from the view's
 * current width and height.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.android.hw.vmalldata.R;

public class MyLinearGradientView extends View {
	
	public MyLinearGradientView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyLinearGradientView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyLinearGradientView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Size is read on each draw, so after a resize the gradient and rectangle match the new
		// bounds.
		int mWidth = getWidth();
		int mHeight = getHeight();
        //五个位置点的颜色值（position）
        int pos1Color = getResources().getColor(R.color.tab_gradient_position_1);
        int pos2Color = getResources().getColor(R.color.tab_gradient_position_2);
        int pos3Color = getResources().getColor(R.color.tab_gradient_position_3);
        int pos4Color = getResources().getColor(R.color.tab_gradient_position_4);
        int pos5Color = getResources().getColor(R.color.tab_gradient_position_5);
        //新建画笔
        Paint testPaint = new Paint();
        //渐变
        LinearGradient linearGradient = new LinearGradient(0, 0,
        		mWidth, 0,
                new int[]{pos1Color, pos2Color, pos3Color, pos4Color, pos5Color}, null, Shader.TileMode.CLAMP);
        // The opaque paint color keeps the gradient at full alpha across the full width and height.
        testPaint.setColor(Color.parseColor("#FF000000"));
        // The null positions array spreads the five colours evenly, at 0, 25, 50, 75 and 100
        // percent of the width. The gradient varies along x only, so every row of the rectangle
        // shows the same colours.
        testPaint.setShader(linearGradient);
        //画
        canvas.drawRect(0, 0, mWidth, mHeight, testPaint);
		
	}
	
}
