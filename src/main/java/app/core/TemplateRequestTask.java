package app.core;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.Template;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.SafeGsonUtils;

/**
 * Queries the templates a screen asks for (the "placeholder" list in params) and posts them as a
 * Template marked with the asking activity's hash code; an empty one when there is no answer.
 */
public final class TemplateRequestTask extends BaseMessageTask<Template> {
    private final int activityHashCode;

    public TemplateRequestTask(Activity activity, ArrayMap<String, String> params) {
        super(activity, URLUtils.makeUrl(GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryTemplate", params));
        this.activityHashCode = activity.hashCode();
    }

    @Override
    public void execute() {
        Template template = null;
        String result = BaseHttpClient.getByUrl(url, String.class);
        if (!TextUtils.isEmpty(result)) {
            try {
                template = SafeGsonUtils.fromJson(result, Template.class);
            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("TemplateRequestTask", "JsonSyntaxException");
            }
        }
        if (template == null) {
            template = new Template();
        }
        template.setActivityHashcode(activityHashCode);
        EventBus.getDefault().post(template);
    }
}
