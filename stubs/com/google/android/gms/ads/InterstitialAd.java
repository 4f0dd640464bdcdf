// Stand-in for the ad SDK (com.google.android.gms.ads), which no registry serves: a loaded
// interstitial that is shown is logged, and no window opens.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /**
     * Only logs; the SDK opens a full-screen ad that loadAd fetched over the network.
     */
    public void show() {
        if (!loaded) {
            Log.w("Ads", "interstitial not loaded: " + adUnitId);
            return;
        }
        loaded = false;
        Log.i("Ads", "interstitial shown: " + adUnitId);
    }
}
