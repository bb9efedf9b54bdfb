package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for an ad banner view: it keeps its unit id and size. No ad network is reachable here,
 * so a load fills nothing and the banner shows nothing.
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
    }
}
