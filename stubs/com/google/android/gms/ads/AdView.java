package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for an ad banner view. No ad network is reachable here, so a load fills nothing and
 * the banner shows nothing; as with the SDK, a load needs the size and the unit id set first.
 */
public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
    }
}
