/*
 * Stand-in for Unity Ads (stubs/, not the Unity Ads SDK): the events of the ads of a game.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
