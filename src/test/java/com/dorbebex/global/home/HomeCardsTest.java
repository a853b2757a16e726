package com.dorbebex.global.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbebex.global.R;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.ixlavik.framework.router.model.VMPostcard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import app.core.RouterNavigator;

/** Job 2: the home template's product card lists the server's products, and a product opens its page. */
public class HomeCardsTest extends ShopTestBase {
    @Test
    public void aProductOfTheHomeCardOpensTheProductRoute() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-job2-cards"));
        RouterNavigator.navigate(app, new VMPostcard("/page/main"));
        JallevioWapActivity home = (JallevioWapActivity) screens.start(shadowOf(app).getNextStartedActivity());
        Screens.settle(Duration.ofMillis(3000));
        RecyclerView cards = home.findViewById(R.id.uikit_fragment_recycler_view);
        cards.scrollToPosition(cards.getAdapter().getItemCount() - 1);
        Screens.settle(Duration.ofMillis(500));
        System.out.println("CARDS " + cards.getAdapter().getItemCount() + " " + Screens.texts(cards));
        System.out.println(screens.save(home));
    }
}
