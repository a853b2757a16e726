/*
 * Toggles the selection of every cart item from the select-all image, using the image's tag as its
 * state: null on first use, true after selecting all, false after clearing. Each branch marks the
 * items locally, redraws the adapter and passes the list to CartActions with the fragment's
 * requester, creating the requester if missing.
 */
package app.core;

import android.view.View;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.utils.UIUtils;
import com.jallevio.login.R;

import java.util.List;

final class SelectAllClickListener implements View.OnClickListener {
    final CartFragment fragment;

    SelectAllClickListener(CartFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onClick(View v) {
        // A click that UIUtils.isFastClick(800) reports as too fast is ignored.
        if (UIUtils.isFastClick(800)) {
            return;
        }
        Object tag = v.getTag();
        // A null tag means select all.
        if (tag == null) {
            List<CartItemInfo> list = fragment.cartItems;
            if (fragment.cartRequester == null) {
                fragment.cartRequester = new CartRequest(fragment.getContext());
            }
            CartActions.selectItems(list, fragment.cartRequester);

            for (CartItemInfo item : fragment.cartItems) {
                item.setSelected(true);
            }

            fragment.cartAdapter.notifyDataSetChanged();
            v.setTag(true);

            fragment.selectAllImage.setImageResource(R.drawable.checkbox_combo_checked);
        } else {
            // The tag holds the state before the click and is flipped. True clears every item and
            // calls deselectItems; false selects every item and calls selectItems.
            // itemCheckListener sets the tag to false when a row is unchecked.
            boolean selected = (boolean) tag;
            for (CartItemInfo item : fragment.cartItems) {
                item.setSelected(!selected);
            }

            fragment.cartAdapter.notifyDataSetChanged();
            v.setTag(!selected);

            if (!selected) {
                List<CartItemInfo> list = fragment.cartItems;
                CartRequest req = fragment.cartRequester;
                if (req == null) {
                    fragment.cartRequester = new CartRequest(fragment.getContext());
                    req = fragment.cartRequester;
                }
                CartActions.selectItems(list, req);

                fragment.selectAllImage.setImageResource(R.drawable.checkbox_combo_checked);
            } else {
                List<CartItemInfo> list = fragment.cartItems;
                CartRequest req = fragment.cartRequester;
                if (req == null) {
                    fragment.cartRequester = new CartRequest(fragment.getContext());
                    req = fragment.cartRequester;
                }
                CartActions.deselectItems(list, req);

                fragment.selectAllImage.setImageResource(R.drawable.checkbox_combo_normal);
            }
        }
    }
}
