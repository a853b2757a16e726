/*
 * Image view that draws its bitmap through baseMatrix followed by suppMatrix, where suppMatrix
 * holds the zoom and pan. Each change to suppMatrix is followed by rebuilding drawMatrix from both
 * matrices and installing it. setImageBitmap fits and centres the image on the screen, and onDraw
 * pulls the image back into the view before each draw. zoomTo caps the requested scale between
 * minScale and 4, and the animate methods spread a change over 200 ms on the view's Handler.
 * Pressing back while zoomed past 1 returns to scale 1.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.android.vmalldata.constant.Constants;
import com.ixlavik.framework.utils.StringSplitUtils;

@SuppressLint("ViewConstructor")
public final class ZoomImageView extends ImageView {
	
	public int imageWidth;
	public int imageHeight;
	public float baseScale;
	/**
	 * Lower zoom bound, rewritten on every getMatrixScale call. It is 0 until the first scale
	 * read, and zoomTo clamps against the value left by the previous read.
	 */
	private float minScale;
	protected Matrix baseMatrix = new Matrix();
	/**
	 * Zoom and pan applied on top of baseMatrix; getScale reports its index-0 value.
	 */
	protected Matrix suppMatrix = new Matrix();
	protected Handler handler = new Handler();
	private final Matrix drawMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	private Bitmap bitmap = null;
	private int defaultIndex = -1;
	private int lastIndex = -1;

	public ZoomImageView(Context context) {
		super(context);
		// ImageView only honours setImageMatrix when the scale type is MATRIX.
		setScaleType(ScaleType.MATRIX);
	}

	public final void setImageWidth(int i) {
		imageWidth = i;
	}

	public final void setImageHeight(int i) {
		imageHeight = i;
	}

	 @Override
	    public final boolean onKeyDown(int keyCode, KeyEvent event) {
	        // The first back press is tracked and consumed so that onKeyUp can see isTracking.
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
	            event.startTracking();
	            return true;
	        }

	        return super.onKeyDown(keyCode, event);
	    }

	    @Override
	    public final boolean onKeyUp(int keyCode, KeyEvent event) {
	        if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking() && !event.isCanceled()) {
	            // Back only resets the zoom when the scale is past 1; it then scales about the
	            // view centre and consumes the key, and otherwise default handling runs.
	            if (getMatrixScale(suppMatrix) > 1.0f) {
	                zoomTo(1.0f, getWidth()/2.0f, getHeight()/2.0f);
	                return true;
	            }
	        }
	        return super.onKeyUp(keyCode, event);
	    }
	
	 @Override
	    public final void setImageBitmap(Bitmap bm) {
	        super.setImageBitmap(bm);
	        bitmap = bm;
	        // bm must be non-null, since its width is read at once.
	        imageWidth = bitmap.getWidth();
	        imageHeight = bitmap.getHeight();
	        // Fit-to-screen scale: a 1080x1920 screen and a 2160x1920 image give min(0.5, 1.0) =
	        // 0.5.
	        baseScale = Math.min(
	                Constants.getScreenWidth() / (float) imageWidth,
	                Constants.getScreenHeight() / (float) imageHeight);
	        zoomTo(baseScale, Constants.getScreenWidth() / 2f,
	                Constants.getScreenHeight() / 2f);
	        // Continuing that example, the image becomes 1080x960, so paddingX is 0 and paddingY
	        // is (1920 - 960) / 2 = 480, centring it vertically.
	        float newImageWidth = imageWidth * getMatrixScale(suppMatrix);
	        float newImageHeight = imageHeight * getMatrixScale(suppMatrix);
	        float screenWidth = Constants.getScreenWidth();
	        float screenHeight = Constants.getScreenHeight();
	        float paddingX = screenWidth - newImageWidth > 0 ? (screenWidth - newImageWidth)
	                / 2 : 0;
	        float paddingY = screenHeight - newImageHeight > 0 ? (screenHeight - newImageHeight)
	                / 2
	                : 0;
	        suppMatrix.postTranslate(paddingX, paddingY);
	        drawMatrix.set(baseMatrix);
	        drawMatrix.postConcat(suppMatrix);
	        setImageMatrix(drawMatrix);
	        drawMatrix.set(baseMatrix);
	        drawMatrix.postConcat(suppMatrix);
	        setImageMatrix(drawMatrix);
	    }

	    public final void translateBy(float x, float y) {
	        suppMatrix.postTranslate(x, y);
	        drawMatrix.set(baseMatrix);
	        drawMatrix.postConcat(suppMatrix);
	        setImageMatrix(drawMatrix);
	    }

		@Override
	    protected final void onDraw(Canvas canvas) {
	        // If clamping or drawing throws, the error is logged and the frame draws nothing.
	        try {
	            clampImageBounds();
	            super.onDraw(canvas);
	        } catch (Exception e) {
				LogMaker.getInstance().logError("JallevioImageView", "Exception: ");
	        }
	    }

	    // 计算边界边距
	    private void clampImageBounds() {
	        // Only a bitmap passed through setImageBitmap is clamped.
	        if (bitmap == null) {
				return;
			}
			drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawMatrix.mapRect(rect);

            float height = rect.height();
            float width = rect.width();
            float deltaY = 0, deltaX = 0;
            int viewHeight = getHeight();

            // When the image is shorter than the view it is centred; otherwise a gap at the top or
            // bottom is closed. For example, a view 1000 high with an image 800 high at top 50
            // gives deltaY = 200 / 2 - 50 = 50.
            if (height < viewHeight) {
				deltaY = (viewHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = getHeight() - rect.bottom;
			}

            int viewWidth = getWidth();
            // The same rule applies horizontally: an image 1500 wide in a 1080 view with left at
            // 30 gives deltaX = -30.
            if (width < viewWidth) {
                deltaX = (viewWidth - width) / 2 - rect.left;
            } else if (rect.left > 0) {
                deltaX = -rect.left;
            } else if (rect.right < viewWidth) {
                deltaX = viewWidth - rect.right;
            }
            translateBy(deltaX, deltaY);

            // Reapply the combined matrix
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(suppMatrix);
            setImageMatrix(drawMatrix);
	    }

	    public final float getScale() {
	        return getMatrixScale(suppMatrix);
	    }

	    /**
	     * Zooms to the given scale, limited to at most 4 and at least the
	     * minimum scale, around the point (centerX, centerY).
	     */
	    public final void zoomTo(float scale, float centerX, float centerY) {
	    	if (scale > 4) {
	    		scale = 4f;
	    	} else if (scale < minScale) {
	    		scale = minScale;
	    	}
	        // postScale multiplies, so the target is turned into a factor: going from 0.5 to 2
	        // gives 4. This read also refreshes minScale for the next call.
	        float deltaScale = scale / getMatrixScale(suppMatrix);
	        suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
	        drawMatrix.set(baseMatrix);
	        drawMatrix.postConcat(suppMatrix);
	        setImageMatrix(drawMatrix);
	        clampImageBounds();
	    }

	    public final void animateZoom(final float scale, final float centerX,
	            final float centerY) {
	        // Linear in elapsed time: going from 1 to 3 gives 0.01 per ms, so zoomTo gets 1.5 at
	        // 50 ms and exactly the target at 200 ms, subject to zoomTo's limits.
	        final float incrementPerMs = (scale - getMatrixScale(suppMatrix)) / 200f;
	        final float currentScale = getMatrixScale(suppMatrix);
	        final long startTime = System.currentTimeMillis();
	        handler.post(new Runnable() {
	        	@Override
	            public void run() {
	                long now = System.currentTimeMillis();
	                float currentMs = Math.min(200f, now - startTime);
	                float target = currentScale + (incrementPerMs * currentMs);
	                zoomTo(target, centerX, centerY);
	                if (currentMs < 200) handler.post(this);
	            }
	        });
	    }

	    public final void animateScrollY(final float dis) {
	        final float incrementPerMs = dis / 200f;
	        // Holds the offset applied so far, so each step translates only the difference: with
	        // dis 100 at 80 ms the offset is 40, and if 25 is already done the step is 15.
	        final float[] scrolled = {0f};
	        final long startTime = System.currentTimeMillis();
	        handler.post(new Runnable() {
	        	@Override
	            public void run() {
	                long now = System.currentTimeMillis();
	                float currentMs = Math.min(200f, now - startTime);
	                float offset = incrementPerMs * currentMs;
	                translateBy(0, offset - scrolled[0]);
	                scrolled[0] = offset;
	                if (currentMs < 200) handler.post(this);
	            }
	        });
	    }

	    // Also refreshes minScale from the screen width and the image width.
	    private float getMatrixScale(Matrix matrix) {
	        matrix.getValues(matrixValues);
	        // For example, a screen width of 1080 and an image width of 2160 give 1080 / 2 / 2160
	        // = 0.25.
	        minScale = Constants.getScreenWidth() / 2f / imageWidth;
	        return StringSplitUtils.safeGet(matrixValues, 0);
	    }


}
