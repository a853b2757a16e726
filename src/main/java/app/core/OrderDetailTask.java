package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.order.response.QueryOrderTagPhotoResq;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Fetches the pictures and base information of the products the user ordered
 * (/mcp/queryOrderTagPhoto) for the order detail screen, and posts them as a
 * QueryOrderTagPhotoResq (never null) once the screen's detail answer has been posted, as the
 * screen lays itself out from the detail when this answer arrives.
 */
public final class OrderDetailTask extends BaseMessageTask<QueryOrderTagPhotoResq> {
    private static final long DETAIL_WAIT_MS = 30000L;

    public OrderDetailTask(Context context, ArrayMap<String, String> params) {
        super(context, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryOrderTagPhoto",
                params));
    }

    @Override
    public void execute() {
        QueryOrderTagPhotoResq resp = null;
        try {
            RequestParams params = URLUtils.getMcpRequest(url);
            String result = BaseHttpClient.getRequest(params, String.class);
            if (!TextUtils.isEmpty(result)) {
                resp = SafeGsonUtils.fromJson(result, QueryOrderTagPhotoResq.class);
            }
        } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("OrderDetailTask", "exception");
        } catch (Throwable e) {
            LogMaker.getInstance().logError("OrderDetailTask", "request error");
        }
        if (resp == null) {
            resp = new QueryOrderTagPhotoResq();
        }
        UserOrderDetailTask.awaitDetail(context, DETAIL_WAIT_MS);
        EventBus.getDefault().post(resp);
    }
}
