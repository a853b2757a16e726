package com.huawei.hms.support.api.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the HMS SDK's message service (not served): a service that nothing binds to here.
 */
public class HmsMsgService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
