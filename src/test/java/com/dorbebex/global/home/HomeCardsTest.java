/*
 * Opens the home screen through the /page/main route and inspects its cards. It walks every
 * RecyclerView position so each cell gets bound in turn. The first test reads the product, coupon
 * and icon cells, clicks the first product with the home task on top, then clicks the Phones icon.
 * The second switches to the third bottom tab and clicks the first story. The third claims a
 * coupon while signed out and reads the toast. Each page a click opens is read from the recorded
 * starts, not started.
 */
package com.dorbebex.global.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbebex.global.R;
import com.dorbebex.global.common.view.ShopDocWebActivity;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.ixlavik.framework.router.model.VMPostcard;
import com.jallevio.product.view.ProductWebActivity;
import com.jallevio.uikit.view.BaseContent;
import com.jallevio.uikit.view.CouponCardView;
import com.jallevio.uikit.view.GridIconView;
import com.jallevio.uikit.view.ProductView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.CouponRequester;
import app.core.RouterNavigator;

/**
 * The home template's cards: the product card shows the server's products and a product
 * opens its page; the coupon card shows each coupon's value and name; icons and banners show the
 * server's pictures and an icon opens its category's page; a story of Explore opens its page; a
 * coupon card shows the answer to its claim.
 */
public class HomeCardsTest extends ShopTestBase {
    private final Screens screens = new Screens(new File("target/screens-home-cards"));

    @Test
    public void theHomeCardsShowTheServersProductsAndCouponsAndAProductOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        JallevioWapActivity home = openHome(app);
        RecyclerView cards = home.findViewById(R.id.uikit_fragment_recycler_view);
        List<List<String>> products = new ArrayList<>();
        List<List<String>> coupons = new ArrayList<>();
        // Adapter position of the first product cell; it stays -1 until one is seen and is used
        // later to scroll back to that cell.
        int first = -1;
        View phones = null;
        for (View cell : cells(cards)) {
            // The icon cell whose texts include Phones is kept for the category click at the end.
            if (cell instanceof GridIconView && Screens.texts(cell).contains("Phones")) {
                phones = cell;
            } else if (cell instanceof ProductView) {
                // Only the first product's position is kept; later products leave it unchanged.
                first = first < 0 ? cards.getChildAdapterPosition(cell) : first;
                products.add(Screens.texts(cell));
            } else if (cell instanceof CouponCardView) {
                coupons.add(Screens.texts(cell));
            }
        }
        screens.save(home);
        assertEquals(4, products.size());
        // The first product cell's texts in order: name, promotion line and two prices.
        assertEquals(List.of("Nova 9 Smartphone", "Free case with every order", "399", "449"), products.get(0));
        assertEquals(2, coupons.size());
        // Only the first two texts of each coupon, value then name, are compared.
        assertEquals(List.of("10", "£10 off orders over £100"), coupons.get(0).subList(0, 2));
        // A percentage coupon shows its value as 15% followed by the app's discount-off string, so
        // the expected text is built from the same resource.
        assertEquals(List.of("15%" + home.getString(R.string.personal_center_coupon_discount_off), "15% off phones"),
                coupons.get(1).subList(0, 2));

        // The device's task list: the home screen is on top.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = home.getComponentName();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(List.of(task));
        // The cell may no longer be bound after the walk. Scrolling back lets
        // findViewHolderForAdapterPosition return it.
        cards.scrollToPosition(first);
        Screens.settle(Duration.ofMillis(100));
        cards.findViewHolderForAdapterPosition(first).itemView.findViewById(R.id.ll_product_layout).performClick();
        Intent product = shadowOf(home).getNextStartedActivity();
        assertNotNull("a product opens its page", product);
        assertEquals(ProductWebActivity.class.getName(), product.getComponent().getClassName());
        // 10001 is the server's id for the first product. It must arrive as the prdId extra.
        assertEquals("10001", product.getStringExtra("prdId"));

