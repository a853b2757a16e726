package app.core;

public final class ProductCategory {
    public ProductItem2 operConfig;
    public ProductItem2 maintConfig;
    public ProductItem2 diffPrivacyConfig;
    public ProductItem2 preInsConfig;
    private String tag;

    public ProductCategory(String str) {
        tag = str;
    }

    /**
     * Matches four exact, case-sensitive type keys; any other value logs a warning and returns
     * null. A null str throws a NullPointerException.
     */
    public final ProductItem2 getConfig(String str) {
        if (str.equals("oper")) {
            return operConfig;
        } else if (str.equals("maint")) {
            return maintConfig;
        } else if (str.equals("diffprivacy")) {
            return diffPrivacyConfig;
        } else if (str.equals("preins")) {
            return preInsConfig;
        } else {
            Logger2.warn("hmsSdk", "HiAnalyticsInstData.getConfig(type): wrong type: ".concat(String.valueOf(str)));
            return null;
        }
    }
}
