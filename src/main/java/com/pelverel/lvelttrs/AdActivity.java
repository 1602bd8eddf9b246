/*
 * Shows a full-screen interstitial ad as soon as it loads, then opens the category list and
 * finishes itself when the ad is closed or fails to load. The ad listener is the only way out, so
 * the screen stays on its own layout until one of those callbacks fires.
 */
package com.pelverel.lvelttrs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdActivity extends Activity {
    private InterstitialAd mInterstitial;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity);

        mInterstitial = new InterstitialAd(AdActivity.this);
        mInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitial.loadAd(new AdRequest.Builder().build());
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Checks isLoaded again before show(), so show() runs only on an ad that reports
                // itself ready.
                if (mInterstitial.isLoaded()) {
                    mInterstitial.show();
                }
            }

            @Override
            public void onAdClosed() {
                // Closing the ad, or its failing to load, leads out of this screen. finish() keeps
                // Back from returning here.
                Intent openMainActivity = new Intent(AdActivity.this,
                        CategoryListActivity.class);
                startActivity(openMainActivity);
                finish();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Delegates so that both callbacks share one navigation path.
                onAdClosed();
            }

        });

    }

}
