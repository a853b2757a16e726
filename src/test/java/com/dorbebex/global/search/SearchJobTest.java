/*
 * Exercises the search and category pages against the test server's catalogue. openSearch routes
 * to the search page through the jump helper, starts the intent it produced, and settles while the
 * page loads. The main test types a word and checks the association words, runs the search and
 * checks the results, reopens the page to find the word in the history, and sorts a category's sub
 * page by price both ways. Other tests stop the server to reach the sub page's retry view, and
 * replace the catalogue's hot words with twelve entries to check the two-row limit. The last test
 * sends a search history through a Parcel and back.
 */
package com.dorbebex.global.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.search.entities.SearchHistory;
import com.dorbebex.global.search.entities.SearchHistoryItem;
import com.dorbebex.global.search.view.NativeSearchActivity;
import com.dorbebex.global.search.view.UIKitSearchResultActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jallevio.uikit.utils.UIKitConstant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import app.core.RouterInvoker;
import shopserver.ShopServer;

/**
 * The search page shows the server's hot words and association words for what is typed;
 * a search opens the result page listing the catalogue's matching products, and the word goes
 * into the search history. A category's sub page sorts its products by price.
 */
public class SearchJobTest extends ShopTestBase {
    @Test
    public void searchListsMatchingProductsAndKeepsTheWord() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-search"));
        Activity search = openSearch(screens, app);
        screens.save(search);
        List<String> hot = Screens.texts(search.findViewById(R.id.native_search_quick_links));
        // The expected list is the server's hot words in the order the page lays them out.
        assertEquals("[phone, laptop, watch, earbuds]", hot.toString());

        EditText box = search.findViewById(R.id.native_search_search_view);
        box.setText("magic");
        // The 1.8 s settle gives the page time to fetch association words for the typed text.
        Screens.settle(Duration.ofMillis(1800));
        screens.save(search);
        View links = search.findViewById(R.id.link_list_view);
        assertEquals(View.VISIBLE, links.getVisibility());
        List<String> words = Screens.texts(links);
        assertTrue(words.toString(), words.contains("Magic 5 Pro Smartphone"));

        search.findViewById(R.id.native_search_text).performClick();
        Activity result = screens.follow(search);
        assertTrue(String.valueOf(result), result instanceof UIKitSearchResultActivity);
        Screens.settle(Duration.ofMillis(2000));
        screens.save(result);
        List<String> shown = Screens.texts(result.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Magic 5 Pro Smartphone"));
        assertTrue(shown.toString(), shown.contains("MagicBook 14 Laptop"));
        // This name does not contain "magic" in any case and must be absent. Both expected names
        // do contain it.
        assertTrue(shown.toString(), !shown.contains("Nova 9 Smartphone"));

        // Reopening the page reads the search history, which must now hold only the word just
        // searched.
        Activity again = openSearch(screens, app);
        screens.save(again);
        assertEquals(View.VISIBLE, again.findViewById(R.id.native_search_history_layout).getVisibility());
        assertEquals("[magic]", Screens.texts(again.findViewById(R.id.native_search_history_list)).toString());

        // A category's sub page lists its products by price, going up, then going down.
        RouterInvoker.invokeJumpUrl(app, UIKitConstant.SUB_CATEGORY_URL + "cat_phones&categoryName=Phones");
        // invokeJumpUrl starts the sub page from the application, so the intent is taken from the
        // application's shadow and started through Screens.
        Activity phones = screens.start(shadowOf(app).getNextStartedActivity());
        Screens.settle(Duration.ofMillis(1500));
        // The first tap on the price header sorts going up, so the cheaper of the listed phones
        // comes first.
        phones.findViewById(R.id.uikit_price_layout).performClick();
        Screens.settle(Duration.ofMillis(1500));
        assertEquals(List.of("X8 Lite Smartphone", "Nova 9 Smartphone"), shownProducts(phones));
        // The second tap reverses the order, so the dearest listed phone comes first.
        phones.findViewById(R.id.uikit_price_layout).performClick();
        Screens.settle(Duration.ofMillis(1500));
        screens.save(phones);
        assertEquals(List.of("Magic 5 Pro Smartphone", "Nova 9 Smartphone"), shownProducts(phones));
    }

