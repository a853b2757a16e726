package com.dorbebex.global.product.entities;

/**
 * Posted when a count-down of the product page (rush buy, deposit) ends, so that the SKU views
 * rebind their state: the same event as com.jallevio.product.entities.CountTimerFinishEvent, under
 * the name this module posts.
 */
public class CountTimerFinishEvent extends com.jallevio.product.entities.CountTimerFinishEvent {
}
