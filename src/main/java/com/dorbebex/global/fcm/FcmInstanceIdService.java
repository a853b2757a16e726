/*
 * Firebase instance id service whose token refresh callback does nothing.
 */
package com.dorbebex.global.fcm;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class FcmInstanceIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
    }
}
