/*
 * Drives the app's push handling on Robolectric. HMS messages are delivered by starting the
 * service the manifest registers for the HMS action. FCM messages are delivered by calling
 * onMessageReceived on the service registered for the messaging event. Each resulting notification
 * is then found, and its content intent is sent to see which activity it opens and with which
 * extras. Most tests first run chooseCountryWithNotifications so that Malaysia is chosen with
 * notifications allowed; it returns at once when that state is already in place. The token test
 * instead polls the test server until both of its tokens arrive.
 */
package com.dorbebex.global.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorbebex.global.R;
import com.dorbebex.global.common.view.ShopDocWebActivity;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.personalCenter.view.CountrySelectorActivity;
import com.dorbebex.global.splash.StartJobTest;
import com.dorbebex.global.splash.fragment.TermsActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.jallevio.personalcenter.PersonalCenterSubpageActivity;
import com.jallevio.product.view.ProductWebActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.huawei.hms.push.HmsMessageService;
import com.ixlavik.framework.router.model.VMPostcard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.core.AgreementStateStore;
import app.core.RouterNavigator;

/**
 * Push. A message the push service delivers shows a notification whose tap opens the page
 * it names; a new token reaches the server.
 */
public class PushJobTest extends ShopTestBase {
    /**
     * The page named in the messages. Tests compare it with the extras of the intent that a tap
     * opens.
     */
    private static final String PAGE = "http://127.0.0.1/content/501.html";

