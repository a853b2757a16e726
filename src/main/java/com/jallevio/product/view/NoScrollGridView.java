/*
 * A grid that measures itself tall enough for all its rows instead of scrolling, for use inside
 * another scrolling container.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class NoScrollGridView extends GridView {

	public NoScrollGridView(Context context, AttributeSet attrs) 
	{  
		super(context, attrs);  
	} 
	
	public NoScrollGridView(Context context) 
	{  
		super(context);
	}
	
	public NoScrollGridView(Context context, AttributeSet attrs, int defStyle)  
	{  
		super(context, attrs, defStyle);  
	}  
	
	@Override  
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)  
	{  
	    // A measure spec keeps its size in the low 30 bits, and MAX_VALUE >> 2 fits there while
	    // imposing no practical limit; AT_MOST lets the grid take its full content height.
	    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);  
	    super.onMeasure(widthMeasureSpec, expandSpec);  
	}  

}
