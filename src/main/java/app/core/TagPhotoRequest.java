package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.dorbebex.global.home.entities.TagPhotoEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.xutils.http.RequestParams;

/**
 * Fetches the tag photos (corner labels) of the listed products and posts one TagPhotoEntity; a
 * failed request posts one marked unsuccessful.
 */
public final class TagPhotoRequest extends BaseMessageTask<TagPhotoEntity> {
    private final ArrayMap<String, String> params;

    public TagPhotoRequest(Context context, ArrayMap<String, String> params) {
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryTagPhoto");
        this.params = params;
    }

    @Override
    public void execute() {
        TagPhotoEntity entity = null;
        try {
            RequestParams request = URLUtils.getMcpRequest(url);
            if (params != null) {
                for (String key : params.keySet()) {
                    if (!BaseUtils.isEmpty(params.get(key))) {
                        request.addQueryStringParameter(key, params.get(key));
                    }
                }
            }
            String response = HttpClient2.getRequest(request, String.class);
            if (!TextUtils.isEmpty(response)) {
                entity = SafeGsonUtils.fromJson(response, TagPhotoEntity.class);
            }
        } catch (Throwable e) {
            Logger2.getInstance().logError("TagPhotoRequest", "exception");
        }
        if (entity == null) {
            entity = new TagPhotoEntity();
            entity.setSuccess(false);
        }
        EventBus.getDefault().post(entity);
    }
}