    @Test
    public void anHmsMessageShowsANotificationWhoseTapOpensItsPage() throws Exception {
        chooseCountryWithNotifications(new Screens(new File("target/screens-push")));
        JsonObject message = new JsonObject();
        // With serviceType news_detail2, extendparam holds the page to open; the tap below expects
        // it in the home screen's fcm_url extra.
        message.addProperty("serviceType", "news_detail2");
        message.addProperty("title", "Spring sale");
        message.addProperty("message", "Phones from 299");
        message.addProperty("extendparam", PAGE);
        // The message_type extra tells the HMS service this is a received message. The message
        // itself travels as a JSON string in data.
        startService(HmsMessageService.ACTION, new Intent().putExtra("message_type", "received_message")
                .putExtra("data", message.toString()));

        Notification shown = onlyNotification();
        assertEquals("Spring sale", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Phones from 299", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = tap(shown.contentIntent);
        assertEquals(JallevioWapActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(PAGE, opened.getStringExtra("fcm_url"));
    }

    @Test
    public void anFcmMessageShowsANotificationWhoseTapOpensItsPage() throws Exception {
        chooseCountryWithNotifications(new Screens(new File("target/screens-push-fcm")));
        Bundle data = new Bundle();
        // The gcm.n. keys carry the notification part of the RemoteMessage; news_detail2 is a data
        // key naming the page.
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "New arrivals");
        data.putString("gcm.n.body", "Tablets are in");
        data.putString("news_detail2", PAGE);
        // The service is built from the manifest's registration for this action, so the app's own
        // subclass receives the message.
        FcmMessagingService service = (FcmMessagingService) createService("com.google.firebase.MESSAGING_EVENT");
        // What the messaging SDK hands the app's service for a message received in the foreground.
        service.onMessageReceived(new RemoteMessage(data));
        Screens.settle(Duration.ofMillis(300));

        Notification shown = onlyNotification();
        assertEquals("New arrivals", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent opened = tap(shown.contentIntent);
        // Unlike the HMS case, the FCM tap opens the doc web screen, with url and fcm_type extras.
        assertEquals(ShopDocWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(PAGE, opened.getStringExtra("url"));
        assertEquals("fcm_type_native", opened.getStringExtra("fcm_type"));
    }

    @Test
    public void anFcmMessageWhoseLinkNamesNoProductOpensItsPage() throws Exception {
        chooseCountryWithNotifications(new Screens(new File("target/screens-push-fcm-link")));
        // news_detail1 names the shop's root, which holds no product path, alongside news_detail2.
        // The tap must still open the doc web screen on the news_detail2 page.
        deliverFcm("gcm.n.e", "1", "gcm.n.title", "Our shop", "gcm.n.body", "News from the shop",
                "news_detail1", "http://127.0.0.1/", "news_detail2", PAGE);
        Intent opened = tap(notification("Our shop").contentIntent);
        // Checked first, so a tap without a component fails with this message rather than at
        // getClassName.
        assertNotNull("the tap opens a screen", opened.getComponent());
        assertEquals(ShopDocWebActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(PAGE, opened.getStringExtra("url"));
    }

    @Test
    public void aNewPushTokenIsSentToTheServer() {
        // The HMS service gets a new_token message. This token is the first of the two the server
        // must receive.
        startService(HmsMessageService.ACTION, new Intent().putExtra("message_type", "new_token")
                .putExtra("device_token", "token-24"));
        // The push SDK's registration broadcast: its receiver hands the token to PushTokenManager.
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the broadcast to the app's own package.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                .setPackage(app.getPackageName()).putExtra("device_token", "token-24-receiver"));
        List<JsonObject> tokens = TestShop.server().pushTokens();
        // Polls up to 40 times at 250 ms, about 10 s in all, and stops as soon as two tokens have
        // arrived.
        for (int i = 0; i < 40 && tokens.size() < 2; i++) {
            Screens.settle(Duration.ofMillis(250));
            tokens = TestShop.server().pushTokens();
        }
        // Exactly two uploads, one for each path; the list's text is the failure message.
        assertEquals(tokens.toString(), 2, tokens.size());
        // A set is used because the two uploads may reach the server in either order.
        Set<String> sent = new HashSet<>();
        for (JsonObject token : tokens) {
            assertEquals("record", token.get("kind").getAsString());
            sent.add(token.get("token").getAsString());
        }
        assertEquals(new HashSet<>(Arrays.asList("token-24", "token-24-receiver")), sent);
    }

    @Test
    public void eachKindOfMessageOpensItsOwnPage() throws Exception {
        chooseCountryWithNotifications(new Screens(new File("target/screens-push-kinds")));
        // serviceType news_detail1 marks a product page: the home screen gets it in fcm_prd_url
        // instead of fcm_url.
        Intent product = tap(hmsMessage("news_detail1", "Deal", PAGE).contentIntent);
        assertEquals(JallevioWapActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("a product page goes in fcm_prd_url", PAGE, product.getStringExtra("fcm_prd_url"));

        // serviceType 2 carries a JSON extendparam with the order code. The tap opens the
        // order-detail subpage with order_code ORD-7 and mark order_detail.
        Intent shipped = tap(hmsMessage("2", "Shipped", "{\"orderCode\":\"ORD-7\"}").contentIntent);
        assertEquals(PersonalCenterSubpageActivity.class.getName(), shipped.getComponent().getClassName());
        assertEquals("ORD-7", shipped.getStringExtra("order_code"));
        assertEquals("order_detail", shipped.getStringExtra("mark"));

        Bundle data = new Bundle();
        data.putString("gcm.n.e", "1");
        data.putString("gcm.n.title", "Back in stock");
        data.putString("gcm.n.body", "Your phone is back");
        // A product link with id 123 and, after the #, the SKU 456. The tap must open the product
        // screen with prdId 123 and skuCode 456 taken from it.
        data.putString("news_detail1", "http://127.0.0.1/product/123.html#456");
        ((FcmMessagingService) createService("com.google.firebase.MESSAGING_EVENT"))
                .onMessageReceived(new RemoteMessage(data));
        Screens.settle(Duration.ofMillis(300));
        Intent stocked = tap(notification("Back in stock").contentIntent);
        assertEquals(ProductWebActivity.class.getName(), stocked.getComponent().getClassName());
        assertEquals("123", stocked.getStringExtra("prdId"));
        assertEquals("456", stocked.getStringExtra("skuCode"));
    }

    @Test
    public void noNotificationIsShownWhileTheCountrysNotificationsAreOff() {
        chooseCountryWithNotifications(new Screens(new File("target/screens-push-off")));
        // Turns notifications off for MY. The finally block turns them back on, because
        // chooseCountryWithNotifications skips its setup whenever MY already allows them.
        AgreementStateStore.SingletonHolder.INSTANCE.setNotificationStatus("MY", false);
        try {
            JsonObject message = new JsonObject();
            message.addProperty("serviceType", "news_detail2");
            message.addProperty("title", "Muted");
            message.addProperty("message", "Not shown");
            message.addProperty("extendparam", PAGE);
            startService(HmsMessageService.ACTION, new Intent().putExtra("message_type", "received_message")
                    .putExtra("data", message.toString()));
            // No notification at all may have been posted.
            assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
        } finally {
            AgreementStateStore.SingletonHolder.INSTANCE.setNotificationStatus("MY", true);
        }
    }

    /** An HMS message of the service type, delivered; the notification it shows. */
    private static Notification hmsMessage(String serviceType, String title, String extendparam) {
        // The body is the title plus " text". Notifications are found by title, so titles must
        // differ within one test.
        JsonObject message = new JsonObject();
        message.addProperty("serviceType", serviceType);
        message.addProperty("title", title);
        message.addProperty("message", title + " text");
        message.addProperty("extendparam", extendparam);
        startService(HmsMessageService.ACTION, new Intent().putExtra("message_type", "received_message")
                .putExtra("data", message.toString()));
        return notification(title);
    }

    /** An FCM message of these keys and values, handed to the app's service in the foreground. */
    private static void deliverFcm(String... keysAndValues) {
        Bundle data = new Bundle();
        // Keys and values are read in pairs; a trailing key without a value is dropped.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            data.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        ((FcmMessagingService) createService("com.google.firebase.MESSAGING_EVENT"))
                .onMessageReceived(new RemoteMessage(data));
        Screens.settle(Duration.ofMillis(300));
    }

    /**
     * Returns the first posted notification whose title matches the given text. contentEquals
     * compares the characters of any CharSequence title. If no notification matches, the test
     * fails.
     */
    private static Notification notification(String title) {
        for (Notification shown : shadowOf(notifications()).getAllNotifications()) {
            if (title.contentEquals(shown.extras.getCharSequence(Notification.EXTRA_TITLE))) {
                return shown;
            }
        }
        throw new AssertionError("no notification \"" + title + "\"");
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /**
     * The user chose Malaysia and accepted its terms with the notifications box ticked, as on the
     * country's terms page.
     */
    public static void chooseCountryWithNotifications(Screens screens) {
        Application app = RuntimeEnvironment.getApplication();
        // stateMap.get("MY") is only reached once the country is already MY, because && stops at
        // the first false part.
        if ("MY".equals(com.android.vmalldata.utils.CommonUtils.getCountry())
                && AgreementStateStore.SingletonHolder.INSTANCE.stateMap.get("MY").isNeedReceivingNotification()) {
            return; // chosen by an earlier test of this process
        }
        StartJobTest.loadSites(app);
        // The country selector is reached by routing, then the recorded start is run as the
        // selector screen.
        RouterNavigator.navigate(app, new VMPostcard("/page/countrySelector"));
        CountrySelectorActivity selector =
                (CountrySelectorActivity) screens.start(shadowOf(app).getNextStartedActivity());
        TermsActivity terms = StartJobTest.chooseCountry(screens, selector, "Malaysia");
        CheckBox notifications = (CheckBox) StartJobTest.visibleView(terms, R.id.checkbox);
        // Clicking the label must tick the box, as the assertion that follows checks.
        if (!notifications.isChecked()) {
            StartJobTest.visibleView(terms, R.id.checkbox_text).performClick();
        }
        assertTrue("notifications are ticked", notifications.isChecked());
        // Up to three rounds, stopping once the terms screen finishes. Each round either accepts a
        // showing cookie dialog or presses the terms' agree button.
        for (int step = 0; step < 3 && !terms.isFinishing(); step++) {
            Dialog cookies = ShadowDialog.getLatestDialog();
            if (cookies != null && cookies.isShowing()) {
                // The site's cookie consent comes after the terms: accept it.
                Screens.settle(Duration.ofMillis(900));
                // The accept button is found by its word_i_accept text anywhere in the dialog's
                // window.
                withText(cookies.getWindow().getDecorView(), app.getString(R.string.word_i_accept)).performClick();
            } else {
                StartJobTest.visibleAgree(terms).performClick();
            }
            Screens.settle(Duration.ofMillis(300));
        }
        assertTrue("the terms are accepted", terms.isFinishing());
        // Finishing the terms must leave MY's stored state wanting notifications.
        assertTrue(AgreementStateStore.SingletonHolder.INSTANCE.stateMap.get("MY").isNeedReceivingNotification());
    }

    private static View withText(View view, String text) {
        // Finds, through Screens.find, a TextView under view whose text is exactly text.
        return Screens.find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    /** The service the manifest registers for the intent's action, created as Android creates it. */
    private static ServiceController<? extends Service> service(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the service the way the manifest declares it, so the test fails if nothing is
        // registered for the action in the app's package.
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertNotNull("a service is registered for " + intent.getAction(), info);
        try {
            // Loads the class by the manifest's name, so the subclass Android would run is built.
            // A name with no matching class ends the test with IllegalStateException.
            Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
            // create runs the service's onCreate. The intent is kept for a later startCommand.
            return Robolectric.buildService(type, intent).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Service createService(String action) {
        // get hands back the created service object, so a test can call its methods directly.
        return service(new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName())).get();
    }

    /** Delivers the intent (with the action) to the service registered for it, as Android does. */
    static void startService(String action, Intent extras) {
        // Copies the extras intent, then gives it the action and the app's package so it resolves
        // only among the app's services.
        Intent intent = new Intent(extras).setAction(action)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // startCommand(0, 1) delivers the intent to onStartCommand with no flags and start id 1.
        service(intent).startCommand(0, 1);
        Screens.settle(Duration.ofMillis(300));
    }

    private static Notification onlyNotification() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        // Exactly one notification must have been posted.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** Taps the notification: its PendingIntent starts the activity it holds. */
    private static Intent tap(PendingIntent pending) throws PendingIntent.CanceledException {
        Application app = RuntimeEnvironment.getApplication();
        // Clears earlier recorded starts, so the one returned comes from this tap.
        shadowOf(app).clearNextStartedActivities();
        // Sending the PendingIntent starts its activity, which Robolectric records on the
        // application.
        pending.send();
        Screens.settle(Duration.ofMillis(100));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens a page", opened);
        return opened;
    }
}
