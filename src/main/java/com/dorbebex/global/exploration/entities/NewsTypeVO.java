package com.dorbebex.global.exploration.entities;

/**
 * One headline type of the explore page, as listed in QueryHeadlinesTypeListResp.
 */
public class NewsTypeVO {
}
