// Stand-in for the StartApp native ad, which cannot be had here: it loads nothing and touches no context.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

public class StartAppNativeAd {
    public StartAppNativeAd(Context context) {
    }
}
