/*
 * Shows full-screen interstitial ads from AdMob, Facebook or Unity Ads. The network is picked by
 * matching adType against names read from the private "once" preferences, and daily per-location
 * counters are kept in that same file. loadAndShow() loads an ad and shows it once the network
 * reports it ready. preload() loads quietly, and a later isPreloadedReady() and showPreloaded()
 * pair shows it. showPreloaded() and showLoaded() both add to "orlando" impression counters; with
 * a nonzero wait they first open the xlibs screen, whose OK result comes back through
 * onWaitResult() into showAd(). All state is static: the latest load or preload overwrites the
 * screen, location and ad instances, and fromCallback tells showAd() which instance to use.
 */
package com.solrovio.wallpaperhd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static ad dispatcher shared by all screens. adType picks the network by matching one of the
 * three names loaded by activate(); every other method assumes activate() and setNetwork() have already
 * run.
 */
public class AdDispatcher {
    /**
     * currentActivity is the screen passed to the latest loadAndShow() or preload().
     * isPreloadedReady() and showPreloaded() compare class names against it, and Unity shows and
     * showLoaded()'s wait screen run on it. pendingActivity is the screen handed to
     * showPreloaded(), which launches that path's wait screen.
     */
    private static Activity currentActivity, pendingActivity;
    /**
     * activate() reads the three network names from preferences. They are compared
     * case-sensitively with the lowercased adType, so a stored name with capitals never matches.
     * If adType is null, the equals() calls throw, and the dispatch methods' catch blocks turn
     * that into a log line or a toast.
     */
    private static String adType, facebookType, adMobType, unityType, dash, errorSuffix;
    /**
     * The Unity ids are parsed from "game#placement" strings: the load* fields by loadAndShow()
     * and the preload* fields by preload(). Click and finish callbacks read loadLocation or
     * preloadLocation when they fire, not when the ad was requested, so a newer request moves
     * later counts to its own location.
     */
    public static String preloadGameId = "", preloadPlacement = "", loadLocation, preloadLocation, loadGameId = "", loadPlacement = "",lastLocation,shownLocation;
    private static SharedPreferences prefs;
    /**
     * Built by loadAndShow() and replaced on each call; showAd() shows it when fromCallback is
     * true.
     */
    private static com.google.android.gms.ads.InterstitialAd adMobLoader;
    /**
     * Built by preload(); isPreloadedReady() reads its isLoaded(), and showAd() shows it when
     * fromCallback is false.
     */
    public static com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    private static AdRequest adRequest;
    /**
     * facebookAd pairs with loadAndShow() and facebookInterstitial with preload(), mirroring the
     * two AdMob fields.
     */
    private static InterstitialAd facebookAd,facebookInterstitial;
    /**
     * loadCount is zeroed by the first activate() and goes up on every loadAndShow() and preload()
     * call, including calls that are rejected afterwards. requestCode tags the wait-screen launch
     * so onWaitResult() can recognise its result.
     */
    private static int loadCount,requestCode;
    /**
     * hostContext is the screen from the latest load or preload and backs their toasts. appContext
     * is the application context of the screen given to showPreloaded(); it is used for that
     * path's toasts and by showAd(), and it stays null until showPreloaded() has run.
     */
    private static Context appContext,hostContext;
    /**
     * showLoaded() sets this to true and showPreloaded() sets it to false; showAd() uses it to
     * choose between the loadAndShow() and preload() instances.
     */
    private static boolean fromCallback;
    /**
     * numberFallback holds the "garth" preference and serves as the default when "endorse" is
     * missing while requestCode is read.
     */
    private static String pendingTag,numberFallback;

    /**
     * Must run before any load, preload, readiness check or show, since those compare adType with
     * equals(). A null argument throws here.
     */
    public static void setNetwork(String s) {
        adType = s.toLowerCase();
    }


