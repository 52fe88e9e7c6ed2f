// Stand-in for the Audience Network interstitial, which cannot be had here: a load reports loaded at
// once, with no network, and show() starts the SDK's ad activity as the real one does.
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * The SDK's show() returns a boolean and needs a loaded ad; this one neither.
     */
    public void show() {
        context.startActivity(new Intent().setClassName(context, "com.facebook.ads.AudienceNetworkActivity")
                .putExtra("placementId", placementId));
    }
}
