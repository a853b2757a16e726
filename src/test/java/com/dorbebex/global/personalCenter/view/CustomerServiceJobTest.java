/*
 * Four Robolectric tests of the customer-service pages, reached through the router path
 * /page/supportactivity and the feedback jump helper. The first checks the contacts, the HTML in
 * the content WebView, that the layout fits the window and that the chat button opens the live
 * chat. The second cuts the network first and expects the chat button hidden. The third hands a
 * server link to the WebView's client and expects the service web page to open. The fourth sends
 * feedback as a signed-in user and reads what the server stored; pickType is shared with the other
 * feedback tests to choose a type as a user would.
 */
package com.dorbebex.global.personalCenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.login.LoginJobTest;
import com.livechatinc.inappchat.ChatWindowView;

import org.junit.Test;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.RouterNavigator;

/**
 * The customer-service page shows the contacts the server's template gives and opens the
 * live chat with its licence; a signed-in user's feedback reaches the server.
 */
public class CustomerServiceJobTest extends ShopTestBase {
    @Test
    public void servicePageShowsTheContactsAndOpensTheLiveChat() {
        Screens screens = new Screens(new File("target/screens-service"));
        Activity home = LoginJobTest.launch(screens);
        RouterNavigator.navigate(home, new VMPostcard("/page/supportactivity"));
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof CustomerServiceActivity);
        View chat = page.findViewById(R.id.chat_button);
        // The chat button's visibility marks that the templates have arrived (the offline test
        // expects it hidden without them); up to 20 polls of 300 ms.
        for (int i = 0; i < 20 && !chat.isShown(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        screens.save(page);
        // Screens.texts collects the strings shown under the decor view, and List.contains
        // compares whole strings, so each contact must appear exactly, not as part of a longer
        // text.
        List<String> shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("service@example.com"));
        assertTrue(shown.toString(), shown.contains("+44 20 7946 0000"));
        assertTrue(shown.toString(), shown.contains("Live chat is open 9:00-18:00."));

        WebView content = page.findViewById(R.id.singleWbView);
        // getLastLoadDataWithBaseURL records the HTML handed to loadDataWithBaseURL, so the
        // server's text is compared character for character.
        assertEquals("<p>Customer service: 9:00-18:00.</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
        // The text takes the room the contact rows leave, and they all fit in the phone's window.
        int[] at = new int[2];
        chat.getLocationInWindow(at);
        // room is the vertical space between the search bar's bottom and the error layout's top,
        // and it must be positive. The chat button's bottom edge, its y in the window plus its
        // height, must not pass the decor view's height. For example, y 1700 plus height 120 gives
        // 1820, which fits a 1920-tall window.
        int room = page.findViewById(R.id.error_layout).getTop() - page.findViewById(R.id.search_bar).getBottom();
        assertTrue(room + " " + at[1], room > 0 && at[1] + chat.getHeight() <= page.getWindow().getDecorView().getHeight());
        assertFalse(shown.toString(), shown.contains("Refresh"));

        chat.performClick();
        Activity live = screens.follow(page);
        assertTrue(String.valueOf(live), live instanceof CustomerLiveChatActivity);
        ChatWindowView window = live.findViewById(R.id.embedded_chat_window);
        assertTrue("the chat window is set up", window.ɹ);
        assertEquals(live, window.І);
        assertEquals(View.VISIBLE, window.getVisibility());
    }

    @Test
    public void withoutTheTemplatesTheLiveChatIsHidden() {
        Screens screens = new Screens(new File("target/screens-service-offline"));
        Activity home = LoginJobTest.launch(screens);
        // Clearing the active network info makes the page see no connection before it opens, so it
        // comes up without its templates.
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RouterNavigator.navigate(home, new VMPostcard("/page/supportactivity"));
        Activity page = screens.follow(home);
        screens.save(page);
        assertFalse("no live chat without its licence", page.findViewById(R.id.chat_button).isShown());
    }

    @Test
    public void aLinkOfTheServicePageOpensInTheServiceWebPage() {
        Screens screens = new Screens(new File("target/screens-service-link"));
        Activity home = LoginJobTest.launch(screens);
        RouterNavigator.navigate(home, new VMPostcard("/page/supportactivity"));
        Activity page = screens.follow(home);
        WebView content = page.findViewById(R.id.singleWbView);
        // Waits, at most 20 polls of 300 ms, until the page has loaded its HTML, so the WebView
        // has content and a client to ask.
        for (int i = 0; i < 20 && shadowOf(content).getLastLoadDataWithBaseURL() == null; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        String link = TestShop.server().baseUrl() + "/content/1.html";
        // Asks the client as a tap on a link would; true means the page handles the link itself,
        // here by starting the service web page that follows.
        assertTrue(shadowOf(content).getWebViewClient().shouldOverrideUrlLoading(content, link));
        Activity web = screens.follow(page);
        assertTrue(String.valueOf(web), web instanceof CustomerWebviewActivity);
        WebView shown = (WebView) ((CustomerWebviewActivity) web).webView;
        String loaded = shadowOf(shown).getLastLoadedUrl();
        // startsWith lets the loaded URL add to the link, such as a query, while still pointing at
        // it.
        assertTrue(loaded, loaded.startsWith(link));
    }

    @Test
    public void signedInUsersFeedbackReachesTheServer() throws Exception {
        Screens screens = new Screens(new File("target/screens-service"));
        Activity home = LoginJobTest.launch(screens);
        LoginJobTest.signIn(home, "fay@example.com");
        JumpActivityUtils.jump2FeedbackActivity(home);
        Activity page = screens.follow(home);
        assertTrue(String.valueOf(page), page instanceof FeedbackActivity);

        // Position 1 of the type list is the service type, as the label check below confirms.
        pickType(page, 1);
        String service = page.getString(R.string.feedback_type_service);
        assertEquals(service, ((TextView) page.findViewById(R.id.tv_value)).getText().toString());
        ((EditText) page.findViewById(R.id.fb_write_review_et)).setText("The parcel came a day late.");
        View submit = page.findViewById(R.id.submit_feedback);
        // The form enables sending once a type is picked and the text has ten characters; the
        // sentence here has 27.
        assertTrue("a type and ten characters enable sending", submit.isEnabled());

        submit.performClick();
        // The list is taken before the wait and read after it, so the assertions see what the
        // server added in between.
        List<JsonObject> held = TestShop.server().store().feedback;
        for (int i = 0; i < 20 && !page.isFinishing(); i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        assertTrue("sent feedback closes the page", page.isFinishing());
        assertEquals(1, held.size());
        assertEquals("The parcel came a day late.", held.get(0).get("content").getAsString());
        // feedBackType carries the type's shown text, not its list position.
        assertEquals(service, held.get(0).get("feedBackType").getAsString());
        String user = TestShop.server().store().accounts.get("fay@example.com").userId;
        // userId ties the stored feedback to the account that signed in.
        assertEquals(user, held.get(0).get("userId").getAsString());
    }

    /** Picks a feedback type from the page's drop-down list, as a user does. */
    static void pickType(Activity page, int position) {
        // Tapping the type row opens a PopupWindow, and the application shadow hands back the most
        // recent one.
        page.findViewById(R.id.type_layout).performClick();
        PopupWindow types = shadowOf(page.getApplication()).getLatestPopupWindow();
        ListView list = types.getContentView().findViewById(R.id.listview);
        // performItemClick needs a row view, so one is built from the adapter for that position;
        // the position doubles as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }
}
