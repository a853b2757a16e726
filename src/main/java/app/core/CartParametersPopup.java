/*
 * Lets the user confirm cart extension options in a popup and reports the choice. The constructor
 * builds and configures the window. Clicks on close and confirm both arrive in onClick, which
 * dismisses the popup. On confirm it also passes the selected extend infos, mainCode and
 * sbomNumber to the listener. Every dismissal, whatever its cause, posts a ClickCartEvent on the
 * default EventBus.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.android.vmalldata.bean.cart.CartSbomExtendInfo;
import com.android.vmalldata.constant.Constants;
import com.dorbebex.global.R;
import com.dorbebex.global.JallevioApplication;
import com.dorbebex.global.cart.entities.CartUpdateEvent;
import com.jallevio.product.entities.ClickCartEvent;

import java.util.List;

/**
 * mainCode, sbomNumber and extendInfoLoader are package-visible and stay null until assigned.
 */
public final class CartParametersPopup implements View.OnClickListener {
    private CartUpdateListener listener;

    String mainCode;

    String sbomNumber;

    WarrantyExtendPanel extendInfoLoader;

    PopupWindow popupWindow;

    RelativeLayout contentView;

    private Button closeButton;

    private LinearLayout confirmLayout;

    Context context;

    View anchorView;

    CartParametersPopup(Context context, View anchorView, CartUpdateListener listener) {
        super();
        this.context = context;
        this.anchorView = anchorView;
        this.listener = listener;
        contentView = (RelativeLayout) View.inflate(JallevioApplication.getInstance(), R.layout.cart_extend_parameters, null);
        // The popup is full width and 80% of the screen height, truncated to an int: a 1999 px
        // screen gives 1599.2, so 1599 px.
        popupWindow = new PopupWindow(contentView, LayoutParams.MATCH_PARENT, (int) (Constants.getScreenHeight() * 0.8F));
        closeButton = contentView.findViewById(R.id.attr_close_btn);
        confirmLayout = contentView.findViewById(R.id.confirm_layout);
        popupWindow.setAnimationStyle(R.style.BuyParametesAnimation);
        ColorDrawable dw = new ColorDrawable();
        // A background is set together with outside-touch and focus so that touches outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        closeButton.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
        // This runs on every dismissal, including close and confirm, and marks the add-to-cart
        // flow as dismissed.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public final void onDismiss() {
                ClickCartEvent clickCartEvent = new ClickCartEvent();
                clickCartEvent.setFatherCode("CartActivity");
                clickCartEvent.setDismissAddCart(true);
                EventBus.getDefault().post(clickCartEvent);
            }
        });
    }

    @Override
    public final void onClick(View view) {
        // Only the close button and the confirm layout are handled; any other id reaches the early
        // return and does nothing.
        int id = view.getId();
        int parentId = id;
        if (parentId != R.id.attr_close_btn) {
            if (parentId == R.id.confirm_layout) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The panel is created from the stored context on first use and reused afterwards.
                if (extendInfoLoader == null) {
                    extendInfoLoader = new WarrantyExtendPanel(context);
                }
                List<CartSbomExtendInfo> selectedExtendInfos = extendInfoLoader.selectedExtendInfos;
                // A null selection sends nothing, while a non-null list, even an empty one, is
                // forwarded.
                if (selectedExtendInfos != null) {
                    CartUpdateEvent cartUpdateEvent = new CartUpdateEvent();
                    cartUpdateEvent.setMainCode(mainCode);
                    cartUpdateEvent.setCartSbomExtendInfos(selectedExtendInfos);
                    cartUpdateEvent.setSbomNumber(sbomNumber);
                    // listener is not null-checked, so confirm needs a non-null listener from the
                    // constructor.
                    listener.onCartUpdated(cartUpdateEvent);
                }
            }
            return;
        } else {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }
}
