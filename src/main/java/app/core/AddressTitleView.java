/*
 * Address form row that shows only a title taken from the form config, with an optional text color
 * and an optional click action.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.hw.address.R;

public final class AddressTitleView extends BaseAddressItemView {
    private TextView titleView;

    public AddressTitleView(Context context, AddressFormConfig formConfig, ItemListController itemListManager) {
        super(context, formConfig, itemListManager);
        hideContent();
    }

    @Override
    public final void createChildViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.address_title_item_view, this, true);
    }

    @Override
    public final void hideContent() {
        super.hideContent();
        // Relies on createChildViews having already set contentView, and the title view is looked
        // up again on every call.
        titleView = (TextView) contentView.findViewById(R.id.tv_title);
        titleView.setText(config.title);
        // An empty color string keeps the layout's color, while a malformed one makes
        // Color.parseColor throw.
        if (!TextUtils.isEmpty(config.titleColor)) {
            titleView.setTextColor(Color.parseColor(config.titleColor));
        }
        // The click handler, which applies the item manager's theme, is attached only when the
        // config has a page whose pageSize is 1.
        if (config.page != null && config.page.pageSize == 1) {
            titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    itemManager.applyTheme();
                }
            });
        }
    }

    /**
     * Requires hideContent to have run, because titleView is assigned there.
     */
    public final void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    @Override
    public final void refreshState() {
    }
}
