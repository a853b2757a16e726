package app.core;

import android.content.Context;
import android.util.ArrayMap;

import com.android.order.request.OrderRequest;
import com.android.vmalldata.bean.SingleProductVO;
import com.android.vmalldata.bean.order.ConfirmVO;

/**
 * The order calls of the checkout: building the order preview, creating the order, the delivery
 * modes, and the one-time code of cash on delivery. Each runs on the task pool and its answer is
 * posted on the EventBus (BuildOrderInfo, CreateOrderInfo, OrderDeliveryModeResponse,
 * QueryTidRandomResp, ValidateMessageCodeReq).
 */
public final class OrderApi {
    private final Context context;

    public OrderApi(Context context) {
        this.context = context;
    }

    /** /mcp/v1/buildOrder, or /mcp/order/buildVisitorOrder for a guest's request. */
    public void buildOrder(OrderRequest request) {
        HttpClient2.runTask(new BuildOrderTask(context, request));
    }

    /** /mcp/v1/createOrder, or /mcp/order/createVisitorOrder for a guest's request. */
    public void createOrder(OrderRequest request) {
        HttpClient2.runTask(new CreateOrderTask(context, request));
    }

    /** /mcp/v1/order/queryShipmentModeInfo */
    public void queryDeliveryModes(ArrayMap<String, String> params) {
        HttpClient2.runTask(new OrderDeliveryModeTask(context, params));
    }

    /** Sends the one-time code of a cash-on-delivery order (/mcp/v1/getValidateCode). */
    public void sendOtp(ArrayMap<String, String> params) {
        HttpClient2.runTask(new ValidateCodeTask(context, params));
    }

    /** Checks the one-time code (/mcp/v1/message/validateMessageCode). */
    public void verifyOtp(ArrayMap<String, String> params) {
        HttpClient2.runTask(new ValidateMessageCodeTask(context, params));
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
}
