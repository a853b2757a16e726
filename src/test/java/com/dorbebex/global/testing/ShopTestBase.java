package com.dorbebex.global.testing;

import com.google.firebase.provider.FirebaseInitProvider;
import com.huawei.cloudservice.AccountStateProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * What every test that boots the app shares: the shop-server stand-in up before the app starts, and
 * the process-wide registrations of the app taken back after each test (TestShop).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    @BeforeClass
    public static void serverUp() {
        TestShop.server();
    }

    /**
     * Android creates the manifest's content providers when the process starts; Robolectric only
     * when one is queried. The Firebase one starts the default FirebaseApp (push topics, analytics);
     * the account app's tells whether the device has a signed-in account.
     */
    @Before
    public void startProviders() {
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.dorbebex.global.firebaseinitprovider");
        Robolectric.setupContentProvider(AccountStateProvider.class, "com.huawei.hwid.api.provider");
    }

    @After
    public void endProcess() {
        TestShop.endProcess();
    }
}
