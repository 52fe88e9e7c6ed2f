package net.dorvatix.appcontrol.Functions;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class PubAdmob {
    /** Loads an interstitial for the unit and shows it once loaded. */
    public static void AdIntertitial(Activity activity, String unitId) {
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        // The SDK needs the unit id before loadAd and throws otherwise.
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown from onAdLoaded because show() before loading ends displays nothing.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /** Loads a banner into the activity's AdView with that id. */
    public static void Adbanner(Activity activity, int viewId) {
        // viewId must name an AdView in the current layout; a missing view fails here with a
        // NullPointerException.
        AdView adView = (AdView) activity.findViewById(viewId);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
