/*
 * Builds a coupon-list popup that fills the screen width and 80% of the screen height. The coupons
 * are shown in a vertical RecyclerView. Whenever the popup is dismissed, a ClickCartEvent keyed by
 * the context's string form is posted on the default EventBus so that listeners can react. refresh
 * replaces the list in place, and onReleaseResources detaches the listeners and drops the data.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vmalldata.bean.CouponCodeData;
import com.android.vmalldata.constant.Constants;
import com.ixlavik.framework.CommonApplication;
import com.jallevio.product.R;
import com.jallevio.product.entities.ClickCartEvent;

import java.util.List;

public final class CouponReceivePopup {
    public PopupWindow popupWindow;
    public Context context;
    public Button closeButton;
    public RecyclerView recyclerView;
    public CouponReceiveAdapter adapter;
    private List<CouponCodeData> coupons;
    public View anchorView;
    public View contentLayout;

    public CouponReceivePopup(Context context, List<CouponCodeData> coupons, View anchorView) {
        this.context = context;
        this.coupons = coupons;
        this.anchorView = anchorView;

        // 创建弹出视图
        View contentView = View.inflate(CommonApplication.getApplication(), R.layout.product_coupon_pop, null);
        // Height is 80% of the screen height, truncated; for a 2000-pixel screen the popup is 1600
        // pixels high.
        popupWindow = new PopupWindow(contentView,LinearLayout.LayoutParams.MATCH_PARENT,(int)((float) Constants.getScreenHeight() * 0.8f));
        // The cover the page's popups share: visible while one of them is up.
        contentLayout = anchorView;
        closeButton = contentView.findViewById(R.id.attr_close_btn);
        recyclerView = contentView.findViewById(R.id.coupon_recyclerview);

        // 设置适配器
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        adapter = new CouponReceiveAdapter(this.context,coupons);
        recyclerView.setAdapter(adapter);

        // 设置PopupWindow动画
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        // A non-null background together with outside-touchable and focusable lets taps outside
        // the popup and the back key dismiss it, which also triggers the dismiss listener below.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // 设置消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ClickCartEvent event = new ClickCartEvent();
                // The father code is the context's toString, which lets receivers tell which
                // screen posted the event.
                event.setFatherCode(CouponReceivePopup.this.context.toString());
                event.setDismissAddCart(true);
                EventBus.getDefault().post(event);
            }
        });

        // 设置关闭按钮
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null) {
                    // Dismissing runs the listener above, so the event is posted by that listener
                    // and not a second time here.
                    popupWindow.dismiss();
                } else {
                    // This event is posted only when there is no popup window whose dismiss
                    // listener above would post it.
                    ClickCartEvent event = new ClickCartEvent();
                    event.setFatherCode(CouponReceivePopup.this.context.toString());
                    event.setDismissAddCart(true);
                    EventBus.getDefault().post(event);
                }
            }
        });
    }

    /**
     * Shows another list of coupons.
     */
    public final void refresh(List<CouponCodeData> list) {
        this.coupons = list;
        // After onReleaseResources has cleared the adapter, refresh only stores the list and the
        // visible list does not change.
        if (adapter != null) {
            adapter.setCoupons(list);
        }
    }

    /**
     * Drops the popup's listeners and data once the page is gone.
     */
    public final void onReleaseResources() {
        if (popupWindow != null) {
            // Once this listener is removed, later dismissals post no ClickCartEvent.
            popupWindow.setOnDismissListener(null);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
        }
        coupons = null;
        adapter = null;
    }
}
