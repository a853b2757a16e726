/*
 * Endpoint URLs built when the class is first loaded, by appending fixed paths and query strings
 * to the base URLs in SiteNameTable. They keep SiteNameTable's values from that moment; later
 * changes there are not seen.
 */
package app.core;

public final class UrlConstants {

	// Base for the endpoints below
    public static final String BASE_URL = SiteNameTable.baseUrl;
    public static final String SECONDARY_BASE_URL = SiteNameTable.secondaryUrl;

    // Personal center URL
    public static final String PERSONAL_URL = BASE_URL + "personal/";
    /**
     * Several URLs carry client version 71; for example, this one is BASE_URL followed by
     * "personal/?clientVersion=71".
     */
    public static final String PERSONAL_URL_WITH_VERSION = BASE_URL + "personal/?clientVersion=" + 71;
    public static final String PERSONAL_URL_ALT = SiteNameTable.alternateUrl + "personal/?clientVersion=" + 71;

    // Logout URL
    public static final String LOGOUT_URL = BASE_URL + "account/logout?url=/personal/?clientVersion=" + 71 + "&isSecure=true";

    // Address manager
    public static final String ADDRESS_MANAGER_URL = BASE_URL + "order/address/manager?shopConfigId=1";

    public static final String VERSION_URL = BASE_URL + "?clientVersion=" + 71;
	// Full-screen ads URL
    public static final String ADS_URL = BASE_URL + "reform/index/allScreenAds.json?version=1";
}
