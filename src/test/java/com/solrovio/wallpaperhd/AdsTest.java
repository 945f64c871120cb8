/*
 * Robolectric tests of the ad flow around piyush: each test publishes a config node with
 * App.publish, launches the app, then checks daily counts from AdDispatcher and the "treaty" value
 * in the "once" preferences. setUp rebuilds the device and clears UnityAds' static listener, so
 * each test starts with Unity not initialised. The wait screen xlibs is built by hand and its
 * result passed back with receiveResult, so the test decides when the ad may go ahead.
 */
package com.solrovio.wallpaperhd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Adapter;
import android.widget.Gallery;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Slot fields in AdSlot order: network admob, wait 1500 ms, impression cap 5, click cap 3, no
     * calls before the first show, rotation 1, session share 101; the counts 5 and 3 written in
     * capsAndGatesKeepTheLaunchAdAway match these caps.
     */
    private static final String ADMOB_AFTER_WAIT = "admob,ca-app-pub-1/2,1500,5,3,0,1,101";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Same preferences file the app uses, so tests can seed and read its keys directly.
     */
    private final SharedPreferences once = context.getSharedPreferences("once", Context.MODE_PRIVATE);

    @Before
    public void setUp() {
        App.device();
        // A new process: Unity has not been initialised yet.
        ReflectionHelpers.setStaticField(UnityAds.class, "listener", null);
    }

    @Test
    public void launchAdGoesThroughTheWaitScreenAndIsShown() {
        App.publish(101, App.config("live", ADMOB_AFTER_WAIT, ""));
        piyush activity = App.launch();
        // Both counts are already raised after launch, before the wait screen has returned.
        assertEquals(1, AdDispatcher.impressionsToday(activity, "launch"));
        assertEquals(1, AdDispatcher.impressionsToday(activity, "all"));
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        xlibs screen = Robolectric.buildActivity(xlibs.class, wait.intent).setup().get();
        // Advancing the clock by the slot's 1500 ms wait lets the wait screen finish; its code and
        // intent are then handed back as the system would.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        shadowOf(activity).receiveResult(wait.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("shown", once.getString("treaty", ""));
    }

    @Test
    public void waitScreenShowsItsTextThenReturnsOk() {
        App.launch();
        Intent intent = new Intent(context, xlibs.class).putExtra("wandering", 800L).putExtra("doctor", "Loading ad...");
        xlibs screen = Robolectric.buildActivity(xlibs.class, intent).setup().get();
        assertEquals("Loading ad...", App.textOf(screen));
        // Drawing the screen takes some frames of the clock, so the check is before 700 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // 700 plus 100 ms reaches the 800 ms asked for, so the screen finishes only now, with
        // RESULT_OK and a "done" extra.
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(shadowOf(screen).getResultIntent().hasExtra("done"));
    }

    @Test
    public void rotationLetsTheCallAfterMaxSessionThroughThenEveryNth() {
        piyush activity = App.launch();
        StringBuilder calls = new StringBuilder();
        for (int i = 0; i < 9; i++) {
            // With arguments 2, 3 and 101 the nine calls are due on the third, sixth and ninth
            // only.
            calls.append(AdDispatcher.isDue(activity, "rotated", 2L, 3L, 101L) ? 'T' : '-');
        }
        assertEquals("--T--T--T", calls.toString());
        // A stored count of 5 under "rolexcapped" makes the "capped" call with 5 not due, while
        // the same call with 6 is due.
        once.edit().putLong("rolexcapped", 5).apply();
        assertFalse(AdDispatcher.isDue(activity, "capped", 0L, 1L, 5L));
        assertTrue(AdDispatcher.isDue(activity, "capped", 0L, 1L, 6L));
    }

    @Test
    public void capsAndGatesKeepTheLaunchAdAway() {
        // Today as eight digits, year then month then day, the form used in the per-day counter
        // keys below.
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        once.edit().putLong("orlando" + today + "launch", 5).apply();
        // Each case below blocks the launch ad with one gate and clears the stored counters again
        // before the next; the version rises with every publish, from 101 to 106.
        assertNoLaunchAd(101, App.config("live", ADMOB_AFTER_WAIT, ""));
        once.edit().putLong("orlando" + today + "launch", 0).putLong("locations" + today + "launch", 3).apply();
        assertNoLaunchAd(102, App.config("live", ADMOB_AFTER_WAIT, ""));
        once.edit().putLong("locations" + today + "launch", 0).apply();
        // A "debug" timers value also sets the "weaver" flag, as asserted below.
        assertNoLaunchAd(103, App.config("debug", ADMOB_AFTER_WAIT, ""));
        assertTrue(once.getBoolean("weaver", false));
        assertNoLaunchAd(104, App.config("live", "nowhere,x,1500,5,3,0,1,101", ""));
        RemoteConfig noFirstTimeAds = App.config("live", ADMOB_AFTER_WAIT, "");
        // Zero for upskirts, which App.config sets to 100, keeps the ad away even with a valid
        // slot.
        noFirstTimeAds.upskirts = 0;
        assertNoLaunchAd(105, noFirstTimeAds);

        // With every gate cleared the same config yields one launch impression, so the earlier
        // misses came from the gates.
        App.publish(106, App.config("live", ADMOB_AFTER_WAIT, ""));
        assertEquals(1, AdDispatcher.impressionsToday(App.launch(), "launch"));
    }

    @Test
    public void onlyTheWaitScreensOwnOkShowsTheAd() {
        App.publish(101, App.config("live", ADMOB_AFTER_WAIT, ""));
        piyush activity = App.launch();
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        // A cancelled result from the wait screen and an OK under another request code must both
        // leave "treaty" at "waiting".
        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_CANCELED, null);
        activity.onActivityResult(wait.requestCode + 1, Activity.RESULT_OK, new Intent());
        assertEquals("waiting", once.getString("treaty", ""));
    }

    @Test
    public void browsingAdFollowsGalleryViewsAndCountsUnderItsLocation() {
        // Only the browsing slot is set, on the Unity network, so the gallery's item views alone
        // drive impressions.
        App.publish(101, App.config("live", "", "unity,game#browse,0,9,9,0,1,101"));
        piyush activity = App.launch();
        Gallery gallery = activity.findViewById(R.id.beverages);
        List<Integer> adAt = new ArrayList<>();
        // ranajit 1: the first ad after 1 + 5 views, then monte 2: every third view.
        for (int view = activity.viewsSinceAd + 1; view <= 13; view++) {
            long shown = AdDispatcher.impressionsToday(activity, "browse");
            gallery.getAdapter().getView(view % 3, null, gallery);
            if (AdDispatcher.impressionsToday(activity, "browse") > shown) adAt.add(view);
        }
        assertEquals(Arrays.asList(7, 10, 13), adAt);
        assertEquals(3, AdDispatcher.clicksToday(activity, "browse"));
    }

    @Test
    public void browsingAdIsPreloadedAgainOnReturnAndReleasedOnDestroy() {
        App.publish(101, App.config("live", "", "admob,ca-app-pub-1/3,0,9,9,0,1,101"));
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Keeps the controller rather than using App.launch so the test can pause, resume and
        // destroy the activity.
        ActivityController<piyush> screen = Robolectric.buildActivity(piyush.class, launcher).setup();
        App.settle();
        Adapter adapter = ((Gallery) screen.get().findViewById(R.id.beverages)).getAdapter();
        while (AdDispatcher.impressionsToday(screen.get(), "browse") == 0) {
            adapter.getView(0, null, null);
        }
        com.google.android.gms.ads.InterstitialAd shown = AdDispatcher.adMobInterstitial;
        assertEquals("shown", once.getString("treaty", ""));
        screen.pause().resume();
        App.settle();
        // Returning through pause and resume loads a new interstitial, and destroy leaves the
        // static field null.
        assertNotSame(shown, AdDispatcher.adMobInterstitial);
        assertTrue(AdDispatcher.adMobInterstitial.isLoaded());
        screen.pause().stop().destroy();
        assertNull(AdDispatcher.adMobInterstitial);
    }

    @Test
    public void unityLaunchAdShowsOnceReadyAndAtOnceWhenAlreadyReady() {
        App.publish(101, App.config("live", "unity,game#launch,0,9,9,0,1,101", "unity,game#browse,0,9,9,0,1,101"));
        piyush activity = App.launch();
        // Read after launch, once the app has initialised Unity and set its listener.
        IUnityAdsListener sdk = ReflectionHelpers.getStaticField(UnityAds.class, "listener");
        Adapter adapter = ((Gallery) activity.findViewById(R.id.beverages)).getAdapter();
        // The browsing slot asks isPreloadedReady() while the launch ad is still loading.
        while (AdDispatcher.impressionsToday(activity, "browse") == 0) {
            adapter.getView(0, null, null);
        }
        long finished = AdDispatcher.clicksToday(activity, "launch");
        // Reporting the launch placement ready counts one more for "launch"; a second launch, with
        // the placement already ready, counts another at once.
        sdk.onUnityAdsReady("launch");
        assertEquals(finished + 1, AdDispatcher.clicksToday(activity, "launch"));
        App.launch();
        assertEquals(finished + 2, AdDispatcher.clicksToday(activity, "launch"));
    }

    /**
     * No activity started for a result means no wait screen, so no launch ad was shown.
     */
    private void assertNoLaunchAd(long version, RemoteConfig config) {
        App.publish(version, config);
        piyush activity = App.launch();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
