/*
 * Declares an empty class with no fields or methods.
 */
package com.dorbebex.global.search.entities;

public class SearchHistoryParser {
}
