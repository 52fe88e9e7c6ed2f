// Stand-in for AdMob's interstitial, which cannot be had here: a load reports loaded at once, with no
// network, and show() starts the SDK's ad activity as the real one does.
package com.google.android.gms.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The listener runs inside this call; the request is ignored.
     */
    public void loadAd(AdRequest request) {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        context.startActivity(new Intent().setClassName(context, "com.google.android.gms.ads.AdActivity")
                .putExtra("adUnitId", adUnitId));
    }
}
