package com.dorbebex.global.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.vmalldata.bean.AgreementState;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.dorbebex.global.testing.ShopTestBase;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;

import app.core.AgreementStateBase;
import app.core.AgreementStateStore;
import o.AgreementStateTypeToken;

/**
 * The agreement state the start decides by: a country counts as agreed once its terms are
 * accepted, and the states are stored where the next start reads them.
 */
public class AgreementStateTest extends ShopTestBase {
    @Test
    public void acceptedTermsAreKeptForTheNextStart() {
        AgreementStateBase store = AgreementStateStore.SingletonHolder.INSTANCE;
        store.stateMap = new HashMap<>();
        store.stateMap.put("GB", new AgreementState("GB"));
        assertFalse(store.isAgreed("GB"));

        store.setAgreed("GB", false);
        store.setNotificationStatus("GB", true);

        assertTrue(store.isAgreed("GB"));
        List<AgreementState> stored = new SafeGsonUtils().fromJson(
                SharedPerformanceManager.newInstance().getString("NATIVE_SITES_AGREEMENT_STATE_LIST", ""),
                new AgreementStateTypeToken(store).getType());
        assertTrue(stored.get(0).isHasSignedAgreement());
        assertTrue(stored.get(0).isNeedReceivingNotification());
    }
}
