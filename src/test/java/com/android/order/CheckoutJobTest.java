/*
 * Robolectric tests of guest and signed-in checkout, plus helpers the other checkout tests call.
 * checkOut seeds the guest's server cart with one phone, reopens the cart and runs the checkout it
 * starts. addAddress fills the template-driven form by its hints and hands the result back to the
 * checkout. placeOrder adds that address, ticks the terms, submits, and waits for the server to
 * hold an order. Robolectric records activities started for a result instead of running them, so
 * each result is delivered by hand with receiveResult under the recorded intent. State is shared
 * through the test server's store and request log, which the asserts read after each step.
 */
package com.android.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.address.deliveryAddress.view.AddressAddActivity;
import com.android.order.request.OrderRequest;
import com.android.order.view.InvoiceSelectActivity;
import com.android.vmalldata.bean.order.BaseVatInvoice;
import com.dorbebex.global.R;
import com.dorbebex.global.cart.CartJobTest;
import com.dorbebex.global.common.view.WebPageJobTest;
import com.dorbebex.global.splash.StartJobTest;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.jallevio.login.LoginJobTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.BaseHttpClient;
import app.core.TemplateRequest;
import shopserver.Store;

/**
 * Checking out the cart builds the order from its lines, and placing it makes an unpaid order
 * on the server.
 */
public class CheckoutJobTest extends ShopTestBase {
    /**
     * The one SKU checkOut puts in the cart and the order's line is checked against.
     */
    static final String SKU = "S10001-BK128";

    @Test
    public void checkoutBuildsTheOrderFromTheCartAndCreatesItUnpaid() {
        Screens screens = new Screens(new File("target/screens-checkout"));
        // The site (Malaysia) offers paper personal and business invoices.
        WebPageJobTest.loadSiteSettings();
        Activity checkout = checkOut(screens);
        assertEquals("Nova 9 Smartphone Black 128 GB",
                ((TextView) checkout.findViewById(R.id.order_product_name_tv)).getText().toString());
        // 399.00 is the price of the single phone.
        assertEquals("399.00", ((TextView) checkout.findViewById(R.id.order_total_tv)).getText().toString());

        // The invoice row opens the invoice choice; the type chosen there shows on the row.
        TextView invoiceType = checkout.findViewById(R.id.tv_invoice_type);
        // Before any choice, the row shows the paper personal invoice.
        assertEquals(checkout.getString(R.string.invoice_select_paper_personal_invoice), invoiceType.getText().toString());
        click(checkout.findViewById(R.id.tv_choose_invoice_type));
        // The tap starts the invoice chooser for a result, which Robolectric records instead of
        // running.
        ShadowActivity.IntentForResult chooser = shadowOf(checkout).getNextStartedActivityForResult();
        assertEquals(InvoiceSelectActivity.class.getName(), chooser.intent.getComponent().getClassName());
        BaseVatInvoice business = new BaseVatInvoice();
        business.setCompanyName("Lee Trading");
        // Hands back result code 2 with invoice type "3" and a company invoice; the row then shows
        // the paper business invoice.
        shadowOf(checkout).receiveResult(chooser.intent, 2,
                new Intent().putExtra("return_invoice_type", "3").putExtra("return_vat_invoice", business));
        assertEquals(checkout.getString(R.string.invoice_select_paper_business_invoice), invoiceType.getText().toString());

        placeOrder(screens, checkout);
        List<Store.Order> orders = TestShop.server().orders();
        assertEquals(1, orders.size());
        Store.Order order = orders.get(0);
        // A newly placed order stays pending, that is unpaid.
        assertEquals(Store.ORDER_PENDING, order.status);
        assertEquals(SKU, order.lines.get(0).skuCode);
        assertEquals(1, order.lines.get(0).qty);
        // The consignee is the name addAddress types into the form.
        assertEquals("Ann Lee", order.address.get("consignee").getAsString());
        // The guest's order is placed as a visitor's, not as a gift.
        assertTrue(TestShop.server().requests().toString(),
                TestShop.server().requests().stream().anyMatch(r -> r.contains("/mcp/order/createVisitorOrder")));
        assertFalse(order.gift);
    }

