/*
 * Static helpers that share one interstitial through a static field. useInst replaces it with a
 * new ad that starts loading, and showInst shows whatever the field holds. useInst must therefore
 * have run at least once before showInst, or the field is still null.
 */
package com.GALMETEC.vishnusahasranama;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The ads shared by the screens: a banner per AdView and one interstitial at a time.
 */
public class adsMain {

    static InterstitialAd interstitial;

    /**
     * Loads a banner request, carrying the test device id, into the AdView.
     */
    public static void useAdds(AdView adView) {
        adView.loadAd(request(adView.getContext()));
    }

    /**
     * Makes a new interstitial for the ad unit and loads it.
     */
    public static void useInst(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.ind_ad_unit_id));
        interstitial.loadAd(request(context));
    }

    /**
     * Shows the interstitial only when it has loaded; otherwise does nothing.
     */
    public static void showInst() {
        // With the ad SDK, isLoaded stays false until a load has finished, so calling this right
        // after useInst can show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    /**
     * A fresh request is built for each load, and it registers the device id from resources as a
     * test device.
     */
    private static AdRequest request(Context context) {
        return new AdRequest.Builder().addTestDevice(context.getResources().getString(R.string.device_hash_id)).build();
    }
}
