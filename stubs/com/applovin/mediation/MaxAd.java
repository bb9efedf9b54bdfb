package com.applovin.mediation;

/** Stand-in for an ad SDK's loaded ad. */
public interface MaxAd {
    MaxAdFormat getFormat();
}
