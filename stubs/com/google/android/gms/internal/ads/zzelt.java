package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/** Stand-in for an ad SDK's internal holder of the advertising id info. */
public class zzelt {
    public final AdvertisingIdClient.Info info;

    public zzelt(AdvertisingIdClient.Info info, String unused) {
        this.info = info;
    }
}
