/*
 * Quantity stepper for one cart line: a minus button, a count and a plus button inflated into a
 * horizontal row. The owner sets the ceiling with setMinLimit and the starting count with
 * setEditText. onClick moves the count by one within 1 to minLimit, reports the new value to
 * changeListener, then redraws. updateDisplay resizes the count text and picks the button
 * drawables from the current count.
 */
package com.dorbebex.global.cart.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.utils.UIUtils;
import com.dorbebex.global.R;
import com.ixlavik.framework.utils.BaseUtils;

import app.core.CartQtyEditor;
import app.core.SelectionListener;

public class CartProEditNumLayout extends LinearLayout implements View.OnClickListener, CartQtyEditor {
    private int quantity = 1;
    private int minLimit;
    private TextView numberText;
    private RelativeLayout decreaseLayout;
    private RelativeLayout increaseLayout;
    private ImageView decreaseImage;
    private ImageView increaseImage;

    public SelectionListener changeListener;

    public CartProEditNumLayout(Context context) {
        this(context, null);
    }

    public CartProEditNumLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartProEditNumLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        inflate(context, R.layout.cart_edit_num, this);

        // The ceiling is 999 until setMinLimit runs; despite the name, this value caps increases,
        // not decreases.
        this.minLimit = 999;

        this.decreaseImage = (ImageView) findViewById(R.id.decrease);
        this.increaseImage = (ImageView) findViewById(R.id.increase);
        this.decreaseLayout = (RelativeLayout) findViewById(R.id.decreaselayout);
        this.increaseLayout = (RelativeLayout) findViewById(R.id.increaselayout);
        this.numberText = (TextView) findViewById(R.id.prd_edit_num);

        decreaseLayout.setOnClickListener(this);
        increaseLayout.setOnClickListener(this);
        // The count text has no branch in onClick, so tapping it only runs the fast-click and
        // network checks, which may show the offline toast.
        numberText.setOnClickListener(this);
    }

    @Override
    public void setMinLimit(int minQuantityInCartNum) {

        // Only stores the value; the buttons keep their look until the next setEditText or tap.
        this.minLimit = minQuantityInCartNum;
    }

    @Override
    public void setEditText(int cnt) {

        // No range check here: a count above the ceiling is shown as given, and plus taps then
        // match neither increase branch and do nothing.
        this.quantity = cnt;
        updateDisplay(this.quantity);
    }

    @Override
    public void onClick(View v) {
        if (UIUtils.isFastClick(800)) {//防止快速点击
            return;
        }

        if (!BaseUtils.isConnectionAvailable(getContext())) {
            String str_settings_toast = getResources().getString(R.string.net_error_toast);
            ToastUtils.getInstance().showImageToast(getContext(), str_settings_toast, null, 0);
            return;
        }

        int i = v.getId();
        if (i == R.id.decreaselayout) {
            // 1 is the floor, so at a count of 1 a minus tap is ignored.
            if (quantity > 1) {
                quantity--;
                if (changeListener != null) {
                    changeListener.onIndexChanged(quantity);
                }
                updateDisplay(quantity);
            }
        } else if (i == R.id.increaselayout) {
            // With a ceiling of 5, a tap steps 4 to 5; the next tap takes the equality branch and
            // shows the limit toast using the plural string for 5.
            if (quantity < minLimit) {
                quantity++;
                if (changeListener != null) {
                    changeListener.onIndexChanged(quantity);
                }
                updateDisplay(quantity);
            } else if (quantity == minLimit) {
                ToastUtils.getInstance().showImageToast(getContext(), getResources().getQuantityString(R.plurals.shop_cart_limit_number, quantity, quantity), null, 0);
            }
        }
    }

    private void updateDisplay(int cnt) {
        if (numberText == null) {
            return;
        }
        numberText.setText(String.valueOf(quantity));
        //获取TextView的宽
        numberText.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // An UNSPECIFIED measure yields the text's natural width, which is written back to its
        // layout params so the box fits the digits, for example when "9" grows to "10".
        int width = numberText.getMeasuredWidth();
        //获取numberText的布局参数
        ViewGroup.LayoutParams rlParams = numberText.getLayoutParams();
        //设置numberText的宽度
        rlParams.width = width;
        //给numberText设置宽
        numberText.setLayoutParams(rlParams);
        if (cnt >= minLimit) {
            decreaseImage.setBackgroundResource(R.drawable.prd_buy_qty_enable_cart);
            decreaseImage.setImageResource(R.drawable.prd_spec_minus);
            increaseImage.setBackgroundResource(R.drawable.prd_buy_qty_disable_cart);
            increaseImage.setImageResource(R.drawable.prd_plus_disable);
            decreaseImage.setEnabled(true);
        } else {
            decreaseImage.setBackgroundResource(R.drawable.prd_buy_qty_enable_cart);
            decreaseImage.setImageResource(R.drawable.prd_spec_minus);
            increaseImage.setBackgroundResource(R.drawable.prd_buy_qty_enable_cart);
            increaseImage.setImageResource(R.drawable.prd_spec_plus);
            decreaseImage.setEnabled(true);
        }
        // Runs after the block above, so a count of 1 disables the minus side even when the
        // ceiling is also 1, leaving both sides looking disabled.
        if (cnt == 1) {
            decreaseImage.setBackgroundResource(R.drawable.prd_buy_qty_disable_cart);
            decreaseImage.setImageResource(R.drawable.prd_minus_disable);
            decreaseImage.setEnabled(false);
        }


    }
}
