// Stand-in for the StartApp native ad's details, which cannot be had here.
package com.startapp.android.publish.ads.nativead;

public interface NativeAdDetails {
}
