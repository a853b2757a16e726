/*
 * Looks up a product's NetworkConfig by type after initialising ConfigManager. The type "alltype"
 * prefers "oper" and falls back to "maint". An unknown product yields null.
 */
package app.core;

public abstract class ProductSpecUtils {
    public static NetworkConfig getProductInfo(String prdId, String type) {
        ConfigManager.init();
        AnalyticsConfig productInfo = ConfigManager.getConfig(prdId);
        if (productInfo != null) {
            if ("alltype".equals(type)) {
                NetworkConfig oper = productInfo.getConfig("oper");
                return oper == null ? productInfo.getConfig("maint") : oper;
            }
            return productInfo.getConfig(type);
        }
        return null;
    }
}
