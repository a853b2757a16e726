/*
 * Background task that fetches the cookie-policy template for a country and language and stores it
 * locally. buildRequestUrl adds lang, country and a JSON placeholder list to the base parameters,
 * and fetchTemplate GETs that URL and parses a Template. execute saves the normalised country and
 * language codes and the template content only when the wap_cookie_policy_new entry is present.
 * Any empty or unparseable response leaves all stored values untouched.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.vmalldata.bean.Template;
import com.android.vmalldata.bean.TemplateInfo;
import com.android.vmalldata.utils.URLUtils;
import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.utils.BaseUtils;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public final class TemplateTask extends BaseMessageTask {
   private String country;
   private String language;

   public TemplateTask(Context context, String domain, String country, String language) {
      // The query path is appended to whatever domain is passed, so the domain should carry no
      // trailing slash.
      super(context, domain + "/mcp/queryTemplate");
      this.country = country;
      this.language = language;
   }

   @Override
   public final void execute() {
      Template template = this.fetchTemplate();
      if(template != null) {
         Map<String, TemplateInfo> templateMapping = template.getTemplateMapping();
         if(templateMapping != null) {
            Iterator<Entry<String, TemplateInfo>> iterator = templateMapping.entrySet().iterator();

            while(iterator.hasNext()) {
               Entry<String, TemplateInfo> entry = iterator.next();
               // Only the cookie-policy entry is stored, matching the single placeholder
               // requested; other keys are ignored.
               if("wap_cookie_policy_new".equals(entry.getKey())) {
                  // Country is upper-cased with an English locale, so "de" becomes "DE", and
                  // language hyphens turn into underscores, so "en-GB" becomes "en_GB"; both
                  // fields must be non-null when this entry arrives.
                  SharedPerformanceManager.newInstance().saveString("cookie_country_code", this.country.toUpperCase(Locale.ENGLISH));
                  SharedPerformanceManager.newInstance().saveString("cookie_country_lang", this.language.replace("-", "_"));
                  // The template content is saved under its own key in the new-country instance of
                  // GlobalConfigSharedManager.
                  GlobalConfigSharedManager.getInstanceForNewCountry().saveString(entry.getKey(), entry.getValue().getContent());
               }
            }
         }
      }

   }

   private Template fetchTemplate() {
      String url = this.buildRequestUrl();
      BaseUtils.getCallerClazzName("TemplateRunable");
      // An empty response makes this method return null, and execute then stores nothing.
      String response = BaseHttpClient.getByUrl(url, String.class);
      if(!TextUtils.isEmpty(response)) {
         try {
            return SafeGsonUtils.fromJson(response, Template.class);
         } catch (JsonSyntaxException e) {
            LogMaker.getInstance().logError("TemplateRunable", "JsonSyntaxException");
         }
      }

      return null;
   }

   private String buildRequestUrl() {
      ArrayMap<String, String> params = URLUtils.initRequestParams();
      ArrayList<String> placeholders = new ArrayList<>();
      placeholders.add("wap_cookie_policy_new");

      String placeholder;
      try {
         new SafeGsonUtils();
         // Produces the JSON array ["wap_cookie_policy_new"]; if serialisation throws, the
         // placeholder parameter is sent as an empty string.
         placeholder = SafeGsonUtils.toJson(placeholders);
      } catch (JsonSyntaxException e) {
         LogMaker.getInstance().logError("TemplateRunable", "JsonSyntaxException error");
         placeholder = "";
      }

      params.put("lang", this.language);
      params.put("country", this.country);
      params.put("placeholder", placeholder);
      // The three parameters are merged into the defaults from URLUtils.initRequestParams before
      // the query string is encoded onto the URL.
      return URLUtils.makeUrl(this.url, params);
   }
}
