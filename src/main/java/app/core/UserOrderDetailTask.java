package app.core;

import android.content.Context;
import android.text.TextUtils;

import com.android.order.entities.OrderDetail;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Queries one order of the user (/mcp/queryUserOrderDetail) for the order screens and posts an
 * OrderDetail, never null: orderNo carries the caller's tag and productCount the hash code of the
 * caller's context, so each screen takes only its own answer. A failure posts an unsuccessful one.
 */
public final class UserOrderDetailTask extends BaseMessageTask<OrderDetail> {
    /** The detail queries under way, by the hash code of their context. */
    private static final Map<Integer, CountDownLatch> PENDING = new ConcurrentHashMap<>();

    private final String orderCode;
    private final String tag;
    private final CountDownLatch posted = new CountDownLatch(1);

    public UserOrderDetailTask(Context context, String orderCode, String tag) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryUserOrderDetail");
        this.orderCode = orderCode;
        this.tag = tag;
        if (context != null) {
            PENDING.put(context.hashCode(), posted);
        }
    }

    /**
     * Waits (at most timeoutMs) until the detail query of this context, if one is under way, has
     * posted its answer, so that answers about the same order reach the screen after it.
     */
    static void awaitDetail(Context context, long timeoutMs) {
        CountDownLatch latch = context == null ? null : PENDING.get(context.hashCode());
        if (latch == null) {
            return;
        }
        try {
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void execute() {
        OrderDetail detail = null;
        try {
            CSRFConextHolder.setNeedCsrfToken(Boolean.TRUE);
            RequestParams params = URLUtils.getMcpPostRequest(url);
            params.addParameter("orderCode", orderCode);
            params.setAsJsonContent(true);
            String result = BaseHttpClient.postWithOptions(params, false, false, String.class);
            if (!TextUtils.isEmpty(result)) {
                detail = SafeGsonUtils.fromJson(result, OrderDetail.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("UserOrderDetailTask", "exception");
        } catch (Throwable e) {
            LogMaker.getInstance().logError("UserOrderDetailTask", "request error");
        }
        if (detail == null) {
            detail = new OrderDetail();
            detail.setSuccess(false);
        }
        detail.orderNo = tag;
        if (context != null) {
            detail.productCount = context.hashCode();
        }
        EventBus.getDefault().post(detail);
        posted.countDown();
        if (context != null) {
            PENDING.remove(context.hashCode(), posted);
        }
    }
}
