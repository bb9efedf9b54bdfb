package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Stand-in for an ad SDK's internal holder of the advertising id info. */
public class zzelt {
    public final AdvertisingIdClient.Info info;
    public final String extra;

    public zzelt(AdvertisingIdClient.Info info, String extra) {
        this.info = info;
        this.extra = extra;
    }
}
