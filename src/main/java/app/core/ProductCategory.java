package app.core;

public final class ProductCategory {
    public NetworkConfig operConfig;
    public NetworkConfig maintConfig;
    public NetworkConfig diffPrivacyConfig;
    public NetworkConfig preInsConfig;
    private String tag;

    public ProductCategory(String str) {
        tag = str;
    }

    /**
     * Matches four exact, case-sensitive type keys; any other value logs a warning and returns
     * null. A null str throws a NullPointerException.
     */
    public final NetworkConfig getConfig(String str) {
        if (str.equals("oper")) {
            return operConfig;
        } else if (str.equals("maint")) {
            return maintConfig;
        } else if (str.equals("diffprivacy")) {
            return diffPrivacyConfig;
        } else if (str.equals("preins")) {
            return preInsConfig;
        } else {
            Logger2.getInstance().logError("hmsSdk", "HiAnalyticsInstData.getConfig(type): wrong type: ".concat(String.valueOf(str)));
            return null;
        }
    }
}
