/*
 * Drives the start flow under Robolectric: the launcher intent is followed to the splash, and,
 * behind it, the country selector is opened by route and its terms pages are tapped through.
 * loadSites must run before the selector starts, because it waits on the default EventBus for the
 * site list posted by the splash's loader and stores it for the program to read. chooseCountry,
 * agreeAll and click tap real views and let the main looper settle after each tap. The agreement
 * store is one shared singleton, so its in-memory answer and its saved JSON are both checked after
 * each choice.
 */
package com.dorbebex.global.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.vmalldata.bean.AgreementState;
import com.dorbebex.global.R;
import com.dorbebex.global.home.view.JallevioWapActivity;
import com.dorbebex.global.personalCenter.view.CountrySelectorActivity;
import com.dorbebex.global.splash.fragment.SplashActivity;
import com.dorbebex.global.splash.fragment.TermsActivity;
import com.dorbebex.global.testing.Screens;
import com.dorbebex.global.testing.ShopTestBase;
import com.ixlavik.framework.entities.QuerySiteEntity;
import com.ixlavik.framework.router.model.VMPostcard;
import com.ixlavik.framework.utils.SafeGsonUtils;
import com.ixlavik.framework.utils.SharedPerformanceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;

import app.core.RouterNavigator;
import app.core.SplashAdManager;
import o.AgreementStateTypeToken;
import app.core.AgreementStateStore;

/**
 * The program starts, the user chooses a country and accepts (or declines) its terms.
 * The splash's install check (signature against pkg_sign, for which no digest is known) refuses
 * this unsigned install; the country choice and terms are tested behind it.
 */
public class StartJobTest extends ShopTestBase {
    /**
     * Request code the selector must use when it starts a terms page; chooseCountry asserts it.
     */
    private static final int REQUEST_COUNTRY_ACTIVITY = 117;

    @Test
    public void theSplashRefusesAnUnsignedInstall() {
        Screens screens = new Screens(new File("target/screens-start"));
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity first = screens.start(launcher);
        Screens.settle(Duration.ofMillis(500));
        // follow takes the intent started by the launcher activity, or else by the application,
        // and starts it in turn; the test expects that to be the splash.
        Activity next = screens.follow(first);
        assertTrue(next instanceof SplashActivity);
        Screens.settle(Duration.ofMillis(1000));

        assertTrue("the splash closes", next.isFinishing());
        // The program's toast has its own view (ToastHasImage): its text is read from that view.
        assertNotNull("a toast is shown", ShadowToast.getLatestToast());
        assertEquals(List.of(context.getString(R.string.installed_app_failed)),
                Screens.texts(ShadowToast.getLatestToast().getView()));
        // nextHome only peeks at the started intents, so this checks that nothing leads to the
        // home screen without consuming any intent.
        assertNull("no home screen", nextHome(next));
    }

    @Test
    public void behindTheCheckTheUserChoosesACountryAndAcceptsOrDeclinesItsTerms() {
        Screens screens = new Screens(new File("target/screens-start-terms"));
        Application app = RuntimeEnvironment.getApplication();
        // The selector builds its rows from the site list, so the list must be loaded before the
        // route opens it.
        loadSites(app);

        RouterNavigator.navigate(app, new VMPostcard("/page/countrySelector"));
        // The route starts the selector from the application context, so the intent is taken from
        // the application's shadow, which also removes it from the queue.
        Intent toSelector = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens the country choice", toSelector);
        CountrySelectorActivity selector = (CountrySelectorActivity) screens.start(toSelector);
        screens.save(selector);

        // A process whose splash has not filled the agreement states: both European pages agreed
        // without the offers box.
        AgreementStateStore.SingletonHolder.INSTANCE.stateMap = null;
        TermsActivity uk = agreeAll(chooseCountry(screens, selector, "United Kingdom"));
        // The test expects result code 2 when the terms are accepted and 1 when they are declined,
        // as asserted for Germany below.
        assertEquals(2, shadowOf(uk).getResultCode());
        assertTrue(AgreementStateStore.SingletonHolder.INSTANCE.isAgreed("UK"));

        TermsActivity terms = chooseCountry(screens, selector, "Malaysia");
        screens.save(terms);
        agreeAll(terms);
        ShadowActivity shadowTerms = shadowOf(terms);
        assertEquals(2, shadowTerms.getResultCode());
        assertTrue(AgreementStateStore.SingletonHolder.INSTANCE.isAgreed("MY"));
        // Reading the JSON back from storage shows that the acceptance reached the place the next
        // start reads, not only the in-memory map.
        List<AgreementState> stored = new SafeGsonUtils().fromJson(
                SharedPerformanceManager.newInstance().getString("NATIVE_SITES_AGREEMENT_STATE_LIST", ""),
                new AgreementStateTypeToken(AgreementStateStore.SingletonHolder.INSTANCE).getType());
        // anyMatch is used because the stored list also holds other countries' states; the message
        // prints the whole list if the check fails.
        assertTrue(stored.toString(), stored.stream()
                .anyMatch(s -> "MY".equals(s.getCountry()) && s.isHasSignedAgreement()));

        TermsActivity other = chooseCountry(screens, selector, "Germany");
        // Declining on the first terms page shown is expected to close the page without recording
        // agreement.
        click(visibleView(other, R.id.disagree_tv));
        assertTrue(other.isFinishing());
        assertEquals(1, shadowOf(other).getResultCode());
        assertFalse(AgreementStateStore.SingletonHolder.INSTANCE.isAgreed("DE"));
    }

