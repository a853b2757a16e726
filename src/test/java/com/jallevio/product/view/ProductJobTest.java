package com.jallevio.product.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorbebex.global.splash.StartJobTest;
import com.android.kit.common.utils.LocationUtils;
import com.android.vmalldata.utils.CommonUtils;
import com.android.vmalldata.utils.JumpActivityUtils;
import com.dorbebex.global.R;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.dorbebex.global.testing.TestShop;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlavik.framework.entities.GiftInfo;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import shopserver.Store;

/**
 * The product page shows the product the server holds (name, price); its buy button opens
 * the SKU picker with the chosen SKU's price and stock, where choosing another colour switches the
 * SKU; its add-to-cart puts that SKU in the server's cart, and the page's cart badge counts it.
 */
public class ProductJobTest extends ShopTestBase {
    @Test
    public void productPageShowsTheServersProductAndAddsItToTheCart() {
        Screens screens = new Screens(new File("target/screens-product"));
        // The sites, as the start loads them: adding to the cart reads the site's login type.
        StartJobTest.loadSites(RuntimeEnvironment.getApplication());
        Activity page = openProduct(screens, "30001", "S30001-BK");
        screens.save(page);
        List<String> shown = Screens.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Watch GS 3 Black"));
        assertTrue(shown.toString(), shown.contains("199"));

        page.findViewById(R.id.buy_button).performClick();
        await(800);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the SKU picker opens", picker != null && picker.isShowing());
        View content = picker.getContentView();
        List<String> offered = Screens.texts(content);
        assertTrue(offered.toString(), offered.contains("199") && offered.contains("In stock"));
        withTag(content, R.id.prd_attrValue, "Gold").performClick();
        await(300);
        offered = Screens.texts(content);
        assertTrue(offered.toString(), offered.contains("209") && offered.contains("Gold"));
        TextView addToCart = content.findViewById(R.id.btn_pop_first);
        assertEquals("Add to cart", addToCart.getText().toString());
        assertTrue(addToCart.isEnabled());

        addToCart.performClick();
        for (int i = 0; i < 40 && cartLines().isEmpty(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        assertEquals("[S30001-GD x1]", cartLines().toString());
        TextView badge = page.findViewById(R.id.cart_num);
        for (int i = 0; i < 20 && !"1".contentEquals(badge.getText()); i++) {
            await(100);
        }
        assertTrue("the cart badge counts the piece", badge.isShown() && "1".contentEquals(badge.getText()));
    }

    @Test
    public void quantityTypedAboveTheLimitIsCutToTheLimit() {
        Screens screens = new Screens(new File("target/screens-product-quantity"));
        StartJobTest.loadSites(RuntimeEnvironment.getApplication());
        Activity page = openProduct(screens, "30001", "S30001-BK");
        page.findViewById(R.id.buy_button).performClick();
        await(800);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The shop sells at most five pieces of this SKU in one purchase.
        TextView quantity = content.findViewById(R.id.prd_num);
        quantity.setText("8");
        screens.save(page);
        assertEquals("5", quantity.getText().toString());
        content.findViewById(R.id.decrease).performClick();
        assertEquals("4", quantity.getText().toString());
    }

    @Test
    public void webProductPageKeepsTheGuestCartIdOfItsCookie() {
        Application app = RuntimeEnvironment.getApplication();
        Screens screens = new Screens(new File("target/screens-product-web"));
        StartJobTest.loadSites(app);
        SharedPerformanceManager.newInstance().saveString("CURRENT_COUNTRY_CODE", "UK");
        LocationUtils.findNativeSite("UK", CommonUtils.getAllSitesInfo());
        JumpActivityUtils.startActivityByPrdIdWithoutFClick(app, "10001", "S10001-BK128", false);
        WebView web = ((ProductWebActivity) screens.start(shadowOf(app).getNextStartedActivity())).webView;
        String url = shadowOf(web).getLastLoadedUrl();
        // The shop's page hands the guest cart its id as the cookie's first entry.
        CookieManager.getInstance().removeAllCookies(null);
        CookieManager.getInstance().setCookie(url, "cartId=guest42");
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals("guest42", SharedPerformanceManager.newInstance().getString("cartId", ""));
    }

    /** A gift with a colour attribute goes through a parcel and keeps the attribute. */
    @Test
    public void giftWithAnAttributeGoesThroughAParcel() {
        GiftInfo gift = new Gson().fromJson("{\"gbomAttrList\":[{\"attrName\":\"Colour\",\"attrValue\":\"Black\"}]}", GiftInfo.class);
        Parcel parcel = Parcel.obtain();
        gift.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals("Black", GiftInfo.CREATOR.createFromParcel(parcel).getGbomAttrList().get(0).getAttrValue());
        parcel.recycle();
    }

    /** A question the server sends without its time still shows in the product page's questions block. */
    @Test
    public void questionWithoutATimeShowsOnTheProductPage() {
        JsonObject info = new JsonObject();
        info.addProperty("productId", "10001");
        info.addProperty("question", "Is it waterproof?");
        Store store = TestShop.server().store();
        synchronized (store) {
            store.consultations.add(info);
        }
        try {
            Activity page = openProduct(new Screens(new File("target/screens-product")), "10001", "S10001-BK128");
            assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("Is it waterproof?"));
        } finally {
            synchronized (store) {
                store.consultations.remove(info);
            }
        }
    }

    @Test
    public void warrantyDetailOpensOnlyTheWarrantysPage() {
        Screens screens = new Screens(new File("target/screens-product-care"));
        StartJobTest.loadSites(RuntimeEnvironment.getApplication());
        Activity page = openProduct(screens, "10001", "S10001-BK128");
        page.findViewById(R.id.buy_button).performClick();
        await(800);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The phone offers an extended warranty and a screen protection: the user picks both.
        ((ViewGroup) content.findViewById(R.id.ll_extended_warranty_container)).getChildAt(0).performClick();
        ((ViewGroup) content.findViewById(R.id.ll_care_screen_container)).getChildAt(0).performClick();
        screens.save(page);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        content.findViewById(R.id.extend_warranty_detail).performClick();
        int opened = 0;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            opened++;
        }
        assertEquals("the warranty's detail opens its own page only", 1, opened);
    }

    private static View withTag(View view, int key, Object tag) {
        return Screens.find(view, v -> tag.equals(v.getTag(key)));
    }

    private static List<String> cartLines() {
        Store store = TestShop.server().store();
        synchronized (store) {
            return store.carts.values().stream().flatMap(c -> c.lines.stream())
                    .map(l -> l.skuCode + " x" + l.qty).collect(Collectors.toList());
        }
    }

    /**
     * Lets the server answer for the given real time while the page's clock moves a quarter of
     * it: the picture gallery turns every 4 s, and a Gallery's fling runs without end under
     * Robolectric's still clock.
     */
    public static void await(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Opens the native product page by its route. */
    public static Activity openProduct(Screens screens, String prdId, String skuCode) {
        Activity page = screens.start(productIntent(prdId, skuCode));
        await(2500);
        return page;
    }

    /** The intent the native product page's route sends. */
    static Intent productIntent(String prdId, String skuCode) {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, String> extras = new HashMap<>();
        extras.put("prdId", prdId);
        extras.put("skuCode", skuCode);
        JumpActivityUtils.startNativeActivityByPrdId(app, extras);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens a screen", next);
        return next;
    }
}
