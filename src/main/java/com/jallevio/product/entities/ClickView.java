package com.jallevio.product.entities;

/**
 * The actions of the product page's buy bar. Each clickable view carries one as its tag; a click
 * stamps it with the page it came from (the hash code of the view's context) and posts it, and
 * the page with that hash code handles it.
 */
public enum ClickView {
    SINGLE_BUTTON,
    BUY,
    ADD_CART,
    HOME,
    CART,
    CUSTOMER,
    CUSTOMIZED,
    NOTIFY_ME;

    private int from;

    private String url;

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
