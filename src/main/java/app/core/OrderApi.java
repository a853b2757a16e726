package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.order.request.OrderRequest;
import com.android.order.response.QueryOrderDetailsResp;
import com.android.vmalldata.bean.order.OrderBundle;
import com.android.vmalldata.bean.order.OrderDetailInfo;
import com.android.vmalldata.bean.order.OrderProduct;
import com.ixlavik.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.order.ConfirmVO;

/**
 * The order calls of the checkout: building the order preview, creating the order, the delivery
 * modes, and the one-time code of cash on delivery. Each runs on the task pool and its answer is
 * posted on the EventBus (BuildOrderInfo, CreateOrderInfo, OrderDeliveryModeResponse,
 * QueryTidRandomResp, ValidateMessageCodeReq).
 * The order screens' calls: the order list (OrderList), an order's detail (OrderDetail, tagged with
 * the caller's tag and the context's hash code), its logistics (QueryUserOrderLogisticsResp),
 * cancelling (OrderCancelEvent) and deleting (DeleteOrderInfo) an order.
 */
public final class OrderApi {
    final Context context;

    public OrderApi(Context context) {
        this.context = context;
    }

    /** /mcp/v1/buildOrder, or /mcp/order/buildVisitorOrder for a guest's request. */
    public void buildOrder(OrderRequest request) {
        BaseHttpClient.runTask(new BuildOrderTask(context, request));
    }

    /** /mcp/v1/createOrder, or /mcp/order/createVisitorOrder for a guest's request. */
    public void createOrder(OrderRequest request) {
        BaseHttpClient.runTask(new CreateOrderTask(context, request));
    }

    /** /mcp/v1/order/queryShipmentModeInfo */
    public void queryDeliveryModes(ArrayMap<String, String> params) {
        BaseHttpClient.runTask(new OrderDeliveryModeTask(context, params));
    }

    /** Sends the one-time code of a cash-on-delivery order (/mcp/v1/getValidateCode). */
    public void sendOtp(ArrayMap<String, String> params) {
        BaseHttpClient.runTask(new ValidateCodeTask(context, params));
    }

    /** Checks the one-time code (/mcp/v1/message/validateMessageCode). */
    public void verifyOtp(ArrayMap<String, String> params) {
        BaseHttpClient.runTask(new ValidateMessageCodeTask(context, params));
    }

    /** The product whose price decides whether the order's price is final. */
    public static SingleProductVO getFirstProduct(ConfirmVO confirmVO) {
        return OrderUtils.getFirstProduct(confirmVO);
    }

    public static SingleProductVO getPriceInfo(ConfirmVO confirmVO) {
        return getFirstProduct(confirmVO);
    }

    public static SingleProductVO calculatePrice(ConfirmVO confirmVO) {
        return getFirstProduct(confirmVO);
    }

    /** /mcp/queryUserOrderList with the page and tab parameters of OrderPayHelper.buildRequest. */
    public void loadOrderList(ArrayMap<String, String> params) {
        BaseHttpClient.runTask(new OrderListRequest(context, params));
    }

    /** /mcp/queryUserOrderDetail; the OrderDetail posted carries tag as orderNo. */
    public void queryOrderDetail(String orderCode, String tag) {
        BaseHttpClient.runTask(new UserOrderDetailTask(context, orderCode, tag));
    }

    public void loadDetail(String orderCode, String tag) {
        queryOrderDetail(orderCode, tag);
    }

    /** /mcp/queryUserOrderLogistics */
    public void loadLogistics(String orderCode) {
        BaseHttpClient.runTask(new LogisticsTask(context, orderCode));
    }

    /** /mcp/v1/cancelOrder */
    public void cancelOrder(String orderCode) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("orderCode", orderCode);
        BaseHttpClient.runTask(new OrderCancelRequest(context, params));
    }

    /** /mcp/order/deleteOrder; the DeleteOrderInfo posted carries position as its status. */
    public void deleteOrder(String orderCode, int position) {
        BaseHttpClient.runTask(new DeleteOrderTask(context, orderCode, position));
    }

    /**
     * Turns each product that has sub products into a bundle (the product first, then its sub
     * products), as the order list shows them; the other products stay in the product list.
     */
    public OrderDetailInfo processDetailInfo(OrderDetailInfo info) {
        if (info == null || BaseUtils.isListEmpty(info.getProductList())) {
            return info;
        }
        List<OrderProduct> singles = new ArrayList<>();
        List<OrderBundle> bundles = info.getBundleList() == null ? new ArrayList<OrderBundle>()
                : new ArrayList<>(info.getBundleList());
        for (OrderProduct product : info.getProductList()) {
            normalizeProduct(product);
            if (BaseUtils.isListEmpty(product.getSubOrderProductInfos())) {
                singles.add(product);
                continue;
            }
            OrderBundle bundle = new OrderBundle();
            List<OrderProduct> prds = new ArrayList<>();
            prds.add(product);
            prds.addAll(product.getSubOrderProductInfos());
            bundle.setPrdList(prds);
            bundle.setShowBundleTag(hasBundleTag(product.getSubOrderProductInfos()));
            bundle.setName(product.getName());
            bundle.setPrdAttr(product.getPrdAttr());
            bundle.setOrderPrice(product.getOrderPrice());
            bundle.setSalePrice(product.getSalePrice());
            bundles.add(bundle);
        }
        info.setProductList(singles);
        info.setBundleList(bundles);
        return info;
    }

    /** Gifts are not reviewed: only the other products keep their review entry. */
    public void updateProductStatus(List<OrderProduct> products, List<OrderBundle> bundles) {
        if (products != null) {
            for (OrderProduct product : products) {
                if (product.isPrdTypeGift()) {
                    product.setHasComment(false);
                }
            }
        }
        if (bundles != null) {
            for (OrderBundle bundle : bundles) {
                if (bundle.getPrdList() != null) {
                    updateProductStatus(bundle.getPrdList(), null);
                }
            }
        }
    }

    /** Gives a product with no sub product list an empty one. */
    public static void normalizeProduct(OrderProduct product) {
        if (product != null && product.getSubOrderProductInfos() == null) {
            product.setSubOrderProductInfos(new ArrayList<OrderProduct>());
        }
    }

    /** A bundle shows its tag when one of its sub products is a bundle product ("P"). */
    public static boolean hasBundleTag(List<OrderProduct> subProducts) {
        if (subProducts != null) {
            for (OrderProduct product : subProducts) {
                if (product.isBundlePrd()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** How many of the order's products have not been returned or replaced yet; -1 without a detail. */
    public static int getReplaceCount(QueryOrderDetailsResp resp) {
        if (resp == null || resp.detailInfo == null) {
            return -1;
        }
        int count = 0;
        if (resp.detailInfo.getProductList() != null) {
            for (OrderProduct product : resp.detailInfo.getProductList()) {
                count += product.getReturnStatus() == 0 ? 1 : 0;
            }
        }
        if (resp.detailInfo.getBundleList() != null) {
            for (OrderBundle bundle : resp.detailInfo.getBundleList()) {
                if (bundle.getPrdList() != null) {
                    for (OrderProduct product : bundle.getPrdList()) {
                        count += product.getReturnStatus() == 0 ? 1 : 0;
                    }
                }
            }
        }
        return count;
    }
}
