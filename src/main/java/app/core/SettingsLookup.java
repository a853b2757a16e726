/*
 * Loads the product cache, then finds a config value by category and config group. It returns an
 * empty string when the category or the item is missing.
 */
package app.core;

public abstract class SettingsLookup {

    public static String getConfigValue(String category, String configGroup) {
        // 先加载产品配置
        ProductCache.load();
        ConfigValue result = null;
        ProductCategory prdCategory = ProductCache.getCategory(category);
        if (prdCategory != null) {
            ProductItem2 configItem = prdCategory.getConfig(configGroup);
            if (configItem != null) {
                result = configItem.configValue;
            }
        }
        return result != null ? result.value : "";
    }
}