    @Test
    public void aCouponCodeTypedOnTheCouponPageAppliesToTheOrder() throws Exception {
        Screens screens = new Screens(new File("target/screens-checkout-coupon"));
        LoginJobTest.signIn(LoginJobTest.launch(screens), "cody@example.com");
        // deepCopy keeps the catalogue's own coupon unchanged when the account's copy gets a code
        // and a state.
        JsonObject coupon = TestShop.server().store().catalog.coupon("PHONE15").deepCopy();
        coupon.addProperty("couponCode", "CP-PHONE-7");
        coupon.addProperty("state", "1");
        TestShop.server().store().accounts.get("cody@example.com").coupons.add(coupon);
        // A second one asks for a spend of £500: the order of £399 can't use it.
        JsonObject dear = coupon.deepCopy();
        dear.addProperty("couponCode", "CP-PHONE-8");
        dear.addProperty("threshold", "500.00");
        TestShop.server().store().accounts.get("cody@example.com").coupons.add(dear);
        // And £10 off, a coupon of rule type 2.
        JsonObject tenOff = TestShop.server().store().catalog.coupon("WELCOME10").deepCopy();
        tenOff.addProperty("couponCode", "CP-TEN-3");
        tenOff.addProperty("batchCode", "TEN");
        TestShop.server().store().accounts.get("cody@example.com").coupons.add(tenOff);
        // The home's guest cart from before signing in is not the one checked out.
        TestShop.server().store().carts.clear();
        Activity checkout = checkOut(screens);
        TextView couponRow = checkout.findViewById(R.id.order_coupon_tv);
        assertEquals(checkout.getString(R.string.order_coupon_none), couponRow.getText().toString());

        click(checkout.findViewById(R.id.order_coupon_layout));
        ShadowActivity.IntentForResult opened = shadowOf(checkout).getNextStartedActivityForResult();
        // The coupon page is run from the recorded intent so its list and button can be used.
        Activity page = screens.start(opened.intent);
        ListView coupons = page.findViewById(R.id.discount_coupon_list_view);
        // The coupon the order can't use is expected in the last row, carrying the
        // not-for-this-order text.
        List<String> last = Screens.texts(coupons.getAdapter().getView(coupons.getAdapter().getCount() - 1, null, coupons));
        assertTrue(last.toString(), last.contains("CP-PHONE-8") && last.contains(page.getString(R.string.coupon_not_for_this_order)));
        // The list reuses the row of a rate coupon for the £10 one, as it does on scrolling: it shows
        // the off text of a fresh row.
        View row = coupons.getAdapter().getView(rowOf(coupons, "CP-PHONE-7"), null, coupons);
        TextView off = row.findViewById(R.id.discount_coupon_list_item_off_tv);
        assertFalse(off.getText().toString().isEmpty());
        int ten = rowOf(coupons, "CP-TEN-3");
        // Passing that row back as convertView reuses it for the £10 coupon. Its off text must
        // then equal what a fresh row for that coupon shows, so nothing of the rate coupon is left
        // behind.
        coupons.getAdapter().getView(ten, row, coupons);
        assertEquals(((TextView) coupons.getAdapter().getView(ten, null, coupons)
                .findViewById(R.id.discount_coupon_list_item_off_tv)).getText().toString(), off.getText().toString());
        // A catalogue code the account never received is refused, and the page stays open.
        ((TextView) page.findViewById(R.id.discount_coupon_edit_text)).setText("WELCOME10");
        click(page.findViewById(R.id.discount_coupon_apply_button));
        Screens.settle(Duration.ofMillis(1000));
        assertEquals(page.getString(R.string.coupon_not_your_own_coupon),
                ((TextView) page.findViewById(R.id.error_msg_tv)).getText().toString());
        assertFalse(page.isFinishing());
        ((TextView) page.findViewById(R.id.discount_coupon_edit_text)).setText("CP-PHONE-7");
        click(page.findViewById(R.id.discount_coupon_apply_button));
        // The page closes once the code is accepted, so the loop polls for up to 20 × 250 ms = 5
        // s.
        for (int i = 0; i < 20 && !page.isFinishing(); i++) {
            Screens.settle(Duration.ofMillis(250));
        }
        assertEquals("the page hands the code back", 3, shadowOf(page).getResultCode());
        // The page's result is passed on by hand under the intent that opened it.
        shadowOf(checkout).receiveResult(opened.intent, 3, shadowOf(page).getResultIntent());
        Screens.settle(Duration.ofMillis(1500));
        assertEquals("CP-PHONE-7", couponRow.getText().toString());
        // The 15% coupon takes 399.00 × 0.85 = 339.15.
        assertEquals("339.15", ((TextView) checkout.findViewById(R.id.order_total_tv)).getText().toString());
    }

    @Test
    public void anOrderRequestKeepsItsSiteFieldsThroughAParcel() {
        OrderRequest request = new OrderRequest();
        request.setCountry("MY");
        request.memo = "checkout";
        Parcel parcel = Parcel.obtain();
        request.writeToParcel(parcel, 0);
        // Reading has to start from the beginning of the written data, so the position is reset
        // first.
        parcel.setDataPosition(0);
        OrderRequest back = OrderRequest.CREATOR.createFromParcel(parcel);
        // recycle returns the parcel to Android's pool once it has been read.
        parcel.recycle();
        assertEquals("MY", back.getCountry());
        assertEquals("checkout", back.memo);
    }

