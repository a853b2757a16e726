/*
 * An event that pairs a clicked View with an EventType; fromView always sets the type to
 * ProductAttr, and any other type has to be set on the public field.
 */
package com.dorbebex.global.product.manager;

import android.view.View;

public class ProductPopClickEvent {
    public enum EventType {
        ProductAttr, Package, Combo
    }
    
    public View view;
    public EventType type;
    
    public static ProductPopClickEvent fromView (View v) {
        ProductPopClickEvent event = new ProductPopClickEvent();
        event.type = EventType.ProductAttr;
        event.view = v;
        return event;
    }
}
