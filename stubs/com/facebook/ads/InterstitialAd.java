/*
 * Stand-in for Facebook Audience Network (stubs/, not the Audience Network SDK): no network and no
 * ad content. A load succeeds and tells the listener on the main thread; show() tells it the ad was
 * displayed and dismissed; destroy() unloads.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.onAdLoaded(InterstitialAd.this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        System.out.println("Audience Network stand-in: interstitial " + placementId + " shown");
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
