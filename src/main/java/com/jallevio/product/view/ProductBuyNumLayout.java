/*
 * Lets the user pick a purchase quantity with minus and plus buttons or by typing, and keeps it
 * within a derived maximum. Every change goes through the edit text: the buttons call applyNumber,
 * which writes the new value. The NumTextWatcher then parses the text into num, runs applyNumber
 * again to clamp it and restyle the buttons, and posts a ProductNumChange carrying num and fCode.
 * applyNumber reads purchaseLimit, quota and stockLimit on each call, so changes to them apply
 * from the next change of the count.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vmalldata.view.CustomFontEditText;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.ProductNumChange;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择数目 Layout
 */
public class ProductBuyNumLayout extends LinearLayout {

    CustomFontEditText numEdit;

    ImageView decreaseButton;

    ImageView increaseButton;

    private String fCode;


    /**
     * Current count, starting at 1; only the watcher assigns it, so a button press updates it
     * through the text that press writes.
     */
    private int num = 1;

    NumTextWatcher textWatcher;

    NumClickListener clickListener;

    /**
     * Caps the maximum in both branches of applyNumber; while it keeps its default 0, maxNum is 0
     * and any count of 1 or more is rewritten as "0".
     */
    public int purchaseLimit;

    /**
     * quota and stockLimit both treat null and 0 as no limit; a positive value lowers the maximum.
     */
    public Integer quota;

    public Integer stockLimit;

    private Context context;

    public ProductBuyNumLayout(Context context) {
        super(context);
        init(context);
    }

    public ProductBuyNumLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProductBuyNumLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 设置输入框是否可用
     */
    public void setEditTextFocusable(boolean isFoucus) {
        numEdit.setFocusable(isFoucus);
    }


