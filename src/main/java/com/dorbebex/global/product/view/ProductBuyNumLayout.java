/*
 * Quantity picker with minus and plus buttons around a numeric text field, capped by stock,
 * purchase limit, maxNum and 999. Button clicks pass the proposed value to updateNumState, which
 * writes it to the field through setEditText and sets both button images. The text watcher then
 * parses the field into buyNum, runs updateNumState again with isClick false so the text is
 * rewritten only when over the cap, and posts a ProductNumChange carrying fCode and buyNum on the
 * default EventBus. Callers set limitNum, stockNum and maxNum directly; all three are read on
 * every update.
 */
package com.dorbebex.global.product.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.vmalldata.view.CustomFontEditText;
import com.dorbebex.global.R;
import com.dorbebex.global.product.entities.ProductNumChange;
import com.ixlavik.framework.utils.BaseUtils;

import org.greenrobot.eventbus.EventBus;

public class ProductBuyNumLayout extends LinearLayout {
    private final String tag = "ProductBuyNumLayout";
    ImageView decreaseView;
    QuantityClickListener clickListener;
    CustomFontEditText numEditText;
    QuantityTextWatcher textWatcher;
    ImageView increaseView;
    /**
     * Nullable caps; null and 0 both mean no cap from that source, as isNullOrZero decides.
     */
    public Integer limitNum;
    public Integer stockNum;
    /**
     * Always part of the cap; left at its default 0 it caps the quantity at 0, so any positive
     * value is replaced by 0.
     */
    public int maxNum;
    private Context context;
    /**
     * Last value parsed from the field; empty text leaves it unchanged.
     */
    private int buyNum = 1;
    /**
     * Sent with every ProductNumChange; null until setFCode is called.
     */
    private String fCode;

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

    public void setEditTextFocusable(boolean hasFocus){
        this.numEditText.setFocusable(hasFocus);
    }

    public void setFCode(String fCode){
        this.fCode = fCode;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(this.context).inflate(R.layout.prd_buy_num_layout, this);
        textWatcher = new QuantityTextWatcher();
        clickListener = new QuantityClickListener();
        decreaseView = (ImageView) findViewById(R.id.decrease);
        increaseView = (ImageView) findViewById(R.id.increase);
        numEditText = (CustomFontEditText) findViewById(R.id.prd_num);
        numEditText.addTextChangedListener(textWatcher);
        decreaseView.setOnClickListener(clickListener);
        increaseView.setOnClickListener(clickListener);
    }

    /**
     * Writes only when isClick is true, so watcher-driven updates never rewrite the field while
     * the user types; values above 999 are written as 999.
     */
    public void setEditText(int num, boolean isClick) {
        if(numEditText!=null && isClick){
            if (num > 999) {
                num = 999;
            }
            numEditText.setText(String.valueOf(num));
        }
    }

    final class QuantityClickListener implements View.OnClickListener {
        public final void onClick(View view) {
            switch (view.getId()) {
                case R.id.decrease:
                    // The minus button never proposes a value below 1.
                    if (buyNum > 1) {
                        updateNumState(ProductBuyNumLayout.this, buyNum - 1, true);
                    }
                    break;
                case R.id.increase:
                    // updateNumState writes the new value if it is within the cap; otherwise it
                    // writes the cap.
                    updateNumState(ProductBuyNumLayout.this, buyNum + 1, true);
                    break;
            }
        }
    }

