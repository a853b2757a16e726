/*
 * Tests that read what the test server's collector received. The first picks a site through a
 * push-test helper and runs SettingActivity through its whole lifecycle. It then polls for that
 * page's load and exit reports by action code and page name. The second lets earlier report
 * traffic settle and records how many batch posts were made. It then sends 250 reports through
 * ReportBatchTask and counts the new posts. The helpers poll the server's report list, count batch
 * requests in its request log, and read fields nested in a report's content object.
 */
package com.android.kit.common.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.android.vmalldata.bean.report.ReportInfo;
import com.dorbebex.global.fcm.PushJobTest;
import com.dorbebex.global.personalCenter.view.SettingActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.core.BaseHttpClient;
import app.core.ReportBatchTask;

/**
 * Analytics. Opening and leaving a screen sends its load and exit reports, which the
 * server's collector (the chosen site's dap_url) receives with the page's name.
 */
public class AnalyticsJobTest extends ShopTestBase {
    @Test
    public void openingAndLeavingAScreenReportsItsLoadAndExit() {
        // Choosing the country sets the site whose code the reports carry, MY in the asserts
        // below.
        PushJobTest.chooseCountryWithNotifications(new Screens(new File("target/screens-analytics")));
        // Running create through destroy in one chain makes the activity send both its load report
        // and its exit report.
        Robolectric.buildActivity(SettingActivity.class).setup().pause().stop().destroy();

        // The report is matched by action code and by the page name in content.URL, so reports
        // from other screens are skipped; equals on the literal keeps a null from content
        // harmless.
        JsonObject load = awaitReport(r -> "100000003".equals(r.get("actionCode").getAsString())
                && "SettingActivity".equals(content(r, "URL")));
        assertEquals("1", content(load, "pageLoad"));
        assertEquals("MY", content(load, "idsite"));
        assertEquals("MY", load.get("co").getAsString());
        assertEquals("Android", load.get("os").getAsString());
        // The site's analytical cookies were not accepted: the report names no user or install.
        assertEquals("", load.get("uid").getAsString());
        assertEquals("", load.get("tid").getAsString());
        JsonObject exit = awaitReport(r -> "100000004".equals(r.get("actionCode").getAsString())
                && "SettingActivity".equals(content(r, "URL")));
        assertEquals("1", content(exit, "pageLeave"));
    }

    @Test
    public void moreThanAHundredReportsGoInBatchesOfAHundred() {
        PushJobTest.chooseCountryWithNotifications(new Screens(new File("target/screens-analytics-batch")));
        // The reports of the screens opened so far have arrived once the count stops changing.
        for (int before = -1, i = 0; i < 20 && before != batchPosts(); i++) {
            before = batchPosts();
            Screens.settle(Duration.ofMillis(700));
        }
        // This baseline keeps the app's own earlier batch posts out of the count.
        int posts = batchPosts();
        List<ReportInfo> reports = new ArrayList<>();
        // Each report gets a distinct code from batch-0 to batch-249, so every one can be found at
        // the server.
        for (int i = 0; i < 250; i++) {
            ReportInfo report = new ReportInfo();
            report.setActionCode("batch-" + i);
            reports.add(report);
        }
        Context context = RuntimeEnvironment.getApplication();
        BaseHttpClient.runTask(new ReportBatchTask(context, reports));

        // batch-249 sits in the last batch; the extra settle gives any post still in flight time
        // to land before counting.
        awaitReport(r -> "batch-249".equals(r.get("actionCode").getAsString()));
        Screens.settle(Duration.ofMillis(500));
        assertEquals(250, TestShop.server().reports().stream()
                .filter(r -> r.get("actionCode").getAsString().startsWith("batch-")).count());
        // At most 100 reports per post gives 100 + 100 + 50, so the 250 reports take three posts.
        assertEquals("[0,100), [100,200), [200,250)", 3, batchPosts() - posts);
    }

    private static int batchPosts() {
        // Counts every logged request whose line starts with the batch path, including those the
        // app sent on its own.
        return (int) TestShop.server().requests().stream().filter(r -> r.startsWith("POST /dap/batchReport")).count();
    }

    private static String content(JsonObject report, String key) {
        JsonObject content = report.getAsJsonObject("content");
        // Returns null when the report has no content object or the key is missing, instead of
        // throwing.
        return content == null || !content.has(key) ? null : content.get(key).getAsString();
    }

    private static JsonObject awaitReport(Predicate<JsonObject> wanted) {
        // Polls for up to 40 × 250 ms = 10 s and returns the first matching report each round.
        // Reports without an actionCode are skipped, because the predicates read it without
        // checking.
        for (int i = 0; i < 40; i++) {
            for (JsonObject report : TestShop.server().reports()) {
                if (report.has("actionCode") && wanted.test(report)) {
                    return report;
                }
            }
            Screens.settle(Duration.ofMillis(250));
        }
        // assertNotNull on null always fails here, and its message lists every report received;
        // the return after it is never reached.
        assertNotNull("the report reaches the server: " + TestShop.server().reports(), null);
        return null;
    }
}
