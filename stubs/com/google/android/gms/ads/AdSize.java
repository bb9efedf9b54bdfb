package com.google.android.gms.ads;

/** Stand-in for an ad SDK's banner size; BANNER is its 320 x 50 dp banner. */
public final class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
