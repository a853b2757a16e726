/*
 * Carries a popup click from a product screen as a type tag plus the clicked view; only the
 * product-attribute case has a factory here.
 */
package com.jallevio.product.manager;

import android.view.View;

public class ProductPopClickEvent {
    public EventType eventType;
    public enum EventType{
        ProductAttr,Package,Combo
    }
    public static ProductPopClickEvent createProductAttrEvent(View view){
        ProductPopClickEvent event = new ProductPopClickEvent();
        event.eventType = EventType.ProductAttr;
        event.view = view;
        return event;
    }
    public View view;

}
