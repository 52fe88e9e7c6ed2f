// Stand-in for AdMob's banner view, which cannot be had here: a load succeeds at once, with no network,
// and the view then shows the word "Ad" where the banner would be.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The request is ignored.
     */
    public void loadAd(AdRequest request) {
        setText("Ad");
    }
}
