/*
 * Two tests of HonorCareActivity, opened through the router path /page/careactivity by the shared
 * open helper. The first enters a ten-character serial and shows confirm is enabled only once the
 * terms box is ticked. It submits, polls for the product list and checks the product and its
 * price. It then checks that confirm gives way to the buy button and that buying is enabled only
 * after a row is chosen, and that the request log holds the queryTcsProduct call. The second walks
 * the eight-to-twenty length rule, the error shown when focus leaves a short entry, and the
 * bracketed note allowed after the number.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.RouterNavigator;

/**
 * The care page (/page/careactivity) takes the device's serial number and, once the terms
 * are accepted, lists the server's extended-warranty products for it; a chosen one can be bought.
 */
public class HonorCareJobTest extends ShopTestBase {
    @Test
    public void serialNumberListsTheServersWarrantyProducts() {
        Screens screens = new Screens(new File("target/screens-care"));
        Activity home = LoginJobTest.launch(screens);
        Activity page = open(home, screens);
        View confirm = page.findViewById(R.id.btn_confirm);
        ((EditText) page.findViewById(R.id.et_sn)).setText("SN4K2M9Q7X");
        assertFalse("the terms must be accepted first", confirm.isEnabled());
        ((CheckBox) page.findViewById(R.id.cb_permit)).setChecked(true);
        assertTrue(confirm.isEnabled());

        confirm.performClick();
        View list = page.findViewById(R.id.honor_care_listview);
        // Waits up to 20 polls of 300 ms for the list to show, then settles once more so its rows
        // are filled before their texts are read.
        for (int i = 0; i < 20 && !list.isShown(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        Screens.settle(Duration.ofMillis(300));
        screens.save(page);
        List<String> shown = Screens.texts(list);
        assertTrue(shown.toString(), shown.contains("Extended warranty, 2 years"));
        assertTrue(shown.toString(), shown.contains("49.00"));
        // Once products are listed, confirm is gone and the buy button takes its place.
        assertEquals(View.GONE, confirm.getVisibility());
        View buy = page.findViewById(R.id.buy_now);
        assertEquals(View.VISIBLE, buy.getVisibility());
        assertFalse("no product chosen yet", buy.isEnabled());
        ((ViewGroup) list).getChildAt(0).performClick();
        assertTrue("the chosen product can be bought", buy.isEnabled());
        // The failure message lists the recorded requests, so a missing product query can be seen.
        assertTrue(TestShop.server().requests().toString(),
                TestShop.server().requests().stream().anyMatch(r -> r.contains("queryTcsProduct")));
    }

    /** The care page as the program opens it. */
    static Activity open(Activity home, Screens screens) {
        RouterNavigator.navigate(home, new VMPostcard("/page/careactivity"));
        Activity page = screens.follow(home);
        // Fails with the actual activity's text if the route led elsewhere.
        assertTrue(String.valueOf(page), page instanceof HonorCareActivity);
        return page;
    }

    @Test
    public void serialNumberMustHaveEightToTwentyCharacters() {
        Screens screens = new Screens(new File("target/screens-care-rules"));
        Activity page = open(LoginJobTest.launch(screens), screens);
        EditText sn = page.findViewById(R.id.et_sn);
        View confirm = page.findViewById(R.id.btn_confirm);
        View error = page.findViewById(R.id.tv_sn_error);
        ((CheckBox) page.findViewById(R.id.cb_permit)).setChecked(true);
        // SN4K2M9 has seven characters, one short of the eight minimum.
        sn.setText("SN4K2M9");
        assertFalse("seven characters", confirm.isEnabled());
        // Focusing and then clearing focus makes the field be left, which is when the short-number
        // error shows.
        sn.requestFocus();
        sn.clearFocus();
        assertEquals("leaving a short number shows the error", View.VISIBLE, error.getVisibility());
        // Twenty-one characters, one past the maximum of twenty.
        sn.setText("SN4K2M9Q7XSN4K2M9Q7XS");
        assertFalse("twenty-one characters", confirm.isEnabled());
        // Eight characters followed by the page's own serial note; the enabled button shows the
        // note is not counted, leaving 8.
        sn.setText("SN4K2M9Q" + page.getString(R.string.honor_care_your_sn));
        assertTrue("the note in brackets is not part of the number", confirm.isEnabled());
        // Focusing the field again hides the error.
        sn.requestFocus();
        assertEquals(View.GONE, error.getVisibility());
        ((CheckBox) page.findViewById(R.id.cb_permit)).setChecked(false);
        assertFalse("the terms are no longer accepted", confirm.isEnabled());
    }
}
