package com.dorbebex.global.testing;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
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

    @After
    public void endProcess() {
        TestShop.endProcess();
    }
}