    /**
     * Reads the network names, the error suffix and the request code. The work runs only while
     * facebookType is null. getString() returns "" rather than null for a missing key, so after
     * one call every later call does nothing, even from another activity.
     */
    public static void activate(Activity activity) {


        if (facebookType==null) {
            prefs=activity.getSharedPreferences("once",Context.MODE_PRIVATE);
            // Starting at zero keeps isPreloadedReady() false until some load or preload has been
            // requested.
            loadCount=0;
            errorSuffix =prefs.getString("swan","");
            numberFallback =prefs.getString("garth","");
            facebookType =prefs.getString("generate","");
            adMobType =prefs.getString("teen","");
            unityType =prefs.getString("approached","");
            // Throws NumberFormatException unless the stored value, or the "garth" fallback, is a
            // decimal integer. The result must equal the code that onWaitResult() receives back.
            requestCode=Integer.parseInt(prefs.getString("endorse",numberFallback));
            // The separator stripped from date strings when daily keys are built. It is set only
            // here, so the date-keyed methods need activate() to have run first.
            dash="-";
        }
    }



    /**
     * Returns today's impression count for a location, as written by showPreloaded() and
     * showLoaded(), or 0 when nothing was recorded today.
     */
    public static long impressionsToday(Activity activity,String key){
        // java.sql.Date.toString() prints yyyy-mm-dd in the default time zone. Dropping the dashes
        // gives yyyymmdd, so location "home" maps to orlando, then eight digits, then home, and
        // the count starts over at local midnight.
        Date currentTime = new Date(System.currentTimeMillis());
        String timeStamp=currentTime.toString();
        key="orlando"+timeStamp.replace(dash,"")+key;
        prefs=activity.getSharedPreferences("once",Context.MODE_PRIVATE);
        return prefs.getLong(key,0);
    }
    /**
     * Same daily key scheme as impressionsToday(), but under the "locations" prefix, which holds the
     * counters written by the click and finish callbacks.
     */
    public static long clicksToday(Activity activity,String key){
        Date currentTime = new Date(System.currentTimeMillis());
        String timeStamp=currentTime.toString();
        key="locations"+timeStamp.replace(dash,"")+key;
        prefs=activity.getSharedPreferences("once",Context.MODE_PRIVATE);
        return prefs.getLong(key,0);
    }
    // true once the call count passes maxSession, then every rotation-th call, while the session count stays below the cap
    public static Boolean isDue(Activity activity, String key, Long maxSession, Long rotation, Long maxSessionCount) {
        prefs = activity.getSharedPreferences("once", Context.MODE_PRIVATE);

        SharedPreferences.Editor ed = prefs.edit();

        String rotationKey="rotation"+key;
        Long count = prefs.getLong(rotationKey, 0);

        // The counter grows on every call, whether or not the result is true.
        count = count + 1;

        ed.putLong(rotationKey, count);

        ed.apply();

        prefs = activity.getSharedPreferences("once", Context.MODE_PRIVATE);
        Long sessionCount=prefs.getLong("rolex"+key,0);

        // The offset makes the first due call the one just past maxSession. With maxSession 2 and
        // rotation 3: counts 1 and 2 are false; count 3 gives trueCount 0 and is due; counts 4 and
        // 5 give 1 and 2; count 6 gives 3 and is due again.
        Long trueCount=count-maxSession-1;


        // The conditions unbox their Long values, so a null argument throws NullPointerException,
        // and rotation 0 throws ArithmeticException from the remainder. Once sessionCount reaches
        // maxSessionCount the answer is false whatever count is.
        if (count>maxSession&&(trueCount)%rotation==0&&sessionCount<maxSessionCount) {
            return true;
        }
        return false;

    }


