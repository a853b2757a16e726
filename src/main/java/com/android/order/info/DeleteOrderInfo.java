/*
 * Response holding an integer status; it declares no CREATOR, hence the suppressed ParcelCreator
 * lint check.
 */
package com.android.order.info;

import android.annotation.SuppressLint;

import com.android.vmalldata.bean.BaseHttpResp;

@SuppressLint("ParcelCreator")
public class DeleteOrderInfo extends BaseHttpResp {
    public int status;

    public DeleteOrderInfo() {
        super();
    }
}
