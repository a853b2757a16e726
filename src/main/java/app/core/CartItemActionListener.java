/*
 * Carries out two row actions for CartFragment, which passes it to CartListAdapter. A quantity
 * change is written into the item first, then sent as a CartQtyRunnable whose tag is shared with a
 * CartQtyCallback. A service-detail click fills the fragment's CartParametersPopup with a
 * WarrantyExtendPanel built from the row's extend infos, announces it with a ClickCartEvent and
 * shows the popup over rootLayout. Both paths use the fragment's package-visible fields, and the
 * popup path relies on sbomPopup and rootLayout from onCreateView.
 */
package app.core;

import android.util.ArrayMap;
import android.view.View;
import android.view.ViewStub;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.bean.cart.CartSbomExtendInfo;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.R;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.entities.ClickCartEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

final class CartItemActionListener implements CartActionListener {
    final CartFragment fragment;

    CartItemActionListener(CartFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onQuantityChanged(int newQty, CartItemInfo item) {
        // Negative quantities are ignored; zero still goes to the server.
        if (newQty < 0) {
            return;
        }

        // The row's quantity changes locally before the request is sent.
        item.setQty(String.valueOf(newQty));

        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("qty", String.valueOf(newQty));
        params.put("mainItemId", item.getItemId());

        // The tag is the millisecond clock as a string. It is given to both the callback and the
        // runnable, so getRequestTag can match a response to this request.
        final String tag = String.valueOf(System.currentTimeMillis());
        if (fragment.cartRequester == null) {
            fragment.cartRequester = new CartRequest(fragment.getContext());
        }
        CartRequest request = fragment.cartRequester;
        CartQtyCallback callback = new CartQtyCallback(fragment, tag);
        CartRequest.prepareParams(params);
        BaseHttpClient.runTask(new CartQtyRunnable(request.context, params, callback, tag));
    }

    @Override
    public final void onServiceDetailClick(List<CartSbomExtendInfo> sbomExtendInfos, String inputSbomNumber, List<CartItemInfo> cartSubItems, String mainCode) {
        CartParametersPopup popup = fragment.sbomPopup;
        View rootView = fragment.rootLayout;

        // The popup is not opened while the anchor view is visible, while the popup is already
        // showing, or while rootLayout is hidden.
        if (popup.anchorView.getVisibility() == View.VISIBLE) return;
        if (popup.popupWindow.isShowing()) return;
        if (rootView.getVisibility() != View.VISIBLE) return;

        popup.mainCode = mainCode;
        popup.sbomNumber = inputSbomNumber;

        // CartFragment.onEvent(ClickCartEvent) accepts this father code and shows the sku info
        // cover.
        ClickCartEvent clickCartEvent = new ClickCartEvent();
        clickCartEvent.setFatherCode("CartActivity");
        clickCartEvent.setShowSkuInfoView(true);
        EventBus.getDefault().post(clickCartEvent);

        // The panel is created once and reused until onDestroyView drops it; its data is replaced
        // on every open.
        if (popup.extendInfoLoader == null) {
            popup.extendInfoLoader = new WarrantyExtendPanel(popup.context);
        }

        WarrantyExtendPanel loader = popup.extendInfoLoader;
        loader.extendInfos = sbomExtendInfos;
        loader.cartItems = cartSubItems;

        if (popup.extendInfoLoader == null) {
            popup.extendInfoLoader = new WarrantyExtendPanel(popup.context);
        }

        WarrantyExtendPanel panel = popup.extendInfoLoader;
        View contentView = popup.contentView;
        // The stub is found only on the first open. Once inflated it leaves the layout, so
        // findViewById returns null and the inflated service view is reused.
        ViewStub viewStub = contentView.findViewById(R.id.cart_extend_viewstub);
        if (viewStub != null) {
            viewStub.setLayoutResource(R.layout.cart_service_view);
            viewStub.inflate();
        }

        // Panel views are looked up again on each open, and each detail label sends its clicks to
        // the panel.
        panel.extraContainer = contentView.findViewById(R.id.prd_service_layout);
        panel.cardContainer = contentView.findViewById(R.id.ll_extended_warranty);
        panel.warrantyContainer = contentView.findViewById(R.id.ll_extended_warranty_container);
        panel.warrantyLabel = contentView.findViewById(R.id.extend_warranty_detail);
        panel.warrantyLabel.setOnClickListener(panel);
        panel.bundleContainer = contentView.findViewById(R.id.ll_screen_protection);
        panel.screenContainer = contentView.findViewById(R.id.ll_care_screen_container);
        panel.screenLabel = contentView.findViewById(R.id.care_screen_detail);
        panel.screenLabel.setOnClickListener(panel);
        panel.accessoryContainer = contentView.findViewById(R.id.ll_care_pro);
        panel.proContainer = contentView.findViewById(R.id.ll_care_pro_container);
        panel.proLabel = contentView.findViewById(R.id.care_pro_detail);
        panel.proLabel.setOnClickListener(panel);

        // With at least one extend info, the three containers are emptied and hidden, then each
        // info goes to a container by service type: 1 to warranty, 6 to screen, 15 to pro, and
        // other types are skipped. For types 1, 15, 1 the warranty card shows two options and the
        // pro card one. With no infos, the containers keep their previous content.
        if (BaseUtils.checkListPositionExistence(panel.extendInfos, 0)) {
            panel.extraContainer.setVisibility(View.VISIBLE);
            List<CartSbomExtendInfo> extendInfos = panel.extendInfos;
            panel.warrantyContainer.removeAllViews();
            panel.screenContainer.removeAllViews();
            panel.proContainer.removeAllViews();
            panel.cardContainer.setVisibility(View.GONE);
            panel.bundleContainer.setVisibility(View.GONE);
            panel.accessoryContainer.setVisibility(View.GONE);

            int i = 0;
            while (i < extendInfos.size()) {
                CartSbomExtendInfo info = extendInfos.get(i++);
                int type = info.getServiceType().intValue();
                switch (type) {
                    case 1:
                        panel.cardContainer.setVisibility(View.VISIBLE);
                        panel.addExtendOption(info, panel.warrantyContainer, 1);
                        break;
                    case 6:
                        panel.bundleContainer.setVisibility(View.VISIBLE);
                        panel.addExtendOption(info, panel.screenContainer, 6);
                        break;
                    case 15:
                        panel.accessoryContainer.setVisibility(View.VISIBLE);
                        panel.addExtendOption(info, panel.proContainer, 15);
                        break;
                }
            }
        }

        // Each label shows only when at least one option in its container is checked; every child
        // must be a ServiceProductItemView.
        panel.warrantyLabel.setVisibility(View.GONE);
        panel.screenLabel.setVisibility(View.GONE);
        panel.proLabel.setVisibility(View.GONE);

        for (int j = 0; j < panel.warrantyContainer.getChildCount(); j++) {
            ServiceProductItemView childView = (ServiceProductItemView) panel.warrantyContainer.getChildAt(j);
            if (childView.checked) {
                panel.warrantyLabel.setVisibility(View.VISIBLE);
            }
        }

        for (int j = 0; j < panel.screenContainer.getChildCount(); j++) {
            ServiceProductItemView childView = (ServiceProductItemView) panel.screenContainer.getChildAt(j);
            if (childView.checked) {
                panel.screenLabel.setVisibility(View.VISIBLE);
            }
        }

        for (int j = 0; j < panel.proContainer.getChildCount(); j++) {
            ServiceProductItemView childView = (ServiceProductItemView) panel.proContainer.getChildAt(j);
            if (childView.checked) {
                panel.proLabel.setVisibility(View.VISIBLE);
            }
        }

        // The negative popup height as y offset lifts the popup by its own height, so its bottom
        // meets rootLayout's bottom edge.
        popup.popupWindow.showAsDropDown(rootView, 0, -popup.popupWindow.getHeight());
    }
}
