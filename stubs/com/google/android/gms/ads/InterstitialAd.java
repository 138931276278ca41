package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's interstitial (play-services-ads is served by no registry here): no
 * network and no ads. A load succeeds at once; show() logs the ad and uses it up, so isLoaded() is
 * false until the next load.
 */
public class InterstitialAd {

    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * The ad counts as loaded at once here; in the ad SDK the load is asynchronous, and isLoaded
     * stays false until the ad arrives.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            Log.i("Ads", "interstitial shown: " + adUnitId);
        } else {
            Log.w("Ads", "interstitial not loaded");
        }
    }
}
