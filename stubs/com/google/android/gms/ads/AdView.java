package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for an ad banner view: it keeps its unit id and shows nothing. */
public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