    /** A guest's cart holding one phone on the server, checked out: the checkout screen as built. */
    public static Activity checkOut(Screens screens) {
        Application app = RuntimeEnvironment.getApplication();
        // The site list is loaded before the cart is opened.
        StartJobTest.loadSites(app);
        // A first visit shows the guest's empty cart; the server then holds one piece for that guest.
        CartJobTest.openCart(screens, app);
        // onlyCartKey reads the single cart that the first visit created; the test expects null
        // back when one piece is added to it.
        String guest = CartJobTest.onlyCartKey();
        assertEquals(null, TestShop.server().store().addToCart(guest, SKU, 1));

        // Reopening the cart makes it fetch the seeded line from the server.
        Activity cart = CartJobTest.openCart(screens, app);
        screens.save(cart);
        click(cart.findViewById(R.id.checkout_btn));
        // Checkout is started as a plain activity, so its intent is taken from Robolectric's
        // record and run with start.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("checking out opens the checkout", intent);
        Activity checkout = screens.start(intent);
        Screens.settle(Duration.ofMillis(2000));
        screens.save(checkout);
        return checkout;
    }

    /** The guest adds a shipping address, ticks the terms and places the order. */
    public static void placeOrder(Screens screens, Activity checkout) {
        // The order can't be submitted until an address has been added and the terms ticked.
        addAddress(checkout);
        click(checkout.findViewById(R.id.terms_checkbox_layout));
        click(checkout.findViewById(R.id.order_submit_btn));
        // Polls for up to 40 × 250 ms = 10 s until the server holds an order, then settles a
        // little longer before saving the screen.
        for (int i = 0; i < 40 && TestShop.server().orders().isEmpty(); i++) {
            Screens.settle(Duration.ofMillis(250));
        }
        Screens.settle(Duration.ofMillis(800));
        screens.save(checkout);
    }

    /**
     * The address form, opened from the checkout, hands the guest's new shipping address back to it,
     * and the checkout shows its town, county and postcode.
     */
    static void addAddress(Activity checkout) {
        // The start's common service fetches the templates, the address form's among them.
        BaseHttpClient.runTask(new TemplateRequest(checkout.getApplication()));
        // The add button starts the address form for a result.
        click(checkout.findViewById(R.id.order_no_address_add_btn));
        ShadowActivity.IntentForResult opened = shadowOf(checkout).getNextStartedActivityForResult();
        assertNotNull("the address form opens", opened);
        // Clearing the application's started activities keeps a later getNextStartedActivity call
        // from returning the form.
        shadowOf(checkout.getApplication()).clearNextStartedActivities();
        // The form is built from the recorded intent, so it gets the checkout's extras.
        Activity form = Robolectric.buildActivity(AddressAddActivity.class, opened.intent).setup().get();
        Screens.settle(Duration.ofMillis(1000));
        // Hints and values come in pairs, so the loop steps by two.
        String[] typed = {"Full name", "Ann Lee", "Mobile", "7700900123", "Address", "1 High Street",
                "Town/City", "London", "County/Region", "Greater London", "Postcode", "SW1A 1AA"};
        for (int i = 0; i < typed.length; i += 2) {
            String title = typed[i];
            // Each input is found by its hint, so the order of the template's fields does not
            // matter.
            View input = Screens.find(form.getWindow().getDecorView(),
                    v -> v instanceof EditText && title.contentEquals(((EditText) v).getHint()));
            assertNotNull("the form asks for " + title, input);
            ((EditText) input).setText(typed[i + 1]);
        }
        click(form.findViewById(R.id.save_address));
        // The form's own result code and data go back to the checkout under the request intent it
        // was opened with.
        shadowOf(checkout).receiveResult(opened.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Screens.settle(Duration.ofMillis(2000));
        // The checkout's address row joins town, county and postcode with commas.
        assertEquals("London, Greater London, SW1A 1AA", ((TextView) checkout.findViewById(R.id.state_tv)).getText().toString());
    }

    /**
     * Builds each row fresh and returns the first position whose texts contain the code, or -1
     * when none does.
     */
    private static int rowOf(ListView list, String couponCode) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Screens.texts(list.getAdapter().getView(i, null, list)).contains(couponCode)) {
                return i;
            }
        }
        return -1;
    }

    static void click(View view) {
        // Fails at once on a missing view; after the click it settles 800 ms so handlers and
        // requests can run.
        assertNotNull(view);
        view.performClick();
        Screens.settle(Duration.ofMillis(800));
    }
}
