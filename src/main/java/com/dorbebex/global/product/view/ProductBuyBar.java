/*
 * The bottom purchase bar of a product page, inflated from a layout with its child views bound by
 * xUtils annotation injection. Each clickable child is tagged with a ClickView value. One listener
 * class turns a click into that ClickView, stamps it with the hash of the view's context, and
 * posts it on the default EventBus. setDefaultState hides the purchase section and clears the
 * count-down, and updateBuyButton later shows buyContent with a chosen label and enabled state.
 * While no network connection is available, clicks only show a toast.
 */
package com.dorbebex.global.product.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.utils.ToastUtils;
import com.android.vmalldata.view.JallevioButton;
import com.dorbebex.global.R;
import com.dorbebex.global.product.entities.ClickView;
import com.ixlavik.framework.utils.BaseUtils;

import org.greenrobot.eventbus.EventBus;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 商品底部购买
 * 
 */
public class ProductBuyBar extends LinearLayout
{
    public Context context;
    
    @ViewInject(R.id.buy_button)
    public JallevioButton buyButton;
    
    @ViewInject(R.id.add_cart)
    public JallevioButton addCartButton;

    @ViewInject(R.id.buy_single)
    public JallevioButton buySingleButton;
    
    @ViewInject(R.id.customized_button)
    public JallevioButton customizedButton;
    
    @ViewInject(R.id.purchase_shou_text)
    public TextView purchaseHintText;

    @ViewInject(R.id.cart_num)
    public TextView cartNumText;

    @ViewInject(R.id.buy_content)
    public LinearLayout buyContent;

    @ViewInject(R.id.tv_count_time)
    private TextView countTimeText;

    @ViewInject(R.id.ll_rush_count_down_time)
    private LinearLayout rushCountDownLayout;

    @ViewInject(R.id.product_shopping_cart)
    private RelativeLayout shoppingCartLayout;

    @ViewInject(R.id.product_home)
    private RelativeLayout homeLayout;

    @ViewInject(R.id.product_customer)
    private RelativeLayout customerLayout;

    /**
     *
     * @param context context
     */
    public ProductBuyBar(Context context)
    {
        this(context, null, 0);
    }
    
    /**
     *
     * @param context context
     * @param attrs attrs
     */
    public ProductBuyBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }
    
    /**
     *
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public ProductBuyBar(final Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.prd_buy_layout, this);
        // Injection must run after inflate so the @ViewInject fields find their views; the tags
        // and listeners set below depend on those fields being filled.
        x.view().inject(this, this);
        // The tag names the control for ButtonClickListener, which posts the tag object itself; a
        // view without a ClickView tag posts nothing.
        buySingleButton.setTag(ClickView.SINGLE_BUTTON);
        buyButton.setTag(ClickView.BUY);
        addCartButton.setTag(ClickView.ADD_CART);
        homeLayout.setTag(ClickView.HOME);
        shoppingCartLayout.setTag(ClickView.CART);
        customerLayout.setTag(ClickView.CUSTOMER);
        customizedButton.setTag(ClickView.CUSTOMIZED);
        customizedButton.setOnClickListener(new ButtonClickListener());
        customerLayout.setOnClickListener(new ButtonClickListener());
        homeLayout.setOnClickListener(new ButtonClickListener());
        addCartButton.setOnClickListener(new ButtonClickListener());
        buyButton.setOnClickListener(new ButtonClickListener());
        buySingleButton.setOnClickListener(new ButtonClickListener());
        shoppingCartLayout.setOnClickListener(new ButtonClickListener());
        purchaseHintText.getPaint().setFakeBoldText(true);
    }
    
    public void setDefaultState ()
    {
        // The buttons are enabled again, but buyContent stays hidden until updateBuyButton shows
        // it.
        buyButton.setEnabled(true);
        addCartButton.setEnabled(true);
        buyContent.setVisibility(View.GONE);
        purchaseHintText.setVisibility(View.GONE);
        buySingleButton.setVisibility(View.GONE);
        addCartButton.setVisibility(View.GONE);
        homeLayout.setVisibility(View.GONE);
        customizedButton.setVisibility(View.GONE);
        buySingleButton.applyLevel(0);
        countTimeText.setText(null);
        rushCountDownLayout.setVisibility(View.GONE);
    }
    
    /**
     * 更新购买栏按钮状态
     * @param strId String id, buyType
     * @param enabled 按钮是否可点击
     * @param visible 抢购倒计时布局可见性
     */
    public final void updateBuyButton (int strId, boolean enabled, int visible) {
        // visible is a View visibility constant, such as View.VISIBLE or View.GONE, applied
        // directly to the count-down layout.
        rushCountDownLayout.setVisibility(visible);
        buyContent.setVisibility(View.VISIBLE);
        // strId must be a string resource id; it is resolved here, so an id that does not exist
        // throws Resources.NotFoundException.
        buyButton.setText(context.getResources().getString(strId));
        buyButton.setEnabled(enabled);
        // Buy and add-to-cart share one enabled state, while buySingleButton and customizedButton
        // are left as they are.
        addCartButton.setEnabled(enabled);
    }
    
    public void setCustomVisible(int visibility){
        customerLayout.setVisibility(visibility);
    }

    public void setCountTimerText(String text){
        countTimeText.setText(text);
    }
    
    final class ButtonClickListener implements OnClickListener
    {
        
        @Override
        public void onClick(final View v) {
            // The network check comes first, so a tap while offline shows a toast and posts no
            // event.
            if (!BaseUtils.isConnectionAvailable(context)) {
                ToastUtils.getInstance().showImageToast(context,
                        context.getResources().getString(R.string.net_error_toast), null, 0);
                
                return;
            }
            Object extra = v.getTag();
            if (extra == null) {
                return;
            }
            if (extra instanceof ClickView) {
                ClickView result = (ClickView) extra;
                if (v.getContext() != null) {
                    // The tag object itself is stamped, so the same ClickView instance carries the
                    // hash from its most recent click; if the view has no context, the earlier
                    // value is kept.
                    result.setFrom(v.getContext().hashCode());
                }
                EventBus.getDefault().post(result);
            }
        }
    }
}
