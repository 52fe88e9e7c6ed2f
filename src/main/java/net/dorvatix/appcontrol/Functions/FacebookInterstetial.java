/*
 * Wraps the Audience Network interstitial in one static call; the ad is final so the anonymous
 * listener can reach it and show it.
 */
package net.dorvatix.appcontrol.Functions;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstetial {
    /** Loads an Audience Network interstitial for the placement and shows it once loaded. */
    public static void loadfacebook(Activity activity, String placementId) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity, placementId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }
        });
        // The listener is set before loadAd, so the loaded callback cannot be missed.
        interstitialAd.loadAd();
    }
}
