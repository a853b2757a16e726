/*
 * Click handler that posts a ProductShowPopEvent to the default EventBus, built from the anchor
 * view context's hash code and the flag true. The clicked view argument is ignored, and nothing is
 * posted when the anchor has no context.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import com.jallevio.product.entities.ProductShowPopEvent;

final class ProductShowPopClickListener implements View.OnClickListener {
    final ProductPopHolder holder;
    final View anchorView;

    ProductShowPopClickListener(ProductPopHolder holder, View anchorView) {
        this.holder = holder;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View view) {
        if (anchorView.getContext() != null) {
            EventBus.getDefault()
                    .post(ProductShowPopEvent.obtainByFrom(anchorView.getContext().hashCode(), true));
        }
    }
}
