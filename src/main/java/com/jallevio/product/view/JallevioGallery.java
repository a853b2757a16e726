/*
 * Shows product images in a Gallery whose selected ZoomImageView can be pinch-zoomed, double-tap
 * zoomed, panned and closed with a tap. onTouchEvent passes each event to an inner GestureDetector
 * for taps and short flings, then to Gallery's own handling. The overridden onScroll decides
 * whether a drag pans the zoomed image or scrolls the gallery, and the ACTION_UP branch snaps the
 * image back vertically. Every handler re-reads the selected view into the shared selectedImage
 * field before using it.
 */
package com.jallevio.product.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.UIUtils;

import app.core.ZoomImageView;

/**
 * 
 * <p/>
 * 对商品图Gallery做出的自定义类，实现了对选中item手势操作的处理
 */
public class JallevioGallery extends Gallery
{
	private Context context;

	/**
	 * Unlike the two-argument constructor, this one neither sets flingThreshold nor installs the
	 * pinch listener.
	 */
	public JallevioGallery(Context context)
	{
		super(context);
		this.context = context;
		gestureDetector = new GestureDetector(new GestureListener());
	}

	public JallevioGallery(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		this.context = context;
		gestureDetector = new GestureDetector(new GestureListener());
	}

	public JallevioGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		// The threshold bounds both movement and, times four, velocity. A fling below both counts
		// as a tap-like gesture that closes the activity.
		flingThreshold = UIUtils.dpToPx(this.context, 30f);
		gestureDetector = new GestureDetector(new GestureListener());
		setOnTouchListener(new OnTouchListener() {
			// These fields live in the listener, so their values carry across the events of one
			// gesture.
			float startDistance;
			float startScale;
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				View view = getSelectedView();
				if(view instanceof ZoomImageView){
					selectedImage = (ZoomImageView) view;
					if(event.getAction() == MotionEvent.ACTION_DOWN){
						// Zero marks that the next two-finger move records the baseline distance
						// instead of zooming.
						startDistance = 0;
						startScale = selectedImage.getScale();
					}
					if(event.getAction() == MotionEvent.ACTION_MOVE){
					    if(event.getPointerCount() == 2){
					    	//缩放功能，当用户手指按下时候，开始判定方向
					    	float x = event.getX(0) - event.getX(1);
					    	float y = event.getY(0) - event.getY(1);
					    	//求出两点之间的距离
					    	float newDistance = (float) Math.sqrt((x*x + y*y));
					    	// Zoom is relative to the finger distance at the start of the pinch.
					    	// For example, fingers 200px apart at scale 1 that spread to 300px
					    	// give zoomTo(1.5).
					    	if(startDistance == 0){
					    		startDistance = newDistance;
					    	}else {
					    		float scale = newDistance / startDistance;
					    		// x/2 + getX(1) equals the midpoint (getX(0)+getX(1))/2, so the
					    		// zoom is centred between the fingers.
					    		float centerx = x / 2 + event.getX(1);
					    		float centery = y / 2 + event.getY(1);
					    		//实现图片对触点的缩放
					        	selectedImage.zoomTo(scale*startScale,centerx,centery);
					    	}
					    }
					}
				}
				// Returning false lets the event go on to onTouchEvent, so the gallery and the
				// gesture detector still see it.
				return false;
			}
		});
	}
	private GestureDetector gestureDetector;
	private ZoomImageView selectedImage;
	
    final class GestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent event)
        {
            // This fires only for a tap that is not part of a double tap.
            if (context != null && context instanceof GalleryActivity)
            {
                GalleryActivity activity = (GalleryActivity) context;
                activity.finish();
            }
            return super.onSingleTapConfirmed(event);
        }
        @Override
        public boolean onDoubleTap(MotionEvent event)
        {
        	View view = getSelectedView();
        	if(view instanceof ZoomImageView){
        		selectedImage = (ZoomImageView)view;
        		// Scales are rounded to two decimals before comparing, to absorb float drift. For
        		// example, 1.0049 against a base of 1.0 compares equal, so the image zooms to 4x
        		// about the screen centre. Otherwise it returns to baseScale.
        		if(Math.round(selectedImage.getScale() * 100)/100f != Math.round(selectedImage.baseScale*100)/100f){
        			selectedImage.animateZoom(selectedImage.baseScale, Constants.getScreenWidth() / 2f, Constants.getScreenHeight() / 2f);
        		}else{
        			selectedImage.animateZoom(4f, Constants.getScreenWidth() / 2f, Constants.getScreenHeight() / 2f);
        		}
        	}
        	return true;
        }
        @Override
        public boolean onFling(MotionEvent e1,
                MotionEvent e2, float velocityX, float velocityY)
        {
            float deltaX = e1.getX() - e2.getX();
            float deltaY =  e1.getY() - e2.getY();
            // Only small, slow flings close the activity. Larger ones fall through to the default
            // handling.
            if (Math.abs(deltaX) < flingThreshold && Math.abs(deltaY) < flingThreshold
            		&& Math.abs(velocityX) < flingThreshold*4
            		&& Math.abs(velocityY)< flingThreshold*4)
            {
                if (context != null && context instanceof GalleryActivity)
                {
                    GalleryActivity activity = (GalleryActivity) context;
                    activity.finish();
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    private int flingThreshold;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2,
    		float distanceX, float distanceY) {
		View view = getSelectedView();
        if (view instanceof ZoomImageView ) {
        	selectedImage = (ZoomImageView)view;
        	float[] f = new float[9];
        	Matrix matrix = selectedImage.getImageMatrix();
			matrix.getValues(f);
			//图片实时长度
        	float  imgHeight = selectedImage.imageHeight * selectedImage.getScale();
        	float imgWidth = selectedImage.imageWidth * selectedImage.getScale();
        	// Panning applies only when the scaled image is larger than the screen in some
        	// direction.
        	if((int)imgWidth > Constants.getScreenWidth() || (int)imgHeight > Constants.getScreenHeight()){
        		//图片左边缩进
        		float deltaX = f[Matrix.MTRANS_X];
        		//图片右边缩进
            	float currentDeltaX = deltaX + imgWidth;
        		Rect r = new Rect();
        		selectedImage.getGlobalVisibleRect(r);
        		if(distanceX>0){
            		// A positive left value means the gallery is partway between items, so it
            		// keeps scrolling.
            		if(r.left > 0){
                		super.onScroll(e1, e2, distanceX, distanceY);
            		}else{
                		// Once the image's right edge is on screen, further leftward drags scroll
                		// the gallery to the next item.
                		if(currentDeltaX <= Constants.getScreenWidth()){
                    		super.onScroll(e1, e2, distanceX, distanceY);
                		}else{
                    		selectedImage.translateBy(-distanceX,-distanceY);      		
                		}
            		}
            	}else if(distanceX<0){
            		// When the image's left edge is already inside the screen, rightward drags go
            		// to the gallery.
            		if(r.right == 0 || deltaX > 0){
                		super.onScroll(e1, e2, distanceX, distanceY);
            		}else{
                		selectedImage.translateBy(-distanceX,-distanceY);      		
            		}
            	}
            	//其他。相当于Y轴，不做处理
        	}else{
        		super.onScroll(e1, e2, distanceX, distanceY);
        	}
        }else{
    		super.onScroll(e1, e2, distanceX, distanceY);
        }
        return false;
    }
    /**
     * Each fling moves exactly one item by sending a directional key. A swipe to the right shows
     * the previous item.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e2.getX() > e1.getX()){
                onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
                onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;
    }
    @SuppressLint("ClickableViewAccessibility")
	@Override
    public boolean onTouchEvent(MotionEvent event) {
    	gestureDetector.onTouchEvent(event);
		if(event.getAction() == MotionEvent.ACTION_UP){
			View view = getSelectedView();
			if(view instanceof ZoomImageView){
				selectedImage = (ZoomImageView) view;
				//初始化Y轴
				if((int)(selectedImage.getScale() * selectedImage.imageWidth) > Constants.getScreenWidth() || 
						(int)(selectedImage.getScale() * selectedImage.imageHeight) > Constants.getScreenHeight()){
		    	}else{
		    		return super.onTouchEvent(event);
		    	}
				float[] f = new float[9];
	        	Matrix matrix = selectedImage.getImageMatrix();
				matrix.getValues(f);
				float deltaY = f[Matrix.MTRANS_Y];
	        	float currentDeltaY = deltaY + selectedImage.imageHeight * selectedImage.getScale();

	        	// A gap at the top scrolls the image up, and a gap at the bottom scrolls it down.
	        	// For example, with a screen height of 1920, an image top at -1500 and a scaled
	        	// height of 2000, the bottom sits at 500, so it scrolls by 1420.
	        	if(deltaY > 0){
	        		selectedImage.animateScrollY(-deltaY); 
	        	}
	        	if(currentDeltaY < Constants.getScreenHeight()){
	        		selectedImage.animateScrollY(Constants.getScreenHeight() - currentDeltaY);
	        	}
        	}
		} 
		return super.onTouchEvent(event);
    }
}
