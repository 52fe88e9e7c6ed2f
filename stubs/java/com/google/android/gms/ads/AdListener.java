// Stand-in for AdMob's ad listener, which cannot be had here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
