/*
 * Checks that routing a club link or a referral link starts the matching activity, and that its
 * web view loads the given test-server page. Each test fires its route against the Robolectric
 * application. The open helper then starts the activity that the route recorded and saves a
 * picture of it. The club test also closes the screen with the web bar's close button. The
 * referral test loads the sites first and expects a query to be added to the page.
 */
package com.dorbebex.global.exploration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.common.view.WebSearchBar;
import com.dorbebex.global.exploration.view.HonorClubActivity;
import com.dorbebex.global.personalCenter.view.RefferalActivity;
import com.dorbebex.global.splash.StartJobTest;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.core.RouterNavigator;

/** The club and referral links of the content cards open their pages on the server. */
public class ClubPagesJobTest extends ShopTestBase {
    private final Screens screens = new Screens(new File("target/screens-content-club"));
    /**
     * The test server's content page. Both routes are given this page, and both web views must end
     * up loading it.
     */
    private final String page = TestShop.server().baseUrl() + "/content/501.html";

    @Test
    public void aClubLinkOpensItsPageAndTheBarClosesIt() {
        Application app = RuntimeEnvironment.getApplication();
        // The jump only records an activity start on the application; open turns that record into
        // a running screen.
        JumpActivityUtils.jump2HonorClub(app, page);
        Activity club = open(app);
        assertTrue(club instanceof HonorClubActivity);
        // getLastLoadedUrl is the last URL the web view was asked to load, so the page must reach
        // it unchanged.
        assertEquals(page, shadowOf((WebView) club.findViewById(R.id.honor_club_webview)).getLastLoadedUrl());

        ((WebSearchBar) club.findViewById(R.id.web_bar)).closeButton.performClick();
        // Clicking close must finish the club activity itself.
        assertTrue(club.isFinishing());
    }

    @Test
    public void aReferralLinkOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        StartJobTest.loadSites(app);
        // As the card view sends it (PicAndDoubleTextView.routeToPath).
        VMPostcard referral = new VMPostcard("/page/refferal");
        // The referral screen is expected to take its page from this extra.
        referral.extras.putSerializable("refferal_url", page);
        RouterNavigator.navigate(app, referral);
        Activity shown = open(app);
        assertTrue(shown instanceof RefferalActivity);
        // The loaded URL is the given page with the query operation_type=app added.
        assertEquals(page + "?operation_type=app",
                shadowOf((WebView) shown.findViewById(R.id.singleWbView)).getLastLoadedUrl());
    }

    /**
     * Takes the next activity start recorded on the application and fails if the route started
     * none. It then starts that activity and saves a picture of it. Each call consumes one
     * recorded start, so each test calls it once per route.
     */
    private Activity open(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens a screen", next);
        Activity shown = screens.start(next);
        screens.save(shown);
        return shown;
    }
}