    /**
     * A category's sub page opened while the shop can't be reached offers a retry, which then lists
     * its products.
     */
    @Test
    public void categoryPageOffersRetryWhenTheShopIsUnreachable() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        ShopServer server = TestShop.server();
        // The port is kept so the server comes back on the same port the app was sending to.
        int port = server.port();
        Activity phones;
        // The finally block restarts the server even if starting the page throws, so the later
        // steps and other tests still reach it.
        server.stop();
        try {
            RouterInvoker.invokeJumpUrl(app, UIKitConstant.SUB_CATEGORY_URL + "cat_phones&categoryName=Phones");
            phones = new Screens(new File("target/screens-search")).start(shadowOf(app).getNextStartedActivity());
            Screens.settle(Duration.ofMillis(1500));
        } finally {
            server.start(port);
        }
        // With the server down, the page shows its exception layout. Tapping it retries, after the
        // server has been restarted above.
        View retry = phones.findViewById(R.id.uikit_exception_layout);
        assertEquals(View.VISIBLE, retry.getVisibility());
        retry.performClick();
        Screens.settle(Duration.ofMillis(1500));
        // A retry that succeeds hides the exception view and fills the product list.
        assertEquals(View.GONE, retry.getVisibility());
        assertTrue(!shownProducts(phones).isEmpty());
    }

    /** Many hot words still take at most the two rows the search page allows. */
    @Test
    public void hotWordsTakeAtMostTwoRows() {
        // The catalogue data is changed in place, so the finally block puts the earlier hotWords
        // value back for the other tests.
        JsonObject data = TestShop.server().store().catalog.data;
        JsonElement before = data.get("hotWords");
        JsonArray many = new JsonArray();
        for (int i = 1; i <= 12; i++) {
            many.add("word" + i);
        }
        data.add("hotWords", many);
        try {
            Activity search = openSearch(new Screens(new File("target/screens-search")), RuntimeEnvironment.getApplication());
            ViewGroup links = search.findViewById(R.id.native_search_quick_links);
            Set<Integer> rows = new HashSet<>();
            for (int i = 0; i < links.getChildCount(); i++) {
                // Each child's top edge identifies its row, so the number of distinct tops equals
                // the number of rows used.
                rows.add(links.getChildAt(i).getTop());
            }
            // Exactly two distinct tops are expected: twelve words spill past one row but are
            // capped at two.
            assertEquals(Screens.texts(links).toString(), 2, rows.size());
        } finally {
            data.add("hotWords", before);
        }
    }

    /** A search history holding a word goes through a parcel, as in a saved state, and keeps the word. */
    @Test
    public void searchHistoryWithAWordGoesThroughAParcel() {
        SearchHistoryItem item = new SearchHistoryItem();
        item.setKeyword("magic");
        SearchHistory history = new SearchHistory();
        history.setSearchHistoryList(List.of(item));
        Parcel parcel = Parcel.obtain();
        history.writeToParcel(parcel, 0);
        // The read position must go back to 0 after writing, or createFromParcel would start
        // reading after the data.
        parcel.setDataPosition(0);
        assertEquals("magic", SearchHistory.CREATOR.createFromParcel(parcel).getSearchHistoryList().get(0).keyword);
        // Recycling returns the parcel to the platform's pool once it has been read.
        parcel.recycle();
    }

    /** The names of the products the sub page shows, top down. */
    private static List<String> shownProducts(Activity page) {
        // Only texts ending in "Smartphone" are kept, so other texts on the cards drop out and the
        // list holds product names in view order.
        return Screens.texts(page.findViewById(R.id.uikit_sencond_category_view)).stream()
                .filter(t -> t.endsWith("Smartphone")).collect(Collectors.toList());
    }

    private static Activity openSearch(Screens screens, Application app) {
        // jump2SearchPage starts the search route from the application, so the resulting intent is
        // read from the application's shadow.
        JumpActivityUtils.jump2SearchPage(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route /page/search opens a screen", next);
        Activity search = screens.start(next);
        assertTrue(search instanceof NativeSearchActivity);
        // The settle lets the page load its hot words and history before the caller reads them.
        Screens.settle(Duration.ofMillis(1500));
        return search;
    }
}