        // The icons and banners load their pictures from the server; an icon opens its category's page.
        List<String> requests = TestShop.server().requests();
        // Both picture requests must be in the log; the whole log is the failure message.
        assertTrue(requests.toString(), requests.contains("GET /img/icon/icons_home-0.png")
                && requests.contains("GET /img/ad/ads_home_banner-0.png"));
        phones.findViewById(R.id.ll_container).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ShopDocWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TestShop.server().baseUrl() + "/category/phones.html", page.getStringExtra("url"));
    }

    @Test
    public void anExploreStoryOpensItsPage() {
        Application app = RuntimeEnvironment.getApplication();
        JallevioWapActivity home = openHome(app);
        ((ViewGroup) home.findViewById(R.id.bottom_navigation)).getChildAt(2).performClick();
        Screens.settle(Duration.ofMillis(2000));
        screens.save(home);
        BaseContent story = null;
        // The pager's pages may hold several lists. All of them are searched, and the first
        // BaseContent cell found is the story.
        for (RecyclerView list : lists(home.findViewById(R.id.home_view_pager), new ArrayList<>())) {
            for (View cell : cells(list)) {
                // story == null keeps the first match; later cells are still walked but ignored.
                if (cell instanceof BaseContent && story == null) {
                    story = (BaseContent) cell;
                }
            }
        }
        assertNotNull("Explore shows the stories", story);
        // The story's picture must have been fetched from the server.
        assertTrue(TestShop.server().requests().contains("GET /img/article/501.png"));
        assertTrue(Screens.texts(story).toString(), Screens.texts(story).contains("Five tips for better night photos"));
        story.findViewById(R.id.content_ll).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertNotNull("a story opens its page", page);
        assertEquals(ShopDocWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(TestShop.server().baseUrl() + "/content/501.html", page.getStringExtra("url"));
    }

    /** A coupon card shows the answer to its claim, which comes on the claim's thread, and lets that thread go. */
    @Test
    public void aCouponCardShowsTheClaimsAnswerAndFreesItsThread() {
        JallevioWapActivity home = openHome(RuntimeEnvironment.getApplication());
        CouponCardView card = null;
        for (View cell : cells(home.findViewById(R.id.uikit_fragment_recycler_view))) {
            // Keeps the last coupon card of the home list.
            card = cell instanceof CouponCardView ? (CouponCardView) cell : card;
        }
        // Signed out, the server refuses the claim.
        CouponRequester.getInstance().loadData(home, "", "PHONE15", card);
        // Waits up to 20 rounds of 300 ms, about 6 s, for a toast to appear.
        for (int i = 0; i < 20 && ShadowToast.getLatestToast() == null; i++) {
            Screens.settle(Duration.ofMillis(300));
        }
        // The toast has its own view, and the text sits in that view's message TextView.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.message);
        assertEquals(home.getString(R.string.coupon_system_is_busy), toast.getText().toString());
        // No thread may still be inside onCouponAdded. Every live thread's stack is scanned for a
        // frame with that name.
        assertFalse("the claim's thread is let go", Thread.getAllStackTraces().values().stream()
                .anyMatch(stack -> Arrays.stream(stack).anyMatch(f -> f.getMethodName().equals("onCouponAdded"))));
    }

    /**
     * Routes to /page/main, starts the recorded activity and settles for 3 s so the server's
     * templates can load.
     */
    private JallevioWapActivity openHome(Application app) {
        RouterNavigator.navigate(app, new VMPostcard("/page/main"));
        JallevioWapActivity home = (JallevioWapActivity) screens.start(shadowOf(app).getNextStartedActivity());
        Screens.settle(Duration.ofMillis(3000));
        return home;
    }

    /**
     * Collects RecyclerViews depth first. It does not descend into a RecyclerView, so lists nested
     * inside cells are not collected.
     */
    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        if (view instanceof RecyclerView) {
            out.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Every cell of the list, each scrolled into view so that it is bound. */
    private static List<View> cells(RecyclerView list) {
        List<View> out = new ArrayList<>();
        // Without an adapter the loop does not run and the result is empty.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            // Scrolling to each position gets its cell bound. A position still without a holder
            // after settling is skipped.
            list.scrollToPosition(i);
            Screens.settle(Duration.ofMillis(100));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                out.add(holder.itemView);
            }
        }
        return out;
    }
}
