// Stand-in for the StartApp ad SDK, which cannot be had here: it shows no ad and touches no context.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
