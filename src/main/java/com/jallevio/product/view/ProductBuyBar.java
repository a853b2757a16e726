/*
 * Builds a product page's purchase bar from a layout and turns taps on its buttons and entries
 * into events. The constructor finds each child view, tags the clickable ones with a ClickView
 * value and gives each a BuyBarClickListener. That listener checks the network and posts the tag
 * on the default EventBus, so subscribers tell actions apart by the tag rather than by view ids.
 * setDefaultState, setRushState and setNotifyMeState switch which controls are shown and enabled,
 * and setCountTimerText fills the countdown that setRushState can reveal.
 */
package com.jallevio.product.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.view.JallevioButton;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;
import com.jallevio.product.entities.ClickView;

import org.greenrobot.eventbus.EventBus;

public class ProductBuyBar extends LinearLayout {

    /**
     * Used for resource lookups in the state methods and for the network check and toast in the
     * click listener.
     */
    public Context context;

    public JallevioButton customizedButton;

    public JallevioButton buyButton;

    public JallevioButton addCartButton;

    public JallevioButton singleBuyButton;

    public TextView cartNumText;

    private RelativeLayout customerLayout;

    private LinearLayout rushCountDownLayout;

    private TextView countTimeText;

    public TextView purchaseText;

    public LinearLayout buyContent;

    private RelativeLayout cartLayout;

    private RelativeLayout homeLayout;

    public ProductBuyBar(Context context) {
        this(context, null, 0);
    }

    public ProductBuyBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductBuyBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);

        inflate(context, R.layout.prd_buy_layout, this);
        purchaseText = (TextView)findViewById(R.id.purchase_shou_text);
        singleBuyButton = (JallevioButton) findViewById(R.id.buy_single);
        buyContent = (LinearLayout) findViewById(R.id.buy_content);
        customizedButton = (JallevioButton) findViewById(R.id.customized_button);
        buyButton = (JallevioButton) findViewById(R.id.buy_button);
        addCartButton = (JallevioButton) findViewById(R.id.add_cart);
        homeLayout = (RelativeLayout) findViewById(R.id.product_home);
        customerLayout = (RelativeLayout) findViewById(R.id.product_customer);
        cartLayout = (RelativeLayout) findViewById(R.id.product_shopping_cart);
        cartNumText = (TextView) findViewById(R.id.cart_num);

        rushCountDownLayout = (LinearLayout) findViewById(R.id.ll_rush_count_down_time);
        countTimeText = (TextView) findViewById(R.id.tv_count_time);

        // The tag is what reaches subscribers; the listener ignores a view whose tag is not a
        // ClickView, so a new clickable view needs both a tag here and a listener below.
        singleBuyButton.setTag(ClickView.SINGLE_BUTTON);
        buyButton.setTag(ClickView.BUY);
        addCartButton.setTag(ClickView.ADD_CART);
        homeLayout.setTag(ClickView.HOME);
        cartLayout.setTag(ClickView.CART);
        customerLayout.setTag(ClickView.CUSTOMER);
        customizedButton.setTag(ClickView.CUSTOMIZED);

        customizedButton.setOnClickListener(new BuyBarClickListener());
        customerLayout.setOnClickListener(new BuyBarClickListener());
        homeLayout.setOnClickListener(new BuyBarClickListener());
        addCartButton.setOnClickListener(new BuyBarClickListener());
        buyButton.setOnClickListener(new BuyBarClickListener());
        singleBuyButton.setOnClickListener(new BuyBarClickListener());
        cartLayout.setOnClickListener(new BuyBarClickListener());
        purchaseText.getPaint().setFakeBoldText(true);
    }

    /**
     * Hides the optional controls, re-enables buy and add-cart, resets the single button's level
     * and clears the countdown text; buyButton, the cart entry and the customer entry keep their
     * visibility.
     */
    public void setDefaultState() {
        buyButton.setEnabled(true);
        addCartButton.setEnabled(true);
        buyContent.setVisibility(View.GONE);
        purchaseText.setVisibility(View.GONE);
        singleBuyButton.setVisibility(View.GONE);
        addCartButton.setVisibility(View.GONE);
        homeLayout.setVisibility(View.GONE);
        customizedButton.setVisibility(View.GONE);
        singleBuyButton.applyLevel(0);
        countTimeText.setText(null);
        rushCountDownLayout.setVisibility(View.GONE);
    }

    /**
     * textSource is a string resource id for the buy button, and buttonState enables or disables
     * buy and add-cart together. choice is passed straight to setVisibility, so it takes
     * View.VISIBLE, INVISIBLE or GONE. buyContent is shown whatever the arguments.
     */
    public final void setRushState(int textSource , boolean buttonState ,  int choice){
        rushCountDownLayout.setVisibility(choice);
        buyContent.setVisibility(View.VISIBLE);
        buyButton.setText(context.getResources().getString(textSource));
        buyButton.setEnabled(buttonState);
        addCartButton.setEnabled(buttonState);
    }

    public void setCustomVisible(int state) {
        customerLayout.setVisibility(state);
    }

    public void setCountTimerText(String time) {
        countTimeText.setText(time);
    }

    public final void setNotifyMeState() {
        // Retags the single button so its taps post NOTIFY_ME instead of SINGLE_BUTTON;
        // setDefaultState leaves this tag as it is.
        singleBuyButton.setTag(ClickView.NOTIFY_ME);
        CharSequence text = context.getResources().getText(R.string.notify);
        singleBuyButton.setText(text);
        singleBuyButton.setVisibility(View.VISIBLE);
        singleBuyButton.applyLevel(4);
        singleBuyButton.setEnabled(true);
    }

    final class BuyBarClickListener implements OnClickListener {

        @Override
        public final void onClick(View v) {
            // The network check comes first, so without a connection only the toast is shown and
            // no event is posted.
            if (!BaseUtils.isConnectionAvailable(context)) {
                ToastUtils.getInstance().showImageToast(context,
                        context.getResources().getString(R.string.net_error_toast), null, Toast.LENGTH_SHORT);
                return;
            }
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }
            if (tag instanceof ClickView) {
                // Before posting, the tag object itself is stamped with the hash code of the
                // view's context, which a subscriber can compare with its own context's hash; the
                // same ClickView object is reused on every tap of that view.
                ClickView action = (ClickView) tag;
                if (v.getContext() != null) {
                    action.setFrom(v.getContext().hashCode());
                }
                EventBus.getDefault().post(action);
            }

        }

    }

}
