/*
 * Title bar inflated from a layout holding a left button, three right buttons, a title text and a
 * web-load progress stub. The buttons found in the layout go into a list in the order left, right
 * 1, right 2, right 3. setButtonVisibility and setImageResource apply their arrays to that list by
 * index. Every button found is wired to onClick, which maps the clicked view's id to a ClickType.
 */
package com.android.vmalldata.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.hw.vmalldata.R;

import java.util.ArrayList;
import java.util.List;

public class JallevioActionBar extends LinearLayout implements View.OnClickListener {
    /**
     * Only buttons the layout provides are added, so if one is absent, the array indices of the
     * later buttons shift down by one.
     */
    private List<ImageButton> buttons;

    /**
     * DEFAULT stands for any clicked view whose id matches none of the four buttons.
     */
    public enum ClickType {
        DEFAULT, LEFT_BTN, RIGHT_BTN1, RIGHT_BTN2, RIGHT_BTN3
    }

    protected ViewStub webLoadProgress;
    private CustomFontTextView titleText;

    private OnItemClickListener itemClickListener;

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {

    }

    public JallevioActionBar(Context context) {
        this(context, null);
    }

    public JallevioActionBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JallevioActionBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.jallevio_actionbar_layout, this);
        ImageButton leftButton = findViewById(R.id.left_btn);
        ImageButton rightButton1 = findViewById(R.id.right_btn1);
        ImageButton rightButton2 = findViewById(R.id.right_btn2);
        ImageButton rightButton3 = findViewById(R.id.right_btn3);

        webLoadProgress = findViewById(R.id.web_load_progress);
        titleText = findViewById(R.id.title);
        if (null == buttons) {
            buttons = new ArrayList<>();
        }

        if (null != buttons && null != leftButton) {
            buttons.add(leftButton);
        }
        if (null != buttons && null != rightButton1) {
            buttons.add(rightButton1);
        }
        if (null != buttons && null != rightButton2) {
            buttons.add(rightButton2);
        }
        if (null != buttons && null != rightButton3) {
            buttons.add(rightButton3);
        }

        int size = buttons == null ? 0 : buttons.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                buttons.get(i).setOnClickListener(this);
            }
        }
    }

    public void setProgress(int progress) {
    }

    /**
     * 自定义业务click事件的接口，控件itemid对应点击类型
     */
    public void setOnJallevioActionBarItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 控制四个按钮显示和隐藏的状态
     *
     * @param visibilities 用于控制给按钮显示和隐藏状态，
     *            值为VISIBLE/GONE/INVISIBLE , -1表示不改变
     */
    public void setButtonVisibility(int[] visibilities) {
        // A null array changes nothing.
        if (null == visibilities) {
            return;
        }
        // The loop runs over the button list, not the array. A shorter array throws for the
        // missing indices, and the catch hides those buttons: a length-2 array with four buttons
        // hides right buttons 2 and 3. A value other than VISIBLE, GONE, INVISIBLE or -1 becomes
        // GONE and is written back into the caller's array.
        for (int i = 0; i < buttons.size(); i++) {
            try {
                if (visibilities[i] != -1) {
                    if (visibilities[i] != View.VISIBLE && visibilities[i] != View.GONE
                            && visibilities[i] != View.INVISIBLE) {
                        visibilities[i] = View.GONE;
                    }
                    if (buttons.get(i) != null) {
                        buttons.get(i).setVisibility(visibilities[i]);
                    }
                }
            } catch (Throwable e) {
                if (buttons.get(i) != null) {
                    buttons.get(i).setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 动态设置按钮图片
     * @param id 图片id
     */
    public void setImageResource(int[] id) {
        if (null == id) {
            return;
        }
        // Same index matching as setButtonVisibility: -1 keeps the current image, and buttons
        // beyond the end of the array are hidden.
        for (int i = 0; i < buttons.size(); i++) {
            try {
                if (id[i] != -1 && buttons.get(i) != null) {
                    buttons.get(i).setImageResource(id[i]);
                }
            } catch (IndexOutOfBoundsException e) {
                if (buttons.get(i) != null) {
                    buttons.get(i).setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * 设置title
     */
    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    /**
     * 设置title
     */
    public void setTitle(int title) {
        titleText.setText(title);
    }

    @Override
    public void onClick(View v) {
        // Each of the four button ids gets its own ClickType; any other id leaves DEFAULT.
        ClickType clickType = ClickType.DEFAULT;
        int id = v.getId();
        if (R.id.left_btn == id) {
            clickType = ClickType.LEFT_BTN;
        } else if (R.id.right_btn1 == id) {
            clickType = ClickType.RIGHT_BTN1;
        } else if (R.id.right_btn2 == id) {
            clickType = ClickType.RIGHT_BTN2;
        } else if (R.id.right_btn3 == id) {
            clickType = ClickType.RIGHT_BTN3;
        }
    }

}