    /**
     * Loads an ad that shows itself once ready. AdMob goes through showLoaded() (impression count,
     * optional wait screen), Facebook shows on load, and Unity shows when its zone is ready. These
     * are the instances showAd() uses when fromCallback is true.
     */
    public static void loadAndShow(String placementId, Activity activity, final Long countVal, final String locationVal) {
        // Fetched before the try so the catch block can read "weaver" even when the first step
        // fails.
        prefs = activity.getSharedPreferences("once", Context.MODE_PRIVATE);
        try {
            // These shared fields are overwritten on every call. A second request made before the
            // first ad loads therefore sends the first request's callbacks to the newer screen and
            // location.
            currentActivity=activity;
            hostContext=activity;
            loadLocation=locationVal;
            lastLocation=locationVal;
            // A nonzero loadCount is what lets isPreloadedReady() report readiness at all.
            loadCount++;

            // When adType equals none of the names, no branch runs: nothing loads and no message
            // appears, though loadCount has already grown.
            if (adType.equals(adMobType)) {
                // A new instance on each call. The listener below checks adMobLoader, which
                // release() may have cleared in the meantime.
                adMobLoader = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobLoader.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder().build();
                adMobLoader.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        if (adMobLoader != null) {
                            // Passes currentActivity, the screen of the latest request, not the
                            // activity given to this call, together with this call's countVal and
                            // locationVal.
                            showLoaded(currentActivity, countVal, locationVal);
                        }
                    }
                    @Override
                    public void onAdClosed() {

                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Prints the numeric load error with errorSuffix; the toast appears only
                        // when the "weaver" preference is true.
                        System.out.println(errorCode+errorSuffix);
                        if (prefs.getBoolean("weaver",false)) {
                            Toast.makeText(hostContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {

                    }
                    @Override
                    public void onAdLeftApplication() {

                        // Each click adds one to two daily counters: one for this location
                        // (loadLocation) and one for the location named by the "inspiring" preference.
                        SharedPreferences.Editor ed = prefs.edit();//increment clicked count

                        Date currentTime = new Date(System.currentTimeMillis());
                        String timeStamp=currentTime.toString();
                        // The timestamp is taken at click time, so a click just after midnight
                        // counts toward the new day.
                        String key="locations"+timeStamp.replace(dash,"")+loadLocation;
                        Long clickedCount = prefs.getLong(key, 0);
                        ed.putLong(key, ++clickedCount);

                        Date currentTimer = new Date(System.currentTimeMillis());
                        String timeStamping=currentTimer.toString();
                        String keying="locations"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
                        Long clickedCountValue = prefs.getLong(keying, 0);
                        ed.putLong(keying, ++clickedCountValue);

                        ed.apply();
                        // Re-reads the handle through currentActivity, the screen of the latest
                        // request.
                        prefs = currentActivity.getSharedPreferences("once", Context.MODE_PRIVATE);

                    }
                });
                adMobLoader.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {

                // The placement id is passed to Facebook unchanged, and this instance is replaced
                // on every call.
                facebookAd = new InterstitialAd(activity, placementId);

                facebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());

                        if (prefs.getBoolean("weaver",false)) {
                            Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }


                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Shows straight away, skipping showLoaded(): no impression is counted and
                        // no wait screen appears on this path.
                        if (facebookAd!=null)
                            facebookAd.show();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                        SharedPreferences.Editor ed = prefs.edit();//increment clicked count

                        Date currentTime = new Date(System.currentTimeMillis());
                        String timeStamp=currentTime.toString();
                        // Same two-counter update as the AdMob click handler, keyed by
                        // loadLocation as it stands at click time.
                        String key="locations"+timeStamp.replace(dash,"")+loadLocation;
                        Long clickedCount = prefs.getLong(key, 0);
                        ed.putLong(key, ++clickedCount);

                        Date currentTimer = new Date(System.currentTimeMillis());
                        String timeStamping=currentTimer.toString();
                        String keying="locations"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
                        Long clickedCountValue = prefs.getLong(keying, 0);
                        ed.putLong(keying, ++clickedCountValue);

                        ed.apply();
                        prefs = currentActivity.getSharedPreferences("once", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                facebookAd.loadAd();

            } else if (adType.equals(unityType)) {
                // Expects "gameId#placementId"; for "123#video" this gives game 123 and placement
                // video. "123", "a#b#c" and "123#" all fail the length check, the last because
                // split() drops trailing empty strings.
                String[] ids = placementId.split("#");
                // Cleared first, so a rejected id leaves both fields empty instead of holding the
                // previous request's ids.
                loadGameId = "";
                loadPlacement = "";
                if (ids.length == 2) {
                    loadGameId = ids[0];
                    loadPlacement = ids[1];
                } else {
                    if (prefs.getBoolean("weaver",false)) {
                        // A rejected id gives the "mamraj" message only when "weaver" is on. The
                        // return below skips loading, though loadCount was already incremented.
                        Toast.makeText(hostContext, prefs.getString("mamraj",""), Toast.LENGTH_LONG).show();
                    }
                    return;
                }

                // When the placement is already ready, initialize is skipped and it is shown at once.
                if (!UnityAds.isReady(loadPlacement)) {
                    // The last argument, Unity's test-mode flag, follows the "weaver" preference.
                    UnityAds.initialize(currentActivity, loadGameId, new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsReady(final String zoneId) {

                            // Shows only the placement this call asked for, kept in ids because
                            // isPreloadedReady() clears loadPlacement. Readiness events for other zones are ignored.
                            if (zoneId.equals(ids[1])) {
                                UnityAds.show(currentActivity, ids[1]);
                            }
                        }

                        @Override
                        public void onUnityAdsStart(String zoneId) {

                        }

                        @Override
                        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
                            // Completed and errored plays both add to the two "locations"
                            // counters, while skipped plays add nothing. On the Unity path these
                            // counters therefore track finished plays, not clicks.
                            if (result == UnityAds.FinishState.COMPLETED) {

                                SharedPreferences.Editor ed = prefs.edit();//increment clicked count

                                Date currentTime = new Date(System.currentTimeMillis());
                                String timeStamp=currentTime.toString();
                                String key="locations"+timeStamp.replace(dash,"")+loadLocation;
                                Long clickedCount = prefs.getLong(key, 0);
                                ed.putLong(key, ++clickedCount);

                                Date currentTimer = new Date(System.currentTimeMillis());
                                String timeStamping=currentTimer.toString();
                                String keying="locations"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
                                Long clickedCountValue = prefs.getLong(keying, 0);
                                ed.putLong(keying, ++clickedCountValue);

                                ed.apply();
                                prefs = currentActivity.getSharedPreferences("once", Context.MODE_PRIVATE);

                            } else if (result == UnityAds.FinishState.SKIPPED) {

                            } else if (result == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor ed = prefs.edit();//increment clicked count

                                Date currentTime = new Date(System.currentTimeMillis());
                                String timeStamp=currentTime.toString();
                                String key="locations"+timeStamp.replace(dash,"")+loadLocation;
                                Long clickedCount = prefs.getLong(key, 0);
                                ed.putLong(key, ++clickedCount);

                                Date currentTimer = new Date(System.currentTimeMillis());
                                String timeStamping=currentTimer.toString();
                                String keying="locations"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
                                Long clickedCountValue = prefs.getLong(keying, 0);
                                ed.putLong(keying, ++clickedCountValue);

                                ed.apply();
                                prefs = currentActivity.getSharedPreferences("once", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                            System.out.println(message);

                            if (prefs.getBoolean("weaver",false)) {
                                Toast.makeText(hostContext, message, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("weaver",false));
                } else {
                    // Shows at once on this call's screen, with no impression count and no wait
                    // screen.
                    UnityAds.show(currentActivity, loadPlacement);
                }

            }
        } catch (Exception e) {
            // Catches anything thrown above, such as the NullPointerException from a null adType.
            // It prints the message and toasts it when "weaver" is on.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("weaver",false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }


    /**
     * Preloads an ad without showing it. showPreloaded() or showAd() with fromCallback false later shows
     * adMobInterstitial, facebookInterstitial or the Unity placement preloadPlacement.
     */
    public static void preload(String placementId, Activity activity, final String locationVal) {
        prefs = activity.getSharedPreferences("once", Context.MODE_PRIVATE);
        try {
            currentActivity=activity;
            hostContext=activity;
            // Clicks and finished Unity ads on this path are counted under preloadLocation.
            preloadLocation=locationVal;
            lastLocation=locationVal;
            // Counted even when the id or network is rejected below, so isPreloadedReady() can
            // pass its loadCount check with nothing loaded. Its per-network checks then decide the
            // answer.
            loadCount++;
            if (adType.equals(adMobType)) {
                // Replaces any earlier preloaded instance; the loaded state of the new one is what
                // isPreloadedReady() reports.
                adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                adMobInterstitial.setAdUnitId(placementId);
                adRequest = new AdRequest.Builder().build();

                // This listener only records errors and clicks; a loaded ad waits for
                // showPreloaded().
                adMobInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {

                    }
                    @Override
                    public void onAdClosed() {

                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Unlike loadAndShow(), which prints its failures, this path logs them to
                        // Logcat under the "repeated" tag.
                        Log.e("repeated",errorCode+errorSuffix);
                        if (prefs.getBoolean("weaver",false)) {
                            Toast.makeText(hostContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onAdOpened() {

                    }
                    @Override
                    public void onAdLeftApplication() {

                        SharedPreferences.Editor ed = prefs.edit();


                        Date currentTime = new Date(System.currentTimeMillis());
                        String timeStamp=currentTime.toString();
                        // Click counts use preloadLocation as it stands at click time, plus the
                        // location stored in "inspiring".
                        String key="locations"+timeStamp.replace(dash,"")+preloadLocation;
                        Long clickedCount = prefs.getLong(key, 0);
                        ed.putLong(key, ++clickedCount);

                        Date currentTimer = new Date(System.currentTimeMillis());
                        String timeStamping=currentTimer.toString();
                        String keying="locations"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
                        Long clickedCountValue = prefs.getLong(keying, 0);
                        ed.putLong(keying, ++clickedCountValue);

                        ed.apply();
                        prefs = currentActivity.getSharedPreferences("once", Context.MODE_PRIVATE);

                    }
                });
                adMobInterstitial.loadAd(adRequest);
            } else if (adType.equals(facebookType)) {

                // Kept separate from facebookAd, so a preloaded ad and a load-and-show ad can
                // exist at the same time.
                facebookInterstitial = new InterstitialAd(activity, placementId);

                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                        Log.e("repeated",adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("weaver",false)) {
                            Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                        }
                    }

                    // Empty on purpose of the flow: a preloaded Facebook ad is shown later by
                    // showAd() through facebookInterstitial.
                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        SharedPreferences.Editor ed = prefs.edit();

                        Date currentTime = new Date(System.currentTimeMillis());
                        String timeStamp=currentTime.toString();
                        String key="locations"+timeStamp.replace(dash,"")+preloadLocation;
                        Long clickedCount = prefs.getLong(key, 0);
                        ed.putLong(key, ++clickedCount);

                        Date currentTimer = new Date(System.currentTimeMillis());
                        String timeStamping=currentTimer.toString();
                        String keying="locations"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
                        Long clickedCountValue = prefs.getLong(keying, 0);
                        ed.putLong(keying, ++clickedCountValue);

                        ed.apply();
                        prefs = currentActivity.getSharedPreferences("once", Context.MODE_PRIVATE);

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                facebookInterstitial.loadAd();
            } else if (adType.equals(unityType)) {
                // Same "gameId#placementId" rule as loadAndShow(), but a rejected id returns here
                // without any message.
                String[] ids = placementId.split("#");
                preloadGameId = "";
                preloadPlacement = "";

                if (ids.length == 2) {
                    preloadGameId = ids[0];
                    preloadPlacement = ids[1];
                } else { return;}

                // If the placement is already ready, nothing more is done; the ready ad waits for
                // showAd().
                if (!UnityAds.isReady(preloadPlacement)) {

                    UnityAds.initialize(currentActivity, preloadGameId, new IUnityAdsListener() {
                        // Readiness is not acted on here; isPreloadedReady() polls
                        // UnityAds.isReady() instead.
                        @Override
                        public void onUnityAdsReady(final String s) {

                        }

                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                            // Same counting as loadAndShow(): completed and errored plays each add
                            // to the two "locations" counters, here under preloadLocation.
                            if (finishState == UnityAds.FinishState.COMPLETED) {

                                SharedPreferences.Editor ed = prefs.edit();//increment clicked count

                                Date currentTime = new Date(System.currentTimeMillis());
                                String timeStamp=currentTime.toString();
                                String key="locations"+timeStamp.replace(dash,"")+preloadLocation;
                                Long clickedCount = prefs.getLong(key, 0);
                                ed.putLong(key, ++clickedCount);

                                Date currentTimer = new Date(System.currentTimeMillis());
                                String timeStamping=currentTimer.toString();
                                String keying="locations"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
                                Long clickedCountValue = prefs.getLong(keying, 0);
                                ed.putLong(keying, ++clickedCountValue);

                                ed.apply();
                                prefs = currentActivity.getSharedPreferences("once", Context.MODE_PRIVATE);

                            } else if (finishState == UnityAds.FinishState.SKIPPED) {

                            } else if (finishState == UnityAds.FinishState.ERROR) {
                                SharedPreferences.Editor ed = prefs.edit();//increment clicked count

                                Date currentTime = new Date(System.currentTimeMillis());
                                String timeStamp=currentTime.toString();
                                String key="locations"+timeStamp.replace(dash,"")+preloadLocation;
                                Long clickedCount = prefs.getLong(key, 0);
                                ed.putLong(key, ++clickedCount);

                                Date currentTimer = new Date(System.currentTimeMillis());
                                String timeStamping=currentTimer.toString();
                                String keying="locations"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
                                Long clickedCountValue = prefs.getLong(keying, 0);
                                ed.putLong(keying, ++clickedCountValue);

                                ed.apply();
                                prefs = currentActivity.getSharedPreferences("once", Context.MODE_PRIVATE);
                            }
                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                            System.out.println(s);

                            if (prefs.getBoolean("weaver",false)) {
                                Toast.makeText(hostContext, s, Toast.LENGTH_LONG).show();
                            }
                        }
                    }, prefs.getBoolean("weaver",false));
                }
            }
            else
            {
                // Reached when adType matches no name; the message text comes from the "mamraj"
                // preference.
                if (prefs.getBoolean("weaver",false)) {
                    Toast.makeText(hostContext, hostContext.getSharedPreferences("once", Context.MODE_PRIVATE).getString("mamraj",""), Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            // The error is both printed and logged under "repeated" with errorSuffix.
            System.out.println(e.getMessage());
            Log.e("repeated",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("weaver",false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * True only when a preload for the current network has finished loading and the caller is the
     * same screen class that made the latest load or preload. It has side effects: it re-points
     * prefs and, for Unity, clears loadAndShow()'s ids.
     */
    public static boolean isPreloadedReady(Activity mainActivity) {
        boolean isReady = false;

        // Both null checks come first, so getLocalClassName() below is never called on null.
        if (currentActivity == null) return false;

        if (mainActivity == null) return false;

        prefs = mainActivity.getSharedPreferences("once", Context.MODE_PRIVATE);

        // Screens are compared by class name, so a new instance of the same screen class still
        // passes.
        if (!(currentActivity.getLocalClassName().equals(mainActivity.getLocalClassName()))) return false;

        try{
            if(loadCount==0){ //no ad has been requested yet
                return false;
            }

            // The AdMob and Facebook branches look only at the preload() instances, never at the
            // loadAndShow() ones.
            if (adType.equals(adMobType)) {
                if (adMobInterstitial == null) {
                    return false;
                }
                isReady = adMobInterstitial.isLoaded();
            } else if (adType.equals(facebookType)) {
                if (facebookInterstitial == null) {
                    return false;
                }
                isReady = facebookInterstitial.isAdLoaded();
            } else if (adType.equals(unityType)) {
                // Clears the ids used by loadAndShow(), so a later showAd() call with fromCallback
                // true shows an empty Unity placement.
                loadGameId = "";
                loadPlacement = "";
                // Unity readiness is checked on the preloaded placement (preloadPlacement), not on
                // loadAndShow()'s placement.
                isReady = UnityAds.isReady(preloadPlacement);
            }
            else
            {
                if (prefs.getBoolean("weaver",false)) {
                    Toast.makeText(mainActivity, prefs.getString("mamraj",""), Toast.LENGTH_LONG).show();
                }
            }
            // Stays false for an unmatched adType, after the optional "mamraj" toast.
            return isReady;
        }catch(Exception e){
            Log.e("repeated",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("weaver",false)) {
                Toast.makeText(mainActivity, e.getMessage(), Toast.LENGTH_LONG).show();
            }

            return false;
        }

    }




    /**
     * Shows the ad from preload() on the caller's screen after recording an impression. countVal
     * is the wait in milliseconds before the ad, and 0 shows it at once. The impression is counted
     * before showAd() checks that an instance exists, so calling isPreloadedReady() first keeps
     * the counts to ads that can actually show.
     */
    public static void showPreloaded(Activity activity, final long countVal, final String locationVal) {
        prefs = activity.getSharedPreferences("once", Context.MODE_PRIVATE);
        // Marks the preloaded instances as the ones showAd() shows.
        fromCallback=false;
        try {
            pendingActivity = activity;
            // Used for this path's toasts and for the wait-screen Intent, and later by showAd()
            // for its toasts.
            appContext = pendingActivity.getApplicationContext();

            // Only the screen class that made the latest load or preload may show. With no earlier
            // load, currentActivity is null, and the NullPointerException lands in the catch
            // block.
            if (!(currentActivity.getLocalClassName().equals(pendingActivity.getLocalClassName()))) {
                if (prefs.getBoolean("weaver",false)) {
                    Toast.makeText(appContext, prefs.getString("helper",""), Toast.LENGTH_LONG).show();
                }
                return;
            }
            shownLocation=locationVal;

            // Adds one to two "orlando" counters for today: one under locationVal and one under
            // the location stored in "inspiring". If both names are equal, the second read still
            // sees the old value n, so that counter ends at n+1, not n+2.
            SharedPreferences.Editor ed = prefs.edit();//increment impression count

            Date currentTime = new Date(System.currentTimeMillis());
            String timeStamp=currentTime.toString();
            String key="orlando"+timeStamp.replace(dash,"")+locationVal;
            Long impressionCount = prefs.getLong(key, 0);
            ed.putLong(key, ++impressionCount);

            Date currentTimer = new Date(System.currentTimeMillis());
            String timeStamping=currentTimer.toString();
            String keying="orlando"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
            Long impressionCountValue = prefs.getLong(keying, 0);
            ed.putLong(keying, ++impressionCountValue);

            ed.apply();
            prefs = activity.getSharedPreferences("once", Context.MODE_PRIVATE);

            // A negative countVal also takes this branch. xlibs starts its timer only for positive
            // durations, so that wait screen never returns RESULT_OK and the ad does not show.
            if (countVal != 0) {
                // The wait screen reads "wandering" as its duration and displays the text of the
                // "doctor" preference.
                Intent waitIntent = new Intent(appContext, xlibs.class);
                waitIntent.putExtra("wandering", countVal);
                waitIntent.putExtra("doctor", prefs.getString("doctor",""));
                // The ad is shown later, in onWaitResult(), when the wait screen returns RESULT_OK with
                // this request code.
                pendingActivity.startActivityForResult(waitIntent,requestCode);
            } else {
                // With no wait, showAd() runs now and, because fromCallback is false, shows
                // adMobInterstitial, facebookInterstitial or preloadPlacement.
                showAd();
            }
        }catch(Exception e){
            Log.e("repeated",e.getMessage() + errorSuffix);
            if (prefs.getBoolean("weaver",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Same flow as showPreloaded(), but for ads loaded by loadAndShow(). It runs from the load callback, so it
     * uses currentActivity and not the caller's screen.
     */
    public static void showLoaded(Activity activity, final long countVal, final String locationVal) {
        // prefs comes from the activity passed in, which loadAndShow()'s AdMob listener sets to
        // currentActivity.
        prefs = activity.getSharedPreferences("once", Context.MODE_PRIVATE);
        // Marks the instances from loadAndShow() as the ones showAd() shows.
        fromCallback=true;
        try {
            // Unlike showPreloaded(), no screen-class check runs before the impression is counted.
            shownLocation=locationVal;


            SharedPreferences.Editor ed = prefs.edit();

            Date currentTime = new Date(System.currentTimeMillis());
            String timeStamp=currentTime.toString();
            String key="orlando"+timeStamp.replace(dash,"")+locationVal;
            Long impressionCount = prefs.getLong(key, 0);
            ed.putLong(key, ++impressionCount);

            Date currentTimer = new Date(System.currentTimeMillis());
            String timeStamping=currentTimer.toString();
            String keying="orlando"+timeStamping.replace(dash,"")+prefs.getString("inspiring","");
            Long impressionCountValue = prefs.getLong(keying, 0);
            ed.putLong(keying, ++impressionCountValue);

            ed.apply();
            prefs = activity.getSharedPreferences("once", Context.MODE_PRIVATE);

            if (countVal != 0) {
                // Copies the "rude" preference into "treaty" before the wait screen opens. xlibs
                // makes the same write in onCreate(), and showAd() later overwrites it with
                // "reese".
                prefs.edit().putString("treaty", prefs.getString("rude", "")).apply();
                // Built from hostContext and started on currentActivity, both set by the latest
                // load or preload, so the result arrives on that screen. The ad shows only if that
                // screen passes the result on to onWaitResult().
                Intent waitIntent = new Intent(hostContext, xlibs.class);
                waitIntent.putExtra("wandering", countVal);
                waitIntent.putExtra("doctor", prefs.getString("doctor",""));
                currentActivity.startActivityForResult(waitIntent,requestCode);
            } else {
                // Shows the loadAndShow() instance straight away, since fromCallback is now true.
                showAd();
            }
        }catch(Exception e){
            // Unlike the other methods, failures here are neither printed nor logged; they appear
            // only as a toast when "weaver" is on.
            if (prefs.getBoolean("weaver",false)) {
                Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Drops or destroys the ad instances for the current network. AdMob references are set to
     * null, so a pending AdMob load listener skips its show. Facebook instances are destroyed, but
     * their fields keep the references. Nothing is released for Unity.
     */
    public static void release(Activity activity) {
        try {
            // Does nothing when setNetwork() was never called.
            if (adType != null) {
                if (adType.equals(adMobType)) {
                    if (adMobInterstitial != null) {
                        adMobInterstitial = null;
                    }
                    if (adMobLoader != null) {
                        adMobLoader = null;
                    }
                } else if (adType.equals(facebookType)) {
                    if (facebookInterstitial != null) {
                        facebookInterstitial.destroy();
                    }
                    if (facebookAd != null) {
                        facebookAd.destroy();
                    }
                } else if (adType.equals(unityType)) {

                }
                else
                {
                    // Reads the prefs handle stored by the last call; the activity is used only
                    // for toasts.
                    if (prefs.getBoolean("weaver",false)) {
                        Toast.makeText(activity, prefs.getString("mamraj",""), Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception e) {
            Log.e("repeated",e.getMessage());
            if (prefs.getBoolean("weaver",false)) {
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The screen that launched the wait screen has to forward its activity result here for the ad
     * to show. It shows only when the code equals requestCode and the result is RESULT_OK, which
     * xlibs sets when its timer finishes. Backing out gives RESULT_CANCELED, and then nothing
     * shows.
     */
    static void onWaitResult(int code, int resultCode, Intent data) {
        if(code == requestCode) {
            if(resultCode == Activity.RESULT_OK) {
                showAd();
            }
        }
    }



    /**
     * Shows the instance chosen by fromCallback, which the last call to showPreloaded() or showLoaded()
     * set. Each path stores "reese" under "treaty" before showing, and a null instance is skipped
     * without a message.
     */
    static void showAd() {
        try {
            // prefs is the handle stored by the latest caller. "reese" is read before the branches
            // so every show path writes the same value.
            String reese=prefs.getString("reese","");
            // The instance is picked by network first and then by fromCallback. A null AdMob or
            // Facebook instance means nothing is written and nothing is shown.
            if (adType.equals(adMobType)) {
                if (fromCallback) {
                    if (adMobLoader != null) {
                        prefs.edit().putString("treaty", reese).apply();
                        adMobLoader.show();
                    }
                } else {
                    if (adMobInterstitial != null) {
                        prefs.edit().putString("treaty", reese).apply();
                        adMobInterstitial.show();
                    }
                }
            } else if (adType.equals(facebookType)) {
                if (fromCallback) {
                    if (facebookAd != null) {
                        prefs.edit().putString("treaty", reese).apply();
                        facebookAd.show();
                    }
                } else {
                    if (facebookInterstitial != null) {
                        prefs.edit().putString("treaty", reese).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if (adType.equals(unityType)) {
                // Unity shows on currentActivity without a readiness check, using whichever
                // placement string the flag selects.
                if (fromCallback) {
                    prefs.edit().putString("treaty", reese).apply();
                    UnityAds.show(currentActivity, loadPlacement);
                } else {
                    prefs.edit().putString("treaty", reese).apply();
                    UnityAds.show(currentActivity, preloadPlacement);
                }
            }
            else
            {
                if (prefs.getBoolean("weaver",false)) {
                    // appContext is set only by showPreloaded(); this toast and the one in the
                    // catch block use it.
                    Toast.makeText(appContext, prefs.getString("mamraj",""), Toast.LENGTH_LONG).show();
                }
            }
        }catch(Exception e){
            Log.e("repeated",e.getMessage());
            if (prefs.getBoolean("weaver",false)) {
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
