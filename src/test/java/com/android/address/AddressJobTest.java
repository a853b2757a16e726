/*
 * Robolectric tests that drive the address screens and then check the test server's store.
 * Navigation goes through the app's router. The test takes the intent the router started and
 * builds the activity from it, because Robolectric records started activities instead of running
 * them. The guest test saves through the form and reads the book keyed by heldBy. The signed-in
 * test seeds the account's book straight into the store and reads the list's shown texts. The two
 * tests share the process-wide login session and the server store, which is why the signed-in test
 * logs out at its end.
 */
package com.android.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.address.deliveryAddress.view.AddressAddActivity;
import com.android.address.deliveryAddress.view.AddressListActivity;
import com.android.vmalldata.utils.Utils;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SharedPerformanceManager;
import com.jallevio.login.LoginJobTest;
import com.jallevio.login.LoginManager;
import com.jallevio.login.constants.LoginConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.BaseHttpClient;
import app.core.RouterNavigator;
import app.core.TemplateRequest;

/**
 * The user opens the address book from its route, adds an address through the form, and
 * the server holds it; a signed-in user's book lists each address with its words. (A guest's own
 * additions are not listed: the list request sends the session cookies only.)
 */
public class AddressJobTest extends ShopTestBase {
    @Test
    public void addedAddressIsHeldByTheServer() {
        // The save calls below write each step's screen into this directory.
        Screens screens = new Screens(new File("target/screens-address"));
        Application app = RuntimeEnvironment.getApplication();
        // The start's common service fetches the templates, the address form's among them.
        BaseHttpClient.runTask(new TemplateRequest(app));
        // The router only starts an intent; the next line takes it so the list activity can be
        // built from it with its extras, and setup runs create, start and resume.
        RouterNavigator.navigate(app, new VMPostcard("/address/addresslist"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<AddressListActivity> book = Robolectric.buildActivity(AddressListActivity.class, started);
        AddressListActivity list = book.setup().get();
        // The list's request to the server has to finish before the empty layout can be shown; a
        // fresh guest has no addresses, so that layout's add button is the one tapped.
        Screens.settle(Duration.ofMillis(1500));
        screens.save(list);
        assertTrue(list.findViewById(R.id.no_content_layout).isShown());

        list.findViewById(R.id.add_addr_btn_empty).performClick();
        Screens.settle(Duration.ofMillis(300));
        // follow gives the activity the list started; the assertion message prints whatever came
        // instead, or null.
        Activity form = screens.follow(list);
        assertTrue(String.valueOf(form), form instanceof AddressAddActivity);
        // The form's fields are built from the fetched template, so it needs time before the
        // inputs exist.
        Screens.settle(Duration.ofMillis(1500));
        List<EditText> inputs = new ArrayList<>();
        // Inputs are collected depth-first in layout order, and the indexes below rely on it; the
        // server-side asserts confirm the positions of mobile, address, town and county.
        collectInputs(form.findViewById(R.id.ll_all_item_layout), inputs);
        assertEquals(6, inputs.size());
        inputs.get(0).setText("Ann Smith");
        inputs.get(1).setText("07700900123");
        inputs.get(2).setText("1 High Street");
        inputs.get(3).setText("London");
        inputs.get(4).setText("Greater London");
        inputs.get(5).setText("SW1A 1AA");
        screens.save(form);
        // The form finishes only after the server accepts the save, so the loop polls for up to 20
        // × 300 ms = 6 s and stops as soon as it is finishing.
        form.findViewById(R.id.save_address).performClick();
        for (int i = 0; i < 20 && !form.isFinishing(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertTrue("the form closes once the server saved the address", form.isFinishing());

        // The guest's book is read under the same guest key that heldBy builds from the device's
        // cart id or IMEI.
        List<JsonObject> held = TestShop.server().store().addressBook(heldBy());
        assertEquals(1, held.size());
        // The server names the town aliasCityName and the county aliasProvinceName.
        assertEquals("1 High Street", held.get(0).get("address").getAsString());
        assertEquals("07700900123", held.get(0).get("mobile").getAsString());
        assertEquals("London", held.get(0).get("aliasCityName").getAsString());
        assertEquals("Greater London", held.get(0).get("aliasProvinceName").getAsString());

        // Only the list's controller is driven down; the form already finished after saving.
        book.pause().stop().destroy();
    }

    @Test
    public void signedInUsersBookListsTheAddressWithItsWords() throws Exception {
        Screens screens = new Screens(new File("target/screens-address-list"));
        // The launch and sign-in helpers of the login test leave a signed-in session that lasts
        // for the rest of the process.
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "amy@example.com");
        JsonObject address = new JsonObject();
        address.addProperty("id", "A1");
        address.addProperty("consignee", "Amy Lee");
        address.addProperty("mobile", "07400 555019");
        address.addProperty("email", "amy@example.com");
        address.addProperty("address", "2 Low Road");
        // The address goes straight into the store under "user:" plus the account's userId, so the
        // list must fetch it from the server to show it.
        TestShop.server().store().addressBook("user:" + TestShop.server().store().accounts.get("amy@example.com").userId)
                .add(address);

        RouterNavigator.navigate(home, new VMPostcard("/address/addresslist"));
        Activity list = screens.follow(home);
        Screens.settle(Duration.ofMillis(1500));
        screens.save(list);
        // texts collects every string shown inside the list, so the phone and email appear with
        // their labels as the list renders them.
        List<String> shown = Screens.texts(list.findViewById(R.id.addr_list));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Phone: 07400 555019", "Email: amy@example.com")));
        // The session outlives the test in this process: the guest's book must not see it.
        LoginManager.getInstance().logout(LoginConstants.LoginFunction.NATIVE_UP, home);
        Screens.settle(Duration.ofMillis(1500));
    }

    /** The server's owner of this device's guest address book. */
    private static String heldBy() {
        // The key uses the stored cartId when one is set; with no cartId saved, the default ""
        // makes it fall back to Utils.getIMEI, giving "guest:" followed by the IMEI.
        String cartId = SharedPerformanceManager.newInstance().getString("cartId", "");
        return "guest:" + (cartId.isEmpty() ? Utils.getIMEI(RuntimeEnvironment.getApplication()) : cartId);
    }

    /**
     * Walks the view tree depth-first in child order and adds each EditText it meets. It does not
     * look inside an EditText, and it skips other plain views, including a null view.
     */
    private static void collectInputs(View view, List<EditText> out) {
        if (view instanceof EditText) {
            out.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectInputs(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
