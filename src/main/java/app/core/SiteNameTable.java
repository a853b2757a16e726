package app.core;

import com.android.vmalldata.constant.Env;

import java.util.Map;

/**
 * The build's brand and site settings: which brand's looks and channels the app takes, and the
 * built-in base URLs, which come from {@link Env} (the {@code shop.server} setting).
 */
public final class SiteNameTable {
    public static final String baseUrl = Env.BASE_URL;
    public static final String secondaryUrl = Env.BASE_URL;
    public static final String alternateUrl = Env.BASE_URL;

    /** Site id to site (account host) name, the fallback when the route answer has none. */
    public static final Map<Integer, String> lookup = Env.SITE_LIST;

    public static final boolean isHuawei = Env.IS_HUAWEI;
    public static final boolean isHuaweiSite = Env.IS_HUAWEI;
    public static final boolean isHuaweiChannel = Env.IS_HUAWEI;
    public static final boolean isHwStyle = Env.IS_HUAWEI;
    public static final boolean isPrimarySite = Env.IS_HUAWEI;
    public static final boolean isAlternateSite = false;

    /** Startup asks the server for the site routes (queryAPKRouteInfo). */
    public static final boolean useRouteQuery = true;
    public static final boolean forceRouteQuery = false;
    /** Address lookups go to the current site's address URL. */
    public static final boolean useGlobalDomain = true;

    public static final boolean useSystemFont = true;
    public static final boolean useDefaultTypeface = true;
    public static final boolean useBoldTypeface = false;
    public static final boolean isDarkMode = false;
    public static final boolean lightStyle = false;
    public static final boolean isNewStyle = false;
    public static final boolean flagA = false;
    public static final boolean useRedLikeStyle = false;
    public static final boolean useRedTabColors = false;
    public static final boolean compactLayout = false;
    public static final boolean highlightDiscount = false;
    public static final boolean hideListBackground = false;
    public static final boolean hideLastDivider = false;

    public static final String accountType = "com.huawei.hwid";
    public static final String authorityPrefix = "com.dorbebex.global";
    /** Empty: the GRS lookups use their default app and service names. */
    public static final String grsAppName = "";
    public static final String grsServiceName = "";

    private SiteNameTable() {
    }
}
