package com.dorbebex.global;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.personalCenter.view.CountrySelectorActivity;
import com.dorbebex.global.testing.ShopTestBase;

import org.junit.Test;

/**
 * The application's start hands ARouter the route tables the build generated, so the routes the
 * program navigates by lead to their screens.
 */
public class RouteTablesTest extends ShopTestBase {
    @Test
    public void theStartLoadsTheGeneratedRouteTables() {
        assertEquals(JallevioWapActivity.class, destinationOf("/page/main"));
        assertEquals(CountrySelectorActivity.class, destinationOf("/page/countrySelector"));
    }

    private static Class<?> destinationOf(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        return postcard.getDestination();
    }
}
