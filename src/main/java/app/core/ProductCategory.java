package app.core;

public final class ProductCategory {
    public NetworkConfig operConfig;
    public NetworkConfig maintConfig;
    public NetworkConfig diffPrivacyConfig;
    public NetworkConfig preInsConfig;
    private String tag;

    public ProductCategory(String tag) {
        this.tag = tag;
    }

    /**
     * Matches four exact, case-sensitive type keys; any other value logs a warning and returns
     * null. A null type throws a NullPointerException.
     */
    public final NetworkConfig getConfig(String type) {
        if (type.equals("oper")) {
            return operConfig;
        } else if (type.equals("maint")) {
            return maintConfig;
        } else if (type.equals("diffprivacy")) {
            return diffPrivacyConfig;
        } else if (type.equals("preins")) {
            return preInsConfig;
        } else {
            LogMaker.getInstance().logError("hmsSdk", "HiAnalyticsInstData.getConfig(type): wrong type: ".concat(String.valueOf(type)));
            return null;
        }
    }
}
