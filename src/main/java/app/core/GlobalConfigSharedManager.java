/*
 * Builds preference stores for backend global configuration. The store name is a fixed prefix plus
 * "_country_languageAndCountry". Example: country "X" and language "Y" give
 * "global_be_config_shared_message_X_Y". Every call returns a new instance.
 */
package app.core;

import android.content.Context;

import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.SharedPerformanceManager;

public final class GlobalConfigSharedManager extends SharedPerformanceManager {
    private GlobalConfigSharedManager(String name, Context context) {
        super(name, context);
    }

    /**
     * 获取 GlobalConfigSharedManager 的实例
     *
     * @return GlobalConfigSharedManager 实例
     */
    public static GlobalConfigSharedManager getInstance() {
        String country = URLUtils.getCountry();
        return new GlobalConfigSharedManager("global_be_config_shared_message" + 
                buildSuffix(country, URLUtils.getLanguageAndCountry()), 
                CommonApplication.getApplication());
    }

    /**
     * Builds the name from the newly chosen country and language rather than the current ones.
     */
    public static GlobalConfigSharedManager getInstanceForNewCountry() {
        String newCountry = URLUtils.getNewCountry();
        String buildSuffix = buildSuffix(newCountry, URLUtils.getNewLang());
        String name = "global_be_config_shared_message" + buildSuffix;
        // 名称不合法时使用 "error"
        if (!(name == null || name.length() > 255)) {
            // The name must match this pattern: no whitespace other than inner plain spaces, none
            // of \ / : * ? " < > |, and no trailing dot. A suffix containing '/', for example,
            // sends the call to the store named "error".
            if (name.matches("[^\\s\\\\/:\\*\\?\\\"<>\\|](\\x20|[^\\s\\\\/:\\*\\?\\\"<>\\|])*[^\\s\\\\/:\\*\\?\\\"<>\\|\\.]$")) {
                return new GlobalConfigSharedManager(name, CommonApplication.getApplication());
            }
        }
        return new GlobalConfigSharedManager("error", CommonApplication.getApplication());
    }

    private static String buildSuffix(String countryCode, String buildSuffix) {
        // A null part becomes "null" through string concatenation.
        return "_" + countryCode + "_" + buildSuffix;
    }
}