    final class QuantityTextWatcher implements TextWatcher {
        public final void afterTextChanged(Editable editable) {
            // Non-empty text must parse as an int, since Integer.parseInt throws
            // NumberFormatException otherwise. Empty text skips the update but still posts the
            // previous buyNum.
            if (!BaseUtils.isEmpty(editable.toString())) {
                buyNum = Integer.parseInt(editable.toString());
                // With isClick false, a value within the cap only updates the buttons. A value
                // over it is written back as the cap, which re-enters this method, so two events
                // are posted, both with the capped value: typing 1500 with cap 999 rewrites the
                // field to 999 and both posts send 999.
                updateNumState(ProductBuyNumLayout.this, buyNum, false);
            }
            ProductNumChange productNumChange = new ProductNumChange();
            productNumChange.setfCode(fCode);
            productNumChange.setNum(buyNum);
            EventBus.getDefault().post(productNumChange);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    private static boolean isNullOrZero(Integer num) {
        if (num == null || num == 0) {
            return true;
        }
        return false;
    }

    /**
     * Swaps both background and icon; the icon pair is chosen by whether imageView is
     * increaseView, so any other view gets the minus icons.
     */
    private void updateButton(ImageView imageView, boolean isEnable) {
        int imgResource;
        if (isEnable) {
            imageView.setBackgroundResource(R.drawable.prd_buy_qty_enable);
            if (imageView.equals(increaseView)) {
                imgResource = R.drawable.prd_spec_plus;
            } else {
                imgResource = R.drawable.prd_spec_minus;
            }
            imageView.setImageResource(imgResource);
        } else {
            imageView.setBackgroundResource(R.drawable.prd_buy_qty_disable);
            if (imageView.equals(increaseView)) {
                imgResource = R.drawable.prd_plus_disable;
            } else {
                imgResource = R.drawable.prd_minus_disable;
            }
            imageView.setImageResource(imgResource);
        }
    }

    // Caps the quantity by limit, stock, maximum and 999, then updates the text and the buttons' states
    private static void updateNumState(ProductBuyNumLayout productBuyNumLayout, int orderNum, boolean isClick) {
        int min;
        // Without stock or limit the cap is min(999, maxNum).
        if (isNullOrZero(productBuyNumLayout.stockNum) && isNullOrZero(productBuyNumLayout.limitNum)) {
            min = productBuyNumLayout.maxNum;
            min = Math.min(999, min);
            if (orderNum < min) {
                productBuyNumLayout.setEditText(orderNum, isClick);
                if (1 >= orderNum) {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, false);
                } else {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, true);
                }
                productBuyNumLayout.updateButton(productBuyNumLayout.increaseView, true);
            } else if (orderNum == min) {
                if (1 >= orderNum) {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, false);
                } else {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, true);
                }
                productBuyNumLayout.updateButton(productBuyNumLayout.increaseView, false);
                productBuyNumLayout.setEditText(orderNum, isClick);
            } else {
                // Over the cap the text is replaced by the cap, and the minus state is judged from
                // one below the requested value.
                if (1 >= orderNum - 1) {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, false);
                } else {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, true);
                }
                productBuyNumLayout.updateButton(productBuyNumLayout.increaseView, false);
                productBuyNumLayout.setEditText(min, true);
            }
        } else {
            // Cap from the limit (999 when there is none), then stock, then maxNum: limit 5, stock
            // 3 and maxNum 10 give min(999,5)=5, min(5,3)=3 and min(3,10)=3.
            min = Math.min(999, !isNullOrZero(productBuyNumLayout.limitNum) ? productBuyNumLayout.limitNum.intValue() : 999);
            int stockNum = !isNullOrZero(productBuyNumLayout.stockNum) ? Math.min(min, productBuyNumLayout.stockNum.intValue()) : min;
            int maxNum = productBuyNumLayout.maxNum;
            min = Math.min(stockNum, maxNum);
            // Over the cap, for example 4 with cap 3: minus stays enabled since 4-1 is 3, plus is
            // disabled, and the field is rewritten to 3 even for typed input.
            if (orderNum > min) {
                if (1 >= orderNum - 1) {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, false);
                } else {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, true);
                }
                productBuyNumLayout.updateButton(productBuyNumLayout.increaseView, false);
                productBuyNumLayout.setEditText(min, true);
            } else if (orderNum == min) {
                if (1 >= orderNum) {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, false);
                } else {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, true);
                }
                productBuyNumLayout.updateButton(productBuyNumLayout.increaseView, false);
                productBuyNumLayout.setEditText(orderNum, isClick);
            } else {
                // Below the cap plus stays enabled and minus is disabled only at 1 or less; a
                // typed 0 stays in the field with minus disabled.
                productBuyNumLayout.setEditText(orderNum, isClick);
                if (1 >= orderNum) {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, false);
                } else {
                    productBuyNumLayout.updateButton(productBuyNumLayout.decreaseView, true);
                }
                productBuyNumLayout.updateButton(productBuyNumLayout.increaseView, true);
            }
        }
    }
}
