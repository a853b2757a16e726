package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.android.vmalldata.bean.cart.CartItemInfo;
import com.android.vmalldata.bean.cart.CartSbomExtendInfo;
import com.android.vmalldata.bean.cart.CartSbomInfo;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.jallevio.login.LoginManager;
import com.jallevio.login.R;

import java.util.ArrayList;
import java.util.List;

/**
 * What the cart page does with its lines: select and deselect them on the server, attach the
 * chosen extended services to a line, check the selected lines out and describe them for the
 * analytics events.
 */
public final class CartActions {
    private static final String SELECT_PATH = "/mcp/v1/selectCartItem";
    private static final String EXTEND_PATH = "/mcp/v1/updateCartItemExtend";

    private CartActions() {
    }

    /**
     * Tells the server which lines are now selected; the answer is the cart, posted as CartInfo.
     */
    public static void selectItems(List<CartItemInfo> items, CartRequest request) {
        sendSelection(items, true, request);
    }

    /**
     * Tells the server which lines are now unselected; the answer is the cart, posted as CartInfo.
     */
    public static void deselectItems(List<CartItemInfo> items, CartRequest request) {
        sendSelection(items, false, request);
    }

    private static void sendSelection(List<CartItemInfo> items, boolean selected, CartRequest request) {
        List<String> ids = new ArrayList<>();
        if (items != null) {
            for (CartItemInfo item : items) {
                if (item != null && item.isSelected() == selected) {
                    ids.add(item.getItemId());
                }
            }
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("itemIds", SafeGsonUtils.toJson(ids));
        params.put("selected", selected ? "1" : "0");
        CartRequest.prepareParams(params);
        BaseHttpClient.runTask(new SelectCartItemRequest(request.context, params,
                GlobalDomainManager.getInstance().getOpenApiUrl() + SELECT_PATH));
    }

    /**
     * Shows the select-all box checked when every line is selected; its tag holds that state.
     */
    public static void refreshSelectAllImage(List<CartItemInfo> items, ImageView selectAllImage) {
        if (selectAllImage == null) {
            return;
        }
        boolean allSelected = !BaseUtils.isListEmpty(items);
        if (items != null) {
            for (CartItemInfo item : items) {
                if (item != null && !item.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
        }
        selectAllImage.setTag(allSelected);
        selectAllImage.setImageResource(allSelected ? R.drawable.checkbox_combo_checked : R.drawable.checkbox_combo_normal);
    }

    /**
     * Shows or hides the cover laid over the cart while the SKU panel is open.
     */
    public static void setSkuInfoVisibility(int visibility, View coverView, Context context) {
        if (coverView != null) {
            coverView.setVisibility(visibility);
        }
    }

    /**
     * Sends the extended services chosen for one cart line (mainCode: its item id; quantity: the line's quantity,
     * which the popup carries as its "sbom number").
     */
    public static void applySbomExtend(List<CartSbomExtendInfo> extendInfos, String mainCode, String quantity,
            CartRequest request) {
        List<String> sbomCodes = new ArrayList<>();
        for (CartSbomExtendInfo info : extendInfos) {
            if (info != null && !TextUtils.isEmpty(info.getSbomCode())) {
                sbomCodes.add(info.getSbomCode());
            }
        }
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("mainItemId", mainCode);
        params.put("qty", quantity);
        params.put("extendSbomCodes", SafeGsonUtils.toJson(sbomCodes));
        CartRequest.prepareParams(params);
        BaseHttpClient.runTask(new SelectCartItemRequest(request.context, params,
                GlobalDomainManager.getInstance().getOpenApiUrl() + EXTEND_PATH));
    }

    /**
     * Opens the checkout with the selected lines. Cash on delivery stays on only when every
     * selected line and its sub lines allow it.
     */
    public static void checkout(List<CartItemInfo> items, Context context) {
        ArrayList<OrderItemReqArgg> reqArgs = new ArrayList<>();
        boolean isCod = true;
        if (items != null) {
            for (CartItemInfo item : items) {
                if (item == null || !item.isSelected()) {
                    continue;
                }
                isCod &= isCod(item.getSbom());
                OrderItemReqArgg arg = toReqArg(item);
                List<CartItemInfo> subItems = item.getSubItems();
                if (!BaseUtils.isListEmpty(subItems)) {
                    for (CartItemInfo subItem : subItems) {
                        if (subItem != null) {
                            isCod &= isCod(subItem.getSbom());
                            arg.addSubItem(toReqArg(subItem));
                        }
                    }
                }
                reqArgs.add(arg);
            }
        }
        if (reqArgs.isEmpty()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("iscod", isCod);
        bundle.putInt("productType", 0);
        bundle.putBoolean("isGuest", TextUtils.isEmpty(LoginManager.getUserToken()));
        bundle.putParcelableArrayList("orderItemReqArgs", reqArgs);
        JumpActivityUtils.jump2OrderCheckOutActivity(context, bundle);
    }

    private static boolean isCod(CartSbomInfo sbom) {
        return sbom != null && TextUtils.equals("1", sbom.getIsCod());
    }

    private static OrderItemReqArgg toReqArg(CartItemInfo item) {
        OrderItemReqArgg arg = new OrderItemReqArgg();
        arg.setItemId(item.getItemCode());
        arg.setItemType(item.getItemType());
        int qty = 1;
        try {
            qty = Integer.parseInt(item.getQty());
        } catch (NumberFormatException e) {
            LogMaker.getInstance().logError("CartActions", "qty is not a number");
        }
        arg.setQty(qty);
        return arg;
    }

    /**
     * One analytics item (id, name, price, quantity) for each line.
     */
    public static ArrayList<Bundle> toEventItems(List<CartItemInfo> items) {
        ArrayList<Bundle> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (CartItemInfo item : items) {
            if (item == null) {
                continue;
            }
            Bundle bundle = new Bundle();
            bundle.putString("item_id", item.getItemCode());
            bundle.putString("item_name", item.getItemName());
            if (item.getSalePrice() != null) {
                bundle.putDouble("price", item.getSalePrice().doubleValue());
            }
            bundle.putString("quantity", item.getQty());
            result.add(bundle);
        }
        return result;
    }
}
