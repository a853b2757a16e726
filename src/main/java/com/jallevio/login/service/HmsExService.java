/*
 * Push message service that forwards bind requests unchanged to the HmsMsgService base
 * implementation.
 */
package com.jallevio.login.service;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.support.api.push.service.HmsMsgService;

public class HmsExService extends HmsMsgService {

    /**
     * The override function
     */
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
