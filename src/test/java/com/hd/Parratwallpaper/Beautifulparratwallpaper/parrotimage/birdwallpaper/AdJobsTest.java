/*
 * Tests launch the socialist activity under Robolectric, then check what it writes to the
 * "refunds" preferences and what AdManager reports. Before each test, one launch supplies the
 * cached default funding record ("payouts") and the version under "voting". It then clears the
 * database node at the path built from "bool" and "tower", so every test starts with no remote
 * record. Helpers copy the default record with new funny and colt values, then store it either in
 * the local cache with a version ("centrally") or on the remote node wrapped in angles. Database
 * callbacks and ad loads are delivered through the main looper, so tests idle it before checking
 * results.
 */
package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** Jobs 2, 3, 8 and 9: remote config sync, launch ad rules, ad shows through philip, return. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {

    /**
     * Gson produces both the copies and the stored JSON, so they match the form the app reads back
     * from "payouts".
     */
    private final Gson gson = new Gson();
    private SharedPreferences prefs;
    /**
     * The default record as cached by the first launch; every variant is built from a copy of it.
     */
    private funding defaults;
    /**
     * The app's current config version; tests store caches and remote records at voting - 1,
     * voting or voting + 1 to choose which one wins.
     */
    private long voting;

    @Before
    public void learnConfig() {
        // The launch has to come first, because the preference keys read below are written by it.
        prefs = launch().get().getSharedPreferences("refunds", Activity.MODE_PRIVATE);
        defaults = gson.fromJson(prefs.getString("payouts", ""), funding.class);
        // Long.parseLong throws NumberFormatException if "voting" is missing, since get then
        // returns "".
        voting = Long.parseLong(get("voting"));
        // Writing null deletes whatever an earlier test left at this path.
        node().setValue(null);
    }

    private String get(String key) {
        return prefs.getString(key, "");
    }

    private ActivityController<socialist> launch() {
        // setup() runs create, start, post-create, resume and visible; the idle then delivers the
        // posted work, such as database reads and ad loads.
        ActivityController<socialist> controller = Robolectric.buildActivity(socialist.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(get("bool") + get("tower"));
    }

    private funding record(String funny, String colt21, String colt22) {
        // A JSON round trip gives a separate copy, so changing the copy leaves defaults untouched
        // for later calls.
        funding record = gson.fromJson(gson.toJson(defaults), funding.class);
        record.funny = funny;
        record.colt21 = colt21;
        record.colt22 = colt22;
        return record;
    }

    /**
     * Sets funny to the "nielsen" value with no ad rules; the sync tests expect this record to
     * turn "thrill" on once it is applied.
     */
    private funding debug() {
        return record(get("nielsen"), "", "");
    }

    /** A rule on the network stored under networkKey: caps of 5, every call past 0, legends. */
    private String rule(String networkKey, String unit, long legends) {
        // For example, with voting 10 the call rule("appendix", "u", 300) gives the value of
        // appendix followed by ",u,5,5,0,1,11,300". In nishita's order that is a show cap of 5, a
        // click cap of 5, minTime 0, frequency 1, a calculated cap of 11 and legends 300.
        return get(networkKey) + "," + unit + ",5,5,0,1," + (voting + 1) + "," + legends;
    }

    private void cache(long version, funding record) {
        // commit writes synchronously, so the next launch sees the new cache.
        prefs.edit().putString("payouts", gson.toJson(record)).putLong("centrally", version).commit();
    }

    private void remote(long version, funding record) {
        // On the node, imports carries the version and doppler carries the record; the first sync
        // test reads them back the same way.
        angles value = new angles();
        value.imports = version;
        value.doppler = record;
        node().setValue(value);
    }

    private void playServices() {
        PackageInfo gms = new PackageInfo();
        // Play services count as available once a package with this name is installed; tests that
        // skip this helper run without them.
        gms.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
    }

    private <T> T read(DatabaseReference reference, final Class<T> type) {
        // A one-element array lets the anonymous listener hand a value back. If onCancelled fires,
        // or nothing arrives before the idle, the result is null.
        final Object[] value = new Object[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(type);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return type.cast(value[0]);
    }

    private boolean thrill() {
        return prefs.getBoolean("thrill", false);
    }

    @Test
    public void syncCreatesAMissingNodeFromTheDefaults() {
        playServices();
        launch();
        // An empty node is filled from the defaults at version voting, with funny set to the
        // "technical" value.
        assertEquals(Long.valueOf(voting), read(node().child("imports"), Long.class));
        assertEquals(get("technical"), read(node(), angles.class).doppler.funny);
    }

    @Test
    public void syncAppliesCachedRulesOnAnEqualVersionAndFetchesAnother() {
        playServices();
        // At equal versions the cached debug record is applied and kept, and the remote defaults
        // do not replace it.
        cache(voting, debug());
        remote(voting, defaults);
        launch();
        assertTrue(thrill());
        assertEquals(get("nielsen"), gson.fromJson(get("payouts"), funding.class).funny);

        cache(voting, defaults);
        // A remote version newer than the cache replaces the cached record and moves "centrally"
        // to voting + 1.
        remote(voting + 1, debug());
        launch();
        assertTrue(thrill());
        assertEquals(get("nielsen"), gson.fromJson(get("payouts"), funding.class).funny);
        assertEquals(voting + 1, prefs.getLong("centrally", 0));
    }

    @Test
    public void offlineOrWithoutPlayServicesAppliesOnlyACacheNotOlderThanVoting() {
        // Without Play services, a cache at voting - 1 is ignored.
        cache(voting - 1, debug());
        launch();
        assertFalse(thrill());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the next launch offline; even then, a cache at exactly
        // voting is applied.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertFalse(thrill());
        cache(voting, debug());
        launch();
        assertTrue(thrill());
    }

    @Test
    public void aDrawAboveRoutingTurnsOverloadOff() {
        funding record = record(get("technical"), "", "");
        // With routing 0 "overload" ends false, and with routing equal to voting it ends true;
        // each default is the opposite value, so the flag must actually be written.
        record.routing = 0L;
        cache(voting, record);
        launch();
        assertFalse(prefs.getBoolean("overload", true));

        record.routing = voting;
        cache(voting, record);
        launch();
        assertTrue(prefs.getBoolean("overload", false));
    }

    @Test
    public void launchRulesShowThePrivateAdAndPreloadThePublicOne() {
        // Both rules are on the "appendix" network. The private one is shown at launch (one count
        // under "celeron", "waltham" set to "promptly"), and the public one stays loaded under the
        // "cyclone" tag.
        cache(voting, record(get("technical"), rule("appendix", "private-unit", 0), rule("appendix", "public-unit", 0)));
        socialist activity = launch().get();
        assertEquals(1, AdManager.getTypicalCount(activity, get("celeron")));
        assertEquals(get("promptly"), get("waltham"));
        assertTrue(AdManager.isAdReady(activity));
        assertEquals(get("cyclone"), AdManager.adTagPublic);
    }

    @Test
    public void launchRulesLoadNoAdForDebugCapsCherryOrAShortRule() {
        String ad = rule("appendix", "private-unit", 0);
        // These rules are blocked by a show cap of 0, a click cap of 0, and a two-part rule that
        // nishita leaves with every limit at 0.
        String[] blocked = {ad.replace(",5,5,", ",0,5,"), ad.replace(",5,5,", ",5,0,"), get("appendix") + ",private-unit"};
        for (String colt21 : blocked) {
            cache(voting, record(get("technical"), colt21, ""));
            assertEquals(0, AdManager.getTypicalCount(launch().get(), get("celeron")));
        }
        // A working rule shows nothing while the debug record is active, and nothing once "cherry"
        // is 1.
        cache(voting, record(get("nielsen"), ad, ""));
        socialist activity = launch().get();
        assertTrue(thrill());
        assertEquals(0, AdManager.getTypicalCount(activity, get("celeron")));

        cache(voting, record(get("technical"), ad, ""));
        prefs.edit().putLong("cherry", 1).commit();
        assertEquals(0, AdManager.getTypicalCount(launch().get(), get("celeron")));
    }

    @Test
    public void adWithLegendsWaitsOnPhilipThenShowsOnResultOk() {
        // Legends 300 makes the launch first start philip for a result, passing 300, while
        // "waltham" holds the "alias" value.
        cache(voting, record(get("technical"), rule("appendix", "private-unit", 300), ""));
        socialist activity = launch().get();
        ShadowActivity.IntentForResult wait = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(philip.class.getName(), wait.intent.getComponent().getClassName());
        assertEquals(300, wait.intent.getLongExtra("legends", 0));
        assertEquals(get("alias"), get("waltham"));

        philip waiting = Robolectric.buildActivity(philip.class, wait.intent).setup().get();
        ViewGroup content = waiting.findViewById(android.R.id.content);
        assertEquals(get("honduras"), ((TextView) content.getChildAt(0)).getText().toString());
        assertFalse(waiting.isFinishing());
        // After 300 ms the delayed task runs, philip returns RESULT_OK, and the launcher's
        // handling of that result shows the ad.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(waiting.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(waiting).getResultCode());

        shadowOf(activity).receiveResult(wait.intent, Activity.RESULT_OK, null);
        assertEquals(get("promptly"), get("waltham"));
        assertEquals(1, AdManager.getTypicalCount(activity, get("celeron")));
        assertEquals(1, AdManager.getTypicalCount(activity, get("bruno")));
    }

    @Test
    public void shouldShowAdPassesFirstCallPastMinTimeThenEveryFrequencyThUnderTheCap() {
        socialist activity = launch().get();
        StringBuilder calls = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            // The six calls give F, F, T, F, F, T, and with the last argument 0 the call returns
            // false.
            calls.append(AdManager.shouldShowAd(activity, "rule", 2L, 3L, 1L) ? 'T' : 'F');
        }
        assertEquals("FFTFFT", calls.toString());
        assertFalse(AdManager.shouldShowAd(activity, "rule", 2L, 3L, 0L));
    }

    @Test
    public void eachNetworkIsChosenByItsStoredNameAndAnUnknownOneLoadsNothing() {
        socialist activity = launch().get();
        // Each stored network name loads through its own network. A load is not ready until the
        // looper is idled.
        String[][] networks = {{"appendix", "admob-unit"}, {"analysts", "facebook-unit"}, {"advert", "game#placement"}};
        for (String[] network : networks) {
            AdManager.setAdNetwork(get(network[0]));
            AdManager.loadAdTag(network[1], activity, "tag");
            assertFalse(AdManager.isAdReady(activity));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(network[0], AdManager.isAdReady(activity));
        }
        // Checked from a devadyumna activity, isAdReady reports false even though the launcher has
        // an ad loaded.
        assertFalse(AdManager.isAdReady(Robolectric.buildActivity(devadyumna.class).setup().get()));
        // Starting the ad with 0 adds one to both the typical count and the alfa count for the
        // tag.
        AdManager.startAd(activity, 0, "tag");
        assertEquals(1, AdManager.getTypicalCount(activity, "tag"));
        assertEquals(1, AdManager.getAlfaCount(activity, "tag"));

        AdManager.setAdNetwork("nonesuch");
        AdManager.loadAdTag("admob-unit", activity, "tag");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AdManager.isAdReady(activity));
    }

    @Test
    public void galleryViewsShowThePublicAdAndAReturnReloadsIt() {
        funding record = record(get("technical"), "", rule("appendix", "public-unit", 0));
        cache(voting, record);
        ActivityController<socialist> controller = launch();
        socialist activity = controller.get();
        assertTrue(AdManager.isAdReady(activity));
        Gallery gallery = activity.findViewById(R.id.complied);
        // record.complement is unboxed here, so the default record must carry it. The modulo keeps
        // each position inside the adapter's range.
        for (int i = 0; i < record.complement + 6; i++) {
            gallery.getAdapter().getView(i % gallery.getCount(), null, gallery);
        }
        // After these views the public ad has been shown once under "cyclone" and is used up.
        // Pausing and resuming loads it again.
        assertEquals(1, AdManager.getTypicalCount(activity, get("cyclone")));
        assertFalse(AdManager.isAdReady(activity));

        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AdManager.isAdReady(activity));

        // A load under another tag does not stick: the next resume sets adTagPublic back to
        // "cyclone".
        AdManager.loadAdTag("public-unit", activity, "other");
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        assertEquals(get("cyclone"), AdManager.adTagPublic);

        controller.pause().stop().destroy();
        assertNull(AdManager.admobInterstitialPublic);
    }

    @Test
    public void anUnknownNetworkInDebugToastsItsMessageBeforeAnyStartAd() throws Exception {
        socialist activity = launch().get();
        prefs.edit().putBoolean("thrill", true).commit();
        Field appContext = AdManager.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, null);
        AdManager.setAdNetwork("nonesuch");
        AdManager.loadAdTag("unit", activity, "tag");
        // After the reset, the "harold" toast can only come from isAdReady. handleResult, called
        // with the request code stored under "bordeaux", shows it again.
        ShadowToast.reset();
        assertFalse(AdManager.isAdReady(activity));
        assertEquals(get("harold"), ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        AdManager.handleResult(Integer.parseInt(get("bordeaux")), Activity.RESULT_OK, null);
        assertEquals(get("harold"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPrivateUnityAdShowsWhenReadyAfterAPollOrAtOnceIfAlreadyReady() {
        socialist activity = launch().get();
        AdManager.setAdNetwork(get("advert"));
        // With no ad loaded yet, the private Unity load is shown after isAdReady and an idle,
        // adding one alfa count under "private".
        AdManager.loadAd("game#polled", activity, 0L, "private");
        AdManager.isAdReady(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, AdManager.getAlfaCount(activity, "private"));

        AdManager.loadAdTag("game#shared", activity, "public");
        shadowOf(Looper.getMainLooper()).idle();
        // A placement already loaded under the public tag is shown at once, with no idle, and is
        // counted under "public".
        AdManager.loadAd("game#shared", activity, 0L, "private");
        assertEquals(1, AdManager.getAlfaCount(activity, "public"));
    }
}
