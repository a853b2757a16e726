/*
 * Full-screen image browser started with an array of image URLs and a start index in its intent;
 * it shows them in a swipeable gallery with an n / total indicator and returns the last viewed
 * index when back is pressed. Each selection resets the pinch state and requests a high-quality
 * bitmap for that URL; when it arrives an ImageRefreshEvent passes through EventBus to onEvent,
 * which redraws the adapter on the main thread. onTouch turns a two-finger spread into a resize of
 * the selected item. dispose frees the adapter's bitmaps and loaders and can run twice, from back
 * and again from onDestroy.
 */
package com.jallevio.product.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.vmalldata.base.activity.BaseActivity;
import com.android.vmalldata.constant.Constants;
import com.android.vmalldata.utils.ActivityUtils;
import com.android.vmalldata.utils.PermissionUtils;
import com.android.vmalldata.utils.UIUtils;
import com.android.vmalldata.utils.image.ImageCallback;
import com.android.vmalldata.utils.image.ImageUtils;
import com.ixlavik.framework.base.SafeIntentEx;
import com.ixlavik.framework.utils.StringSplitUtils;
import com.jallevio.product.R;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.core.LogMaker;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 展示全屏图片浏览器界面，可以前后滑动图片，也可以缩放图片
 */
public class GalleryActivity extends BaseActivity implements View.OnTouchListener  {

    /**
     * 图片列表，来自XML
     */
    private JallevioGallery gallery;

    TextView indexText;

    private TextView indicatorDriver;

    TextView lengthText;

    private LinearLayout contentLayout;

    /**
     * 图片URL列表
     */
    String[] imageUrls;

    /**
     * 当前View的图片索引
     */
    int currentIndex;

    /**
     * 图片总数量
     */
    int imageCount;

    private GalleryAdapter adapter;

    /** 是否处于缩放状态 **/
    boolean isZooming = false;
    /** 缩放开始时两指间的初始距离 **/
    float startDistance = 0;
    /** 缩放过程中两指间的当前距离 **/
    float currentDistance = 0;
    /** 当前的缩放率 **/
    float scale = 1.0f;

    private String fromSource = "";

