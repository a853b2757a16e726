/*
 * Opens article 501 through the content-detail jump. It checks that the screen shows the server's
 * title and article text, and that the server records one more read. The count is taken from the
 * test server's store before the jump, so the check holds whatever earlier reads were stored.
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
import com.dorbebex.global.exploration.activity.ContentDetailActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

/** An article opened by its id shows the server's title and text, and the server counts the read. */
public class ContentJobTest extends ShopTestBase {
    @Test
    public void articleShowsTheServersContent() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-content"));
        // Reads are kept in likes under the key article:501. A missing entry counts as 0, so a
        // first read must make it 1.
        int reads = TestShop.server().store().likes.getOrDefault("article:501", 0);
        JumpActivityUtils.startContentDetail(app, "501", "3");
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the content route opens a screen", next);
        assertEquals(ContentDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity article = screens.start(next);
        // The title and text come from the server, so the screen is settled before it is read.
        Screens.settle(Duration.ofMillis(2000));
        screens.save(article);

        assertTrue(Screens.texts(article.findViewById(R.id.action_bar)).contains("Five tips for better night photos"));
        WebView page = article.findViewById(R.id.singleWbView);
        // The article body is handed to the web view as data with a base URL, so it is read from
        // the last loadDataWithBaseURL call.
        String shown = shadowOf(page).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("Hold still, use night mode"));
        // The read is counted by a GET to increaseReadQuantity carrying cid=501.
        assertTrue(TestShop.server().requests().stream()
                .anyMatch(r -> r.startsWith("GET /mcp/discovery/increaseReadQuantity") && r.contains("cid=501")));
        assertEquals("the server counts the read", reads + 1, (int) TestShop.server().store().likes.getOrDefault("article:501", 0));
    }
}
