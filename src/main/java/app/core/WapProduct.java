package app.core;

/**
 * One product of a page's ecommerce event, as ProductList reads it from the "products" array.
 */
public final class WapProduct {
    public String skuCode;
    public String sbomName;
    public String productName;
    public String priceText;
    public String brand;
    public String model;
    public String quantity;
    public String coupon;
}
