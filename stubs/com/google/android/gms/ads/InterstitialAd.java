// Stand-in for the ads SDK's interstitial, which no registry here serves: loadAd makes it loaded,
// and show() logs the showing and then closes it, as a closed ad would.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Runs even when not loaded; the SDK shows only a loaded ad.
     */
    public void show() {
        loaded = false;
        Log.i("InterstitialAd", "interstitial shown");
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