    /**
     * 选择数目,输入框改变
     */
    final class NumTextWatcher implements TextWatcher {
        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable edit) {
            // Empty text, as when the user clears the field, leaves num unchanged, yet the event
            // below is still posted with the previous value.
            if (!BaseUtils.isEmpty(edit.toString())) {
                num = Integer.parseInt(edit.toString());
                // Passing false means applyNumber rewrites the text only when the value is above
                // maxNum, replacing it with maxNum; this watcher is then re-entered once with it.
                applyNumber(ProductBuyNumLayout.this, num,false);
            }
            // After a clamp the watcher is re-entered inside applyNumber and sets num to the
            // clamped value. Example: typing 6 with a maximum of 5 re-enters with 5 and posts 5,
            // then this outer call posts num, now also 5.
            ProductNumChange event = new ProductNumChange();
            event.setfCode(fCode);
            event.setNum(num);
            EventBus.getDefault().post(event);
        }

    }

    /**
     * 数目点击事件
     */
    final class NumClickListener implements OnClickListener {
        @Override
        public final void onClick(View button) {
            int id = button.getId();

            if (id == R.id.decrease) {
                // Minus stops at 1. Plus has no check here; applyNumber writes maxNum instead of a
                // value above it.
                if (num > 1) {
                    applyNumber(ProductBuyNumLayout.this, num - 1,true);
                }
            } else if (id == R.id.increase) {
                applyNumber(ProductBuyNumLayout.this, num + 1,true);
            }
        }
    }

    public void setFCode(String fCode){
        this.fCode = fCode;
    }

    private void init(Context context) {
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.prd_buy_num_layout, this);

        textWatcher = new NumTextWatcher();
        clickListener = new NumClickListener();

        decreaseButton = (ImageView) findViewById(R.id.decrease);
        increaseButton = (ImageView) findViewById(R.id.increase);
        numEdit = (CustomFontEditText)findViewById(R.id.prd_num);
        // The watcher is attached here, so every later setText, including the clamp in
        // applyNumber, runs it.
        numEdit.addTextChangedListener(textWatcher);


        decreaseButton.setOnClickListener(clickListener);
        increaseButton.setOnClickListener(clickListener);
    }

    /**
     * 通过 按钮设置 数目
     */
    public void setEditText(int num, boolean fromEditText) {
        // Writes only when fromEditText is true, which is what the buttons and the over-limit
        // clamp pass; other typed input passes false. Larger values are clamped, e.g. 1200 is
        // shown as "999".
        if (numEdit != null && fromEditText) {
            if (num > 999) {
                num = 999;
            }
            numEdit.setText(String.valueOf(num));
        }
    }

    /**
     * 更新 按钮样式
     */
    private void updateButtonState(ImageView btn, boolean enable) {
        // Swaps background and icon; any view other than increaseButton gets the minus icons.
        if (enable) {
            btn.setBackgroundResource(R.drawable.prd_buy_qty_enable);
            if (btn.equals(increaseButton)) {
                btn.setImageResource(R.drawable.prd_spec_plus);
            } else {
                btn.setImageResource(R.drawable.prd_spec_minus);
            }
        } else {
            btn.setBackgroundResource(R.drawable.prd_buy_qty_disable);
            if (btn.equals(increaseButton)) {
                btn.setImageResource(R.drawable.prd_plus_disable);
            } else {
                btn.setImageResource(R.drawable.prd_minus_disable);
            }
        }
    }

    /**
     * 设置 数目
     * @param layout
     * @param prodNum
     */
    static void applyNumber(ProductBuyNumLayout layout, int prodNum, boolean isBySelf) {
        // 无库存数、无限购时
        int maxNum;
        // Example: stockLimit null, quota 0 and purchaseLimit 5 take this branch with maxNum 5.
        // Typing 6 reaches the last case, which disables plus, keeps minus enabled and writes "5".
        if ((layout.stockLimit == null || layout.stockLimit == 0)
                && (layout.quota == null || layout.quota == 0)) {
            maxNum = Math.min(999, layout.purchaseLimit);
            if (prodNum < maxNum) {
                layout.setEditText(prodNum,isBySelf);
                if (1 >= prodNum) {
                    layout.updateButtonState(layout.decreaseButton, false);
                } else {
                    layout.updateButtonState(layout.decreaseButton, true);
                }
                layout.updateButtonState(layout.increaseButton, true);
            } else if (prodNum == maxNum) {
                if (1 >= prodNum) {
                    layout.updateButtonState(layout.decreaseButton, false);
                } else {
                    layout.updateButtonState(layout.decreaseButton, true);
                }
                layout.updateButtonState(layout.increaseButton, false);
                layout.setEditText(prodNum,isBySelf);
            } else {
                /*输入值超过最大数目*/
                if (1 >= prodNum - 1) {
                    // Here the minus state is judged from prodNum - 1, so a typed 2 over a maximum
                    // of 1 disables minus. The watcher's re-entry with the written maximum then
                    // restyles both buttons again.
                    layout.updateButtonState(layout.decreaseButton, false);
                } else {
                    layout.updateButtonState(layout.decreaseButton, true);
                }
                layout.updateButtonState(layout.increaseButton, false);
                layout.setEditText(maxNum, true);
            }
        } else { // 有 库存数,与限购时
            // Example: quota 10, stockLimit 3 and purchaseLimit 20 give min(999, 10) = 10, then
            // min(10, 3) = 3, then min(3, 20) = 3.
            maxNum = 999;
            if (!(layout.quota == null || layout.quota == 0)) {
                maxNum = Math.min(maxNum, layout.quota);
            }
            if (!(layout.stockLimit == null || layout.stockLimit == 0)) {
                maxNum = Math.min(maxNum, layout.stockLimit);
            }
            maxNum = Math.min(maxNum, layout.purchaseLimit);
            if (prodNum > maxNum) {
                // 输入超过最大数目
                if (1 >= prodNum - 1) {
                    layout.updateButtonState(layout.decreaseButton, false);
                } else {
                    layout.updateButtonState(layout.decreaseButton, true);
                }
                layout.updateButtonState(layout.increaseButton, false);
                // Writes with true whatever isBySelf was, so typed input above the maximum is
                // replaced on screen; this is the only case in which typed input causes a write.
                layout.setEditText(maxNum, true);
            } else if (prodNum == maxNum) {
                if (1 >= prodNum) {
                    layout.updateButtonState(layout.decreaseButton, false);
                } else {
                    layout.updateButtonState(layout.decreaseButton, true);
                }
                layout.updateButtonState(layout.increaseButton, false);
                layout.setEditText(prodNum,isBySelf);
            } else {
                // Below the maximum the value is written only for button presses, and typed text
                // stays as typed; minus is disabled at 1 or less.
                layout.setEditText(prodNum, isBySelf);
                if (1 >= prodNum) {
                    layout.updateButtonState(layout.decreaseButton, false);
                } else {
                    layout.updateButtonState(layout.decreaseButton, true);
                }
                layout.updateButtonState(layout.increaseButton, true);
            }
        }
    }


}
