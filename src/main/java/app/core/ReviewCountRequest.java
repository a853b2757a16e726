package app.core;

import android.app.Activity;
import android.util.ArrayMap;

import com.android.vmalldata.bean.Template;
import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.Collections;

/**
 * Asks /mcp/queryTemplate for the one template the product page needs (its key, e.g.
 * "apk_pdp_hms_confirm_text_123"); the answer is posted as a Template marked with the page's
 * hash code.
 */
public final class ReviewCountRequest extends BaseMessageTask<Template> {
    private final TemplateRequestTask templateTask;

    public ReviewCountRequest(Activity activity, String templateKey) {
        super(activity, "");
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        params.put("placeholder", new SafeGsonUtils().toJson(Collections.singletonList(templateKey)));
        this.templateTask = new TemplateRequestTask(activity, params);
        this.url = templateTask.url;
    }

    @Override
    public void execute() {
        templateTask.execute();
    }
}
