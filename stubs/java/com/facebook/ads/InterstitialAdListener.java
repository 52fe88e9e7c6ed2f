// Stand-in for the Audience Network interstitial listener, which cannot be had here.
package com.facebook.ads;

public interface InterstitialAdListener {
    void onAdLoaded(Ad ad);
}
