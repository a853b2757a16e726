/*
 * Gathers the key strings and fixed values used around product reviews: field keys, string flags,
 * a request and result code pair, and the audit and comment type codes.
 */
package com.android.vmalldata.bean;

public interface ReviewConstants {

    String SKU_CODE = "skuCode";
    String PID = "pid";
    String PRD_IMAGES = "prdimages";
    String ID = "id";
    String SKU_NAME = "skuName";
    String ORDER_CODE = "orderCode";

    String REVIEW_SCORE = "score";                  //星级评论
    String REVIEW_TITLE = "title";                  //评论标题
    String REVIEW_IMAGES = "images";               //图片地址
    String REVIEW_CONTENT = "content";              //评论内容
    String REVIEW_CHANNEL_APP = "3";                //评论渠道,固定为APP
    String REVIEW_FROM = "from";                    //评论来源,固定为APP
    String REVIEW_IS_ANONYMOUS = "isAnonymous";     //该条评论是否匿名；0：否；1：是
    /**
     * The anonymous flags are strings, so compare them with equals, not ==.
     */
    String REVIEW_ANONYMOUS = "1";                  //该条评论是匿名
    String REVIEW_NOT_ANONYMOUS = "0";              //该条评论不匿名
    String REVIEW_USER_CLIENT = "userClient";

    int REQUEST_CODE = 0x79;
    /**
     * 0x7a is 122, not the platform's Activity.RESULT_OK (-1), so a result must be checked against
     * this constant.
     */
    int RESULT_OK = 0x7a;
    String WRITE_REVIEW_SUCCESS = "write_review_success";

    /**
     * 评论审核状态  0需要评审 1 通过  2 未通过
     */
    int REVIEWS_NEED_AUDIT = 0;
    int REVIEWS_AUDIT_APPROVED = 1;
    int REVIEWS_AUDIT_NOT_APPROVED = 2;


    /**
     * 评论类型   0VerifiedBuyer  1 用户登录
     */
    int COMMENT_TYPE_VERIFIED_BUYER = 0;
    int COMMENT_TYPE_LOGIN = 1;
}
