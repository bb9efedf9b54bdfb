package com.google.android.gms.ads;

/** Stand-in for an ad SDK's request for one ad; it carries nothing here. */
public final class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
