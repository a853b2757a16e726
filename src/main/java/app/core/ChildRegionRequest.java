/*
 * Fetches the child regions for a set of request parameters from the address-children endpoint and
 * posts the parsed region list on the default EventBus. execute calls fetchRegions, which builds a
 * GET URL from the stored params and sends cookies as headers. A missing response or a parse error
 * yields null there. execute then posts an empty RegionListEntity instead, so subscribers get a
 * result even on failure. The posted object carries the request flag and the context hash code for
 * subscribers to match against.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.content.Context;

import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.entities.RegionEntity;
import com.ixlavik.framework.entities.RegionListEntity;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.List;
import java.util.Map;

public final class ChildRegionRequest extends BaseMessageTask {
    private Map<String, String> params;
    private int requestFlag = 0;

    public ChildRegionRequest(Context context, int requestFlag, Map<String, String> params) {
        super(context,
                GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/address/getAddressChildren");
        this.requestFlag = requestFlag;
        this.params = params;
    }

    @Override
    public final void execute() {
        RegionListEntity result = fetchRegions();
        if (result == null) {
            result = new RegionListEntity();
        }
        if (context != null) {
            // With no context the hash field is left at whatever RegionListEntity starts with.
            result.setmActivityHashCode(context.hashCode());
        }
        result.setRequestFlag(requestFlag);
        List<RegionEntity> infos = result.getRegionInfos();
        // Each returned region is stamped with the request flag as its type; for example, a flag
        // of 2 makes every region's type 2.
        if (!BaseUtils.isListEmpty(infos)) {
            for (RegionEntity regionInfo : infos) {
                regionInfo.setType(requestFlag);
            }
        }
        EventBus.getDefault().post(result);
    }

    private RegionListEntity fetchRegions() {
        BaseUtils.getCallerClazzName("DeliveryGetChildRegionRunnable");
        Map<String, String> mapTmp = URLUtils.initRequestParams(params);
        String url = URLUtils.makeUrl(this.url, mapTmp);
        Map<String, String> cookie = URLUtils.getCookiesWithAreaLocal();
        String responseResult = BaseHttpClient.getByUrlWithHeaders(url, cookie, String.class);
        RegionListEntity result = null;
        // A null body skips parsing, and any exception from parsing is logged and swallowed, so
        // this method returns null instead of throwing.
        if (responseResult != null) {
            try {
                result = SafeGsonUtils.fromJson(responseResult, RegionListEntity.class);
            } catch (Exception e) {
                LogMaker.getInstance().logError("DeliveryGetChildRegionRunnable", "exception");
            }
        }
        return result;
    }
}
