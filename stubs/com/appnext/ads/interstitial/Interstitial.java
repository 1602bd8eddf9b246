// Stand-in for the appnext SDK's Interstitial, which no registry here serves: it shows no ad.
package com.appnext.ads.interstitial;

import android.content.Context;

public class Interstitial {
    /**
     * The placement id is ignored here, whereas the appnext class uses it to choose which ad to
     * load.
     */
    public Interstitial(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
