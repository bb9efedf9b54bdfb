package com.google.android.gms.internal.ads;

/** Stand-in for an ad SDK's internal mapping function. */
public interface zzfei {
    Object apply(Object o);
}
