package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.vmalldata.bean.cart.CartItemInfo;

import java.util.List;

/**
 * Shows the services (extended warranty and care plans, types S1, S6, S15) chosen for a cart
 * item in its service row: their names, greyed out while the item is invalid.
 */
public final class CartServiceBinder {
    private final Context context;
    public List<CartItemInfo> serviceItems;
    /**
     * The item's invalid reason; 0 means valid.
     */
    public int invalidCauseReason;

    public CartServiceBinder(Context context) {
        this.context = context;
    }

    public void bindServiceView(RelativeLayout layout) {
        TextView nameView = layout.findViewById(com.jallevio.login.R.id.tag_name);
        if (nameView == null || serviceItems == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (CartItemInfo service : serviceItems) {
            String type = service.getItemType();
            if ("S1".equals(type) || "S6".equals(type) || "S15".equals(type)) {
                if (!TextUtils.isEmpty(service.getItemName())) {
                    if (names.length() > 0) {
                        names.append(", ");
                    }
                    names.append(service.getItemName());
                }
            }
        }
        nameView.setText(names.toString());
        int color = invalidCauseReason != 0 ? com.jallevio.login.R.color.cart_product_name_color_no
                : com.jallevio.login.R.color.cart_product_name_color;
        nameView.setTextColor(context.getResources().getColor(color));
    }
}
