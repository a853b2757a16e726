package com.dorbebex.global.product.entities;

/**
 * Pairs an fCode with a quantity. num is stored as given, zero or negative included: the same
 * event as com.jallevio.product.entities.ProductNumChange, under the name this module posts.
 */
public class ProductNumChange extends com.jallevio.product.entities.ProductNumChange {
}
