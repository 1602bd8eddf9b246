// Stand-in for the Google Mobile Ads SDK's InterstitialAd, which no registry here serves. There is
// no ad network: loadAd finishes later on the main thread, as the real SDK does, and fails with no
// network connected; show() stands for the user seeing and closing the ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

public class InterstitialAd {
    private final Context context;
    private final Handler mainHandler;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
        mainHandler = new Handler(context.getMainLooper());
    }

    /**
     * The id is ignored here, whereas the SDK's InterstitialAd needs it set before loadAd and
     * throws without it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        mainHandler.post(() -> {
            if (network == null || !network.isConnected()) {
                // With no connected network this fails with code 2, the SDK's network-error code.
                // It never fails for lack of fill or for a bad request, as the SDK can.
                listener.onAdFailedToLoad(2);
                return;
            }
            loaded = true;
            listener.onAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Calls onAdClosed at once, even when nothing has loaded, and never calls onAdOpened. The SDK
     * shows nothing unless an ad is loaded and reports the close only after the user dismisses the
     * ad.
     */
    public void show() {
        listener.onAdClosed();
    }
}
