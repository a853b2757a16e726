/*
 * Newsletter subscription response that adds nothing to BaseHttpResp and declares no CREATOR of
 * its own.
 */
package com.android.order.response;

import android.annotation.SuppressLint;

import com.android.vmalldata.bean.BaseHttpResp;

@SuppressLint("ParcelCreator")
public class InsertNewsletterSubscriberResp extends BaseHttpResp {
	public InsertNewsletterSubscriberResp(){}
}
