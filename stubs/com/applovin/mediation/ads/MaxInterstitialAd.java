package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Stand-in for an ad SDK's interstitial. No ad network is reachable here, so no ad is ever ready:
 * a load answers as a failed load after LOAD_DELAY_MS on the main thread, never at once, so that
 * a reload on failure cannot spin.
 */
public class MaxInterstitialAd {
    public static final long LOAD_DELAY_MS = 3000;

    public final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, new MaxError() {
                });
            }
        }, LOAD_DELAY_MS);
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
