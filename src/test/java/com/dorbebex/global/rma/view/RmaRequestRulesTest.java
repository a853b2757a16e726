/*
 * Exercises the return request form against the test server. Each test places an order for one SKU
 * and opens the form the way the order detail does, with the order code and applyType "1". It then
 * waits until the reasons have loaded or the form has closed. The first test walks every step,
 * with its toasts, up to a created request and the success screen. The second opens the form on an
 * unpaid order, which the server refuses to build. In the third, the order's only line is returned
 * another way between choosing it and submitting.
 */
package com.dorbebex.global.rma.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.order.OrderJobTest;
import com.android.order.RmaJobTest;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import shopserver.Store;

/**
 * The return request form: what it checks before it sends a request, and what it does
 * when the server refuses one.
 */
public class RmaRequestRulesTest extends ShopTestBase {
    /**
     * One Screens instance is shared by the tests of this class, and every screen they open is
     * started or followed through it.
     */
    private final Screens screens = new Screens(new File("target/screens-rma-rules"));

    @Test
    public void reasonAndProductAreRequiredThenTheReturnIsCreated() {
        Store.Order order = deliveredOrder();
        Activity form = openForm(order);

        // Pressing next without a reason only shows a toast; the product step stays hidden.
        form.findViewById(R.id.rma_reason_next_btn).performClick();
        assertEquals(List.of(form.getString(R.string.rma_order_reason_choose)), toastTexts());
        assertFalse(form.findViewById(R.id.rma_req_choose_edit_ll).isShown());

        RadioGroup reasons = form.findViewById(R.id.rma_reason_rg);
        ((RadioButton) reasons.getChildAt(0)).setChecked(true);
        ((EditText) form.findViewById(R.id.rma_reason_desc_et)).setText("The screen is cracked");
        form.findViewById(R.id.rma_reason_next_btn).performClick();
        // The settle gives the form time to show its product step, which the next assertion
        // expects to be visible.
        Screens.settle(Duration.ofMillis(300));
        assertTrue(form.findViewById(R.id.rma_req_choose_edit_ll).isShown());

        // No product is ticked, so this step refuses to go on and the submit button stays hidden.
        form.findViewById(R.id.choose_next_btn).performClick();
        assertEquals(List.of(form.getString(R.string.rma_order_check_invalid)), toastTexts());
        assertFalse(form.findViewById(R.id.rma_order_submit_btn).isShown());

        ((CheckBox) form.findViewById(R.id.rma_choose_prd_cb)).setChecked(true);
        form.findViewById(R.id.choose_next_btn).performClick();
        form.findViewById(R.id.rma_order_submit_ll).performClick();
        form.findViewById(R.id.rma_order_submit_btn).performClick();

        // rmaOf waits until the server holds a request for this order, so the checks below read
        // what was stored.
        Store.Rma rma = rmaOf(order);
        Screens.settle(Duration.ofMillis(500));
        // The first reason button is expected to be sent as reason "1", together with the typed
        // description and the single ticked product line.
        assertEquals("1", rma.reason);
        assertEquals("The screen is cracked", rma.description);
        assertEquals(1, rma.products.size());
        // On success the form starts the success screen and finishes itself.
        Activity success = screens.follow(form);
        assertTrue(String.valueOf(success), success instanceof RmaRequestSuccessActivity);
        assertTrue(form.isFinishing());
    }

    @Test
    public void buildRefusedByTheServerClosesTheForm() {
        // placeOrder alone leaves the order unpaid. The server refuses to build a return for it,
        // and the form shows the refusal and closes.
        Store.Order unpaid = OrderJobTest.placeOrder("S10001-BK128", 1);
        Activity form = openForm(unpaid);
        // The toast carries the server's refusal text unchanged.
        assertEquals(List.of("only a delivered order can be returned"), toastTexts());
        assertTrue(form.isFinishing());
    }

    @Test
    public void createRefusedByTheServerKeepsTheFormOpen() {
        Store.Order order = deliveredOrder();
        Activity form = openForm(order);
        ((RadioButton) ((RadioGroup) form.findViewById(R.id.rma_reason_rg)).getChildAt(1)).setChecked(true);
        ((EditText) form.findViewById(R.id.rma_reason_desc_et)).setText("Not as described");
        form.findViewById(R.id.rma_reason_next_btn).performClick();
        Screens.settle(Duration.ofMillis(300));
        ((CheckBox) form.findViewById(R.id.rma_choose_prd_cb)).setChecked(true);
        form.findViewById(R.id.choose_next_btn).performClick();
        // Meanwhile the order's only line is returned another way: the server has nothing left to take.
        RmaJobTest.holdReturn(order).products.add(JsonParser.parseString("{\"skuCode\":\"S10001-BK128\"}"));
        form.findViewById(R.id.rma_order_submit_ll).performClick();
        form.findViewById(R.id.rma_order_submit_btn).performClick();
        // The longer settle lets the create call come back with its refusal before the toast is
        // read.
        Screens.settle(Duration.ofMillis(1500));

        assertEquals(List.of("no product of the order chosen"), toastTexts());
        // A refused create leaves the form open rather than closing it as a refused build does.
        assertFalse(form.isFinishing());
        // Only the request taken before is held for the order.
        assertEquals(1, TestShop.server().store().rmas.stream().filter(m -> m.orderCode.equals(order.orderCode)).count());
    }

    /**
     * Moves a fresh order through paid, shipped and delivered on the server. That is the state in
     * which the form can build a return.
     */
    private static Store.Order deliveredOrder() {
        Store.Order order = OrderJobTest.placeOrder("S10001-BK128", 1);
        TestShop.server().markPaid(order.orderCode);
        TestShop.server().ship(order.orderCode);
        TestShop.server().deliver(order.orderCode);
        return order;
    }

    /** The form as the order detail's return button opens it. */
    private Activity openForm(Store.Order order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RmaOrderRequestActivity.class);
        intent.putExtra("orderCode", order.orderCode);
        intent.putExtra("applyType", "1");
        Activity form = screens.start(intent);
        RadioGroup reasons = form.findViewById(R.id.rma_reason_rg);
        // The loop ends once the reasons appear or the form finishes, as it does when the build is
        // refused. It waits at most 30 × 200 ms, about 6 s.
        for (int i = 0; i < 30 && reasons.getChildCount() == 0 && !form.isFinishing(); i++) {
            Screens.settle(Duration.ofMillis(200));
        }
        return form;
    }

    /** The return request the server took for the order, waited for while the form sends it. */
    private static Store.Rma rmaOf(Store.Order order) {
        // Each pass reads the store's list while holding its lock and releases it before settling,
        // so the server can add the request in the meantime. After 30 passes (about 6 s) the test
        // fails.
        for (int i = 0; i < 30; i++) {
            synchronized (TestShop.server().store()) {
                for (Store.Rma m : TestShop.server().store().rmas) {
                    if (m.orderCode.equals(order.orderCode)) {
                        return m;
                    }
                }
            }
            Screens.settle(Duration.ofMillis(200));
        }
        throw new AssertionError("no return request on the server");
    }

    private static List<String> toastTexts() {
        // Reads only the latest toast. Toasts are not reset between steps, so each call sees
        // whichever toast came last, and with no toast at all the call to getView fails.
        return Screens.texts(ShadowToast.getLatestToast().getView());
    }
}
