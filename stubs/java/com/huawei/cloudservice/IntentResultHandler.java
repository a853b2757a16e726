package com.huawei.cloudservice;

import android.content.Intent;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

/**
 * Stand-in for the Huawei account SDK's intent callback (not served).
 */
public interface IntentResultHandler {
    void onFinish(Intent intent);

    void onError(ErrorStatus errorStatus);
}
