/*
 * Shows a splash layout, then moves on according to network state. With a connected mobile or
 * Wi-Fi network it opens the ad screen after about two seconds; otherwise it opens the category
 * list after one second. Either way it finishes itself, so Back does not return to the splash.
 */
package com.pelverel.lvelttrs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {
    boolean connected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);


        ConnectivityManager cm =
                (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Either network type counts; getNetworkInfo returns null for a type the device does not
        // support, hence the null checks.
        if ((mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED)
                || (wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED)) {
            //we are connected to a network
            Thread splashThread = new Thread() {
                @Override
                public void run() {
                    int waited = 0;
                    try {
                        // Waits 2000 ms in 100 ms steps on a background thread so the UI thread
                        // stays free.
                        while (waited < 2000) {
                            sleep(100);
                            waited += 100;
                        }
                    } catch (InterruptedException e) {
                        // do nothing
                    } finally {
                        // Placed in finally, so an interrupted wait still leads to the ad screen.
                        Intent i = new Intent(SplashActivity.this,
                                AdActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            };
            splashThread.start();
            connected = true;
        } else {
            //we are not connected to a network
            connected = false;
        }

        // Entered only on the offline branch; the delay runs on the main thread's looper.
        if (!connected){
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() { // You Can change 1000(1 sec)
                // to any other value.
                public void run() {
                    Intent openMainActivity = new Intent(SplashActivity.this,
                            CategoryListActivity.class);
                    startActivity(openMainActivity);
                    finish();
                }

            }, 1000);
        }
    }

}
