/*
 * Gives a preference store named "countrySiteSharedMessage" plus a suffix built from the current
 * country and language.
 */
package app.core;

import android.content.Context;

import com.android.vmalldata.utils.URLUtils;
import com.ixlavik.framework.CommonApplication;
import com.ixlavik.framework.utils.SharedPerformanceManager;

public final class CountrySiteSharedManager extends SharedPerformanceManager {
    private CountrySiteSharedManager(String name, Context context) {
        super(name, context);
    }

    /**
     * 获取 CountrySiteSharedManager 的实例
     *
     * @return CountrySiteSharedManager 实例
     */
    public static SharedPerformanceManager getCountrySiteInstance() {
        // Each call builds a new instance from the current URL settings, so after a site change
        // the next call opens a different store.
        String country = URLUtils.getCountry();
        return new CountrySiteSharedManager("countrySiteSharedMessage" + 
                getCountrySiteSuffix(country, URLUtils.getLanguageAndCountry()), 
                CommonApplication.getApplication());
    }
}
