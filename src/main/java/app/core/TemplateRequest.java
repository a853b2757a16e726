/*
 * Queries template contents by key and stores them through TemplateShared. execute builds a GET
 * URL whose "placeholder" parameter carries a JSON array of the wanted keys, with four extra keys
 * for European countries. It then parses the response into a Template. Only if the template has a
 * mapping does it store an empty TemplateInfo under each fixed key, then overwrite them with every
 * returned entry, so requested keys that are missing from the response end up empty.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.Template;
import com.android.vmalldata.bean.TemplateInfo;
import com.android.vmalldata.bean.TemplateShared;
import com.android.vmalldata.manager.GlobalDomainManager;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Map;

/**
 * 查询模板并保存到本地
 */
public final class TemplateRequest extends BaseMessageTask {

    public TemplateRequest(Context context) {

        // The stored url is the open-API base plus the query path; buildQueryUrl appends the
        // parameters to it.
        super(context, GlobalDomainManager.getInstance().getOpenApiUrl() + "/mcp/queryTemplate");
    }

    @Override
    public void execute() {

        // The fetch runs before the stores below, so a failed request leaves the saved keys
        // untouched.
        Template template = fetchTemplate();
        if (template == null || template.getTemplateMapping() == null) {
            return;
        }
        // One empty instance is shared by all of the clearing stores below. Keys present in the
        // response are overwritten afterwards.
        TemplateInfo tempInfo = new TemplateInfo();

        TemplateShared.newInstance(context)
                .saveTemplateContent("oapp_seller_description", tempInfo);
        TemplateShared.newInstance(context)
                .saveTemplateContent("app_point_rules_aq_description", tempInfo);
        TemplateShared.newInstance(context)
                .saveTemplateContent("app_customer_service", tempInfo);
        TemplateShared.newInstance(context)
                .saveTemplateContent("app_customer_online", tempInfo);
        TemplateShared.newInstance(context)
                .saveTemplateContent("OAPP_ADDRESS_CONFIG", tempInfo);
        TemplateShared.newInstance(context).saveTemplateContent("purchase_agreement", tempInfo);
        TemplateShared.newInstance(context).saveTemplateContent("use_agreement", tempInfo);
        TemplateShared.newInstance(context).saveTemplateContent("purchase_description", tempInfo);

        // 欧洲国家增加模板
        if (CommonUtils.isEuropeCountry()) {
            TemplateShared.newInstance(context)
                    .saveTemplateContent("seller_description", tempInfo);
            TemplateShared.newInstance(context).saveTemplateContent("tac_content", tempInfo);
            TemplateShared.newInstance(context).saveTemplateContent("pp_content", tempInfo);
            TemplateShared.newInstance(context).saveTemplateContent("OAPP_ORDER_SUBSCIBE_TIPS", tempInfo);
        }

        // A null template, from an empty body or unparsable JSON, has already returned above.
        if (template != null) {

            Map<String, TemplateInfo> templateMap = template.getTemplateMapping();

            if (templateMap != null) {
                // Every returned entry, including keys that were not requested, is stored under
                // its own key. This runs after the clearing stores, so returned content wins.
                for (Map.Entry<String, TemplateInfo> entry : templateMap.entrySet()) {

                    TemplateShared.newInstance(context)
                            .saveTemplateContent(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    private Template fetchTemplate() {

        // 获取运行结果
        String url = buildQueryUrl();
        BaseUtils.getCallerClazzName("TemplateRunable");
        // The body is read as a String. A null or empty body leaves template null, and execute
        // then returns before storing anything.
        String result = BaseHttpClient.getByUrl(url, String.class);

        Template template = null;
        if (!TextUtils.isEmpty(result)) {
            try {

                // A JsonSyntaxException is logged and leaves template null; other exceptions
                // propagate to the caller.
                template = SafeGsonUtils.fromJson(result, Template.class);

            } catch (JsonSyntaxException e) {
                LogMaker.getInstance().logError("TemplateRunable", "JsonSyntaxException");
            }
        }

        return template;


    }

    private String buildQueryUrl() {

        // 获取请求参数
        ArrayMap<String, String> params = URLUtils.initRequestParams();
        // 获取请求json数组
        AbstractCollection<String> keys = new ArrayList<>();
        // Nine keys are requested by default and thirteen in European countries, serialized in
        // insertion order as a JSON array.
        keys.add("oapp_seller_description");
        keys.add("app_point_rules_aq_description");
        keys.add("app_customer_service");
        keys.add("app_customer_online");
        keys.add("OAPP_ADDRESS_CONFIG");
        keys.add("OAPK_PAY_SUPPORT");
        keys.add("purchase_agreement");
        keys.add("use_agreement");
        keys.add("purchase_description");

        // 欧洲国家增加模板
        if (CommonUtils.isEuropeCountry()) {
            keys.add("seller_description");
            keys.add("tac_content");
            keys.add("pp_content");
            keys.add("OAPP_ORDER_SUBSCIBE_TIPS");
        }

        // If toJson throws JsonSyntaxException, the error is logged and the parameter is still
        // added with this initial value.
        String placeholder = "";
        try {
            // 获取json化的数组
            new SafeGsonUtils();
            placeholder = SafeGsonUtils.toJson(keys);

        } catch (JsonSyntaxException e) {
            LogMaker.getInstance()
                    .logError("TemplateRunable", "JsonSyntaxException error");
        }
        params.put("placeholder", placeholder);

        // 获取完整请求url
        String url = URLUtils.makeUrl(this.url, params);

        return url;
    }
}
