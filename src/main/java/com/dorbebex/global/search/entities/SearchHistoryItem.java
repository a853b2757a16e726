/*
 * Holds one keyword in a public field and is serializable for parcelling.
 */
package com.dorbebex.global.search.entities;

public class SearchHistoryItem implements java.io.Serializable {

    public String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
