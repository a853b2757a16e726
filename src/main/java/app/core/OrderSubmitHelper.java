/*
 * Turns the product detail state into a list of order items and opens checkout with it. submit
 * stops when the button mode is missing. It also stops when validateSelection or checkInventory
 * returns true; each returns true to block, in most cases after showing a toast. It then builds
 * one main item, by the package path when selectedTag is set and the single-SKU path otherwise,
 * and appends combination items. A cash-on-delivery flag starts from the SKU's isCod being "1" and
 * is ANDed through every step. The items and flag travel in a Bundle to the checkout screen.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.kit.common.entities.BaseSkuInfo;
import com.android.kit.common.entities.CombSkuInfo;
import com.android.kit.common.entities.ExtendInfo;
import com.android.kit.common.entities.ProductBasicInfoEntity;
import com.android.kit.common.entities.SbomPackageInfo;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.android.vmalldata.utils.ToastUtils;
import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.entities.order.GiftReqArg;
import com.ixlavik.framework.entities.order.OrderItemReqArgg;
import com.ixlavik.framework.utils.BaseUtils;
import com.jallevio.product.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class OrderSubmitHelper {
    long lastSubmitTime = 0L;
    ProductDetailState orderData;
    Context context;

    OrderSubmitHelper(Context ctx, ProductDetailState info) {
        context = ctx;
        orderData = info;
    }

    /**
     * A list that BaseUtils.isListEmpty reports empty puts no limit on COD; otherwise every
     * package must allow it.
     */
    private static boolean allPackagesSupportCod(List<SbomPackageInfo> packageInfoList) {
        if (BaseUtils.isListEmpty(packageInfoList)) {
            return true;
        }
        for (SbomPackageInfo sbomPackageInfo : packageInfoList) {
            if (!sbomPackageInfo.canSupportCOD()) {
                return false;
            }
        }
        return true;
    }

    /**
     * With gifts present, COD stays on only when the incoming value and every gift allow it.
     */
    private static boolean applyGifts(boolean cod, ProductDetailState info, OrderItemReqArgg order) {
        // Without a gift list the order gets no gifts and the flag passes through unchanged.
        List<GiftInfo> gifts = info.selectedSku.getSelectedGift();
        if (gifts != null) {
            ArrayList<GiftReqArg> giftList = new ArrayList<>();
            // collectGifts runs before cod is read, so the gift list is filled even when cod is
            // already false; swapping the operands would short-circuit and leave it empty.
            cod = collectGifts(gifts, giftList) && cod;
            order.setGifts(giftList);
        }
        return cod;
    }

    private static boolean collectGifts(List<GiftInfo> srcGifts, ArrayList<GiftReqArg> dstGifts) {
        boolean allSupportCod = true;
        // Gifts with zero inventory are left out of the order but still count against COD.
        for (GiftInfo giftInfo : srcGifts) {
            if (giftInfo.getInventory() != 0) {
                GiftReqArg giftReqArg = new GiftReqArg();
                giftReqArg.setSbomCode(giftInfo.getSbomCode());
                dstGifts.add(giftReqArg);
            }
            if (!giftInfo.canSupportCOD()) {
                allSupportCod = false;
            }
        }
        return allSupportCod;
    }

    /**
     * Fills the single-SKU main item with type S0 and service sub-items, then returns the COD flag
     * from applyGifts.
     */
    private static boolean fillSkuItem(boolean initCod, ProductDetailState info, OrderItemReqArgg req) {
        req.setItemId(info.productId);
        req.setItemType("S0");

        // An empty list is still set when there are no extend infos, so the item always carries a
        // sub-item list.
        List<OrderItemReqArgg> extendList = new ArrayList<>();
        List<ExtendInfo> infos = info.extendInfos;
        if (!BaseUtils.isListEmpty(infos) && infos.size() > 0) {
            for (ExtendInfo extend : infos) {
                OrderItemReqArgg item = new OrderItemReqArgg();
                item.setItemId(extend.getSbomCode());
                // Service type 1 gives item type "S1", and each service sub-item takes the whole
                // order quantity; quantity 2 with two services gives two sub-items of quantity 2.
                item.setItemType("S" + extend.getServiceType());
                item.setQty(info.quantity);
                extendList.add(item);
            }
        }
        req.setSubOrderItemReqArgs(extendList);

        return applyGifts(initCod, info, req);
    }

    public void submit(boolean isGuest) {
        if (orderData.selectedSku.getButtonMode() == null) {
            return;
        }
        // Selection is validated before stock, so a missing choice is reported before any
        // inventory problem.
        if (validateSelection() || checkInventory()) {
            return;
        }

        boolean isCod = TextUtils.equals(orderData.selectedSku.getIsCod(), "1");
        ArrayList<OrderItemReqArgg> items = new ArrayList<>();
        OrderItemReqArgg mainItem = new OrderItemReqArgg();
        mainItem.setQty(orderData.quantity);

        // Package path: the sub-items are the package contents plus the service items, and the
        // package code travels as the package_code property.
        if (!BaseUtils.isEmpty(orderData.selectedTag)) {
            mainItem.setItemId(orderData.selectedTag);
            mainItem.setItemType("P");
            List<SbomPackageInfo> pkgList = orderData.selectedSku.getSelectedPackage();
            mainItem.setItemId(orderData.selectedSku.getSbomCode());

            List<OrderItemReqArgg> pkgArgs = new ArrayList<>();
            addPackageItems(pkgList, pkgArgs);
            addServiceItems(orderData.extendInfos, pkgArgs);
            mainItem.setSubOrderItemReqArgs(pkgArgs);

            HashMap<String, String> props = new HashMap<>();
            props.put("package_code", orderData.selectedTag);
            mainItem.setItemProp(props);

            // Gifts are applied before the package check. Example: isCod "1", every gift allows
            // COD and one package does not, so the flag ends false.
            isCod = applyGifts(isCod, orderData, mainItem);

            if (!allPackagesSupportCod(pkgList)) {
                isCod = false;
            }
        } else {
            isCod = fillSkuItem(isCod, orderData, mainItem);
        }

        items.add(mainItem);
        // Combination SKUs are appended after the main item and can only turn the flag off.
        boolean codResult = addCombItems(items, isCod);

        Bundle bundle = new Bundle();
        bundle.putBoolean("iscod", codResult);

        ProductDetailState info = orderData;
        // A missing basicInfo is replaced on the shared state with a new entity before its product
        // type is read.
        if (info.basicInfo == null) {
            info.basicInfo = new ProductBasicInfoEntity();
        }

        bundle.putInt("productType", info.basicInfo.getProductType().intValue());
        bundle.putBoolean("isGuest", isGuest);

        String productId = orderData.productId;
        // isVCodeOrder is put only when the item is in stock and its name equals its product id;
        // otherwise the key is absent.
        if (orderData.inStock && TextUtils.equals(orderData.productName, productId)) {
            bundle.putBoolean("isVCodeOrder", true);
        }

        bundle.putParcelableArrayList("orderItemReqArgs", items);
        JumpActivityUtils.jump2OrderCheckOutActivity(context, bundle);
    }

    /**
     * Each package becomes a P item with the package's own quantity, unlike service items, which
     * take the order quantity.
     */
    private static void addPackageItems(List<SbomPackageInfo> packageInfos, List<OrderItemReqArgg> output) {
        if (!BaseUtils.isListEmpty(packageInfos)) {
            for (SbomPackageInfo info : packageInfos) {
                OrderItemReqArgg arg = new OrderItemReqArgg();
                arg.setItemId(info.getSbomCode());
                arg.setItemType("P");
                arg.setQty(info.getQuantity());
                output.add(arg);
            }
        }
    }

    private void addServiceItems(List<ExtendInfo> extendInfos, List<OrderItemReqArgg> output) {
        List<ExtendInfo> infos = extendInfos;
        if (!BaseUtils.isListEmpty(infos) && infos.size() > 0) {
            for (ExtendInfo info : infos) {
                OrderItemReqArgg arg = new OrderItemReqArgg();
                arg.setItemId(info.getSbomCode());
                arg.setItemType("S" + info.getServiceType());
                arg.setQty(orderData.quantity);
                output.add(arg);
            }
        }
    }

    /**
     * Only entries with product type 0 are added, each as S0 with quantity 1; other entries affect
     * neither the items nor COD.
     */
    private boolean addCombItems(ArrayList<OrderItemReqArgg> output, boolean initCod) {
        List<CombSkuInfo> skus = orderData.combSkuList;
        if (BaseUtils.isListEmpty(skus)) {
            return initCod;
        }
        boolean allSupportCod = initCod;
        for (CombSkuInfo info : skus) {
            if (info.getProductType().intValue() == 0) {
                OrderItemReqArgg arg = new OrderItemReqArgg();
                arg.setItemId(info.getSbomCode());
                arg.setItemType("S0");
                arg.setQty(1);
                output.add(arg);
                // Any added entry whose isCod is not "1" turns COD off; entries flagged "1" and
                // "0" give false.
                if (!TextUtils.equals(info.getIsCod(), "1")) {
                    allSupportCod = false;
                }
            }
        }
        return allSupportCod;
    }

    /**
     * Returns true to block the submit. Attribute checks come first. Then, unless checkedFlags has
     * more than two entries and index 2 is false, a minSelectablePrice still equal to
     * Integer.MAX_VALUE prompts the user to choose a package.
     */
    final boolean validateSelection() {
        if (validateAttributes(context, orderData)) {
            return true;
        }
        ProductDetailState info = orderData;
        boolean[] flags = info.checkedFlags;
        boolean checkPackage = true;
        if (flags.length <= 2 || flags[2]) {
            checkPackage = true;
        } else {
            checkPackage = false;
        }
        if (checkPackage && orderData.minSelectablePrice == Integer.MAX_VALUE) {
            ToastUtils.getInstance().showImageToastSingle(context,
                    context.getResources().getString(R.string.prd_choose_package), null, Toast.LENGTH_SHORT);
            return true;
        }
        return false;
    }

    static boolean validateAttributes(Context ctx, ProductDetailState info) {
        // Missing state or maps do not block: the method returns false.
        if (info == null || info.selectedAttrs == null || info.displaySkuAttrs == null) {
            return false;
        }
        // Attributes are checked in display order, and only the first unselected one is named in
        // the toast.
        for (int i = 0; i < info.displaySkuAttrs.size(); i++) {
            String name = info.displaySkuAttrs.get(i).getAttrName();
            if (TextUtils.isEmpty(info.selectedAttrs.get(name))) {
                ToastUtils.getInstance().showImageToast(ctx,
                        info.displaySkuAttrs.get(i).getAttrName(), null, Toast.LENGTH_SHORT);
                return true;
            }
        }
        return false;
    }

    final boolean checkInventory() {
        // Without state or a selected SKU the submit is blocked with no toast.
        if (orderData == null || orderData.selectedSku == null) {
            return true;
        }
        BaseSkuInfo sku = orderData.selectedSku;
        int stock = sku.getInventory();
        Number limit = sku.getLimitedQuantity();
        int qty = orderData.quantity;

        // A null or zero limit leaves stock as the only bound; with stock 2 and quantity 3 the
        // inventory toast shows and the submit is blocked.
        if (limit == null || limit.intValue() == 0) {
            if (qty > stock) {
                ToastUtils.getInstance().showImageToastSingle(context,
                        context.getResources().getString(R.string.prd_up_to_inventory), null, Toast.LENGTH_SHORT);
                return true;
            }
            return false;
        }

        // Within both the limit and stock the quantity passes.
        if (qty <= limit.intValue() && qty <= stock) {
            return false;
        }

        // Over the limit or stock the submit is blocked; the toast appears only when the limit exceeds
        // stock, e.g. limit 3, stock 10, quantity 4 is blocked silently.
        if (limit.intValue() > stock) {
            ToastUtils.getInstance().showImageToast(context,
                    context.getString(R.string.prd_up_to_inventory), null, Toast.LENGTH_SHORT);
        }
        return true;
    }
}
