package com.applovin.mediation;

/** Stand-in for an ad SDK's ad formats. */
public enum MaxAdFormat {
    BANNER, INTERSTITIAL
}
