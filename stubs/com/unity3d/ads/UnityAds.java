/*
 * Stand-in for Unity Ads (stubs/, not the Unity Ads SDK): no network and no ad content. It keeps
 * the listener that initialize() is given and counts every placement ready once initialised, but,
 * knowing no game's placements, never announces one ready by itself. show() tells the listener the
 * ad started and finished.
 */
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        System.out.println("Unity Ads stand-in: initialised for game " + gameId);
    }

    public static boolean isReady(String placementId) {
        return listener != null;
    }

    public static void show(Activity activity, String placementId) {
        if (listener == null) return;
        System.out.println("Unity Ads stand-in: placement " + placementId + " shown");
        listener.onUnityAdsStart(placementId);
        listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
    }
}
