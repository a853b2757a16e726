/*
 * Bottom tab positions and intent extra keys, shared by the classes that implement or reference
 * this interface.
 */
package com.dorbebex.global.common.entities;

/**
 * The interface Index constants.
 */
public interface IndexConstants {
    int TAB_INDEX_HOME = 0;
    int TAB_INDEX_CATEGORY = 1;
    int TAB_INDEX_CONTENT = 2;
    int TAB_INDEX_MINE = 3;
    int TAB_INDEX_SHOPCART = 3;

    String SHORT_INDEX = "short_index";
    String SHORT_URL = "short_url";
}