    @Test
    public void tappingTheCurrentCountryHeaderRowLeavesTheListUsable() {
        Screens screens = new Screens(new File("target/screens-start-header"));
        Application app = RuntimeEnvironment.getApplication();
        loadSites(app);
        RouterNavigator.navigate(app, new VMPostcard("/page/countrySelector"));
        CountrySelectorActivity selector = (CountrySelectorActivity) screens.start(shadowOf(app).getNextStartedActivity());
        ListView countries = selector.findViewById(R.id.country_lv);
        // One header row comes before the countries, so adapter position 0 is that header and no
        // country.
        assertEquals(1, countries.getHeaderViewsCount());
        // The header row (position 0) is no country of the list; tapped well after any earlier tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        countries.performItemClick(countries.getAdapter().getView(0, null, countries), 0, countries.getAdapter().getItemId(0));
        Screens.settle(Duration.ofMillis(300));
        // The selector staying open shows that the header tap neither opened terms nor ended the
        // screen.
        assertFalse(selector.isFinishing());
    }

    /** The site list, loaded by the program's route query and kept as the splash keeps it. */
    public static void loadSites(Context context) {
        SiteReceiver receiver = new SiteReceiver();
        EventBus.getDefault().register(receiver);
        new SplashAdManager(context).loadStartupData();
        // Polls at most 40 times, 250 ms apart (about ten seconds), and stops as soon as the event
        // has set loaded.
        for (int i = 0; i < 40 && receiver.loaded == null; i++) {
            Screens.settle(Duration.ofMillis(250));
        }
        // Unregistering before the asserts keeps a failed load from leaving this receiver on the
        // process-wide bus for later tests.
        EventBus.getDefault().unregister(receiver);
        assertNotNull("the sites load", receiver.loaded);
        assertFalse(receiver.loaded.getAll_Sites().isEmpty());
        com.ixlavik.framework.utils.CommonUtils.setQuerySiteEntity(receiver.loaded);
    }

    /** Receives the site list the route query posts (the splash's onEvent(QuerySiteEntity)). */
    public static final class SiteReceiver {
        QuerySiteEntity loaded;

        /**
         * MAIN delivery runs on the main looper, which Screens.settle idles, so loaded is set
         * during the polling loop above.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(QuerySiteEntity data) {
            loaded = data;
        }
    }

    /** Taps the country in the list; the program opens that country's terms. */
    public static TermsActivity chooseCountry(Screens screens, Activity host, String name) {
        ListView countries = host.findViewById(R.id.country_lv);
        int position = -1;
        // Every row, header included, is rebuilt with getView so that rows off screen are found
        // too; if several rows match, the last one wins.
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            View row = countries.getAdapter().getView(i, null, countries);
            TextView text = row.findViewById(R.id.country_item_name);
            if (text != null && name.contentEquals(text.getText())) {
                position = i;
            }
        }
        assertTrue(name + " is listed", position >= 0);
        countries.performItemClick(countries.getAdapter().getView(position, null, countries), position,
                countries.getAdapter().getItemId(position));
        Screens.settle(Duration.ofMillis(300));
        // The terms page is started for a result from the host activity, so its intent is taken
        // from the host's for-result queue.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull("the country's terms open", started);
        assertEquals(TermsActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(REQUEST_COUNTRY_ACTIVITY, started.requestCode);
        // Robolectric does not launch the started activity itself, so the intent is started here
        // to get a live terms page.
        return (TermsActivity) screens.start(started.intent);
    }

    private static TermsActivity agreeAll(TermsActivity terms) {
        // At most three agree taps are made, one for each page that visibleView knows. The loop
        // stops as soon as the page finishes, so a country with fewer pages needs fewer taps.
        for (int step = 0; step < 3 && !terms.isFinishing(); step++) {
            click(visibleAgree(terms));
        }
        assertTrue(terms.isFinishing());
        return terms;
    }

    public static View visibleAgree(TermsActivity terms) {
        return visibleView(terms, R.id.agree_tv);
    }

    /** The view with the id on the terms page now shown. */
    public static View visibleView(Activity activity, int id) {
        // Pages are checked in this order and the first one shown wins; if none is shown, the
        // result is null, which click rejects.
        int[] pages = {R.id.european_privacy_terms_layout, R.id.european_user_terms_layout,
                R.id.agreement_provide_service_layout};
        for (int page : pages) {
            View layout = activity.findViewById(page);
            if (layout != null && layout.isShown()) {
                return layout.findViewById(id);
            }
        }
        return null;
    }

    private static Activity nextHome(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        if (next == null) {
            next = shadowOf(from.getApplication()).peekNextStartedActivity();
        }
        // Returns the given activity, as a non-null marker, only when the next started intent
        // names the home activity; otherwise it returns null.
        return next == null || next.getComponent() == null
                || !JallevioWapActivity.class.getName().equals(next.getComponent().getClassName()) ? null : from;
    }

    private static void click(View view) {
        // A missing view fails here with a plain assertion instead of a NullPointerException
        // inside performClick.
        assertNotNull(view);
        view.performClick();
        Screens.settle(Duration.ofMillis(300));
    }
}
