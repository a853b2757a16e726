package com.android.address.dynamicAddress.entities;

import java.util.List;

/**
 * How an address form field depends on other fields: the ids of the fields it is checked with,
 * how many of them (pageSize), how many must be filled (pageNum) and the joint length limit
 * (total).
 */
public class RelyConfig {
    public int pageSize;
    public List<Integer> ids;
    public int pageNum;
    public int total;
}
