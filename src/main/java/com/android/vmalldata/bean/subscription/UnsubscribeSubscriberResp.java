/*
 * Response for unsubscribing a subscriber; it adds nothing to the BaseHttpResp fields.
 */
package com.android.vmalldata.bean.subscription;

import com.android.vmalldata.bean.BaseHttpResp;

public class UnsubscribeSubscriberResp extends BaseHttpResp {
}
