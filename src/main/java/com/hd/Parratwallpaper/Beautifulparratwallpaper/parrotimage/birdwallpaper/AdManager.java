/*
 * Loads and shows interstitial ads from AdMob, Facebook Audience Network or Unity Ads. The network
 * is picked by comparing adNetwork with the network names that init reads from the "refunds"
 * SharedPreferences. There are two slots. loadAd fills a private slot and shows it from its load
 * callback. loadAdTag fills a public slot that a caller checks with isAdReady and then shows with
 * startAd. Show attempts are counted per day under "typical"+yyyymmdd+tag, and clicks or finished
 * Unity ads under "alfa"+yyyymmdd+tag, in the same preferences; shouldShowAd applies a frequency
 * cap. init must run first, and when legends is nonzero the ad waits until the philip activity
 * returns RESULT_OK to handleResult.
 */
package com.hd.Parratwallpaper.Beautifulparratwallpaper.parrotimage.birdwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {
    /**
     * Set to "-" by init and removed from java.sql.Date strings, so yyyy-mm-dd becomes yyyymmdd
     * inside counter keys; it is null until init runs, which makes every key-building replace call
     * throw.
     */
    private static String dateSeparator;
    /**
     * The activity from the latest loadAd or loadAdTag; isAdReady and startAd compare the caller's
     * class name with it, and the Unity and callback paths show or launch through it.
     */
    private static Activity currentActivity;
    private static Context currentContext;
    private static Activity hostActivity;
    private static String empty;
    /**
     * Holds the lowercased value from setAdNetwork; each method tests it against admobNetwork,
     * facebookNetwork and unityNetwork in that order, so equal stored names resolve to the first
     * match.
     */
    private static String adNetwork;
    private static String unityNetwork;
    private static String facebookNetwork;
    private static String admobNetwork;
    /**
     * Private AdMob slot filled by loadAd; showLoadedAd uses it only while usePrivateAd is true.
     */
    private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Request code for the philip activity, parsed in init; handleResult ignores results with any
     * other code.
     */
    private static int resultRequestCode;
    /**
     * Set to zero once in init and raised by every loadAd and loadAdTag call; isAdReady reports
     * false while it is zero.
     */
    private static int loadAttempts;
    private static String logSuffix;
    /**
     * Chooses which slot showLoadedAd shows: startAd clears it to pick the public slot,
     * startAdFromCallback sets it to pick the private one.
     */
    private static boolean usePrivateAd;
    private static String defaultBordeaux;
    /**
     * Public AdMob slot filled by loadAdTag and the only AdMob slot isAdReady inspects.
     */
    public static com.google.android.gms.ads.InterstitialAd admobInterstitialPublic;
    private static AdRequest adRequest;
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    private static com.facebook.ads.InterstitialAd facebookInterstitialPublic;
    /**
     * Tag that the private slot's click and finish callbacks count under; they read it when they
     * fire, so a later loadAd moves their counts to the new tag.
     */
    public static String adTag;
    public static String lastAdTag;
    /**
     * Tag that the public slot's callbacks count under, set by loadAdTag.
     */
    public static String adTagPublic;
    public static String lastAdUnit;
    /**
     * Reassigned by nearly every method and callback; showLoadedAd and the listeners read
     * whichever instance was stored last.
     */
    private static SharedPreferences prefs;

    private static Context appContext;

    /**
     * Unity game id and placement for the private slot, split from a "gameId#placement" ad unit;
     * the Alt pair below serves the public slot.
     */
    public static String unityGameId = "";
    public static String unityPlacement = "";
    public static String unityGameIdAlt = "";
    public static String unityPlacementAlt = "";

    /**
     * A null argument throws NullPointerException here; until this is called, the equals checks in
     * the load methods throw and their catch blocks report it.
     */
    public static void setAdNetwork(String newAdNetwork) {
        adNetwork = newAdNetwork.toLowerCase();
    }

    /**
     * The facebookNetwork null check makes this run only once per process, because a missing key
     * still returns the non-null empty string. Later changes to these preferences are not seen
     * until the static fields reset.
     */
    public static void init(Activity activity) {
        if (facebookNetwork == null) {
            prefs = activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
            loadAttempts = 0;
            empty = "";
            logSuffix = prefs.getString("madanapal", empty);
            defaultBordeaux = prefs.getString("burr", empty);
            facebookNetwork = prefs.getString("analysts", empty);
            admobNetwork = prefs.getString("appendix", empty);
            unityNetwork = prefs.getString("advert", empty);
            // Falls back to the "burr" string when "bordeaux" is absent, so "bordeaux" missing
            // with "burr" = "7" gives 7; if neither is an integer, parseInt throws outside any
            // try, and init stops with the remaining fields unset.
            resultRequestCode = Integer.parseInt(prefs.getString("bordeaux", defaultBordeaux));
            dateSeparator = "-";
        }
    }

    public static long getTypicalCount(Activity activity, String adTag) {
        // With tag "home" the key is "typical" + yyyymmdd + "home", which matches what startAd
        // writes when it is given "home" as its third argument; the count starts again at zero
        // each calendar day.
        String key = "typical"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty)+adTag ;
        prefs=activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Reads today's "alfa" count for the tag, written by the click callbacks and by completed or
     * errored Unity ads; it returns 0 when nothing has been recorded today.
     */
    public static long getAlfaCount(Activity activity, String adTag) {
        String key = "alfa"+new Date(System.currentTimeMillis()).toString().replace(dateSeparator, empty)+adTag ;
        prefs=activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
        return prefs.getLong(key, 0);
    }

    /**
     * Counts this call as an impression before deciding, so calls that return false still advance
     * the count. With minTime 2 and frequency 3 it returns true on calls 3, 6, 9 and so on, while
     * "calculated"+adTag stays below calculatedCap. A frequency of 0 throws ArithmeticException, and
     * a null Long throws on unboxing. This count is not keyed by date.
     */
    public static Boolean shouldShowAd(Activity activity, String adTag, Long minTime, Long frequency, Long calculatedCap) {
        prefs=activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();

        // The incremented value is kept in a local variable, so the asynchronous apply below does
        // not affect the comparison.
        Long impressions = prefs.getLong("animishanimesh"+adTag, 0);
        //increment impressions
        impressions++;
        editor.putLong("animishanimesh"+adTag, impressions);
        editor.apply();

        prefs=activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
        //fetch calculated number
        Long calculated = prefs.getLong("calculated"+adTag, 0);
        // Example with calculatedCap 5 and "calculated"+adTag at 5: impressions 3 with minTime 2
        // and frequency 3 passes the first two tests but still returns false.
        return impressions>minTime && (impressions-minTime-1)%frequency==0 && calculated<calculatedCap;
    }

    /**
     * Loads into the private slot and shows it as soon as it is ready. legends is passed on to
     * startAdFromCallback. Network names are checked in order admob, facebook, unity, so if two
     * stored names are equal the earlier branch wins. If adNetwork is null, equals() throws and the
     * catch below reports it.
     */
    public static void loadAd(final String adUnit, Activity activity, final Long legends, final String adTag) {

        prefs=activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);

        try {
            //decide what kind of ad should be loaded
            currentActivity = activity;
            currentContext = activity;
            AdManager.adTag = adTag;
            AdManager.lastAdTag = adTag;
            loadAttempts++;
            // The AdMob branch passes every load through onAdLoaded to startAdFromCallback, which
            // counts the show and honours legends; the Facebook and Unity branches below show
            // directly and skip both.
            if (adNetwork.equals(admobNetwork)) {
                admobInterstitial = new InterstitialAd(activity);
                admobInterstitial.setAdUnitId(adUnit);

                adRequest = new AdRequest.Builder()
                        .build();

                admobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // destroyAd sets this field to null, so a load that finishes after
                        // destroyAd shows nothing; the field is static, so it is whichever private
                        // ad was created last.
                        if (admobInterstitial != null) {
                            startAdFromCallback(currentActivity, legends, adTag);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Errors are always printed; the "thrill" preference only adds a toast.
                        System.out.println(errorCode + logSuffix);
                        if (prefs.getBoolean("thrill", false)) {
                            Toast.makeText(currentContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdLeftApplication() {
                        // Adds one to today's click count for the current private tag and one to
                        // the count for the tag stored under "bruno"; if "bruno" is unset that
                        // second key ends in an empty string.
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "alfa"+date.replace(dateSeparator, empty)+AdManager.adTag ;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        key = "alfa"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        editor.apply();
                        // Re-reads the preferences from the current activity, so later code uses
                        // that activity's instance.
                        prefs = currentActivity.getSharedPreferences("refunds", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onAdClosed() {

                    }
                });

                admobInterstitial.loadAd(adRequest);

            } else if (adNetwork.equals(facebookNetwork)) {
                // onAdLoaded shows this ad at once without startAdFromCallback, so legends is not
                // used and no "typical" count is added on this path.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, adUnit);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("thrill", false)) {
                            Toast.makeText(currentContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                        if (facebookInterstitial != null) {
                            //show ad
                            facebookInterstitial.show();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "alfa"+date.replace(dateSeparator, empty)+AdManager.adTag ;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        key = "alfa"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
                    }
                });

                facebookInterstitial.loadAd();

            } else if (adNetwork.equals(unityNetwork)) {
                // "game#place" gives two parts; an ad unit with no '#', with more than one, or
                // ending in '#' (split drops the trailing empty part) leaves both fields empty and
                // shows the "harold" message instead.
                String[] parts = adUnit.split("#");
                unityGameId = "";
                unityPlacement = "";
                if (parts.length==2) {
                    unityGameId = parts[0];
                    unityPlacement = parts[1];
                    // When the placement is already ready, it is shown at once.
                    if (!UnityAds.isReady(unityPlacement)) {

                        // The last argument puts Unity Ads in test mode when the "thrill"
                        // preference is on.
                        UnityAds.initialize(currentActivity, unityGameId,
                                new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String s) {
                                        // Compares against the static unityPlacement when the
                                        // callback fires, so a later loadAd redirects it.
                                        if (s.equals(unityPlacement)) {
                                            UnityAds.show(currentActivity, unityPlacement);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {

                                    }

                                    @Override
                                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                        // COMPLETED and ERROR both add to the "alfa" counters;
                                        // SKIPPED adds nothing.
                                        if (finishState == UnityAds.FinishState.COMPLETED) {
                                            SharedPreferences.Editor editor = prefs.edit();
                                            String date = new Date(System.currentTimeMillis()).toString();
                                            String key = "alfa"+date.replace(dateSeparator, empty)+AdManager.adTag ;
                                            editor.putLong(key, prefs.getLong(key, 0)+1);
                                            key = "alfa"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
                                            editor.putLong(key, prefs.getLong(key, 0)+1);
                                            editor.apply();
                                            prefs = currentActivity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
                                        } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                            //skipped, nothing to count
                                        } else if (finishState == UnityAds.FinishState.ERROR) {
                                            SharedPreferences.Editor editor = prefs.edit();
                                            String date = new Date(System.currentTimeMillis()).toString();
                                            String key = "alfa"+date.replace(dateSeparator, empty)+AdManager.adTag ;
                                            editor.putLong(key, prefs.getLong(key, 0)+1);
                                            key = "alfa"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
                                            editor.putLong(key, prefs.getLong(key, 0)+1);
                                            editor.apply();
                                            prefs = currentActivity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                        System.out.println(s);
                                        if (prefs.getBoolean("thrill", false)) {
                                            Toast.makeText(currentContext, s, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, prefs.getBoolean("thrill", false));

                    } else {
                        // Shown directly, so legends is not used and no "typical" count is added.
                        UnityAds.show(currentActivity, unityPlacement);
                    }
                } else {
                    if (prefs.getBoolean("thrill", false)) {
                        Toast.makeText(currentContext, prefs.getString("harold", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception E) {
            // Catches the NullPointerException from a null adNetwork or from running before init,
            // and any error thrown by an ad library call.
            System.out.println(E.getMessage());
            if (prefs.getBoolean("thrill", false)) {
                Toast.makeText(currentContext, E.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Fills the public slot without showing it: the AdMob listener has no onAdLoaded, and the
     * Facebook onAdLoaded and Unity onUnityAdsReady are empty. The caller shows it later with
     * isAdReady and startAd. Unlike loadAd, an unknown network gets the "harold" message here.
     */
    public static void loadAdTag(final String adUnit, Activity activity, final String adTag) {
        //used for internal ad tags
        prefs=activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
        try {
            //decide what kind of ad should be loaded

            currentActivity = activity;
            currentContext = activity;
            // The public-slot callbacks below read this field, so they count clicks under the tag
            // of the latest loadAdTag.
            adTagPublic = adTag;
            AdManager.lastAdTag = adTag;
            loadAttempts++;
            if (adNetwork.equals(admobNetwork)) {
                admobInterstitialPublic = new InterstitialAd(activity);
                admobInterstitialPublic.setAdUnitId(adUnit);

                adRequest = new AdRequest.Builder()
                        .build();

                admobInterstitialPublic.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Failures are logged under "tracy" with logSuffix appended; the toast
                        // again depends on "thrill".
                        Log.e("tracy", errorCode + logSuffix);
                        if (prefs.getBoolean("thrill", false)) {
                            Toast.makeText(currentContext, errorCode + logSuffix, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "alfa"+date.replace(dateSeparator, empty)+adTagPublic ;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        key = "alfa"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("refunds", Context.MODE_PRIVATE);

                    }

                });
                admobInterstitialPublic.loadAd(adRequest);

            } else if (adNetwork.equals(facebookNetwork)) {
                facebookInterstitialPublic = new com.facebook.ads.InterstitialAd(activity, adUnit);
                facebookInterstitialPublic.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Ad error callback
                        Log.e("tracy", adError.getErrorMessage() + logSuffix);
                        if (prefs.getBoolean("thrill", false)) {
                            Toast.makeText(currentContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Interstitial ad is loaded and ready to be displayed
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                        SharedPreferences.Editor editor = prefs.edit();
                        String date = new Date(System.currentTimeMillis()).toString();
                        String key = "alfa"+date.replace(dateSeparator, empty)+adTagPublic ;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        key = "alfa"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
                        editor.putLong(key, prefs.getLong(key, 0)+1);
                        editor.apply();
                        prefs = currentActivity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback

                    }
                });

                facebookInterstitialPublic.loadAd();

            } else if (adNetwork.equals(unityNetwork)) {
                // A malformed ad unit leaves both Alt fields empty and, unlike loadAd, shows no
                // message, so isAdReady then asks Unity about an empty placement.
                String[] parts = adUnit.split("#");
                unityGameIdAlt = "";
                unityPlacementAlt = "";
                if (parts.length==2) {
                    unityGameIdAlt = parts[0];
                    unityPlacementAlt = parts[1];
                    // If the placement is already ready, nothing is done here, and the ad waits
                    // for showLoadedAd.
                    if (!UnityAds.isReady(unityPlacementAlt)) {

                        UnityAds.initialize(currentActivity, unityGameIdAlt,
                                new IUnityAdsListener() {
                                    @Override
                                    public void onUnityAdsReady(String s) {
                                    }

                                    @Override
                                    public void onUnityAdsStart(String s) {

                                    }

                                    @Override
                                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                        // COMPLETED and ERROR are counted for the public tag
                                        // exactly as in loadAd; SKIPPED is not counted.
                                        if (finishState == UnityAds.FinishState.COMPLETED) {
                                            SharedPreferences.Editor editor = prefs.edit();
                                            String date = new Date(System.currentTimeMillis()).toString();
                                            String key = "alfa"+date.replace(dateSeparator, empty)+adTagPublic ;
                                            editor.putLong(key, prefs.getLong(key, 0)+1);
                                            key = "alfa"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
                                            editor.putLong(key, prefs.getLong(key, 0)+1);
                                            editor.apply();
                                            prefs = currentActivity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
                                        } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                            //skipped, nothing to count
                                        } else if (finishState == UnityAds.FinishState.ERROR) {
                                            SharedPreferences.Editor editor = prefs.edit();
                                            String date = new Date(System.currentTimeMillis()).toString();
                                            String key = "alfa"+date.replace(dateSeparator, empty)+adTagPublic ;
                                            editor.putLong(key, prefs.getLong(key, 0)+1);
                                            key = "alfa"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
                                            editor.putLong(key, prefs.getLong(key, 0)+1);
                                            editor.apply();
                                            prefs = currentActivity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
                                        }
                                    }

                                    @Override
                                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                        System.out.println(s);
                                        if (prefs.getBoolean("thrill", false)) {
                                            Toast.makeText(currentContext, s, Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, prefs.getBoolean("thrill", false));

                    }
                }
            } else {
                //invalid ad network
                if (prefs.getBoolean("thrill", false)) {
                    // Reads "harold" from a fresh preferences instance of the current context
                    // rather than from the prefs field.
                    Toast.makeText(currentContext, currentContext.getSharedPreferences("refunds", Context.MODE_PRIVATE).getString("harold", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception E) {
            System.out.println(E.getMessage());

            Log.e("tracy", E.getMessage() + logSuffix);
            if (prefs.getBoolean("thrill", false)) {
                Toast.makeText(currentContext, E.getMessage(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Checks only the public slot, in this order: a load has happened, both activities are
     * non-null, the two class names match, and the slot reports loaded. For example, after
     * loadAdTag from one activity, a call from a different activity class returns false even when
     * the ad is loaded.
     */
    public static boolean isAdReady(Activity activity) {
        //return true if ad is ready to be shown
        if (currentActivity == null) {
            return false;
        }
        if (activity == null) {
            return false;
        }
        prefs = activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
        if (!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) {
            return false;
        }
        try {
            if (loadAttempts == 0) {
                return false;
            } else {
                // Each network branch returns that network's own readiness, and an unmatched
                // network returns false after the optional message.
                if (adNetwork.equals(admobNetwork)) {

                    if (admobInterstitialPublic == null) {
                        return false;
                    } else {

                        return admobInterstitialPublic.isLoaded();

                    }
                } else if (adNetwork.equals(facebookNetwork)) {


                    if (facebookInterstitialPublic == null) {
                        return false;
                    } else {

                        return facebookInterstitialPublic.isAdLoaded();

                    }
                }else if (adNetwork.equals(unityNetwork)) {
                    // Unity readiness depends only on the public placement, not on any ad object
                    // held here.
                    return UnityAds.isReady(unityPlacementAlt);

                } else {

                    if (prefs.getBoolean("thrill", false)) {
                        Toast.makeText(activity, prefs.getString("harold", empty), Toast.LENGTH_LONG).show();
                    }
                    return false;
                }
            }
        } catch (Exception E) {
            Log.e("tracy", E.getMessage() + logSuffix);
            if (prefs.getBoolean("thrill", false)) {
                Toast.makeText(activity, E.getMessage(), Toast.LENGTH_LONG).show();
            }
            return false;
        }
    }

    /**
     * Shows the public slot. A class mismatch with the activity of the latest load returns before
     * anything is counted. Otherwise the two "typical" counters go up and the ad is either shown
     * at once or deferred behind the philip activity. If no load has happened, currentActivity is
     * null, and the exception is caught and logged.
     */
    public static void startAd(Activity activity, long legends, String adUnit) {

        prefs = activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);

        usePrivateAd = false;
        try {
            hostActivity = activity;
            appContext = hostActivity.getApplicationContext();
            if (!currentActivity.getLocalClassName().equals(hostActivity.getLocalClassName())) {
                if (prefs.getBoolean("thrill", false)) {
                    Toast.makeText(appContext, prefs.getString("pathetic", empty), Toast.LENGTH_LONG).show();
                }
                return;
            }
            lastAdUnit = adUnit;

            //increment typical counters
            SharedPreferences.Editor editor = prefs.edit();

            String date = new Date(System.currentTimeMillis()).toString();
            // Keyed by the adUnit argument, so passing the tag used with loadAdTag keeps
            // getTypicalCount consistent; the second key aggregates under the "bruno" tag.
            String key = "typical"+date.replace(dateSeparator, empty)+adUnit ;
            editor.putLong(key, prefs.getLong(key, 0)+1);
            key = "typical"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
            editor.putLong(key, prefs.getLong(key, 0)+1);
            editor.apply();

            prefs=activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);

            if (legends != 0) {
                // The intent carries legends and the "banquet" string, and it is started from the
                // host activity. That activity's onActivityResult must call handleResult for the
                // ad to appear.
                Intent intent = new Intent(appContext, philip.class);
                intent.putExtra("legends", legends);

                intent.putExtra("banquet", prefs.getString("banquet", empty));
                hostActivity.startActivityForResult(intent, resultRequestCode);
            } else {
                //show ad immediately
                showLoadedAd();
            }
        } catch (Exception E) {
            Log.e("tracy", E.getMessage() + logSuffix);
            if (prefs.getBoolean("thrill", false)) {
                Toast.makeText(appContext, E.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Shows the private slot from loadAd's AdMob callback. It runs no class-name check and
     * launches philip through currentActivity and currentContext rather than the activity
     * argument. It also copies "alias" into "waltham" before launching, and showLoadedAd later
     * overwrites that value with "promptly".
     */
    public static void startAdFromCallback(Activity activity, long legends, String adUnit) {
        //start callback ad from activity passed to it (will be current activity at this point)
        prefs = activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);
        usePrivateAd = true;
        try {
            lastAdUnit = adUnit;

            //increment typical counters

            SharedPreferences.Editor editor = prefs.edit();
            String date = new Date(System.currentTimeMillis()).toString();
            String key = "typical"+date.replace(dateSeparator, empty)+adUnit ;
            editor.putLong(key, prefs.getLong(key, 0)+1);
            key = "typical"+date.replace(dateSeparator, empty)+prefs.getString("bruno", empty) ;
            editor.putLong(key, prefs.getLong(key, 0)+1);
            editor.apply();


            prefs=activity.getSharedPreferences("refunds", Context.MODE_PRIVATE);


            // Example: legends 5 sets usePrivateAd, launches philip and leaves the ad loaded;
            // RESULT_OK in handleResult then shows admobInterstitial.
            if (legends != 0) {

                prefs.edit().putString("waltham", prefs.getString("alias", empty)).apply();
                Intent intent = new Intent(
                        currentContext, philip.class);
                intent.putExtra("legends", legends);
                //when done return activity.RESULT_OK for everything to work right
                //add banquet string from preferences to legends intent
                intent.putExtra("banquet", prefs.getString("banquet", empty));
                currentActivity.startActivityForResult(intent,
                        resultRequestCode);
            } else {
                //show ad immediately
                showLoadedAd();
            }
        } catch (Exception E) {
            // Errors here are not logged, only toasted when "thrill" is on.
            if (prefs.getBoolean("thrill", false)) {
                Toast.makeText(currentContext, E.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * AdMob slots are only dereferenced, so isAdReady then returns false and showLoadedAd skips
     * them. Facebook slots are destroyed but their references stay set. Unity holds no object
     * here.
     */
    public static void destroyAd(Activity activity) {
        try {
            if (adNetwork != null) {
                if (adNetwork.equals(admobNetwork)) {
                    if (admobInterstitialPublic != null) {
                        admobInterstitialPublic = null;
                    }
                    if (admobInterstitial != null) {
                        admobInterstitial = null;
                    }
                } else if (adNetwork.equals(facebookNetwork)) {
                    if (facebookInterstitialPublic != null) {
                        facebookInterstitialPublic.destroy();
                    }

                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                } else if (adNetwork.equals(unityNetwork)) {
                    //nothing needed
                } else {

                    //invalid ad network
                    if (prefs.getBoolean("thrill", false)) {
                        Toast.makeText(activity, prefs.getString("harold", empty), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception E) {
            Log.e("tracy", E.getMessage());
            if (prefs.getBoolean("thrill", false)) {
                Toast.makeText(activity, E.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    //call this in onActivityResult
    static void handleResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK with the matching request code leaves the loaded ad
        // unshown.
        if (requestCode == resultRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                showLoadedAd();
            }
        }
    }

    /**
     * Reads the prefs field, so a caller must have set it first. Before showing, it copies
     * "promptly" into "waltham": for AdMob and Facebook only when the chosen slot exists, and for
     * Unity on every call. Which slot is shown follows the usePrivateAd value left by the latest
     * startAd or startAdFromCallback.
     */
    static void showLoadedAd() {
        //don't call this without preference object

        try {
            String waltham = prefs.getString("promptly", empty);
            if (adNetwork.equals(admobNetwork)) {

                if (usePrivateAd) {
                    if (admobInterstitial != null) {
                        prefs.edit().putString("waltham", waltham).apply();
                        admobInterstitial.show();
                    }
                } else {
                    if (admobInterstitialPublic != null) {
                        prefs.edit().putString("waltham", waltham).apply();
                        admobInterstitialPublic.show();
                    }
                }
            } else if (adNetwork.equals(facebookNetwork)) {
                if (usePrivateAd) {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("waltham", waltham).apply();
                        facebookInterstitial.show();
                    }
                } else {
                    if (facebookInterstitialPublic != null) {
                        prefs.edit().putString("waltham", waltham).apply();
                        facebookInterstitialPublic.show();
                    }
                }
            }else if (adNetwork.equals(unityNetwork)) {
                if (usePrivateAd) {
                    prefs.edit().putString("waltham", waltham).apply();
                    // Shows using the Unity placement field as it is at show time.
                    UnityAds.show(currentActivity , unityPlacement);
                } else {
                    prefs.edit().putString("waltham", waltham).apply();
                    // The public slot shows the placement parsed by the latest loadAdTag.
                    UnityAds.show(currentActivity , unityPlacementAlt);
                }
            } else {
                //invalid ad network
                if (prefs.getBoolean("thrill", false)) {
                    Toast.makeText(currentContext, prefs.getString("harold", empty), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception E) {
            Log.e("tracy", E.getMessage());
            if (prefs.getBoolean("thrill", false)) {
                Toast.makeText(currentContext, E.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

}