    /**
     * The title feature is requested before anything else because window features must be set
     * before any content is added.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        // 不显示抬头，使用全画面显示
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.imageview);

        // Registration happens before the URL check, so even the early finish path is matched by
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);

        View decorView = getWindow().getDecorView();
        // 状态栏使用浅色模式
        int uiOptions = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(uiOptions);

        // Screen size is written to Constants only while it is still 0, so an earlier stored value
        // is kept.
        if (Constants.getScreenWidth() == 0) {
            Constants.setScreenWidth(UIUtils.screenWidth(this));
        }
        if (Constants.getScreenHeight() == 0) {
            Constants.setScreenHeight(UIUtils.screenHeight(this));
        }

        SafeIntentEx intentEx = new SafeIntentEx(getIntent());
        imageUrls = intentEx.getStringArrayExtra("imageUrls");
        currentIndex = intentEx.getIntExtra("index", 0);
        fromSource = intentEx.getStringExtra("isFrom");
        // Without URLs there is nothing to show, so the activity closes before any view lookup;
        // dispose later finds adapter null and only clears fields.
        if (imageUrls == null || imageUrls.length == 0) {
            finish();
            return;
        }
        // 第一步：
        // 先解析页面XML，对应页面中的每个视图元素
        gallery = (JallevioGallery) findViewById(R.id.mygallery);
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        indexText = (TextView) findViewById(R.id.pic_indicater_index);
        indicatorDriver = (TextView) findViewById(R.id.pic_indicater_driver);
        lengthText = (TextView) findViewById(R.id.pic_indicater_length);

        // 第二步：
        // 为解析出来的元素设定对应的处理函数
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selecting another page resets zoom to 1.0, so a pinch on the previous image does
                // not carry over; any failure in the reset or the load is logged and swallowed,
                // leaving the indicator update below to run.
                try {
                    scale = 1.0f;
                    isZooming = false;
                    // 缩放开始时两指间的初始距离
                    startDistance = 0;
                    // 缩放过程中两指间的当前距离
                    currentDistance = 0;
                    currentIndex = position;
                    // The bitmap is not used here; the callback only posts a refresh event so
                    // onEvent redraws the adapter.
                    ImageUtils.getBitmapHighQualityy(StringSplitUtils.safeGet(imageUrls, currentIndex), new ImageCallback() {
                        @Override
                        public void onPostResult(final Bitmap imageBitmap) {
                            EventBus.getDefault().post(new ImageRefreshEvent());
                        }
                    });
                } catch (Throwable e) {
                    LogMaker.getInstance().logError("GalleryActivity", "exception");
                }
                // dispose sets indexText to null, so this check keeps a selection callback that
                // arrives after dispose from throwing.
                if (indexText != null && lengthText != null) {
                    // 修改当前选中项的编号
                    indexText.setText(String.valueOf(currentIndex + 1));
                    lengthText.setText(String.valueOf(imageCount));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // 无处理
            }
        });

        // 第四步：
        // 准备展示数据
        imageCount = imageUrls.length;

        adapter = new GalleryAdapter(this, imageUrls);

        // 去掉上下边缘的阴影
        gallery.setVerticalFadingEdgeEnabled(false);
        gallery.setHorizontalFadingEdgeEnabled(false);

        // 将图片列表部署到画面上
        gallery.setAdapter(adapter);
        // setY is in pixels, so the gallery sits 60 pixels below its layout position.
        gallery.setY(60);
        // 修改当前选中项的编号
        indexText.setText(String.valueOf(currentIndex + 1));
        lengthText.setText(String.valueOf(imageCount));

        // 自动滚到指定的图片
        gallery.setSelection(currentIndex);
    }
    /**
     * Order matters: the adapter is detached before its bitmaps are recycled, then each loader is
     * released and the map cleared. Because of the adapter null check, a second call, as after
     * back followed by onDestroy, only re-nulls the fields.
     */
    private void dispose() {
        LogMaker.getInstance().logDebug("GalleryActivity", "dispose");
        if (adapter != null) {
            if (gallery != null) {
                // 先解除图片列表与适配器的绑定，避免已回收的图片被继续绘制
                gallery.setAdapter(null);
            }
            if (adapter.bitmaps != null) {
                for (Bitmap bitmap : adapter.bitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                adapter.bitmaps = null;
            }

            for (Map.Entry<Integer, ImageRequest> entry : adapter.loaders.entrySet()) {
                entry.getValue().release();
            }

            adapter.loaders.clear();
            adapter = null;
        }
        indexText = null;
        imageUrls = null;
        gallery = null;
    }
    /**
     * Back returns the current index with RESULT_OK and disposes before finishing; other keys get
     * the default handling.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 发送intent，告知原来的页面当前图片的索引
            Intent returnIntent = new Intent();
            returnIntent.putExtra("index", currentIndex);
            setResult(Activity.RESULT_OK, returnIntent);
            // 画面结束
            dispose();
            finish();
            // 消费按下事件
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * dispose runs here too for exits that bypass the back key, and unregistering stops refresh
     * events reaching this destroyed instance.
     */
    @Override
    public void onDestroy() {
        LogMaker.getInstance().logDebug("GalleryActivity", "onDestroy");
        dispose();

        EventBus.getDefault().unregister(this);

        ActivityUtils.ActivityReleaseHW(this);

        super.onDestroy();
    }
    /**
     * Empty marker event; its arrival alone triggers the redraw in onEvent.
     */
    static class ImageRefreshEvent {

    }
    /**
     * Delivered on the main thread because notifyDataSetChanged updates views; after dispose the
     * adapter is null and the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final ImageRefreshEvent event) {
        if (adapter != null) {
            LogMaker.getInstance().logInfo("GalleryActivity","NOTIFY_IMAGEADAPTER");
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 计算两指间的距离
     *
     * @param event 触碰事件
     */
    private static float spacing(final MotionEvent event) {
        // Needs at least two pointers in the event; for points (0, 0) and (300, 400) it returns
        // 500.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
    /**
     * A second finger landing more than 5 pixels from the first starts zooming and lifting a
     * finger ends it. Each move that changes the finger distance by over 5 pixels adds change /
     * 428 to scale and lays the selected item out as a square of scale * 428 pixels. Example: from
     * 500 to 607 the change is 107, 107 / 428 = 0.25, so scale goes from 1.0 to 1.25 and the item
     * becomes 535 pixels square.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP match
        // whichever finger caused them.
        int count = event.getAction() & MotionEvent.ACTION_MASK;
        switch (count) {
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = spacing(event);// 缩放开始
                if (startDistance > 5f) {
                    // 设置动画状态为缩放开始
                    isZooming = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // 设置动画状态为缩放结束
                isZooming = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isZooming) {
                    // 缩放进行中
                    currentDistance = spacing(event);
                    // Finger distances under 5 pixels leave the event unconsumed and the scale
                    // unchanged.
                    if (currentDistance < 5f) {
                        return false;
                    }
                    // 放大
                    float scaleGap = (currentDistance - startDistance);
                    if (scaleGap == 0) {
                        return false;
                    }
                    if (Math.abs(scaleGap) > 5f) {

                        // 重新调整图片的大小
                        float endScale = (scaleGap / 428.0f);
                        Animation myAnimation_Scale = new ScaleAnimation(scale, scale + endScale,
                               scale, scale + endScale, Animation.RELATIVE_TO_SELF, 0.5f,
                                Animation.RELATIVE_TO_SELF, 0.5f);
                        myAnimation_Scale.setDuration(100);
                        myAnimation_Scale.setFillAfter(true);
                        myAnimation_Scale.setFillEnabled(true);

                        scale += endScale;
                        gallery.getSelectedView().setLayoutParams(
                                new Gallery.LayoutParams((int) (scale * 428.0f),
                                        (int) (scale * 428.0f)));
                        // Moving the baseline to the current distance makes each step incremental,
                        // so scale accumulates across moves instead of being measured from the
                        // first touch.
                        startDistance = currentDistance;
                    }
                    // While zooming, a move is consumed even when its change is 5 pixels or less
                    // and no resize was applied.
                    return true;
                }

        }
        return false;
    }



    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public void onPause() {

        super.onPause();

    }
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (PermissionUtils.isActivityPermissionResultEmpty(grantResults)) {
            // 权限请求结果为空
            return;
        }
    }
}
