/*
 * Exposes the push message service from HmsMsgService, passing binding straight through to its
 * onBind.
 */
package com.dorbebex.global.service;

import android.content.Intent;
import android.os.IBinder;

import com.huawei.hms.support.api.push.service.HmsMsgService;

public class HmsExService extends HmsMsgService {
    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }
}
