/*
 * Holds one icon address for each of the five bottom tabs; the accessors only read and write the
 * fields, with no checks, so an unset tab stays null.
 */
package com.dorbebex.global.common.entities;

/**
 * The icon addresses of the bottom navigation tabs (home, category, find, mine, cart).
 */
public class NavigationBarLogos {
    /**
     * Icon address of the home tab, the first one the class comment lists.
     */
    private String index;
    private String category;
    private String find;
    private String mine;
    private String cart;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getFind() {
        return find;
    }

    public void setFind(String find) {
        this.find = find;
    }

    public String getMine() {
        return mine;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }

    public String getCart() {
        return cart;
    }

    public void setCart(String cart) {
        this.cart = cart;
    }
}
