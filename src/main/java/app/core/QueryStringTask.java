package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.BaseHttpResp;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * A task that asks url with its non-empty params as query parameters and posts the answer read as
 * type; a failed request posts the empty answer marked unsuccessful.
 */
abstract class QueryStringTask<T extends BaseHttpResp> extends ParamsTask<T> {
    QueryStringTask(Context context, String url, ArrayMap<String, String> params, Class<T> type, String tag) {
        super(context, url, params, type, tag);
    }

    @Override
    public void execute() {
        T answer = null;
        try {
            // The params go into the URL itself: the HTTP engine sends a GET's URL and nothing else.
            RequestParams request = URLUtils.getMcpRequest(URLUtils.makeUrl(url, params));
            String response = BaseHttpClient.getRequest(request, String.class);
            if (!TextUtils.isEmpty(response)) {
                answer = SafeGsonUtils.fromJson(response, type);
            }
        } catch (Throwable e) {
            LogMaker.getInstance().logError(tag, "exception");
        }
        if (answer == null) {
            answer = empty();
            answer.setSuccess(false);
        }
        EventBus.getDefault().post(answer);
    }
}
